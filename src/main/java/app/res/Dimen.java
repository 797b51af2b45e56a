/*
 * Republishes the dimension resource identifiers of the generated R class from
 * com.reflexisinc.reflexisess42 as int constants with the same names in package app.res, so code
 * in this package can write Dimen.X instead of importing that R class. Each field holds only the
 * identifier copied from R.dimen. The actual size is looked up at run time through Resources, for
 * example with getDimension, getDimensionPixelSize or getDimensionPixelOffset, which scale the
 * stored value by the current display metrics. The fields are final and static, and no call order
 * is involved.
 */
package app.res;

import com.reflexisinc.reflexisess42.R;

/** Dimension resource ids. **/
public final class Dimen {

    /**
     * Each constant is a handle to a resource, not a size. Passing it where a pixel count is
     * expected still compiles, because both are int, but the result is meaningless. Resolve it
     * first, for example getResources().getDimensionPixelSize(Dimen.WheelMargins), and use the
     * returned pixels.
     */
    public static final int WheelMargins = R.dimen.WheelMargins;
    public static final int WheelIndicatorSize = R.dimen.WheelIndicatorSize;
    public static final int WheelItemSpace = R.dimen.WheelItemSpace;
    /**
     * This is a text size, so read it with getDimension and hand it to
     * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value), because the returned number is
     * already in pixels. The one-argument setTextSize treats its number as sp and scales it again.
     * At density 2 with font scale 1, a 14sp value comes back as 28 px, is taken as 28 sp, and
     * draws at 56 px.
     */
    public static final int WheelItemTextSize = R.dimen.WheelItemTextSize;
    /**
     * The resource compiler fixes these values for each build, and they can differ between builds.
     * Keep them only in memory. Never write them to storage or send them elsewhere as a way of
     * naming a size, since a stored number may point at another resource, or at none, after an
     * update.
     */
    public static final int abc_action_bar_content_inset_material = R.dimen.abc_action_bar_content_inset_material;
    public static final int abc_action_bar_content_inset_with_nav = R.dimen.abc_action_bar_content_inset_with_nav;
    public static final int abc_action_bar_default_height_material = R.dimen.abc_action_bar_default_height_material;
    public static final int abc_action_bar_default_padding_end_material = R.dimen.abc_action_bar_default_padding_end_material;
    public static final int abc_action_bar_default_padding_start_material = R.dimen.abc_action_bar_default_padding_start_material;
    public static final int abc_action_bar_elevation_material = R.dimen.abc_action_bar_elevation_material;
    public static final int abc_action_bar_icon_vertical_padding_material = R.dimen.abc_action_bar_icon_vertical_padding_material;
    public static final int abc_action_bar_overflow_padding_end_material = R.dimen.abc_action_bar_overflow_padding_end_material;
    public static final int abc_action_bar_overflow_padding_start_material = R.dimen.abc_action_bar_overflow_padding_start_material;
    public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = R.dimen.abc_action_bar_subtitle_bottom_margin_material;
    public static final int abc_action_bar_subtitle_top_margin_material = R.dimen.abc_action_bar_subtitle_top_margin_material;
    public static final int abc_action_button_min_height_material = R.dimen.abc_action_button_min_height_material;
    public static final int abc_action_button_min_width_material = R.dimen.abc_action_button_min_width_material;
    public static final int abc_action_button_min_width_overflow_material = R.dimen.abc_action_button_min_width_overflow_material;
    /**
     * Every field initializer names an R.dimen field directly. Removing that resource from the
     * resource files makes this line fail to compile, so dropping a dimension means deleting its
     * alias here as well.
     */
    public static final int abc_alert_dialog_button_bar_height = R.dimen.abc_alert_dialog_button_bar_height;
    public static final int abc_alert_dialog_button_dimen = R.dimen.abc_alert_dialog_button_dimen;
    public static final int abc_button_inset_horizontal_material = R.dimen.abc_button_inset_horizontal_material;
    public static final int abc_button_inset_vertical_material = R.dimen.abc_button_inset_vertical_material;
    public static final int abc_button_padding_horizontal_material = R.dimen.abc_button_padding_horizontal_material;
    public static final int abc_button_padding_vertical_material = R.dimen.abc_button_padding_vertical_material;
    public static final int abc_cascading_menus_min_smallest_width = R.dimen.abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth = R.dimen.abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = R.dimen.abc_control_corner_material;
    public static final int abc_control_inset_material = R.dimen.abc_control_inset_material;
    public static final int abc_control_padding_material = R.dimen.abc_control_padding_material;
    /**
     * The resource system picks the value for each id from the current configuration, such as
     * screen size, orientation or density qualifiers. A pixel count read once can become stale
     * after a configuration change, so read it again from the current Resources rather than
     * keeping an earlier result across such a change.
     */
    public static final int abc_dialog_fixed_height_major = R.dimen.abc_dialog_fixed_height_major;
    public static final int abc_dialog_fixed_height_minor = R.dimen.abc_dialog_fixed_height_minor;
    public static final int abc_dialog_fixed_width_major = R.dimen.abc_dialog_fixed_width_major;
    public static final int abc_dialog_fixed_width_minor = R.dimen.abc_dialog_fixed_width_minor;
    public static final int abc_dialog_list_padding_bottom_no_buttons = R.dimen.abc_dialog_list_padding_bottom_no_buttons;
    public static final int abc_dialog_list_padding_top_no_title = R.dimen.abc_dialog_list_padding_top_no_title;
    public static final int abc_dialog_min_width_major = R.dimen.abc_dialog_min_width_major;
    public static final int abc_dialog_min_width_minor = R.dimen.abc_dialog_min_width_minor;
    public static final int abc_dialog_padding_material = R.dimen.abc_dialog_padding_material;
    public static final int abc_dialog_padding_top_material = R.dimen.abc_dialog_padding_top_material;
    public static final int abc_dialog_title_divider_material = R.dimen.abc_dialog_title_divider_material;
    public static final int abc_disabled_alpha_material_dark = R.dimen.abc_disabled_alpha_material_dark;
    public static final int abc_disabled_alpha_material_light = R.dimen.abc_disabled_alpha_material_light;
    public static final int abc_dropdownitem_icon_width = R.dimen.abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left = R.dimen.abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = R.dimen.abc_dropdownitem_text_padding_right;
    public static final int abc_edit_text_inset_bottom_material = R.dimen.abc_edit_text_inset_bottom_material;
    public static final int abc_edit_text_inset_horizontal_material = R.dimen.abc_edit_text_inset_horizontal_material;
    public static final int abc_edit_text_inset_top_material = R.dimen.abc_edit_text_inset_top_material;
    /**
     * getDimension returns a float in pixels and does no rounding. Code that needs an int for
     * layout parameters or padding should use getDimensionPixelSize or getDimensionPixelOffset,
     * not a plain cast, so the rounding rule is chosen on purpose.
     */
    public static final int abc_floating_window_z = R.dimen.abc_floating_window_z;
    public static final int abc_list_item_padding_horizontal_material = R.dimen.abc_list_item_padding_horizontal_material;
    public static final int abc_panel_menu_list_width = R.dimen.abc_panel_menu_list_width;
    public static final int abc_progress_bar_height_material = R.dimen.abc_progress_bar_height_material;
    public static final int abc_search_view_preferred_height = R.dimen.abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width = R.dimen.abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = R.dimen.abc_seekbar_track_background_height_material;
    public static final int abc_seekbar_track_progress_height_material = R.dimen.abc_seekbar_track_progress_height_material;
    public static final int abc_select_dialog_padding_start_material = R.dimen.abc_select_dialog_padding_start_material;

