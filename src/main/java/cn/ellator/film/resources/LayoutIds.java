/*
 * Gives each layout resource a static, argument-free accessor that returns the generated R.layout
 * id with no lookup or caching. Nothing here checks how the int is used. Because this class and
 * StringIds both return plain ints, a string id passed where a layout id is expected compiles and
 * fails only at runtime. Methods are grouped loosely, not sorted, so find them by name.
 */
package cn.ellator.film.resources;

import com.belmerix.R;

/**
 * These ids come from com.belmerix.R, so each layout must exist in that package's resources. Each
 * method name follows its layout file name, so renaming a file means changing the field here. The
 * ids are generated per build, so never store them across builds or send them off the device.
 */
public final class LayoutIds {

    /**
     * Method names add the prefix layout and camel-case the resource name: ellator_activity_plan
     * becomes layoutEllatorActivityPlan.
     */
    public static int layoutEllatorActivityPlan() {
        return (R.layout.ellator_activity_plan);
    }

    /**
     * Not the same resource as layoutActivitySeatDetailGroupItem further down, which maps
     * activity_seat_detail_group_item.
     */
    public static int layoutEllatorActivitySeatDetail() {
        return (R.layout.ellator_activity_seat_detail);
    }

    /**
     * ellator_ads_page is one resource; layoutAdsItem further down maps the separate ads_item.
     */
    public static int layoutEllatorAdsPage() {
        return (R.layout.ellator_ads_page);
    }

    /**
     * Three accessors share the use wording: this one, layoutUsePicItem and layoutEllatorUseRange,
     * each a separate resource.
     */
    public static int layoutEllatorUseIntroduce() {
        return (R.layout.ellator_use_introduce);
    }

    public static int layoutEllatorBuyTicketsHelp() {
        return (R.layout.ellator_buy_tickets_help);
    }

    /**
     * The change-city family also includes layoutChangeCityChildItem, layoutChangeCityGroupItem
     * and layoutChangeCityHeaderLayout; each maps its own file.
     */
    public static int layoutEllatorChangeCity() {
        return (R.layout.ellator_change_city);
    }

    public static int layoutEllatorChangePhone() {
        return (R.layout.ellator_change_phone);
    }

    public static int layoutEllatorChangePwd() {
        return (R.layout.ellator_change_pwd);
    }

    /**
     * This differs from layoutCinemaCommonTicketsListItem and
     * layoutCinemaCommonTicketsListHeaderLayout only by prefix and suffix; all three return int,
     * so swapping them still compiles.
     */
    public static int layoutEllatorCinemaCommonTicketsList() {
        return (R.layout.ellator_cinema_common_tickets_list);
    }

    public static int layoutEllatorCinemaIntroduce() {
        return (R.layout.ellator_cinema_introduce);
    }

    public static int layoutEllatorCinemaList() {
        return (R.layout.ellator_cinema_list);
    }

    public static int layoutEllatorCinemaSchedulePage() {
        return (R.layout.ellator_cinema_schedule_page);
    }

    public static int layoutEllatorCommonTicketPayConfirm() {
        return (R.layout.ellator_common_ticket_pay_confirm);
    }

    /**
     * The _page ending in a file name becomes Page at the end of the method name, as here and in
     * layoutEllatorHelpDetailPage.
     */
    public static int layoutEllatorFeedbackPage() {
        return (R.layout.ellator_feedback_page);
    }

    public static int layoutEllatorFilmDetailContent() {
        return (R.layout.ellator_film_detail_content);
    }

    public static int layoutEllatorFilmSchedule() {
        return (R.layout.ellator_film_schedule);
    }

    public static int layoutEllatorHelpDetailPage() {
        return (R.layout.ellator_help_detail_page);
    }

    /**
     * layoutEllatorHomeLibrary and layoutEllatorHomePage are distinct resources despite the shared
     * prefix.
     */
    public static int layoutEllatorHomeLibrary() {
        return (R.layout.ellator_home_library);
    }

    public static int layoutEllatorHomePage() {
        return (R.layout.ellator_home_page);
    }

    public static int layoutEllatorIndividualCenter() {
        return (R.layout.ellator_individual_center);
    }

    public static int layoutEllatorLoginPage() {
        return (R.layout.ellator_login_page);
    }

    public static int layoutEllatorMemberComments() {
        return (R.layout.ellator_member_comments);
    }

    public static int layoutEllatorMorePage() {
        return (R.layout.ellator_more_page);
    }

    public static int layoutEllatorMyMovieTickets() {
        return (R.layout.ellator_my_movie_tickets);
    }

    public static int layoutEllatorMyOrders() {
        return (R.layout.ellator_my_orders);
    }

    public static int layoutEllatorOrderAlert() {
        return (R.layout.ellator_order_alert);
    }

    /**
     * Unlike most entries, this one and the other list-item layouts below carry no ellator_ prefix
     * in the resource name.
     */
    public static int layoutActivityCinemaListItem() {
        return (R.layout.activity_cinema_list_item);
    }

    /**
     * This and the next nine accessors keep the ellator_ prefix; the unprefixed run resumes at
     * layoutMyMovieTicketsListItem.
     */
    public static int layoutEllatorOrderConfirmation() {
        return (R.layout.ellator_order_confirmation);
    }

    public static int layoutEllatorPersonalInfoMaintain() {
        return (R.layout.ellator_personal_info_maintain);
    }

    public static int layoutEllatorPosterView() {
        return (R.layout.ellator_poster_view);
    }

