/*
 * Gives fixed int values to 445 names, covering 0x7f020000 through 0x7f0201bc with each value held
 * by one field and none shared. There are no methods and no mutable state, so no call order
 * applies. Each field is a compile-time constant, so any class that reads one gets the number
 * built into its own bytecode. From aa through x51 the values rise by one per field in declaration
 * order. The last 17 fields use the remaining values in a different order.
 */
package com.belmerix;

/**
 * Drawable and color resource IDs.
 */
public final class ResourceIds {
  /**
   * From here through x51 each value equals 0x7f020000 plus the field's zero-based position in
   * declaration order. aa at position 0 holds 0x7f020000, and bg at position 10 holds 0x7f02000a.
   * Putting a new field inside this run means either sharing a value with a neighbour or
   * renumbering every later field. The upper half 0x7f02 is the same for every field in the class,
   * and only the low 16 bits change.
   */
  public static final int aa = 0x7f020000;
  /**
   * Every field is static final int with a constant initializer, so javac copies its number into
   * each class that reads it, including switch case labels. A changed value reaches those classes
   * only after they are recompiled too. No two fields share a value, so any set of them can serve
   * as case labels in one switch.
   */
  public static final int account_add = 0x7f020001;
  public static final int account_loss = 0x7f020002;
  public static final int account_nocard = 0x7f020003;
  public static final int account_sub = 0x7f020004;
  public static final int account_transfer = 0x7f020005;
  public static final int arrow = 0x7f020006;
  public static final int arrow_down = 0x7f020007;
  /**
   * In this run names stand in string order, where a name comes before any longer name that begins
   * with it. So back (0x7f020008) comes just before back_select (0x7f020009).
   */
  public static final int back = 0x7f020008;
  public static final int back_select = 0x7f020009;
  public static final int bg = 0x7f02000a;
  /**
   * bg2 (0x7f02000b) precedes bg_check (0x7f02000c) because digits (codes 48 to 57) rank below the
   * underscore (95), which ranks below lowercase letters (97 to 122). The same ranking breaks ties
   * everywhere in this class.
   */
  public static final int bg2 = 0x7f02000b;
  public static final int bg_check = 0x7f02000c;
  public static final int bg_title = 0x7f02000d;
  public static final int btn_add = 0x7f02000e;
  public static final int btn_back_selector = 0x7f02000f;
  /**
   * btn_login, btn_login_select and btn_login_selector hold consecutive values, because _select is
   * a prefix of _selector and so sorts first.
   */
  public static final int btn_login = 0x7f020010;
  public static final int btn_login_select = 0x7f020011;
  public static final int btn_login_selector = 0x7f020012;
  public static final int btn_long = 0x7f020013;
  public static final int btn_pagelist_bottom_selector = 0x7f020014;
  /**
   * The four btn_sd_ groups have three entries each, so each group starts three values after the
   * one before it: around at 0x7f020015, financial at 0x7f020018, more at 0x7f02001b and phone at
   * 0x7f02001e.
   */
  public static final int btn_sd_around = 0x7f020015;
  public static final int btn_sd_around_select = 0x7f020016;
  public static final int btn_sd_around_selector = 0x7f020017;
  public static final int btn_sd_financial = 0x7f020018;
  public static final int btn_sd_financial_select = 0x7f020019;
  public static final int btn_sd_financial_selector = 0x7f02001a;
  public static final int btn_sd_more = 0x7f02001b;
  public static final int btn_sd_more_select = 0x7f02001c;
  public static final int btn_sd_more_selector = 0x7f02001d;
  public static final int btn_sd_phone = 0x7f02001e;
  public static final int btn_sd_phone_select = 0x7f02001f;
  public static final int btn_sd_phone_selector = 0x7f020020;
  /**
   * btn_selector follows all btn_sd_ names because the d of sd ranks below the e of selector.
   */
  public static final int btn_selector = 0x7f020021;
  public static final int btn_sliding_drawer_down = 0x7f020022;
  public static final int btn_sliding_drawer_up = 0x7f020023;
  public static final int btn_ss_submit = 0x7f020024;
  public static final int btn_ss_submit_select = 0x7f020025;
  /**
   * The btn_tab_ names come in pairs with no _selector entry, so left, middle and right start at
   * 0x7f020026, 0x7f020028 and 0x7f02002a, two values apart.
   */
  public static final int btn_tab_left = 0x7f020026;
  public static final int btn_tab_left_select = 0x7f020027;
  public static final int btn_tab_middle = 0x7f020028;
  public static final int btn_tab_middle_select = 0x7f020029;
  public static final int btn_tab_right = 0x7f02002a;
  public static final int btn_tab_right_select = 0x7f02002b;
  /**
   * bubble_background follows every btn_ name because, at the second letter, t ranks below u.
   */
  public static final int bubble_background = 0x7f02002c;
  public static final int button = 0x7f02002d;
  public static final int button_select = 0x7f02002e;
  public static final int call_icon = 0x7f02002f;
  /**
   * The two-digit suffixes keep string order equal to numeric order, so cardNN = 0x7f02002f + NN.
   * For example, card03 = 0x7f020032.
   */
  public static final int card01 = 0x7f020030;
  public static final int card02 = 0x7f020031;
  public static final int card03 = 0x7f020032;
  public static final int card04 = 0x7f020033;
  public static final int card05 = 0x7f020034;
  public static final int checkbox_checked = 0x7f020035;
  public static final int checkbox_empty = 0x7f020036;
  public static final int checkbox_selector = 0x7f020037;
  public static final int common_menu_01 = 0x7f020038;
  public static final int common_menu_02 = 0x7f020039;
  public static final int common_menu_03 = 0x7f02003a;
  public static final int common_menu_04 = 0x7f02003b;
  public static final int common_menu_05 = 0x7f02003c;
  public static final int common_menu_recommend = 0x7f02003d;
  public static final int credit_agreement = 0x7f02003e;
  public static final int credit_cash = 0x7f02003f;
  public static final int credit_history_search = 0x7f020040;
  public static final int credit_inset = 0x7f020041;
  /**
   * credit_menu_icon_N = 0x7f020042 + N for N from 0 to 9, so credit_menu_icon_7 holds 0x7f020049.
   * With one-digit suffixes, string and numeric order agree here, unlike the ellator_ names
   * further down.
   */
  public static final int credit_menu_icon_0 = 0x7f020042;
  public static final int credit_menu_icon_1 = 0x7f020043;
  public static final int credit_menu_icon_2 = 0x7f020044;
  public static final int credit_menu_icon_3 = 0x7f020045;
  public static final int credit_menu_icon_4 = 0x7f020046;
  public static final int credit_menu_icon_5 = 0x7f020047;
  public static final int credit_menu_icon_6 = 0x7f020048;
  public static final int credit_menu_icon_7 = 0x7f020049;
  public static final int credit_menu_icon_8 = 0x7f02004a;
  public static final int credit_menu_icon_9 = 0x7f02004b;
  public static final int credit_not_search = 0x7f02004c;
  public static final int credit_other = 0x7f02004d;
  public static final int credit_search = 0x7f02004e;
  public static final int financial_current_tab = 0x7f02004f;
  public static final int financial_fixed_tab = 0x7f020050;
  public static final int financial_roll_tab = 0x7f020051;
  public static final int ic_launcher = 0x7f020052;
  public static final int input = 0x7f020053;
  public static final int list_bottom = 0x7f020054;
  public static final int list_bottom_select = 0x7f020055;
  public static final int list_bottom_selector = 0x7f020056;
  public static final int list_middle_selector = 0x7f020057;
  public static final int list_selector = 0x7f020058;
  public static final int list_top = 0x7f020059;
  public static final int list_top_select = 0x7f02005a;
  public static final int list_top_selector = 0x7f02005b;
  /**
   * loadingN = 0x7f02005b + N for N from 1 to 9, so loading5 holds 0x7f020060.
   */
  public static final int loading1 = 0x7f02005c;
  public static final int loading2 = 0x7f02005d;
  public static final int loading3 = 0x7f02005e;
  public static final int loading4 = 0x7f02005f;
  public static final int loading5 = 0x7f020060;
  public static final int loading6 = 0x7f020061;
  public static final int loading7 = 0x7f020062;
  public static final int loading8 = 0x7f020063;
  public static final int loading9 = 0x7f020064;
  /**
   * login_around precedes login_arrow because, at the third letter of the suffix, o ranks below r.
   */
  public static final int login_around = 0x7f020065;
  public static final int login_arrow = 0x7f020066;
  public static final int login_bg = 0x7f020067;
  public static final int login_btn = 0x7f020068;
  public static final int login_cb = 0x7f020069;
  public static final int login_cb_checked = 0x7f02006a;
  public static final int login_common = 0x7f02006b;
  public static final int login_et_bg = 0x7f02006c;
  public static final int login_hand = 0x7f02006d;
  public static final int login_help = 0x7f02006e;
  public static final int login_input_bg = 0x7f02006f;
  public static final int login_iv_line = 0x7f020070;
  public static final int login_iv_pass = 0x7f020071;
  public static final int login_iv_username = 0x7f020072;
  public static final int login_movie = 0x7f020073;
  public static final int login_phone_pay = 0x7f020074;
  public static final int login_setting = 0x7f020075;
  public static final int login_username_et_bg = 0x7f020076;
  /**
   * logo follows every login_ name because login and logo first differ at the fourth letter, where
   * i ranks below o.
   */
  public static final int logo = 0x7f020077;
  public static final int logo_bank = 0x7f020078;
  public static final int map_atm = 0x7f020079;
  public static final int map_branch = 0x7f02007a;
  public static final int map_flag = 0x7f02007b;
  public static final int map_point = 0x7f02007c;
  public static final int map_shop = 0x7f02007d;
  /**
   * menu_announcement_icon_unread closes the first alphabetical run at 0x7f02007f. The ellator_
   * run that follows starts at 0x7f020080, even though ellator_ would sort earlier as a string.
   */
  public static final int menu_announcement_icon = 0x7f02007e;
  public static final int menu_announcement_icon_unread = 0x7f02007f;
  /**
   * Names are sorted as strings, not as numbers. ellator_10 through ellator_19 come right after
   * ellator_1, and ellator_2 only follows ellator_19, so it holds 0x7f02008b.
   */
  public static final int ellator_1 = 0x7f020080;
  /**
   * For N from 0 to 9, ellator_1N = 0x7f020081 + N, so ellator_15 holds 0x7f020086.
   */
  public static final int ellator_10 = 0x7f020081;
  public static final int ellator_11 = 0x7f020082;
  public static final int ellator_12 = 0x7f020083;
  public static final int ellator_13 = 0x7f020084;
  public static final int ellator_14 = 0x7f020085;
  public static final int ellator_15 = 0x7f020086;
  public static final int ellator_16 = 0x7f020087;
  public static final int ellator_17 = 0x7f020088;
  public static final int ellator_18 = 0x7f020089;
  public static final int ellator_19 = 0x7f02008a;
  public static final int ellator_2 = 0x7f02008b;
  public static final int ellator_20 = 0x7f02008c;
  /**
   * The same string order puts ellator_204 to ellator_224 between ellator_20 and ellator_21. ellator_210
   * therefore comes after ellator_21, at 0x7f020094.
   */
  public static final int ellator_204 = 0x7f02008d;
  public static final int ellator_205 = 0x7f02008e;
  public static final int ellator_206 = 0x7f02008f;
  public static final int ellator_207 = 0x7f020090;
  public static final int ellator_208 = 0x7f020091;
  public static final int ellator_209 = 0x7f020092;
  /**
   * ellator_21 (0x7f020093) follows ellator_209. ellator_22 (0x7f02009e) in turn follows
   * ellator_219, and ellator_220 to ellator_224 follow ellator_22.
   */
  public static final int ellator_21 = 0x7f020093;
  public static final int ellator_210 = 0x7f020094;
  public static final int ellator_211 = 0x7f020095;
  public static final int ellator_212 = 0x7f020096;
  public static final int ellator_213 = 0x7f020097;
  public static final int ellator_214 = 0x7f020098;
  public static final int ellator_215 = 0x7f020099;
  public static final int ellator_216 = 0x7f02009a;
  public static final int ellator_217 = 0x7f02009b;
  public static final int ellator_218 = 0x7f02009c;
  public static final int ellator_219 = 0x7f02009d;
  public static final int ellator_22 = 0x7f02009e;
  public static final int ellator_220 = 0x7f02009f;
  public static final int ellator_221 = 0x7f0200a0;
  public static final int ellator_222 = 0x7f0200a1;
  public static final int ellator_223 = 0x7f0200a2;
  public static final int ellator_224 = 0x7f0200a3;
  /**
   * ellator_23 and ellator_24 come only after ellator_224, at 0x7f0200a4 and 0x7f0200a5.
   */
  public static final int ellator_23 = 0x7f0200a4;
  public static final int ellator_24 = 0x7f0200a5;
  /**
   * For N from 3 to 9, ellator_N = 0x7f0200a3 + N, so ellator_7 holds 0x7f0200aa. The 45 numbered
   * ellator_ names fill 0x7f020080 through 0x7f0200ac.
   */
  public static final int ellator_3 = 0x7f0200a6;
  public static final int ellator_4 = 0x7f0200a7;
  public static final int ellator_5 = 0x7f0200a8;
  public static final int ellator_6 = 0x7f0200a9;
  public static final int ellator_7 = 0x7f0200aa;
  public static final int ellator_8 = 0x7f0200ab;
  public static final int ellator_9 = 0x7f0200ac;
  /**
   * ellator_about follows ellator_9 because digits rank below letters.
   */
  public static final int ellator_about = 0x7f0200ad;
  /**
   * Most ellator_movie_ groups run _normal, _pressed, _selector in that string order, with three
   * consecutive values such as 0x7f0200ae, 0x7f0200af and 0x7f0200b0 here.
   */
  public static final int ellator_movie_about_us_normal = 0x7f0200ae;
  public static final int ellator_movie_about_us_pressed = 0x7f0200af;
  public static final int ellator_movie_about_us_selector = 0x7f0200b0;
  public static final int ellator_movie_all_cash_bg = 0x7f0200b1;
  public static final int ellator_movie_boot_screen = 0x7f0200b2;
  public static final int ellator_movie_button_normal = 0x7f0200b3;
  public static final int ellator_movie_button_pressed = 0x7f0200b4;
  public static final int ellator_movie_button_selector = 0x7f0200b5;
  public static final int ellator_movie_by_help_normal = 0x7f0200b6;
  public static final int ellator_movie_by_help_pressed = 0x7f0200b7;
  public static final int ellator_movie_by_help_selector = 0x7f0200b8;
  public static final int ellator_movie_can_sale_bg = 0x7f0200b9;
  public static final int ellator_movie_can_selected = 0x7f0200ba;
  public static final int ellator_movie_check_bg = 0x7f0200bb;
  public static final int ellator_movie_check_button_normal = 0x7f0200bc;
  public static final int ellator_movie_check_button_pressed = 0x7f0200bd;
  public static final int ellator_movie_check_button_selector = 0x7f0200be;
  /**
   * This group has only _normal and _selector, so it takes two values, 0x7f0200bf and 0x7f0200c0.
   * Group sizes vary, and no fixed stride finds a group's start.
   */
  public static final int ellator_movie_child_list_bg_normal = 0x7f0200bf;
  public static final int ellator_movie_child_list_bg_selector = 0x7f0200c0;
  public static final int ellator_movie_cinema_addr_bg = 0x7f0200c1;
  public static final int ellator_movie_city_change_pic_normal = 0x7f0200c2;
  public static final int ellator_movie_city_change_pic_pressed = 0x7f0200c3;
  public static final int ellator_movie_city_change_pic_selector = 0x7f0200c4;
  public static final int ellator_movie_clean_cache_pic_normal = 0x7f0200c5;
  public static final int ellator_movie_clean_cache_pic_pressed = 0x7f0200c6;
  public static final int ellator_movie_clean_cache_pic_selector = 0x7f0200c7;
  public static final int ellator_movie_common_bg = 0x7f0200c8;
  public static final int ellator_movie_date_time_bg = 0x7f0200c9;
  public static final int ellator_movie_deep_bg = 0x7f0200ca;
  public static final int ellator_movie_default_activity_bg = 0x7f0200cb;
  public static final int ellator_movie_default_cinema_bg = 0x7f0200cc;
  public static final int ellator_movie_default_film_bg = 0x7f0200cd;
  public static final int ellator_movie_default_personal_bg = 0x7f0200ce;
  public static final int ellator_movie_feedback_normal = 0x7f0200cf;
  public static final int ellator_movie_feedback_pressed = 0x7f0200d0;
  public static final int ellator_movie_feedback_selector = 0x7f0200d1;
  public static final int ellator_movie_film_card_normal = 0x7f0200d2;
  public static final int ellator_movie_film_card_pressed = 0x7f0200d3;
  public static final int ellator_movie_film_card_selector = 0x7f0200d4;
  public static final int ellator_movie_film_content_bg = 0x7f0200d5;
  public static final int ellator_movie_film_date_bg = 0x7f0200d6;
  public static final int ellator_movie_film_date_top_bg = 0x7f0200d7;
  public static final int ellator_movie_food_bg = 0x7f0200d8;
  public static final int ellator_movie_gray_frame = 0x7f0200d9;
  public static final int ellator_movie_group_list = 0x7f0200da;
  public static final int ellator_movie_group_list_bg_normal = 0x7f0200db;
  public static final int ellator_movie_group_list_bg_pressed = 0x7f0200dc;
  public static final int ellator_movie_group_list_bg_selector = 0x7f0200dd;
  public static final int ellator_movie_have_saled = 0x7f0200de;
  public static final int ellator_movie_have_selected = 0x7f0200df;
  public static final int ellator_movie_help_info_pic_normal = 0x7f0200e0;
  public static final int ellator_movie_help_info_pic_pressed = 0x7f0200e1;
  public static final int ellator_movie_help_info_pic_selector = 0x7f0200e2;
  public static final int ellator_movie_intention_bg = 0x7f0200e3;
  public static final int ellator_movie_light_bg = 0x7f0200e4;
  public static final int ellator_movie_list_right = 0x7f0200e5;
  public static final int ellator_movie_list_right_white = 0x7f0200e6;
  /**
   * login_bg_selector (0x7f0200e7) precedes login_normal because b ranks below n. Here the
   * selector comes first in its group.
   */
  public static final int ellator_movie_login_bg_selector = 0x7f0200e7;
  public static final int ellator_movie_login_normal = 0x7f0200e8;
  public static final int ellator_movie_login_pressed = 0x7f0200e9;
  public static final int ellator_movie_magnifier = 0x7f0200ea;
  public static final int ellator_movie_map_pop = 0x7f0200eb;
  public static final int ellator_movie_menu_activity_normal = 0x7f0200ec;
  public static final int ellator_movie_menu_activity_pressed = 0x7f0200ed;
  public static final int ellator_movie_menu_activity_selector = 0x7f0200ee;
  public static final int ellator_movie_menu_cinema_normal = 0x7f0200ef;
  public static final int ellator_movie_menu_cinema_pressed = 0x7f0200f0;
  public static final int ellator_movie_menu_cinema_selector = 0x7f0200f1;
  public static final int ellator_movie_menu_down_normal = 0x7f0200f2;
  public static final int ellator_movie_menu_down_pressed = 0x7f0200f3;
  public static final int ellator_movie_menu_down_selector = 0x7f0200f4;
  public static final int ellator_movie_menu_film_normal = 0x7f0200f5;
  public static final int ellator_movie_menu_film_pressed = 0x7f0200f6;
  public static final int ellator_movie_menu_film_selector = 0x7f0200f7;
  public static final int ellator_movie_menu_more_normal = 0x7f0200f8;
  public static final int ellator_movie_menu_more_pressed = 0x7f0200f9;
  public static final int ellator_movie_menu_more_selector = 0x7f0200fa;
  public static final int ellator_movie_menu_separator = 0x7f0200fb;
  public static final int ellator_movie_menu_up_normal = 0x7f0200fc;
  public static final int ellator_movie_menu_up_pressed = 0x7f0200fd;
  public static final int ellator_movie_menu_up_selector = 0x7f0200fe;
  public static final int ellator_movie_more_button_normal = 0x7f0200ff;
  public static final int ellator_movie_more_button_pressed = 0x7f020100;
  public static final int ellator_movie_more_button_selector = 0x7f020101;
  public static final int ellator_movie_more_page_text_color_selector = 0x7f020102;
  public static final int ellator_movie_new_pic_bg = 0x7f020103;
  public static final int ellator_movie_next_bg = 0x7f020104;
  public static final int ellator_movie_order_num_bg = 0x7f020105;
  public static final int ellator_movie_package_bg = 0x7f020106;
  public static final int ellator_movie_personal_info_pic_normal = 0x7f020107;
  public static final int ellator_movie_personal_info_pic_pressed = 0x7f020108;
  public static final int ellator_movie_personal_info_pic_selector = 0x7f020109;
  public static final int ellator_movie_picture_arrows_down_normal = 0x7f02010a;
  public static final int ellator_movie_picture_arrows_down_pressed = 0x7f02010b;
  public static final int ellator_movie_picture_arrows_down_selector = 0x7f02010c;
  public static final int ellator_movie_picture_arrows_up_normal = 0x7f02010d;
  public static final int ellator_movie_picture_arrows_up_pressed = 0x7f02010e;
  public static final int ellator_movie_picture_arrows_up_selector = 0x7f02010f;
  public static final int ellator_movie_play_button_normal = 0x7f020110;
  public static final int ellator_movie_play_button_pressed = 0x7f020111;
  public static final int ellator_movie_play_button_selector = 0x7f020112;
  public static final int ellator_movie_point_normal = 0x7f020113;
  public static final int ellator_movie_point_pressed = 0x7f020114;
  public static final int ellator_movie_point_selector = 0x7f020115;
  /**
   * The rating_bar group has _normal and _pressed but no _selector, so
   * ellator_movie_recieve_tickets_bg follows at 0x7f020118.
   */
  public static final int ellator_movie_rating_bar_normal = 0x7f020116;
  public static final int ellator_movie_rating_bar_pressed = 0x7f020117;
  public static final int ellator_movie_recieve_tickets_bg = 0x7f020118;
  public static final int ellator_movie_right_menu_bg = 0x7f020119;
  public static final int ellator_movie_right_menu_small_bg = 0x7f02011a;
  public static final int ellator_movie_right_menu_small_left_bg = 0x7f02011b;
  public static final int ellator_movie_right_up_button = 0x7f02011c;
  public static final int ellator_movie_seat_bg = 0x7f02011d;
  public static final int ellator_movie_seat_detail_bg = 0x7f02011e;
  public static final int ellator_movie_seat_schedule_normal = 0x7f02011f;
  public static final int ellator_movie_seat_schedule_pressed = 0x7f020120;
  public static final int ellator_movie_seat_schedule_selector = 0x7f020121;
  public static final int ellator_movie_seat_transparent_bg = 0x7f020122;
  /**
   * The bare ellator_movie_seek_bar sorts before the four longer names that begin with it, which
   * gives five consecutive values from 0x7f020123.
   */
  public static final int ellator_movie_seek_bar = 0x7f020123;
  public static final int ellator_movie_seek_bar_normal = 0x7f020124;
  public static final int ellator_movie_seek_bar_pressed = 0x7f020125;
  public static final int ellator_movie_seek_bar_thumb = 0x7f020126;
  public static final int ellator_movie_seek_bar_thumb_nromal = 0x7f020127;
  /**
   * select_date_bg precedes selected_pic because, after select, the underscore ranks below e.
   */
  public static final int ellator_movie_select_date_bg = 0x7f020128;
  public static final int ellator_movie_selected_pic = 0x7f020129;
  public static final int ellator_movie_service_normal = 0x7f02012a;
  public static final int ellator_movie_service_pressed = 0x7f02012b;
  public static final int ellator_movie_service_selector = 0x7f02012c;
  public static final int ellator_movie_share_weibo_bg = 0x7f02012d;
  public static final int ellator_movie_small_check_button_selector = 0x7f02012e;
  public static final int ellator_movie_small_film_pic_bg = 0x7f02012f;
  public static final int ellator_movie_small_pictures_bg = 0x7f020130;
  public static final int ellator_movie_soft_upgrade_pic_normal = 0x7f020131;
  public static final int ellator_movie_soft_upgrade_pic_pressed = 0x7f020132;
  public static final int ellator_movie_soft_upgrade_pic_selector = 0x7f020133;
  public static final int ellator_movie_support_normal = 0x7f020134;
  public static final int ellator_movie_support_pressed = 0x7f020135;
  public static final int ellator_movie_support_selector = 0x7f020136;
  public static final int ellator_movie_system_set_pic_normal = 0x7f020137;
  public static final int ellator_movie_system_set_pic_pressed = 0x7f020138;
  public static final int ellator_movie_system_set_pic_selector = 0x7f020139;
  public static final int ellator_movie_text_color_selector = 0x7f02013a;
  public static final int ellator_movie_text_yellow_selector = 0x7f02013b;
  public static final int ellator_movie_thick_separator = 0x7f02013c;
  public static final int ellator_movie_top_bar_left_button_normal = 0x7f02013d;
  public static final int ellator_movie_top_bar_left_button_pressed = 0x7f02013e;
  public static final int ellator_movie_top_bar_left_button_selector = 0x7f02013f;
  public static final int ellator_movie_unit_cash_bg = 0x7f020140;
  public static final int ellator_movie_use_help_bg = 0x7f020141;
  public static final int ellator_movie_welcome_bg = 0x7f020142;
  public static final int ellator_movie_yellow_rating_bar = 0x7f020143;
  /**
   * The ellator_use_ names close the ellator_ run at 0x7f020147, and plane continues at
   * 0x7f020148.
   */
  public static final int ellator_use_1 = 0x7f020144;
  public static final int ellator_use_2 = 0x7f020145;
  public static final int ellator_use_3 = 0x7f020146;
  public static final int ellator_use_4 = 0x7f020147;
  /**
   * From plane through x51 names are again in string order and values keep rising by one.
   */
  public static final int plane = 0x7f020148;
  public static final int point = 0x7f020149;
  public static final int point_bg = 0x7f02014a;
  public static final int point_select = 0x7f02014b;
  public static final int prince = 0x7f02014c;
  /**
   * private_menu_icon_NN = 0x7f02014d + NN for NN from 00 to 10, so _07 holds 0x7f020154. _shake
   * follows _10 because digits rank below letters.
   */
  public static final int private_menu_icon_00 = 0x7f02014d;
  public static final int private_menu_icon_01 = 0x7f02014e;
  public static final int private_menu_icon_02 = 0x7f02014f;
  public static final int private_menu_icon_03 = 0x7f020150;
  public static final int private_menu_icon_04 = 0x7f020151;
  public static final int private_menu_icon_05 = 0x7f020152;
  public static final int private_menu_icon_06 = 0x7f020153;
  public static final int private_menu_icon_07 = 0x7f020154;
  public static final int private_menu_icon_08 = 0x7f020155;
  public static final int private_menu_icon_09 = 0x7f020156;
  public static final int private_menu_icon_10 = 0x7f020157;
  public static final int private_menu_icon_shake = 0x7f020158;
  /**
   * public_menu_icon_NN = 0x7f020159 + NN, so _08 holds 0x7f020161, one below qrcode_logo.
   */
  public static final int public_menu_icon_00 = 0x7f020159;
  public static final int public_menu_icon_01 = 0x7f02015a;
  public static final int public_menu_icon_02 = 0x7f02015b;
  public static final int public_menu_icon_03 = 0x7f02015c;
  public static final int public_menu_icon_04 = 0x7f02015d;
  public static final int public_menu_icon_05 = 0x7f02015e;
  public static final int public_menu_icon_06 = 0x7f02015f;
  public static final int public_menu_icon_07 = 0x7f020160;
  public static final int public_menu_icon_08 = 0x7f020161;
  public static final int qrcode_logo = 0x7f020162;
  public static final int radiobutton_bottom_bg = 0x7f020163;
  public static final int sb_et_bg = 0x7f020164;
  public static final int sd_btn_down = 0x7f020165;
  public static final int sd_btn_down_select = 0x7f020166;
  public static final int sd_btn_down_selector = 0x7f020167;
  public static final int sd_btn_up = 0x7f020168;
  public static final int sd_btn_up_select = 0x7f020169;
  public static final int sd_btn_up_selector = 0x7f02016a;
  public static final int sd_grid_around = 0x7f02016b;
  public static final int sd_grid_common = 0x7f02016c;
  public static final int sd_grid_help = 0x7f02016d;
  public static final int sd_grid_juhuasuan = 0x7f02016e;
  public static final int sd_grid_setting = 0x7f02016f;
  public static final int sd_list_divider = 0x7f020170;
  public static final int sd_list_item = 0x7f020171;
  public static final int sd_list_item_select = 0x7f020172;
  public static final int sd_list_selector = 0x7f020173;
  public static final int sd_list_top = 0x7f020174;
  public static final int shake_down = 0x7f020175;
  public static final int shake_logo = 0x7f020176;
  /**
   * shake_up precedes shape because k ranks below p.
   */
  public static final int shake_up = 0x7f020177;
  public static final int shape = 0x7f020178;
  public static final int shape_bottom = 0x7f020179;
  public static final int shape_bottom_corner_no_top_line = 0x7f02017a;
  public static final int shape_corner_without_bottom = 0x7f02017b;
  public static final int shape_no_corner_without_bottom = 0x7f02017c;
  public static final int shape_pagelist_bottom_background = 0x7f02017d;
  public static final int shape_pagelist_bottom_btn_selected = 0x7f02017e;
  public static final int shape_select = 0x7f02017f;
  public static final int shape_top = 0x7f020180;
  public static final int shape_top_corner_no_bottom_line = 0x7f020181;
  public static final int sl_et_bg = 0x7f020182;
  public static final int spinner_bg = 0x7f020183;
  public static final int spinner_bg_select = 0x7f020184;
  public static final int spinner_selector = 0x7f020185;
  public static final int ss_et_bg = 0x7f020186;
  public static final int tab_around = 0x7f020187;
  public static final int tab_bar_bg = 0x7f020188;
  public static final int tab_common = 0x7f020189;
  /**
   * tab_icon_font_selector precedes tab_indicator because c ranks below n.
   */
  public static final int tab_icon_font_selector = 0x7f02018a;
  public static final int tab_indicator = 0x7f02018b;
  public static final int tab_item_selected = 0x7f02018c;
  public static final int tab_item_selector = 0x7f02018d;
  public static final int tab_logout = 0x7f02018e;
  public static final int tab_private = 0x7f02018f;
  public static final int tab_public = 0x7f020190;
  public static final int time = 0x7f020191;
  /**
   * trans_arrow precedes transfer_hand because the underscore ranks below f.
   */
  public static final int trans_arrow = 0x7f020192;
  public static final int transfer_hand = 0x7f020193;
  public static final int transfer_search = 0x7f020194;
  public static final int two_wheel_bg = 0x7f020195;
  public static final int wheel_bg = 0x7f020196;
  public static final int wheel_val = 0x7f020197;
  /**
   * The x names are in string order, not numeric order. x000 to x004 come first, then x100 to
   * x105, then the two-digit names. So x105 holds 0x7f0201a2 and x21 holds 0x7f0201a3, even though
   * 21 is less than 105.
   */
  public static final int x000 = 0x7f020198;
  public static final int x001 = 0x7f020199;
  public static final int x002 = 0x7f02019a;
  public static final int x003 = 0x7f02019b;
  public static final int x004 = 0x7f02019c;
  public static final int x100 = 0x7f02019d;
  public static final int x101 = 0x7f02019e;
  public static final int x102 = 0x7f02019f;
  public static final int x103 = 0x7f0201a0;
  public static final int x104 = 0x7f0201a1;
  public static final int x105 = 0x7f0201a2;
  public static final int x21 = 0x7f0201a3;
  public static final int x23 = 0x7f0201a4;
  public static final int x25 = 0x7f0201a5;
  public static final int x27 = 0x7f0201a6;
  public static final int x30 = 0x7f0201a7;
  public static final int x36 = 0x7f0201a8;
  public static final int x37 = 0x7f0201a9;
  public static final int x50 = 0x7f0201aa;
  /**
   * x51 is the last field where the position rule holds: position 427 gives 0x7f0201ab.
   */
  public static final int x51 = 0x7f0201ab;
  /**
   * From here on, declaration order and value order differ. black holds 0x7f0201ad while white,
   * declared after it, holds 0x7f0201ac. So the position rule cannot find these values.
   */
  public static final int black = 0x7f0201ad;
  public static final int white = 0x7f0201ac;
  /**
   * Reflection does not promise declaration order for getDeclaredFields, and these last fields are
   * out of value order anyway. Any code that needs the fields by value has to sort on the values
   * themselves.
   */
  public static final int gray = 0x7f0201ae;
  public static final int orange = 0x7f0201af;
  public static final int brown = 0x7f0201b0;
  public static final int bule = 0x7f0201b1;
  /**
   * From divider down to list_backgroundcolor the values fall by one per field, from 0x7f0201b6 to
   * 0x7f0201b2.
   */
  public static final int divider = 0x7f0201b6;
  public static final int bankLabel = 0x7f0201b5;
  public static final int balanceLabel = 0x7f0201b4;
  public static final int list_click = 0x7f0201b3;
  public static final int list_backgroundcolor = 0x7f0201b2;
  /**
   * From transparent on, values rise by one again. The 17 fields from black to text_color use each
   * value from 0x7f0201ac to 0x7f0201bc once.
   */
  public static final int transparent = 0x7f0201b7;
  public static final int title_text_color = 0x7f0201b8;
  public static final int point_text_color = 0x7f0201b9;
  public static final int button_text_color = 0x7f0201ba;
  public static final int main_menu_text_color = 0x7f0201bb;
  /**
   * 0x7f0201bc is the highest value in the class. With 445 fields on 445 distinct values, any
   * value above it cannot match an existing field.
   */
  public static final int text_color = 0x7f0201bc;
}