    public static final int abc_switch_padding = R.dimen.abc_switch_padding;
    /**
     * Every text-size alias in this run follows the same rule as WheelItemTextSize: pass the
     * result of getDimension with COMPLEX_UNIT_PX so it is not scaled twice.
     */
    public static final int abc_text_size_body_1_material = R.dimen.abc_text_size_body_1_material;
    public static final int abc_text_size_body_2_material = R.dimen.abc_text_size_body_2_material;
    public static final int abc_text_size_button_material = R.dimen.abc_text_size_button_material;
    public static final int abc_text_size_caption_material = R.dimen.abc_text_size_caption_material;
    public static final int abc_text_size_display_1_material = R.dimen.abc_text_size_display_1_material;
    public static final int abc_text_size_display_2_material = R.dimen.abc_text_size_display_2_material;
    public static final int abc_text_size_display_3_material = R.dimen.abc_text_size_display_3_material;
    public static final int abc_text_size_display_4_material = R.dimen.abc_text_size_display_4_material;
    public static final int abc_text_size_headline_material = R.dimen.abc_text_size_headline_material;
    public static final int abc_text_size_large_material = R.dimen.abc_text_size_large_material;
    public static final int abc_text_size_medium_material = R.dimen.abc_text_size_medium_material;

    public static final int abc_text_size_menu_header_material = R.dimen.abc_text_size_menu_header_material;
    public static final int abc_text_size_menu_material = R.dimen.abc_text_size_menu_material;
    public static final int abc_text_size_small_material = R.dimen.abc_text_size_small_material;
    public static final int abc_text_size_subhead_material = R.dimen.abc_text_size_subhead_material;
    public static final int abc_text_size_subtitle_material_toolbar = R.dimen.abc_text_size_subtitle_material_toolbar;
    public static final int abc_text_size_title_material = R.dimen.abc_text_size_title_material;
    public static final int abc_text_size_title_material_toolbar = R.dimen.abc_text_size_title_material_toolbar;
    /**
     * Whether these fields are compile-time constants depends on whether the R.dimen fields they
     * copy are constant variables. Only then can a field appear as a switch case label or be
     * inlined into other classes. Code that switches on these values compiles only in that case.
     */
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
    public static final int cardview_compat_inset_shadow = R.dimen.cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = R.dimen.cardview_default_elevation;
    public static final int cardview_default_radius = R.dimen.cardview_default_radius;
    public static final int compat_button_inset_horizontal_material = R.dimen.compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material = R.dimen.compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material = R.dimen.compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material = R.dimen.compat_button_padding_vertical_material;
    public static final int compat_control_corner_material = R.dimen.compat_control_corner_material;

