/*
 * Maps each string resource key to its generated R.string id through one static, argument-free
 * method that returns the field unchanged. Resources.getString picks the value for the device's
 * current configuration, so one id can give different text per locale. In the locator classes
 * here, stringWrong supplies the failure text that reaches AddressCallback.onCityResolved whenever
 * a location or city lookup fails.
 */
package cn.ellator.film.resources;

import com.belmerix.R;

/**
 * These are string ids from com.belmerix.R, read through Resources.getString by callers. Each field
 * name follows its key in the string resources, so renaming a key means changing the matching
 * method. The ids are generated per build, so pass them around at runtime only and never persist
 * them.
 */
public final class StringIds {

    /**
     * Names prepend string and camel-case the key: day becomes stringDay, exist_login becomes
     * stringExistLogin.
     */
    public static int stringDay() {
        return (R.string.day);
    }

    public static int stringExistLogin() {
        return (R.string.exist_login);
    }

    /**
     * fail_locate is not the failure text the locator classes send; they use stringWrong, so
     * editing this key leaves onCityResolved's input unchanged.
     */
    public static int stringFailLocate() {
        return (R.string.fail_locate);
    }

    /**
     * feed_back becomes stringFeedBack: each underscore-separated word is capitalised, even where
     * it splits a common word.
     */
    public static int stringFeedBack() {
        return (R.string.feed_back);
    }

    public static int stringFen() {
        return (R.string.fen);
    }

    public static int stringFilmComment() {
        return (R.string.film_comment);
    }

    public static int stringFilmDetail() {
        return (R.string.film_detail);
    }

    public static int stringFixDial() {
        return (R.string.fix_dial);
    }

    public static int stringHall() {
        return (R.string.hall);
    }

    public static int stringHao() {
        return (R.string.hao);
    }

    /**
     * have_login, exist_login and is_exist_login are three separate keys, each with its own
     * accessor and its own text.
     */
    public static int stringHaveLogin() {
        return (R.string.have_login);
    }

    public static int stringHaveNewSoft() {
        return (R.string.have_new_soft);
    }

    public static int stringHavePay() {
        return (R.string.have_pay);
    }

    public static int stringHelpCenter() {
        return (R.string.help_center);
    }

    /**
     * in_all_back and in_some_back sit beside some_back and bank_all_back further down; each is
     * its own key.
     */
    public static int stringInAllBack() {
        return (R.string.in_all_back);
    }

    public static int stringInSomeBack() {
        return (R.string.in_some_back);
    }

    public static int stringIsCleanCache() {
        return (R.string.is_clean_cache);
    }

    public static int stringIsExistLogin() {
        return (R.string.is_exist_login);
    }

    public static int stringLinkAddr() {
        return (R.string.link_addr);
    }

    /**
     * loading and locating differ by a few letters but are separate keys with separate ids.
     */
    public static int stringLoading() {
        return (R.string.loading);
    }

    public static int stringLocateIs() {
        return (R.string.locate_is);
    }

    public static int stringLocating() {
        return (R.string.locating);
    }

    public static int stringLogin() {
        return (R.string.login);
    }

    public static int stringLowestPrice() {
        return (R.string.lowest_price);
    }

    public static int stringEllatorActivity() {
        return (R.string.ellator_activity);
    }

    public static int stringMore() {
        return (R.string.more);
    }

    /**
     * about_us sits between more and the put_ keys; methods are not in key order, so search by
     * name.
     */
    public static int stringAboutUs() {
        return (R.string.about_us);
    }

    /**
     * The put_ family runs from put_code to put_words; each key has its own accessor, so adding
     * one means a new method here and a new key.
     */
    public static int stringPutCode() {
        return (R.string.put_code);
    }

    public static int stringPutEmail() {
        return (R.string.put_email);
    }

    public static int stringPutFixPwd() {
        return (R.string.put_fix_pwd);
    }

    public static int stringPutNewPwd() {
        return (R.string.put_new_pwd);
    }

    public static int stringPutNick() {
        return (R.string.put_nick);
    }

    public static int stringPutOldPwd() {
        return (R.string.put_old_pwd);
    }

    public static int stringPutPhone() {
        return (R.string.put_phone);
    }

