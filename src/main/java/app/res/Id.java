/*
 * Republishes the item identifiers of R.id from com.reflexisinc.reflexisess42 as int constants
 * with the same names in package app.res. Each field holds only the identifier. At run time it is
 * matched against views, most often through findViewById on an Activity or an inflated View, which
 * searches that hierarchy for a view carrying the id. The fields are static and final, and there
 * is no shared state or call order.
 */
package app.res;

import com.reflexisinc.reflexisess42.R;

/**
 * The class is final, so it cannot be subclassed. It has only static fields, so it is used only
 * through static access such as Id.title.
 */
public final class Id {

	/**
	 * findViewById returns null when no view in the searched hierarchy carries the id, for example
	 * when the inflated layout does not declare it. Check for null, or make sure the right layout
	 * is inflated before the lookup. The result is typed as View, so a cast to the wrong subclass
	 * fails with ClassCastException.
	 */
	public static final int action0 = R.id.action0;
	public static final int actionButton = R.id.actionButton;
	public static final int action_bar = R.id.action_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_container = R.id.action_container;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_divider = R.id.action_divider;
	public static final int action_image = R.id.action_image;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int action_text = R.id.action_text;
	public static final int actions = R.id.actions;
	public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
	public static final int add = R.id.add;
	public static final int adjust_height = R.id.adjust_height;
	public static final int adjust_width = R.id.adjust_width;
	/**
	 * If one hierarchy holds two views with the same id, findViewById returns the first one its
	 * depth-first search reaches. When a layout is repeated, as in list rows or included layouts,
	 * search from the repeated layout's own root view rather than from the Activity.
	 */
	public static final int alertTitle = R.id.alertTitle;
	public static final int amPmPicker = R.id.amPmPicker;
	public static final int animPanel = R.id.animPanel;
	public static final int ascending = R.id.ascending;
	public static final int async = R.id.async;
	public static final int auto = R.id.auto;
	public static final int back = R.id.back;
	public static final int blocking = R.id.blocking;
	public static final int bottom = R.id.bottom;
	public static final int button = R.id.button;
	public static final int buttonImage = R.id.buttonImage;
	public static final int buttonLeft = R.id.buttonLeft;
	public static final int buttonMid = R.id.buttonMid;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int buttonRight = R.id.buttonRight;
	public static final int buttonText = R.id.buttonText;
	public static final int cancel_action = R.id.cancel_action;
	public static final int cancel_tv = R.id.cancel_tv;
	public static final int cancel_tv_time = R.id.cancel_tv_time;
	public static final int center = R.id.center;
	public static final int checkbox = R.id.checkbox;
	public static final int chronometer = R.id.chronometer;
	/**
	 * As with Dimen, the values are fixed for each build and can change between builds. Keep them
	 * only in memory, and never persist them as a way of naming a view.
	 */
	public static final int container = R.id.container;
	public static final int contentPanel = R.id.contentPanel;
	public static final int coordinator = R.id.coordinator;
	public static final int custom = R.id.custom;
	public static final int customPanel = R.id.customPanel;
	public static final int dark = R.id.dark;
	public static final int dateErrorTv = R.id.dateErrorTv;
	public static final int datePickerContainer = R.id.datePickerContainer;
	public static final int datePickerDialogMandatoryIv = R.id.datePickerDialogMandatoryIv;
	public static final int datePickerDialogTitleTV = R.id.datePickerDialogTitleTV;
	public static final int daysOfMonthPicker = R.id.daysOfMonthPicker;
	public static final int daysPicker = R.id.daysPicker;
	public static final int decor_content_parent = R.id.decor_content_parent;
	public static final int default_activity_button = R.id.default_activity_button;
	public static final int descending = R.id.descending;
	public static final int design_bottom_sheet = R.id.design_bottom_sheet;
	public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
	public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
	public static final int design_menu_item_text = R.id.design_menu_item_text;
	public static final int design_navigation_view = R.id.design_navigation_view;
	public static final int dialogTypeIV = R.id.dialogTypeIV;
	public static final int doneBtn = R.id.doneBtn;
	/**
	 * A view found by this id can be a RecyclerView, whose row views are recycled. Views looked up
	 * inside one row must be fetched from that row's view each time it is bound, not kept from an
	 * earlier binding.
	 */
	public static final int dragDropRecycler = R.id.dragDropRecycler;
	public static final int dtSelector = R.id.dtSelector;
	public static final int edit_query = R.id.edit_query;
	public static final int end = R.id.end;
	public static final int end_padder = R.id.end_padder;
	public static final int expand_activities_button = R.id.expand_activities_button;
	public static final int expanded_menu = R.id.expanded_menu;
	public static final int faceOverlay = R.id.faceOverlay;
	public static final int fill = R.id.fill;
	public static final int fixed = R.id.fixed;
	public static final int forever = R.id.forever;
	public static final int front = R.id.front;
	public static final int ghost_view = R.id.ghost_view;
	public static final int handPointer = R.id.handPointer;
	public static final int home = R.id.home;
	public static final int horizontal = R.id.horizontal;
	public static final int hoursPicker = R.id.hoursPicker;
	/**
	 * Every field initializer names an R.id field directly. Removing that id from every resource
	 * file makes this line fail to compile, so deleting an id also means deleting its alias here.
	 */
	public static final int icon = R.id.icon;
	public static final int icon_group = R.id.icon_group;
	public static final int icon_only = R.id.icon_only;
	public static final int image = R.id.image;
	public static final int info = R.id.info;
	public static final int instructionPanel = R.id.instructionPanel;
	public static final int italic = R.id.italic;
	/**
	 * Any of these ids can serve as the key of View.setTag(int, Object), which requires a resource
	 * id as key so entries stay distinct. A plain literal key is rejected with an exception.
	 */
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int ivCloseIcon = R.id.ivCloseIcon;
	public static final int ivEvent = R.id.ivEvent;
	public static final int ivQRBracket = R.id.ivQRBracket;
	public static final int largeLabel = R.id.largeLabel;
	public static final int left = R.id.left;
	public static final int light = R.id.light;
	public static final int line1 = R.id.line1;
	public static final int line3 = R.id.line3;
	public static final int listMode = R.id.listMode;
	public static final int list_item = R.id.list_item;
	public static final int llChip = R.id.llChip;
	public static final int llEventPopup = R.id.llEventPopup;
	public static final int masked = R.id.masked;
	public static final int media_actions = R.id.media_actions;
	public static final int message = R.id.message;
	public static final int messageTV = R.id.messageTV;
	public static final int mini = R.id.mini;
	public static final int minutesPicker = R.id.minutesPicker;
	public static final int monthPicker = R.id.monthPicker;
	public static final int moreLessBtn = R.id.moreLessBtn;
	public static final int multiply = R.id.multiply;
	public static final int navigation_header_container = R.id.navigation_header_container;
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int notification_background = R.id.notification_background;
	public static final int notification_main_column = R.id.notification_main_column;
	public static final int notification_main_column_container = R.id.notification_main_column_container;
	/**
	 * The double underscore is kept as it stands in R.id. The field name must match the resource
	 * name that the initializer refers to.
	 */
	public static final int np__numberpicker_input = R.id.np__numberpicker_input;
	/**
	 * Each alias comes from its own R.id entry, so numberPicker1 and picker_one hold different
	 * values. Nothing in this class ties ids together by position or number.
	 */
	public static final int numberPicker1 = R.id.numberPicker1;
	public static final int numberPicker2 = R.id.numberPicker2;
	public static final int numberPicker3 = R.id.numberPicker3;
	public static final int ok_tv = R.id.ok_tv;
	public static final int ok_tv_time = R.id.ok_tv_time;
	public static final int parallax = R.id.parallax;
	public static final int parentPanel = R.id.parentPanel;
	public static final int parent_matrix = R.id.parent_matrix;
	public static final int picker_one = R.id.picker_one;
	public static final int picker_one_time = R.id.picker_one_time;
	public static final int picker_three = R.id.picker_three;
	public static final int picker_three_time = R.id.picker_three_time;
	public static final int picker_two = R.id.picker_two;
	public static final int picker_two_time = R.id.picker_two_time;
	public static final int pin = R.id.pin;
	public static final int preview = R.id.preview;
	public static final int progress_circular = R.id.progress_circular;
	public static final int progress_horizontal = R.id.progress_horizontal;
	public static final int radio = R.id.radio;
	public static final int resetBtn = R.id.resetBtn;
	public static final int right = R.id.right;
	public static final int right_icon = R.id.right_icon;
	public static final int right_side = R.id.right_side;
	/**
	 * Views with an id take part in saving and restoring view state. Views without an id are
	 * skipped, and two views with the same id in one hierarchy overwrite each other's saved state.
	 */
	public static final int rootRL = R.id.rootRL;
	public static final int saveImageView = R.id.saveImageView;
	public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
	public static final int scannerLine = R.id.scannerLine;
	public static final int screen = R.id.screen;
	public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
	public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
	public static final int scrollView = R.id.scrollView;
	public static final int scrollable = R.id.scrollable;
	public static final int search_badge = R.id.search_badge;
	public static final int search_bar = R.id.search_bar;
	public static final int search_button = R.id.search_button;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int search_src_text = R.id.search_src_text;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int select_dialog_listview = R.id.select_dialog_listview;
	public static final int selectedTextAlignCenter = R.id.selectedTextAlignCenter;
	public static final int selectedTextAlignLeft = R.id.selectedTextAlignLeft;
	public static final int selectedTextAlignRight = R.id.selectedTextAlignRight;
	public static final int shortcut = R.id.shortcut;
	public static final int skip_tv = R.id.skip_tv;
	public static final int skip_tv_time = R.id.skip_tv_time;
	public static final int smallLabel = R.id.smallLabel;
	public static final int snackbar_action = R.id.snackbar_action;
	public static final int snackbar_text = R.id.snackbar_text;
	public static final int spacer = R.id.spacer;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int standard = R.id.standard;
	public static final int start = R.id.start;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int submenuarrow = R.id.submenuarrow;
	public static final int submit_area = R.id.submit_area;
	public static final int surfaceView = R.id.surfaceView;
	public static final int tabMode = R.id.tabMode;
	/**
	 * Like every field here, this can be used as a setTag key. A value stored under it is read
	 * back with getTag using the same constant.
	 */
	public static final int tag_transition_group = R.id.tag_transition_group;
	public static final int text = R.id.text;
	public static final int text2 = R.id.text2;
	public static final int textAlignCenter = R.id.textAlignCenter;
	public static final int textAlignLeft = R.id.textAlignLeft;
	public static final int textAlignRight = R.id.textAlignRight;
	public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public static final int textinput_counter = R.id.textinput_counter;
	public static final int textinput_error = R.id.textinput_error;
	public static final int tileHolderRL = R.id.tileHolderRL;
	public static final int time = R.id.time;
	public static final int timePickerContainer = R.id.timePickerContainer;
	public static final int timePickerDialogMandatoryIv = R.id.timePickerDialogMandatoryIv;
	public static final int timePickerDialogTitleTV = R.id.timePickerDialogTitleTV;
	public static final int timePickerLL = R.id.timePickerLL;
	public static final int timePicker_verticalDivider = R.id.timePicker_verticalDivider;
	public static final int title = R.id.title;
	public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
	public static final int titleTV = R.id.titleTV;
	public static final int title_template = R.id.title_template;
	public static final int top = R.id.top;
	public static final int topPanel = R.id.topPanel;
	public static final int touch_outside = R.id.touch_outside;
	/**
	 * Whether these fields are compile-time constants depends on whether the R.id fields they copy
	 * are constant variables. Only then can they be used as switch case labels. Otherwise compare
	 * with if and == against the id returned by getId or MenuItem.getItemId.
	 */
	public static final int transition_current_scene = R.id.transition_current_scene;
	public static final int transition_layout_save = R.id.transition_layout_save;
	public static final int transition_position = R.id.transition_position;
	public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
	public static final int transition_transform = R.id.transition_transform;
	public static final int tvChipText = R.id.tvChipText;
	public static final int tvEventMessage = R.id.tvEventMessage;
	public static final int tvScanMessage = R.id.tvScanMessage;
	public static final int uniform = R.id.uniform;
	public static final int up = R.id.up;
	public static final int vertical = R.id.vertical;
	public static final int verticalDivider = R.id.verticalDivider;
	public static final int view_offset_helper = R.id.view_offset_helper;
	public static final int visible = R.id.visible;
	public static final int wide = R.id.wide;
	public static final int wrap_content = R.id.wrap_content;
	/**
	 * This is the last alias. Removing a field here does not remove the R.id entry, and code or
	 * layouts that name the id through R directly keep compiling.
	 */
	public static final int yearPicker = R.id.yearPicker;
}