    /**
     * Names are copied exactly from R.dimen, so the Java alias and the resource name always match.
     * Renaming a field here changes only the alias. Renaming the resource itself means changing
     * the right-hand side and every layout or style that refers to it.
     */
    public static final int design_appbar_elevation = R.dimen.design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width = R.dimen.design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_text_size = R.dimen.design_bottom_navigation_active_text_size;
    public static final int design_bottom_navigation_elevation = R.dimen.design_bottom_navigation_elevation;
    public static final int design_bottom_navigation_height = R.dimen.design_bottom_navigation_height;

    public static final int design_bottom_navigation_item_max_width = R.dimen.design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width = R.dimen.design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin = R.dimen.design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height = R.dimen.design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size = R.dimen.design_bottom_navigation_text_size;

    public static final int design_bottom_sheet_modal_elevation = R.dimen.design_bottom_sheet_modal_elevation;
    public static final int design_bottom_sheet_peek_height_min = R.dimen.design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = R.dimen.design_fab_border_width;
    public static final int design_fab_elevation = R.dimen.design_fab_elevation;
    public static final int design_fab_image_size = R.dimen.design_fab_image_size;

    public static final int design_fab_size_mini = R.dimen.design_fab_size_mini;
    public static final int design_fab_size_normal = R.dimen.design_fab_size_normal;

