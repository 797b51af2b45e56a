/*
 * Dialog that shows a sorted list of strings beside an anchor TextView and marks the entry equal
 * to the anchor's current text. onCreateView inflates the layout and then places the dialog window
 * from the anchor's position, putting it above or below and left or right of the anchor depending
 * on which part of the screen the anchor is in. setupViews sorts the entries and attaches the item
 * click listener, and setupAdapter then binds them to the ListView through DropDownAdapter.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link DialogFragment} subclass.
 *
 */
public class DropDownListFragment extends ThemedDialogFragment {

    private static final String TAG = "$" + DropDownListFragment.class.getSimpleName() + "$";
    private ListView listView;
    private EditText searchField;

    private TextView anchorView;
    private View rootView;
    private Context context;
    /**
     * Private copy of the caller's list. setupViews sorts it in place, and the adapter reads this
     * same list, so rows appear in sorted order.
     */
    private List<String> items;

    public DropDownListFragment() {
    }

    @SuppressLint("ValidFragment")
    public DropDownListFragment(Context context, TextView anchorView, final List<String> fields) {
        this.context = context;
        this.anchorView = anchorView;
        this.items = new ArrayList<>(fields);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.ess_fragment_drop_down_list, container, false);
        // Recreated through the no-argument constructor, the dialog has no anchor or entries, so
        // it closes.
        if (anchorView == null) {
            dismiss();
            return rootView;
        }

        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getLocationInWindow fills index 0 with the x and index 1 with the y of the anchor's
        // top-left corner, in pixels.
        int[] viewLocationInWindow = new int[2];
        anchorView.getLocationInWindow(viewLocationInWindow);

        int windowHeight = CommonUtils.getScreenHeight();
        int windowWidth = CommonUtils.getScreenWidth();
        int xPosition = viewLocationInWindow[0];
        int yPosition = viewLocationInWindow[1];

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Anchor view lies in the lower part of the screen: place the list above it
        if ((windowHeight - yPosition) <= (0.87 * windowHeight) / 2) {

            // Anchor in the left half: with RIGHT gravity, x is an offset from the right edge of
            // the screen, and with TOP gravity, y is counted from the top, so the dialog rises
            // 200dp above the anchor.
            if (xPosition <= (windowWidth / 2)) {

                layoutParams.x = xPosition;
                layoutParams.y = yPosition - CommonUtils.dpToPixelsWithContext(200, getActivity());
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.RIGHT | Gravity.TOP);
            }

            else {

                // Right half: LEFT gravity counts x from the left edge, so the dialog starts 50dp
                // to the right of the anchor's x.
                layoutParams.x = xPosition + CommonUtils.dpToPixelsWithContext(50, getActivity());
                layoutParams.y = yPosition - CommonUtils.dpToPixelsWithContext(200, getActivity());
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.LEFT | Gravity.TOP);
            }
        }

        else {

            if (xPosition <= (windowWidth / 2)) {

                // When getWidth reports 0 or -1, a fixed 100dp replaces width plus 20dp. For
                // example, x = 300, a width of 400 and 20dp at density 2 give 300 + 400 + 40 = 740
                // pixels in from the right edge.
                if (anchorView != null && (anchorView.getWidth() != -1 && anchorView.getWidth() != 0))
                    layoutParams.x = xPosition + anchorView.getWidth() + CommonUtils.dpToPixelsWithContext(20, getActivity());
                else
                    layoutParams.x = xPosition + CommonUtils.dpToPixelsWithContext(100, getActivity());

                // BOTTOM gravity counts y upward from the bottom edge, so this offset is the
                // anchor's y plus 100dp measured from the bottom.
                layoutParams.y = yPosition + CommonUtils.dpToPixelsWithContext(100, getActivity());
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            }

            else {

                // x is 410dp less than the anchor's x, counted from the left edge.
                layoutParams.x = xPosition - CommonUtils.dpToPixelsWithContext(410, getActivity());
                layoutParams.y = yPosition + CommonUtils.dpToPixelsWithContext(100, getActivity());
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            }
        }

        // setupViews must run first, because it assigns listView and sorts the entries that
        // setupAdapter then binds.
        setupViews();
        setupAdapter();
        return rootView;
    }

    private void setupAdapter() {
        DropDownAdapter adapter = new DropDownAdapter(items);
        listView.setAdapter(adapter);
    }

    private void setupViews() {

        listView = rootView.findViewById(R.id.lv_drop_down);
        searchField = rootView.findViewById(R.id.et_search);

        // Search field is not shown
        searchField.setVisibility(View.GONE);

        Collections.sort(items);

        listView.setOnItemClickListener(new DropDownListItemClickListener(this));
    }

    /**
     * Holds a row's name and check views so that recycled rows skip findViewById.
     */
    private class ItemViewHolder {

        TextView nameView;
        ImageView checkView;

        public ItemViewHolder(View view) {
            nameView = view.findViewById(R.id.tv_item_name);
            checkView = view.findViewById(R.id.iv_check);
        }
    }

    private class DropDownAdapter extends BaseAdapter{

        private List<String> items;
        private LayoutInflater inflater;

        public  DropDownAdapter(List<String> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so entries are told apart by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViewHolder itemViewHolder;

            // A holder is inflated and tagged only for a new row; a recycled convertView already
            // carries its holder as its tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.ess_drop_down_list_item, parent,
                        false);

                itemViewHolder = new ItemViewHolder(convertView);
                convertView.setTag(itemViewHolder);
            }
            else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }

            // Check the item that matches the anchor view's current text
            if (items.get(position).equals(anchorView.getText().toString()))
                itemViewHolder.checkView.setVisibility(View.VISIBLE);
            else
                itemViewHolder.checkView.setVisibility(View.GONE);

            String item = items.get(position);
            String name = item;

            itemViewHolder.nameView.setText(name);

            return convertView;
        }
    }
}
