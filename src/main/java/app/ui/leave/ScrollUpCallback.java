package app.ui.leave;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Tells the refresh layout whether the details scroll can still move up. Direction -1 checks
 * upward. While it returns true, a downward swipe scrolls the content instead of refreshing.
 * Before the scroll exists it returns false, so a pull always refreshes.
 */
class ScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    final LeaveBalanceFragment fragment;

    ScrollUpCallback(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout layout, @Nullable View view) {
        return this.fragment.detailsScroll != null ? this.fragment.detailsScroll.canScrollVertically(-1) : false;
    }
}
