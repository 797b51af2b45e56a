package app.core.android.ui.list.items;

/**
 * An approval row (type "A"), showing its label beside the date.
 */
public class ApprovalListItem extends RequestListItem {
}