    public static int stringPutPwd() {
        return (R.string.put_pwd);
    }

    public static int stringPutScore() {
        return (R.string.put_score);
    }

    /**
     * put_seat is separate from select_seat and can_seat, which have their own accessors.
     */
    public static int stringPutSeat() {
        return (R.string.put_seat);
    }

    public static int stringPutWords() {
        return (R.string.put_words);
    }

    public static int stringPwdChangeOk() {
        return (R.string.pwd_change_ok);
    }

    /**
     * pwd_fail, pwd_change_ok, reset_pwd_ok and change_pwd are four keys; their names overlap but
     * each returns a different id.
     */
    public static int stringPwdFail() {
        return (R.string.pwd_fail);
    }

    public static int stringRegister() {
        return (R.string.register);
    }

    public static int stringRegisterOk() {
        return (R.string.register_ok);
    }

    public static int stringRemainSchedule() {
        return (R.string.remain_schedule);
    }

    public static int stringResetPwd() {
        return (R.string.reset_pwd);
    }

    public static int stringResetPwdOk() {
        return (R.string.reset_pwd_ok);
    }

    public static int stringRow() {
        return (R.string.row);
    }

    public static int stringSeat() {
        return (R.string.seat);
    }

    public static int stringSeeCinemaDetail() {
        return (R.string.see_cinema_detail);
    }

    public static int stringSeeFilm() {
        return (R.string.see_film);
    }

    public static int stringSeeMap() {
        return (R.string.see_map);
    }

    public static int stringSelectHead() {
        return (R.string.select_head);
    }

    public static int stringSelectSeat() {
        return (R.string.select_seat);
    }

    public static int stringSendOk() {
        return (R.string.send_ok);
    }

    /**
     * Digits stay in place when camel-casing: more_5_words becomes stringMore5Words, distinct from
     * plain more under stringMore.
     */
    public static int stringMore5Words() {
        return (R.string.more_5_words);
    }

    public static int stringMyOrders() {
        return (R.string.my_orders);
    }

    public static int stringMyTickets() {
        return (R.string.my_tickets);
    }

    public static int stringNetworkAbort() {
        return (R.string.network_abort);
    }

    public static int stringNoCinemaData() {
        return (R.string.no_cinema_data);
    }

    public static int stringNoCityFilmData() {
        return (R.string.no_city_film_data);
    }

    public static int stringNoFilmData() {
        return (R.string.no_film_data);
    }

    public static int stringNoLogin() {
        return (R.string.no_login);
    }

    public static int stringNoNet() {
        return (R.string.no_net);
    }

    /**
     * no_pay and not_pay are two keys one letter apart; stringNoPay and stringNotPay return
     * different ids.
     */
    public static int stringNoPay() {
        return (R.string.no_pay);
    }

    public static int stringNoSeatTicket() {
        return (R.string.no_seat_ticket);
    }

    public static int stringNoUnusedTickets() {
        return (R.string.no_unused_tickets);
    }

    /**
     * no_unused_tickets and no_used_tickets are separate keys; confusing them compiles, since both
     * methods return int.
     */
    public static int stringNoUsedTickets() {
        return (R.string.no_used_tickets);
    }

    public static int stringNotPay() {
        return (R.string.not_pay);
    }

    public static int stringOk() {
        return (R.string.ok);
    }

    public static int stringOrderAlert() {
        return (R.string.order_alert);
    }

    public static int stringOrderConfirmStr() {
        return (R.string.order_confirm_str);
    }

    public static int stringPeople() {
        return (R.string.people);
    }

    /**
     * personal_center, personal_maintain and personal_maintain_ok are three keys; the _ok one is
     * separate from the plain maintain text.
     */
    public static int stringPersonalCenter() {
        return (R.string.personal_center);
    }

    public static int stringPersonalMaintain() {
        return (R.string.personal_maintain);
    }

    public static int stringPersonalMaintainOk() {
        return (R.string.personal_maintain_ok);
    }

    public static int stringPiece() {
        return (R.string.piece);
    }

    public static int stringPressAgain() {
        return (R.string.press_again);
    }

    public static int stringPrice() {
        return (R.string.price);
    }

    public static int stringProblem() {
        return (R.string.problem);
    }