    /**
     * Each field is read by static access, such as Dimen.design_fab_translation_z_pressed. No
     * Dimen instance is ever needed, and none of these values can be reassigned, because every
     * field is final.
     */
    public static final int design_fab_translation_z_pressed = R.dimen.design_fab_translation_z_pressed;
    public static final int design_navigation_elevation = R.dimen.design_navigation_elevation;
    public static final int design_navigation_icon_padding = R.dimen.design_navigation_icon_padding;
    public static final int design_navigation_icon_size = R.dimen.design_navigation_icon_size;

    public static final int design_navigation_max_width = R.dimen.design_navigation_max_width;
    public static final int design_navigation_padding_bottom = R.dimen.design_navigation_padding_bottom;
    public static final int design_navigation_separator_vertical_padding = R.dimen.design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = R.dimen.design_snackbar_action_inline_max_width;

    public static final int design_snackbar_background_corner_radius = R.dimen.design_snackbar_background_corner_radius;
    public static final int design_snackbar_elevation = R.dimen.design_snackbar_elevation;
    public static final int design_snackbar_extra_spacing_horizontal = R.dimen.design_snackbar_extra_spacing_horizontal;
    public static final int design_snackbar_max_width = R.dimen.design_snackbar_max_width;
    public static final int design_snackbar_min_width = R.dimen.design_snackbar_min_width;

    public static final int design_snackbar_padding_horizontal = R.dimen.design_snackbar_padding_horizontal;
    public static final int design_snackbar_padding_vertical = R.dimen.design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines = R.dimen.design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = R.dimen.design_snackbar_text_size;
    public static final int design_tab_max_width = R.dimen.design_tab_max_width;

    public static final int design_tab_scrollable_min_width = R.dimen.design_tab_scrollable_min_width;
    public static final int design_tab_text_size = R.dimen.design_tab_text_size;
    public static final int design_tab_text_size_2line = R.dimen.design_tab_text_size_2line;
    /**
     * Dialog text sizes are read the same way as the other text sizes: resolve with getDimension,
     * then set with the pixel unit.
     */
    public static final int dialogButtonTextSize = R.dimen.dialogButtonTextSize;
    public static final int dialogTitle = R.dimen.dialogTitle;
    public static final int dialogTitleTextSize = R.dimen.dialogTitleTextSize;
    public static final int disabled_alpha_material_dark = R.dimen.disabled_alpha_material_dark;
    public static final int disabled_alpha_material_light = R.dimen.disabled_alpha_material_light;

    public static final int dividerDistanceDatePicker = R.dimen.dividerDistanceDatePicker;
    public static final int dividerThickness = R.dimen.dividerThickness;
    /**
     * The spelling here matches the R.dimen field it copies, and the initializer must name that
     * exact field. Correcting the spelling on the right-hand side alone breaks compilation unless
     * the resource is renamed to match.
     */
    public static final int ess_radio_button_conner_radius = R.dimen.ess_radio_button_conner_radius;
    public static final int fastscroll_default_thickness = R.dimen.fastscroll_default_thickness;
    public static final int fastscroll_margin = R.dimen.fastscroll_margin;

    public static final int fastscroll_minimum_range = R.dimen.fastscroll_minimum_range;
    /**
     * getDimension and its variants throw Resources.NotFoundException when the value stored under
     * an id is not of dimension type. Read each id with the accessor that matches how the resource
     * is declared in the resource files.
     */
    public static final int highlight_alpha_material_colored = R.dimen.highlight_alpha_material_colored;
    public static final int highlight_alpha_material_dark = R.dimen.highlight_alpha_material_dark;
    public static final int highlight_alpha_material_light = R.dimen.highlight_alpha_material_light;
    public static final int hint_alpha_material_dark = R.dimen.hint_alpha_material_dark;

    public static final int hint_alpha_material_light = R.dimen.hint_alpha_material_light;
    public static final int hint_pressed_alpha_material_dark = R.dimen.hint_pressed_alpha_material_dark;
    public static final int hint_pressed_alpha_material_light = R.dimen.hint_pressed_alpha_material_light;
    public static final int item_touch_helper_max_drag_scroll_per_frame = R.dimen.item_touch_helper_max_drag_scroll_per_frame;
    public static final int item_touch_helper_swipe_escape_max_velocity = R.dimen.item_touch_helper_swipe_escape_max_velocity;

