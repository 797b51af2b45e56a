/*
 * Drives an ItemTouchHelper over a BaseItemAdapter. Drags and swipes change the items list in
 * place, then notify the adapter, and the held row is told its drag state when picked up and
 * again, as idle, when released. The list must be the one the adapter shows, because adapter
 * positions from the view holders index it directly.
 */
package ui.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Long-press drag up and down moves a row within the adapter's list; with swipe enabled, a swipe
 * to either side removes it.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseItemAdapter<?> adapter;
    private final List<?> items;
    private final boolean swipeEnabled;

    public DragSwipeCallback(BaseItemAdapter<?> adapter, List<?> items, boolean swipeEnabled) {
        this.adapter = adapter;
        this.items = items;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // START | END lets a swipe to either side remove the row; 0 turns swiping off while
        // dragging up and down stays on.
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The list changes before the adapter is told, so it binds rows in the new order; a move
        // from 2 to 3 swaps those two entries.
        Collections.swap(items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder instanceof DragViewHolder) {
            ((DragViewHolder) viewHolder).setDragState(actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets to idle here because on release onSelectedChanged gets a null holder, which its
        // instanceof check skips.
        if (viewHolder instanceof DragViewHolder) {
            ((DragViewHolder) viewHolder).setDragState(ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }
}