    public static int stringPrompt() {
        return (R.string.prompt);
    }

    public static int stringActivityCinema() {
        return (R.string.activity_cinema);
    }

    public static int stringService() {
        return (R.string.service);
    }

    public static int stringSetNet() {
        return (R.string.set_net);
    }

    /**
     * The spelling soft_indro is the key as stored, so the method keeps it unless the key is
     * renamed too.
     */
    public static int stringSoftIndro() {
        return (R.string.soft_indro);
    }

    public static int stringSoftName() {
        return (R.string.soft_name);
    }

    /**
     * soft_ver is a resource string; its text is whatever the resources hold, separate from any
     * version set in the build.
     */
    public static int stringSoftVer() {
        return (R.string.soft_ver);
    }

    public static int stringSomeBack() {
        return (R.string.some_back);
    }

    public static int stringSomePay() {
        return (R.string.some_pay);
    }

    public static int stringTicketDetail() {
        return (R.string.ticket_detail);
    }

    public static int stringTicketHelp() {
        return (R.string.ticket_help);
    }

    /**
     * Callers of AddressCallback can tell failure from success only by comparing the city they
     * receive against this string's text.
     */
    public static int stringWrong() {
        return (R.string.wrong);
    }

    /**
     * yuan, yuan_zhang and yuan_zhang_all are three keys with a shared start; zhang_right below is
     * a fourth, unrelated by id.
     */
    public static int stringYuan() {
        return (R.string.yuan);
    }

    public static int stringYuanZhang() {
        return (R.string.yuan_zhang);
    }

    public static int stringYuanZhangAll() {
        return (R.string.yuan_zhang_all);
    }

    public static int stringZhangRight() {
        return (R.string.zhang_right);
    }

    /**
     * activity_detail, activity_film and activity_plan are separate from activity_cinema and
     * ellator_activity above.
     */
    public static int stringActivityDetail() {
        return (R.string.activity_detail);
    }

    public static int stringActivityFilm() {
        return (R.string.activity_film);
    }

    public static int stringActivityPlan() {
        return (R.string.activity_plan);
    }

    public static int stringAgreeEllator() {
        return (R.string.agree_ellator);
    }

    public static int stringBankAllBack() {
        return (R.string.bank_all_back);
    }

    public static int stringBuyCommon() {
        return (R.string.buy_common);
    }

    public static int stringCanCinema() {
        return (R.string.can_cinema);
    }

    public static int stringCanCommon() {
        return (R.string.can_common);
    }

    /**
     * can_common_num is a separate key from can_common; each accessor returns its own id.
     */
    public static int stringCanCommonNum() {
        return (R.string.can_common_num);
    }

    public static int stringCanSeat() {
        return (R.string.can_seat);
    }

    public static int stringCancel() {
        return (R.string.cancel);
    }

    /**
     * chang and change are two keys one letter apart; stringChang and stringChange must not be
     * swapped.
     */
    public static int stringChang() {
        return (R.string.chang);
    }

    public static int stringChange() {
        return (R.string.change);
    }

    public static int stringChangeCity() {
        return (R.string.change_city);
    }

    public static int stringChangePhone() {
        return (R.string.change_phone);
    }

    public static int stringChangePhoneOk() {
        return (R.string.change_phone_ok);
    }

    public static int stringChangePwd() {
        return (R.string.change_pwd);
    }

    /**
     * check_net sits beside no_net, set_net and network_abort; each is a separate key with its own
     * text.
     */
    public static int stringCheckNet() {
        return (R.string.check_net);
    }

    public static int stringCinemaComment() {
        return (R.string.cinema_comment);
    }

    public static int stringCinemaDetail() {
        return (R.string.cinema_detail);
    }

    public static int stringCinemaList() {
        return (R.string.cinema_list);
    }

    /**
     * city and change_city are separate keys; the resolved city name itself comes from the
     * network, not from these resources.
     */
    public static int stringCity() {
        return (R.string.city);
    }

    public static int stringCommon() {
        return (R.string.common);
    }

    /**
     * Like the rest, this returns R.string.common_detail unchanged, and a key removed from the
     * resources fails the build at this reference.
     */
    public static int stringCommonDetail() {
        return (R.string.common_detail);
    }
}
