package cn.ellator.film.resources;

import com.belmerix.R;

/**
 * View ids of the film layouts from com.belmerix.R, one method per view the film code looks up;
 * each id is the method name in snake_case. The ids are generated per build, so never store them.
 */
public final class ViewIds {

    public static int aboutLayout() {
        return (R.id.about_layout);
    }

    public static int accountEdit() {
        return (R.id.account_edit);
    }

    public static int accountLayout() {
        return (R.id.account_layout);
    }

    public static int avatarButton() {
        return (R.id.avatar_button);
    }

    public static int avatarGrid() {
        return (R.id.avatar_grid);
    }

    public static int avatarImage() {
        return (R.id.avatar_image);
    }

    public static int avatarItemImage() {
        return (R.id.avatar_item_image);
    }

    public static int birthdayEdit() {
        return (R.id.birthday_edit);
    }

    public static int cacheText() {
        return (R.id.cache_text);
    }

    public static int callIcon() {
        return (R.id.call_icon);
    }

    public static int changePhoneText() {
        return (R.id.change_phone_text);
    }

    public static int changePwdButton() {
        return (R.id.change_pwd_button);
    }

    public static int changePwdSubmitButton() {
        return (R.id.change_pwd_submit_button);
    }

    public static int cityChildText() {
        return (R.id.city_child_text);
    }

    public static int cityIcon() {
        return (R.id.city_icon);
    }

    public static int cityLayout() {
        return (R.id.city_layout);
    }

    public static int cityList() {
        return (R.id.city_list);
    }

    public static int cityNameText() {
        return (R.id.city_name_text);
    }

    public static int cityText() {
        return (R.id.city_text);
    }

    public static int commonRow() {
        return (R.id.common_row);
    }

    public static int confirmPwdEdit() {
        return (R.id.confirm_pwd_edit);
    }

    public static int currentCityText() {
        return (R.id.current_city_text);
    }

    public static int exitArea() {
        return (R.id.exit_area);
    }

    public static int exitButton() {
        return (R.id.exit_button);
    }

    public static int feedbackContactEdit() {
        return (R.id.feedback_contact_edit);
    }

    public static int feedbackContentEdit() {
        return (R.id.feedback_content_edit);
    }

    public static int feedbackLayout() {
        return (R.id.feedback_layout);
    }

    public static int feedbackSubmitButton() {
        return (R.id.feedback_submit_button);
    }

    public static int feedbackText() {
        return (R.id.feedback_text);
    }

    public static int filmCardLayout() {
        return (R.id.film_card_layout);
    }

    public static int filmCardText() {
        return (R.id.film_card_text);
    }

    public static int filmNameText() {
        return (R.id.film_name_text);
    }

    public static int filmTypeRow() {
        return (R.id.film_type_row);
    }

    public static int filmTypeText() {
        return (R.id.film_type_text);
    }

    public static int goodsText() {
        return (R.id.goods_text);
    }

    public static int hallText() {
        return (R.id.hall_text);
    }

    public static int headerText() {
        return (R.id.header_text);
    }

    public static int helpLayout() {
        return (R.id.help_layout);
    }

    public static int helpText() {
        return (R.id.help_text);
    }

    public static int hiddenLayout() {
        return (R.id.hidden_layout);
    }

    public static int homeCityText() {
        return (R.id.home_city_text);
    }

    public static int homeMoreLayout() {
        return (R.id.home_more_layout);
    }

    public static int homeUpcomingLayout() {
        return (R.id.home_upcoming_layout);
    }

    public static int hotlineText() {
        return (R.id.hotline_text);
    }

    public static int idAvatar() {
        return (R.id.id_avatar);
    }

    public static int idBackButton() {
        return (R.id.id_back_button);
    }

    public static int idBackLayout() {
        return (R.id.id_back_layout);
    }

    public static int idBannerLayout() {
        return (R.id.id_banner_layout);
    }

    public static int idBannerText() {
        return (R.id.id_banner_text);
    }

    public static int idCancelButton() {
        return (R.id.id_cancel_button);
    }

    public static int idCountdown() {
        return (R.id.id_countdown);
    }

    public static int idCountdownHint() {
        return (R.id.id_countdown_hint);
    }

    public static int idCountdownUnit() {
        return (R.id.id_countdown_unit);
    }

    public static int idCoupon() {
        return (R.id.id_coupon);
    }

    public static int idFavoritesLayout() {
        return (R.id.id_favorites_layout);
    }

    public static int idForgotPassword() {
        return (R.id.id_forgot_password);
    }

    public static int idHintLayout() {
        return (R.id.id_hint_layout);
    }

    public static int idHomeButton() {
        return (R.id.id_home_button);
    }

    public static int idInclinedText() {
        return (R.id.id_inclined_text);
    }

    public static int idLoginButton() {
        return (R.id.id_login_button);
    }

    public static int idLoginPasswordInput() {
        return (R.id.id_login_password_input);
    }

    public static int idLoginPhoneInput() {
        return (R.id.id_login_phone_input);
    }

    public static int idLogoutText() {
        return (R.id.id_logout_text);
    }

    public static int idNickName() {
        return (R.id.id_nick_name);
    }

    public static int idOrderList() {
        return (R.id.id_order_list);
    }

    public static int idOrdersButton() {
        return (R.id.id_orders_button);
    }