    public static final int item_touch_helper_swipe_escape_velocity = R.dimen.item_touch_helper_swipe_escape_velocity;
    public static final int notification_action_icon_size = R.dimen.notification_action_icon_size;
    public static final int notification_action_text_size = R.dimen.notification_action_text_size;
    public static final int notification_big_circle_margin = R.dimen.notification_big_circle_margin;
    public static final int notification_content_margin_start = R.dimen.notification_content_margin_start;
    public static final int notification_large_icon_height = R.dimen.notification_large_icon_height;

    public static final int notification_large_icon_width = R.dimen.notification_large_icon_width;
    public static final int notification_main_column_padding_top = R.dimen.notification_main_column_padding_top;
    public static final int notification_media_narrow_margin = R.dimen.notification_media_narrow_margin;
    public static final int notification_right_icon_size = R.dimen.notification_right_icon_size;
    public static final int notification_right_side_padding_top = R.dimen.notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding = R.dimen.notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large = R.dimen.notification_small_icon_size_as_large;
    public static final int notification_subtext_size = R.dimen.notification_subtext_size;
    public static final int notification_top_pad = R.dimen.notification_top_pad;
    public static final int notification_top_pad_large_text = R.dimen.notification_top_pad_large_text;

    /**
     * At a density where a dimension works out to 2.7 px, getDimension returns 2.7f,
     * getDimensionPixelOffset truncates to 2, and getDimensionPixelSize rounds to 3. For a
     * non-zero value below 0.5 px, getDimensionPixelSize still returns 1 while
     * getDimensionPixelOffset returns 0. Choose the call by whether a zero result is acceptable
     * for the view being sized.
     */
    public static final int one_dp = R.dimen.one_dp;
    public static final int picker_text_size = R.dimen.picker_text_size;
    /**
     * Fields from different R.dimen entries hold different identifiers even when their names look
     * related, such as rui_def_margin and rui_margin. Their sizes may or may not be equal, and
     * only reading each through Resources tells.
     */
    public static final int rui_def_margin = R.dimen.rui_def_margin;
    public static final int rui_margin = R.dimen.rui_margin;
    public static final int rui_popup_body_text_size = R.dimen.rui_popup_body_text_size;
    public static final int rui_popup_title_text_size = R.dimen.rui_popup_title_text_size;

    public static final int selected_text_size = R.dimen.selected_text_size;
    public static final int text_size = R.dimen.text_size;

    /**
     * Tooltip sizes are looked up per configuration like every other entry, so a value read on one
     * screen can differ on another screen or in another orientation of the same device.
     */
    public static final int tooltip_corner_radius = R.dimen.tooltip_corner_radius;
    public static final int tooltip_horizontal_padding = R.dimen.tooltip_horizontal_padding;
    public static final int tooltip_margin = R.dimen.tooltip_margin;
    public static final int tooltip_precise_anchor_extra_offset = R.dimen.tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold = R.dimen.tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = R.dimen.tooltip_vertical_padding;
    public static final int tooltip_y_offset_non_touch = R.dimen.tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch = R.dimen.tooltip_y_offset_touch;
    /**
     * Both capitalized names, such as WheelMargins, and lower-case names, such as
     * wheelSelectorHeight, occur because each field mirrors its R.dimen field exactly. Look a
     * constant up by the resource name rather than by a presumed naming convention.
     */
    public static final int wheelSelectorHeight = R.dimen.wheelSelectorHeight;
    /**
     * This is the last alias in the class. A new dimension added to the resource files is not
     * reachable through Dimen until a matching line is added, although code importing R directly
     * can already use it.
     */
    public static final int wheel_spacing = R.dimen.wheel_spacing;
}
