package ui.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a list whose rows can be dragged to a new place by a DragSwipeCallback.
 */
public abstract class BaseItemAdapter<VH extends DragViewHolder> extends RecyclerView.Adapter<VH> {
}
