package app.core.android.ui.list.items;

/**
 * A row of the leave request list: a sub-header showing its type text, or a request of type "D"
 * (day off), "T" (time off) or "A" (approval), each drawn by its subclass, with its date and the
 * theme attribute of its status icon.
 */
public class RequestListItem {
    private boolean subHeader;
    private String type;
    private String label;
    private String reason;
    private int statusIcon;
    private String date;

    public boolean isSubHeader() {
        return subHeader;
    }

    public void setSubHeader(boolean subHeader) {
        this.subHeader = subHeader;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatusIcon() {
        return statusIcon;
    }

    public void setStatusIcon(int statusIcon) {
        this.statusIcon = statusIcon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
