package ui.drag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a BaseItemAdapter, told when it is picked up and dropped.
 */
public abstract class DragViewHolder extends RecyclerView.ViewHolder {

    public DragViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * @param dragState ItemTouchHelper.ACTION_STATE_DRAG or ACTION_STATE_SWIPE while the row is
     *                  held, ACTION_STATE_IDLE once it is let go
     */
    public abstract void setDragState(int dragState);
}
