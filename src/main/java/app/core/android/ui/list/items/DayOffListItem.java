package app.core.android.ui.list.items;

/**
 * A day-off request row (type "D").
 */
public class DayOffListItem extends RequestListItem {
}
