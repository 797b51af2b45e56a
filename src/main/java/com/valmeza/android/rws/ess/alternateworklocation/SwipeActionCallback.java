package com.valmeza.android.rws.ess.alternateworklocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.alternateworklocation.storeselect.SharedStoreAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

/**
 * Left swipe that can hold a row open with an action tab. Touch handling is chained: release, then
 * down, then up, then no-op listeners.
 */
public class SwipeActionCallback extends ItemTouchHelper.Callback {

	static final String LOG_TAG = "$" + SwipeActionCallback.class.getSimpleName() + "$";
	/** Flag to denote if the swiped list item needs to be moved back to initial location */
	boolean swipeBack = false;
	/** Holds the action tab position */
	SwipeState swipeState = SwipeState.GONE;
	/** Holds the bounds of the visible action tab */
	RectF buttonRect = null;
	/** Holds the view holder of the list row that was drawn last */
	RecyclerView.ViewHolder currentViewHolder = null;
	/** Holds the adapter for the list */
	private SharedStoreAdapter adapter;
	/** Holds the action listener for the swipe event */
	SwipeActionListener actionListener;
	private Context context;

	SwipeActionCallback(Context context, SharedStoreAdapter adapter, boolean removable, SwipeActionListener actionListener) {
		this.actionListener = actionListener;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Rows cannot be dragged; only horizontal swipe is supported.
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public int convertToAbsoluteDirection(int flags, int layoutDirection) {
		// While swipeBack is set, returning 0 stops ItemTouchHelper from completing the swipe, so
		// the row returns. The flag stays set while the tab is open so later calls are blocked
		// too.
		if (swipeBack) {
			swipeBack = swipeState != SwipeState.GONE;
			return 0;
		}
		return super.convertToAbsoluteDirection(flags, layoutDirection);
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Left swipes only; no drag directions.
		return makeMovementFlags(0, ItemTouchHelper.LEFT);
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		try {
			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
				if (swipeState != SwipeState.GONE) {
					if (swipeState == SwipeState.RIGHT_VISIBLE) {
						// With the tab open the offset is clamped to at least 250 pixels left so
						// the row stays open; e.g. dX -100 is drawn as -250, while -400 stays
						// -400.
						dX = Math.min(dX, -250);
					}
					super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				} else {
					// No tab yet: install the listener that decides on finger lift whether to open
					// it.
					attachCancelListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				}
			}
			// Draws for any action state while no tab is open, including right after the listener
			// is installed above.
			if (swipeState == SwipeState.GONE) {
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}
			// Remembered so drawSwipeOverlay can paint the tab for the last drawn row.
			currentViewHolder = viewHolder;
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}

	/**
	 * Draw the list item with the default behaviour, bypassing the swipe state handling
	 */
	final void drawDefaultChild(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void attachCancelListener(Canvas c, final RecyclerView recyclerView,
			final RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		// Each attach replaces the list's single touch listener, so only one stage of the chain is
		// active at a time.
		recyclerView.setOnTouchListener(new SwipeReleaseTouchListener(this, dX, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
	}

	@SuppressLint("ClickableViewAccessibility")
	final void attachReleaseListener(Canvas c, final RecyclerView recyclerView,
			final RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		// The swipe offset is not carried over; the up listener redraws with zero offset.
		recyclerView.setOnTouchListener(new SwipeUpTouchListener(this, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
	}

	@SuppressLint("ClickableViewAccessibility")
	final void attachDownListener(Canvas c, final RecyclerView recyclerView,
			final RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		recyclerView.setOnTouchListener(new SwipeDownTouchListener(this, c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive));
	}

	/**
	 * Set the child components of the swiped item as clickable
	 * @param recyclerView The swiped list item
	 * @param isClickable Flag to denote if the child components must be set as clickable
	 */
	final void setChildrenClickable (RecyclerView recyclerView, boolean isClickable) {
		try {
			// Only the child views attached now are changed; rows bound later keep their own
			// clickable state.
			for (int i=0;i<recyclerView.getChildCount();i++) {
				View child = recyclerView.getChildAt(i);
				child.setClickable(isClickable);
			}
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}

	/**
	 * Draw the swipe action tab
	 * @param c The canvas for drawing
	 * @param viewHolder The view holder of the list item that is being swiped
	 */
	private void drawSwipeBackground(Canvas c, RecyclerView.ViewHolder viewHolder) {
		try {
			View itemView = viewHolder.itemView;
			Paint p = new Paint();

			if (viewHolder.getAdapterPosition() != -1) {
				this.adapter.items.get(viewHolder.getAdapterPosition());
			}
			// The tab is 240 pixels wide at the row's right edge and spans the full row height;
			// e.g. a right edge at 1080 spans 840 to 1080.
			RectF buttonRect = new RectF(itemView.getRight() - 240, itemView.getTop(),
					itemView.getRight(), (float)itemView.getBottom());
			p.setColor(Color.GRAY);
			c.drawRoundRect(buttonRect, 0, 0, p);
			drawCenteredText(context.getString(R.string.R_1000000000123), c, buttonRect, p);
			// The hit area is published only while the tab is open, so a tap counts only when the
			// tab can act.
			this.buttonRect = null;
			if (swipeState == SwipeState.RIGHT_VISIBLE) {
				this.buttonRect = buttonRect;
			}
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}

	/**
	 * Utility method for drawing the text on swipe action tab
	 * @param text The text to be shown
	 * @param c The canvas
	 * @param buttonRect The area for displaying text
	 * @param p The paint object
	 */
	private void drawCenteredText(String text, Canvas c, RectF buttonRect, Paint p) {
		try {
			p.setColor(Color.WHITE);
			p.setAntiAlias(true);
			p.setTextSize(40f);

			float textWidth = p.measureText(text);
			// The baseline sits 20 pixels below center, half the 40 pixel text size, to center the
			// glyphs vertically.
			c.drawText(text, buttonRect.centerX() - (textWidth / 2), buttonRect.centerY() + 20, p);
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}

	/**
	 * Draw the swipe action tab for the current list row
	 * @param c The canvas
	 */
	public void drawSwipeOverlay(Canvas c) {
		try {
			// Nothing is drawn until a row has been drawn once; the holder is cleared again when
			// the tab closes.
			if (currentViewHolder != null) {
				drawSwipeBackground(c, currentViewHolder);
			}
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}
}
