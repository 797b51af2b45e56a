package app.core.android.ui.list.items;

/**
 * A time-off request row (type "T"), showing its time range beside the date.
 */
public class TimeOffListItem extends RequestListItem {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