    public static int layoutEllatorRegisterPage() {
        return (R.layout.ellator_register_page);
    }

    public static int layoutEllatorResetPwd() {
        return (R.layout.ellator_reset_pwd);
    }

    public static int layoutEllatorSelectSeat() {
        return (R.layout.ellator_select_seat);
    }

    public static int layoutEllatorTicketsDetail() {
        return (R.layout.ellator_tickets_detail);
    }

    public static int layoutEllatorUpcomingPage() {
        return (R.layout.ellator_upcoming_page);
    }

    /**
     * web_page and welcome_page differ by a few letters; the returned ids are unrelated ints, so a
     * mix-up shows only when the wrong layout appears.
     */
    public static int layoutEllatorWebPage() {
        return (R.layout.ellator_web_page);
    }

    public static int layoutEllatorWelcomePage() {
        return (R.layout.ellator_welcome_page);
    }

    /**
     * Distinct from layoutEllatorMyMovieTickets above; the _list_item suffix marks the separate
     * resource my_movie_tickets_list_item.
     */
    public static int layoutMyMovieTicketsListItem() {
        return (R.layout.my_movie_tickets_list_item);
    }

    public static int layoutMyOrdersListItem() {
        return (R.layout.my_orders_list_item);
    }

    /**
     * Two footer resources exist: pic_list_foot_layout here and list_foot_layout under
     * layoutListFootLayout.
     */
    public static int layoutPicListFootLayout() {
        return (R.layout.pic_list_foot_layout);
    }

    public static int layoutPicListHeader() {
        return (R.layout.pic_list_header);
    }

    public static int layoutPictureItem() {
        return (R.layout.picture_item);
    }

    public static int layoutPointItem() {
        return (R.layout.point_item);
    }

    /**
     * point_item and portrait_grid_view map their own files; layoutGridViewItem maps
     * grid_view_item separately.
     */
    public static int layoutPortraitGridView() {
        return (R.layout.portrait_grid_view);
    }

    public static int layoutSeatScheduleBtnItem() {
        return (R.layout.seat_schedule_btn_item);
    }

    public static int layoutSmallPostItem() {
        return (R.layout.small_post_item);
    }

    /**
     * activity_list_item is separate from ellator_activity_list, which the last accessor in this
     * class returns.
     */
    public static int layoutActivityListItem() {
        return (R.layout.activity_list_item);
    }

    public static int layoutActivitySeatDetailGroupItem() {
        return (R.layout.activity_seat_detail_group_item);
    }

    public static int layoutAdsItem() {
        return (R.layout.ads_item);
    }

    public static int layoutUsePicItem() {
        return (R.layout.use_pic_item);
    }

    public static int layoutBigPictureItem() {
        return (R.layout.big_picture_item);
    }

    public static int layoutChangeCityChildItem() {
        return (R.layout.change_city_child_item);
    }

    public static int layoutChangeCityGroupItem() {
        return (R.layout.change_city_group_item);
    }

    public static int layoutChangeCityHeaderLayout() {
        return (R.layout.change_city_header_layout);
    }

    /**
     * child_list_item and group_list_item are the generic pair; the change-city variants above are
     * different files.
     */
    public static int layoutChildListItem() {
        return (R.layout.child_list_item);
    }

    public static int layoutCinemaCommonTicketsListHeaderLayout() {
        return (R.layout.cinema_common_tickets_list_header_layout);
    }

    public static int layoutCinemaCommonTicketsListItem() {
        return (R.layout.cinema_common_tickets_list_item);
    }

    public static int layoutCinemaListByCityItem() {
        return (R.layout.cinema_list_by_city_item);
    }

    public static int layoutCinemaScheduleListItem() {
        return (R.layout.cinema_schedule_list_item);
    }

    public static int layoutFilmScheduleListItem() {
        return (R.layout.film_schedule_list_item);
    }

    public static int layoutGridViewItem() {
        return (R.layout.grid_view_item);
    }

    public static int layoutGroupListItem() {
        return (R.layout.group_list_item);
    }

    public static int layoutListDialogLoading() {
        return (R.layout.list_dialog_loading);
    }

    public static int layoutListFootLayout() {
        return (R.layout.list_foot_layout);
    }

    public static int layoutMapBaiduView() {
        return (R.layout.map_baidu_view);
    }

    /**
     * map_pop_view and map_baidu_view are separate resources; returning either id does not inflate
     * or attach anything.
     */
    public static int layoutMapPopView() {
        return (R.layout.map_pop_view);
    }

    /**
     * Header and item map member_comments_header_layout and member_comments_item;
     * layoutEllatorMemberComments maps a third resource.
     */
    public static int layoutMemberCommentsHeaderLayout() {
        return (R.layout.member_comments_header_layout);
    }

    public static int layoutMemberCommentsItem() {
        return (R.layout.member_comments_item);
    }

    /**
     * The spelling "Commom" matches the resource name ellator_activity_commom_detail_page and must
     * stay as it is unless the layout file is renamed too.
     */
    public static int layoutEllatorActivityCommomDetailPage() {
        return (R.layout.ellator_activity_commom_detail_page);
    }

    /**
     * The R.layout reference is resolved when this class compiles, so deleting ellator_use_range
     * from the resources breaks the build here rather than at runtime.
     */
    public static int layoutEllatorUseRange() {
        return (R.layout.ellator_use_range);
    }

    /**
     * Each call reads the static R field, so the value matches the R class compiled into this
     * build.
     */
    public static int layoutEllatorActivityList() {
        return (R.layout.ellator_activity_list);
    }
}
