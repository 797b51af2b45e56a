/*
 * Holds int constants and nothing else, read as a_2.NAME. Every field but view_tag has an inline
 * initializer, making it a compile-time constant that Java copies into each class reading it, so a
 * changed value reaches those classes only when they are recompiled. view_tag is a blank final set
 * in the static block and is read from this class at run time.
 */
package d.a.b;

/**
 * Final and declares no constructor, so Java supplies a public no-argument one; instances hold no
 * state.
 */
public final class a_2 {
    /**
     * Values rise in the same order as the names sorted as plain strings, capitals before
     * lowercase: BOTTOM_END 2131296257, BOTTOM_START 2131296258, then TOP_END 2131296446.
     * Neighbours are not always one apart, so no value can be derived from another by an offset.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int TOP_END = 2131296446;
    public static final int TOP_START = 2131296447;
    /**
     * Comes before accessibility_custom_action_0 because 'a' sorts before 'c' at the first
     * differing letter.
     */
    public static final int accessibility_action_clickable_span = 2131296596;
    /**
     * The 32 accessibility_custom_action constants cover suffixes 0 to 31 in string order, not
     * numeric: _1 is 2131296598, _10 is 2131296599. Adding a suffix to _0's value is therefore
     * wrong for every suffix past 1.
     */
    public static final int accessibility_custom_action_0 = 2131296597;
    public static final int accessibility_custom_action_1 = 2131296598;
    public static final int accessibility_custom_action_10 = 2131296599;
    public static final int accessibility_custom_action_11 = 2131296600;
    public static final int accessibility_custom_action_12 = 2131296601;
    public static final int accessibility_custom_action_13 = 2131296602;
    public static final int accessibility_custom_action_14 = 2131296603;
    public static final int accessibility_custom_action_15 = 2131296604;
    public static final int accessibility_custom_action_16 = 2131296605;
    public static final int accessibility_custom_action_17 = 2131296606;
    public static final int accessibility_custom_action_18 = 2131296607;
    public static final int accessibility_custom_action_19 = 2131296608;
    /**
     * _2 at 2131296609 follows _19 at 2131296608, and _20 to _29 run on consecutively to
     * 2131296619 before _3.
     */
    public static final int accessibility_custom_action_2 = 2131296609;
    public static final int accessibility_custom_action_20 = 2131296610;
    public static final int accessibility_custom_action_21 = 2131296611;
    public static final int accessibility_custom_action_22 = 2131296612;
    public static final int accessibility_custom_action_23 = 2131296613;
    public static final int accessibility_custom_action_24 = 2131296614;
    public static final int accessibility_custom_action_25 = 2131296615;
    public static final int accessibility_custom_action_26 = 2131296616;
    public static final int accessibility_custom_action_27 = 2131296617;
    public static final int accessibility_custom_action_28 = 2131296618;
    public static final int accessibility_custom_action_29 = 2131296619;
    public static final int accessibility_custom_action_3 = 2131296620;
    public static final int accessibility_custom_action_30 = 2131296621;
    public static final int accessibility_custom_action_31 = 2131296622;
    public static final int accessibility_custom_action_4 = 2131296623;
    public static final int accessibility_custom_action_5 = 2131296624;
    public static final int accessibility_custom_action_6 = 2131296625;
    public static final int accessibility_custom_action_7 = 2131296626;
    public static final int accessibility_custom_action_8 = 2131296627;
    public static final int accessibility_custom_action_9 = 2131296628;
    /**
     * The action_bar names run 2131296634 to 2131296640 one apart, then action_container jumps to
     * 2131296642, so even a shared prefix can leave gaps.
     */
    public static final int action_bar = 2131296634;
    public static final int action_bar_activity_content = 2131296635;
    public static final int action_bar_container = 2131296636;
    public static final int action_bar_root = 2131296637;
    public static final int action_bar_spinner = 2131296638;
    public static final int action_bar_subtitle = 2131296639;
    public static final int action_bar_title = 2131296640;
    public static final int action_container = 2131296642;
    public static final int action_context_bar = 2131296643;
    public static final int action_divider = 2131296644;
    public static final int action_image = 2131296645;
    public static final int action_menu_divider = 2131296646;
    public static final int action_menu_presenter = 2131296647;
    public static final int action_mode_bar = 2131296648;
    public static final int action_mode_bar_stub = 2131296649;
    public static final int action_mode_close_button = 2131296650;
    public static final int action_text = 2131296651;
    /**
     * actions (2131296652) follows action_text (2131296651) because '_' sorts before 's'.
     */
    public static final int actions = 2131296652;
    public static final int activity_chooser_view_content = 2131296658;
    public static final int add = 2131296663;
    public static final int alertTitle = 2131296686;
    public static final int async = 2131296713;
    public static final int auto = 2131296720;
    public static final int blocking = 2131296744;
    public static final int bottom = 2131296745;
    public static final int buttonPanel = 2131296814;
    public static final int cancel_button = 2131296824;
    public static final int center = 2131296832;
    public static final int checkbox = 2131296839;
    public static final int checked = 2131296840;
    /**
     * chip is 2131296842, chip1 to chip3 are 2131296843 to 2131296845 and chip_group is
     * 2131296846: a name sorts before longer names it begins, and a digit before '_'.
     */
    public static final int chip = 2131296842;
    public static final int chip1 = 2131296843;
    public static final int chip2 = 2131296844;
    public static final int chip3 = 2131296845;
    public static final int chip_group = 2131296846;
    public static final int chronometer = 2131296847;
    public static final int clear_text = 2131296852;
    public static final int confirm_button = 2131296861;
    public static final int container = 2131296862;
    public static final int content = 2131296863;
    public static final int contentPanel = 2131296864;
    public static final int coordinator = 2131296867;
    public static final int custom = 2131296875;
    public static final int customPanel = 2131296876;
    public static final int cut = 2131296877;
    public static final int date_picker_actions = 2131296898;
    public static final int decor_content_parent = 2131296919;
    public static final int default_activity_button = 2131296920;
    public static final int design_bottom_sheet = 2131296939;
    public static final int design_menu_item_action_area = 2131296940;
    public static final int design_menu_item_action_area_stub = 2131296941;
    public static final int design_menu_item_text = 2131296942;
    public static final int design_navigation_view = 2131296943;
    public static final int dialog_button = 2131296954;
    public static final int dropdown_menu = 2131296966;
    public static final int edit_query = 2131296977;
    public static final int end = 2131296999;
    /**
     * 2131297062 is 63 above end (2131296999), one of several irregular steps.
     */
    public static final int expand_activities_button = 2131297062;
    public static final int expanded_menu = 2131297063;
    public static final int fade = 2131297083;
    public static final int fill = 2131297085;
    public static final int filled = 2131297088;
    public static final int fixed = 2131297100;
    public static final int floating = 2131297101;
    public static final int forever = 2131297103;
    public static final int ghost_view = 2131297108;
    public static final int ghost_view_holder = 2131297109;
    public static final int gone = 2131297110;
    public static final int group_divider = 2131297126;
    public static final int home = 2131297143;
    public static final int icon = 2131297160;
    public static final int icon_group = 2131297161;
    public static final int image = 2131297167;
    public static final int info = 2131297202;
    public static final int italic = 2131297208;
    public static final int item_touch_helper_previous_elevation = 2131297210;
    public static final int labeled = 2131297244;
    public static final int largeLabel = 2131297251;
    public static final int left = 2131297259;
    public static final int line1 = 2131297271;
    public static final int line3 = 2131297272;
    public static final int listMode = 2131297285;
    public static final int list_item = 2131297286;
    /**
     * 2131297562 sits 276 above list_item (2131297286), the widest step up to this point.
     */
    public static final int masked = 2131297562;
    public static final int message = 2131297583;
    public static final int mini = 2131297589;
    public static final int month_grid = 2131297594;
    public static final int month_navigation_bar = 2131297596;
    public static final int month_navigation_fragment_toggle = 2131297597;
    public static final int month_navigation_next = 2131297598;
    public static final int month_navigation_previous = 2131297599;
    public static final int month_title = 2131297600;
    /**
     * The 21 mtrl_ constants form one unbroken run from 2131297607 to 2131297627;
     * day_selector_frame precedes days_of_week because '_' sorts before 's'.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297607;
    public static final int mtrl_calendar_days_of_week = 2131297608;
    public static final int mtrl_calendar_frame = 2131297609;
    public static final int mtrl_calendar_main_pane = 2131297610;
    public static final int mtrl_calendar_months = 2131297611;
    public static final int mtrl_calendar_selection_frame = 2131297612;
    public static final int mtrl_calendar_text_input_frame = 2131297613;
    public static final int mtrl_calendar_year_selector_frame = 2131297614;
    public static final int mtrl_card_checked_layer_id = 2131297615;
    public static final int mtrl_child_content_container = 2131297616;
    public static final int mtrl_internal_children_alpha_tag = 2131297617;
    public static final int mtrl_motion_snapshot_view = 2131297618;
    public static final int mtrl_picker_fullscreen = 2131297619;
    public static final int mtrl_picker_header = 2131297620;
    public static final int mtrl_picker_header_selection_text = 2131297621;
    public static final int mtrl_picker_header_title_and_selection = 2131297622;
    public static final int mtrl_picker_header_toggle = 2131297623;
    public static final int mtrl_picker_text_input_date = 2131297624;
    public static final int mtrl_picker_text_input_range_end = 2131297625;
    public static final int mtrl_picker_text_input_range_start = 2131297626;
    public static final int mtrl_picker_title_text = 2131297627;
    /**
     * Follows the mtrl_ run directly at 2131297628, since "mu" sorts after "mt".
     */
    public static final int multiply = 2131297628;
    public static final int navigation_header_container = 2131297647;
    public static final int none = 2131297669;
    public static final int normal = 2131297670;
    public static final int notification_background = 2131297684;
    public static final int notification_main_column = 2131297685;
    public static final int notification_main_column_container = 2131297686;
    public static final int off = 2131297691;
    public static final int on = 2131297721;
    public static final int outline = 2131297733;
    public static final int parallax = 2131297738;
    public static final int parentPanel = 2131297741;
    public static final int parent_matrix = 2131297742;
    public static final int password_toggle = 2131297748;
    public static final int pin = 2131297765;
    public static final int progress_circular = 2131297798;
    public static final int progress_horizontal = 2131297799;
    public static final int radio = 2131297819;
    public static final int right = 2131297908;
    public static final int right_icon = 2131297909;
    public static final int right_side = 2131297911;
    public static final int rounded = 2131297960;
    public static final int row_index_key = 2131297961;
    public static final int save_non_transition_alpha = 2131297967;
    public static final int save_overlay_view = 2131297968;
    public static final int scale = 2131297970;
    public static final int screen = 2131298002;
    public static final int scrollIndicatorDown = 2131298004;
    public static final int scrollIndicatorUp = 2131298005;
    public static final int scrollView = 2131298006;
    public static final int scrollable = 2131298011;
    /**
     * search_ constants run from 2131298015 to 2131298025, with 2131298020 skipped between
     * search_edit_frame and search_go_btn.
     */
    public static final int search_badge = 2131298015;
    public static final int search_bar = 2131298016;
    public static final int search_button = 2131298017;
    public static final int search_close_btn = 2131298018;
    public static final int search_edit_frame = 2131298019;
    public static final int search_go_btn = 2131298021;
    public static final int search_mag_icon = 2131298022;
    public static final int search_plate = 2131298023;
    public static final int search_src_text = 2131298024;
    public static final int search_voice_btn = 2131298025;
    public static final int select_dialog_listview = 2131298041;
    public static final int selected = 2131298042;
    public static final int shortcut = 2131298086;
    public static final int slide = 2131298099;
    public static final int smallLabel = 2131298100;
    public static final int snackbar_action = 2131298103;
    public static final int snackbar_text = 2131298104;
    public static final int spacer = 2131298107;
    public static final int split_action_bar = 2131298119;
    /**
     * src_atop, src_in and src_over take 2131298122 to 2131298124, ordered 'a', 'i', 'o'.
     */
    public static final int src_atop = 2131298122;
    public static final int src_in = 2131298123;
    public static final int src_over = 2131298124;
    public static final int start = 2131298131;
    public static final int stretch = 2131298161;
    public static final int submenuarrow = 2131298163;
    public static final int submit_area = 2131298164;
    public static final int tabMode = 2131298210;
    /**
     * The eight tag_ constants run 2131298222 to 2131298229; the four test_ ones follow at
     * 2131298234 to 2131298237.
     */
    public static final int tag_accessibility_actions = 2131298222;
    public static final int tag_accessibility_clickable_spans = 2131298223;
    public static final int tag_accessibility_heading = 2131298224;
    public static final int tag_accessibility_pane_title = 2131298225;
    public static final int tag_screen_reader_focusable = 2131298226;
    public static final int tag_transition_group = 2131298227;
    public static final int tag_unhandled_key_event_manager = 2131298228;
    public static final int tag_unhandled_key_listeners = 2131298229;
    public static final int test_checkbox_android_button_tint = 2131298234;
    public static final int test_checkbox_app_button_tint = 2131298235;
    public static final int test_radiobutton_android_button_tint = 2131298236;
    public static final int test_radiobutton_app_button_tint = 2131298237;
    /**
     * text (2131298238) and text2 (2131298239) precede textSpacerNoButtons (2131298245), since '2'
     * sorts before 'S' and both before '_'.
     */
    public static final int text = 2131298238;
    public static final int text2 = 2131298239;
    public static final int textSpacerNoButtons = 2131298245;
    public static final int textSpacerNoTitle = 2131298246;
    /**
     * text_input_end_icon and text_input_start_icon (2131298266, 2131298267) precede the six
     * textinput_ constants (2131298268 to 2131298273) because '_' sorts before 'i'.
     */
    public static final int text_input_end_icon = 2131298266;
    public static final int text_input_start_icon = 2131298267;
    public static final int textinput_counter = 2131298268;
    public static final int textinput_error = 2131298269;
    public static final int textinput_helper_text = 2131298270;
    public static final int textinput_placeholder = 2131298271;
    public static final int textinput_prefix_text = 2131298272;
    public static final int textinput_suffix_text = 2131298273;
    public static final int time = 2131298277;
    public static final int title = 2131298297;
    public static final int titleDividerNoCustom = 2131298298;
    public static final int title_template = 2131298301;
    public static final int top = 2131298310;
    public static final int topPanel = 2131298311;
    public static final int touch_outside = 2131298322;
    /**
     * The five transition_ constants run 2131298330 to 2131298334.
     */
    public static final int transition_current_scene = 2131298330;
    public static final int transition_layout_save = 2131298331;
    public static final int transition_position = 2131298332;
    public static final int transition_scene_layoutid_cache = 2131298333;
    public static final int transition_transform = 2131298334;
    /**
     * Jumps 458 past transition_transform to 2131298792, the widest step in the class.
     */
    public static final int unchecked = 2131298792;
    public static final int uniform = 2131298794;
    public static final int unlabeled = 2131298798;
    public static final int up = 2131298799;
    public static final int view_offset_helper = 2131298837;
    /**
     * The static block assigns 2131298839, which keeps the order between view_offset_helper
     * (2131298837) and viewpump_layout_res (2131298840). A blank static final must be assigned
     * exactly once in a static initializer, so that assignment can be neither dropped nor
     * repeated.
     */
    public static final int view_tag;
    /**
     * viewpump_ names follow view_tag because '_' sorts before 'p'.
     */
    public static final int viewpump_layout_res = 2131298840;
    public static final int viewpump_tag_id = 2131298841;
    public static final int visible = 2131298842;
    /**
     * withinBounds (2131298878) precedes wrap_content (2131298880) because 'i' sorts before 'r';
     * zero_corner_chip then holds the highest value, 2131298887.
     */
    public static final int withinBounds = 2131298878;
    public static final int wrap_content = 2131298880;
    public static final int zero_corner_chip = 2131298887;

    static {
        // Runs when a_2 is initialized, such as on the first read of view_tag; reading the inline
        // constants alone does not initialize the class, since their values are already copied
        // into the reader.
        view_tag = 2131298839;
    }
}