    public static int idOrdersLayout() {
        return (R.id.id_orders_layout);
    }

    public static int idOrdersText() {
        return (R.id.id_orders_text);
    }

    public static int idPhone() {
        return (R.id.id_phone);
    }

    public static int idPhoneLabel() {
        return (R.id.id_phone_label);
    }

    public static int idProfileLayout() {
        return (R.id.id_profile_layout);
    }

    public static int idRegisterButton() {
        return (R.id.id_register_button);
    }

    public static int idRegisterPasswordInput() {
        return (R.id.id_register_password_input);
    }

    public static int idRegisterPhoneInput() {
        return (R.id.id_register_phone_input);
    }

    public static int idResultWebView() {
        return (R.id.id_result_web_view);
    }

    public static int idScore() {
        return (R.id.id_score);
    }

    public static int idSendCodeButton() {
        return (R.id.id_send_code_button);
    }

    public static int idSettingsText() {
        return (R.id.id_settings_text);
    }

    public static int idSubmitButton() {
        return (R.id.id_submit_button);
    }

    public static int idTicketList() {
        return (R.id.id_ticket_list);
    }

    public static int idTicketsLayout() {
        return (R.id.id_tickets_layout);
    }

    public static int idTicketsText() {
        return (R.id.id_tickets_text);
    }

    public static int idTip() {
        return (R.id.id_tip);
    }

    public static int idTitle() {
        return (R.id.id_title);
    }

    public static int idUnusedTab() {
        return (R.id.id_unused_tab);
    }

    public static int idUsedTab() {
        return (R.id.id_used_tab);
    }

    public static int inclinedLabel() {
        return (R.id.inclined_label);
    }

    public static int inclinedTitle() {
        return (R.id.inclined_title);
    }

    public static int introEnterButton() {
        return (R.id.intro_enter_button);
    }

    public static int introGallery() {
        return (R.id.intro_gallery);
    }

    public static int loginStatusText() {
        return (R.id.login_status_text);
    }

    public static int loginTitleText() {
        return (R.id.login_title_text);
    }

    public static int nameEdit() {
        return (R.id.name_edit);
    }

    public static int newPwdEdit() {
        return (R.id.new_pwd_edit);
    }

    public static int oldPwdEdit() {
        return (R.id.old_pwd_edit);
    }

    public static int orderIcon() {
        return (R.id.order_icon);
    }

    public static int orderLayout() {
        return (R.id.order_layout);
    }

    public static int orderNoText() {
        return (R.id.order_no_text);
    }

    public static int payButton() {
        return (R.id.pay_button);
    }

    public static int personalCenterLayout() {
        return (R.id.personal_center_layout);
    }

    public static int personalCenterText() {
        return (R.id.personal_center_text);
    }

    public static int personalIcon() {
        return (R.id.personal_icon);
    }

    public static int phoneIcon() {
        return (R.id.phone_icon);
    }

    public static int phoneText() {
        return (R.id.phone_text);
    }

    public static int posterGallery() {
        return (R.id.poster_gallery);
    }

    public static int posterImage() {
        return (R.id.poster_image);
    }

    public static int posterLayout() {
        return (R.id.poster_layout);
    }

    public static int priceText() {
        return (R.id.price_text);
    }

    public static int questionIcon() {
        return (R.id.question_icon);
    }

    public static int rateText() {
        return (R.id.rate_text);
    }

    public static int saveButton() {
        return (R.id.save_button);
    }

    public static int seatRow() {
        return (R.id.seat_row);
    }

    public static int seatChoiceList() {
        return (R.id.seat_choice_list);
    }

    public static int seatConfirmButton() {
        return (R.id.seat_confirm_button);
    }

    public static int seatMapLayout() {
        return (R.id.seat_map_layout);
    }

    public static int seatText() {
        return (R.id.seat_text);
    }

    public static int serviceText() {
        return (R.id.service_text);
    }

    public static int settingsIcon() {
        return (R.id.settings_icon);
    }

    public static int sexEdit() {
        return (R.id.sex_edit);
    }

    public static int shareLayout() {
        return (R.id.share_layout);
    }

    public static int smallPostDate() {
        return (R.id.small_post_date);
    }

    public static int smallPostName() {
        return (R.id.small_post_name);
    }

    public static int splashImage() {
        return (R.id.splash_image);
    }

    public static int ticketRow() {
        return (R.id.ticket_row);
    }

    public static int ticketText() {
        return (R.id.ticket_text);
    }

    public static int timeText() {
        return (R.id.time_text);
    }

    public static int titleBackLayout() {
        return (R.id.title_back_layout);
    }

    public static int titleCancelButton() {
        return (R.id.title_cancel_button);
    }

    public static int titleText() {
        return (R.id.title_text);
    }

    public static int upcomingFilmList() {
        return (R.id.upcoming_film_list);
    }

    public static int upcomingLayout() {
        return (R.id.upcoming_layout);
    }

    public static int usePicImage() {
        return (R.id.use_pic_image);
    }

    public static int versionText() {
        return (R.id.version_text);
    }

    public static int webPageView() {
        return (R.id.web_page_view);
    }

    public static int wechatIcon() {
        return (R.id.wechat_icon);
    }

    public static int weiboIcon() {
        return (R.id.weibo_icon);
    }
}
