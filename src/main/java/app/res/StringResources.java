/*
 * Holds named int constants, grouped by name prefix and listed in ascending value order, with gaps
 * between some neighbours. Each is a static final int with a constant initializer, so Java copies
 * its value into any class that reads it when that class compiles. Changing a value here has no
 * effect on already compiled readers until they are rebuilt.
 */
package app.res;

/**
 * Only static members, so no instance is ever needed.
 */
public final class StringResources {
    public static final int abc_action_bar_home_description = 0x7f110590;
    public static final int abc_action_bar_up_description = 0x7f110591;
    public static final int abc_action_menu_overflow_description = 0x7f110592;
    public static final int abc_action_mode_done = 0x7f110593;
    public static final int abc_activity_chooser_view_see_all = 0x7f110594;
    public static final int abc_activitychooserview_choose_application = 0x7f110595;
    public static final int abc_capital_off = 0x7f110596;
    public static final int abc_capital_on = 0x7f110597;
    /**
     * Values jump after the pair above, so no value can be derived from a neighbour's by a fixed
     * offset; each must be kept as written.
     */
    public static final int abc_search_hint = 0x7f1105a2;
    public static final int abc_searchview_description_clear = 0x7f1105a3;
    public static final int abc_searchview_description_query = 0x7f1105a4;
    public static final int abc_searchview_description_search = 0x7f1105a5;
    public static final int abc_searchview_description_submit = 0x7f1105a6;
    public static final int abc_searchview_description_voice = 0x7f1105a7;
    public static final int abc_shareactionprovider_share_with = 0x7f1105a8;
    public static final int abc_shareactionprovider_share_with_application = 0x7f1105a9;
    public static final int abc_toolbar_collapse_description = 0x7f1105aa;
    /**
     * All values here are distinct, so a switch over several of these constants compiles without
     * duplicate case labels.
     */
    public static final int app_name = 0x7f1105bf;
    public static final int appbar_scrolling_view_behavior = 0x7f1105c1;
    public static final int bottom_sheet_behavior = 0x7f1105c3;
    public static final int cancel = 0x7f1105c6;
    public static final int character_counter_pattern = 0x7f1105c9;
    public static final int common_google_play_services_enable_button = 0x7f1105cd;
    public static final int common_google_play_services_enable_text = 0x7f1105ce;
    public static final int common_google_play_services_enable_title = 0x7f1105cf;
    public static final int common_google_play_services_install_button = 0x7f1105d0;
    public static final int common_google_play_services_install_text = 0x7f1105d1;
    public static final int common_google_play_services_install_title = 0x7f1105d2;
    public static final int common_google_play_services_notification_channel_name = 0x7f1105d3;
    public static final int common_google_play_services_notification_ticker = 0x7f1105d4;
    public static final int common_google_play_services_unknown_issue = 0x7f1105d5;
    public static final int common_google_play_services_unsupported_text = 0x7f1105d6;
    public static final int common_google_play_services_update_button = 0x7f1105d7;
    public static final int common_google_play_services_update_text = 0x7f1105d8;
    public static final int common_google_play_services_update_title = 0x7f1105d9;
    public static final int common_google_play_services_updating_text = 0x7f1105da;
    public static final int common_google_play_services_wear_update_text = 0x7f1105db;
    public static final int common_open_on_phone = 0x7f1105dc;
    public static final int common_signin_button_text = 0x7f1105dd;
    public static final int common_signin_button_text_long = 0x7f1105de;
    /**
     * A large jump separates this entry from the run of consecutive values ending at the previous
     * line.
     */
    public static final int number_picker_formatter = 0x7f11063c;
    public static final int ok = 0x7f11063d;
    public static final int password_toggle_content_description = 0x7f11063f;
    public static final int path_password_eye = 0x7f110640;
    public static final int path_password_eye_mask_strike_through = 0x7f110641;
    public static final int path_password_eye_mask_visible = 0x7f110642;
    public static final int path_password_strike_through = 0x7f110643;
    public static final int picker_am = 0x7f110644;
    public static final int picker_pm = 0x7f110645;
    public static final int picker_today = 0x7f110646;
    public static final int rui_less = 0x7f110650;
    public static final int rui_more = 0x7f110651;
    public static final int search_menu_title = 0x7f110653;
    public static final int status_bar_notification_info_overflow = 0x7f110655;
}
