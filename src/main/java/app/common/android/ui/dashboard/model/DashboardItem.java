package app.common.android.ui.dashboard.model;

import android.graphics.drawable.Drawable;

/**
 * A dashboard tile or drawer entry: its icon, title, subtitle, its position in the list and
 * whether it is the selected entry.
 */
public class DashboardItem {
    private Drawable icon;
    private String title;
    private String subtitle;
    private int position;
    private boolean selected;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
