/*
 * Shows a searchable list of code/value entries in a dialog placed next to a TextView anchor. The
 * constructor keeps the caller's list in allItems and a copy in items. bindViews sorts that copy
 * and wires the search watcher and click listener. setupAdapter then hands the same copy to the
 * adapter, so the watcher can refill items in place and notify it. A dialog recreated without an
 * anchor closes in onCreateView.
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
import com.valmeza.android.rws.ess.model.ESSCodeValueData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DropDownFragment extends ThemedDialogFragment {
    private static final String logTag = "$" + DropDownFragment.class.getSimpleName() + "$";
    /**
     * The adapter's LayoutInflater is built from this context. It is null after recreation, but
     * that path dismisses before setupAdapter runs.
     */
    private Context context;

    /**
     * This is the displayed, filtered list and the very object the adapter holds. It must be
     * changed in place; reassigning it would leave the adapter on the old list.
     */
    List<ESSCodeValueData> items;

    EditText searchField;
    private View dropDownView;
    ListView listView;
    private TextView anchorView;
    /**
     * Search source for the text watcher. It is never sorted, so matches appear in the caller's
     * original order.
     */
    List<ESSCodeValueData> allItems;

    private void setupAdapter() {
        DropDownListAdapter adapter = new DropDownListAdapter(items);
        listView.setAdapter(adapter);
    }

    private void bindViews() {
        listView = dropDownView.findViewById(R.id.lv_drop_down);
        searchField = dropDownView.findViewById(R.id.et_search);
        listView.requestFocus();
        Collections.sort(items, new CodeValueComparator());
        searchField.addTextChangedListener(new DropDownSearchTextWatcher(this));
        listView.setOnItemClickListener(new DropDownItemClickListener(this));
    }

    public class CodeValueComparator implements Comparator<ESSCodeValueData> {
        public int compare(ESSCodeValueData left, ESSCodeValueData right) {
            // Plain String.compareTo makes the order case-sensitive: "Zeta" sorts before "alpha"
            // because uppercase letters come first.
            return left.getValue().compareTo(right.getValue());
        }
    }

    /**
     * Caches a row's name and check views so recycled rows skip findViewById.
     */
    private class DropDownItemHolder {
        TextView nameView;
        ImageView checkView;
        public DropDownItemHolder(View view) {
            nameView = view.findViewById(R.id.tv_item_name);
            checkView = view.findViewById(R.id.iv_check);

        }
    }

    private class DropDownListAdapter extends BaseAdapter {
        private List<ESSCodeValueData> items;
        private LayoutInflater inflater;

        public DropDownListAdapter(List<ESSCodeValueData> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            // Every row reports id 0, so click handling has to go by position.
            return 0;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            DropDownItemHolder holder;
            // A row view is inflated and tagged with its holder only when no recycled view is
            // passed in.
            if (view == null) {
                view = inflater.inflate(R.layout.ess_drop_down_list_item, viewGroup, false);
                holder = new DropDownItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (DropDownItemHolder) view.getTag();
            }
            // Both branches set the check mark, because a recycled row may still show another
            // item's state. The mark follows equals between the item and the anchor's current
            // text.
            if(items.get(position).equals(anchorView.getText().toString())) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
            else {
                holder.checkView.setVisibility(View.GONE);
            }
            ESSCodeValueData item = items.get(position);
            holder.nameView.setText(item.getValue());
            return view;
        }
    }

    public DropDownFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dropDownView = inflater.inflate(R.layout.ess_fragment_drop_down_list, container, false);
        // Recreated through the no-argument constructor, the dialog has no anchor or entries, so
        // it closes.
        if (anchorView == null) {
            dismiss();
            return dropDownView;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] ary = new int[2];
        anchorView.getLocationInWindow(ary);
        int screenHeight = CommonUtils.getScreenHeight();
        int screenWidth = CommonUtils.getScreenWidth();
        int w_inWindow = ary[0];
        int h_inWindow = ary[1];
        WindowManager.LayoutParams wl = window.getAttributes();
        // Show the list above the anchor when little room is left below it
        if (screenHeight - h_inWindow <= screenHeight * 0.87 / 2) {
            // On a 1000 px tall screen the test is 1000 - y <= 435, so an anchor at y 600 lands
            // here and one at y 500 does not. The inner test splits on whether the anchor's left
            // edge lies in the right half.
            if (w_inWindow > screenWidth / 2) {
                wl.x = w_inWindow + CommonUtils.dpToPixelsWithContext(50.0f, getActivity());
                // The list's top is set 200 dp above the anchor's top.
                wl.y = h_inWindow - CommonUtils.dpToPixelsWithContext(200.0f, getActivity());
                window.setAttributes(wl);
                window.setGravity(Gravity.TOP | Gravity.LEFT);
            } else {
                wl.x = w_inWindow;
                wl.y = h_inWindow - CommonUtils.dpToPixelsWithContext(200.0f, getActivity());
                window.setAttributes(wl);
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
        } else {
            if (w_inWindow > screenWidth / 2) {
                // Below the anchor in the right half, x moves 410 dp back from the anchor's left
                // edge and y moves 100 dp past its top.
                wl.x = w_inWindow - CommonUtils.dpToPixelsWithContext(410.0f, getActivity());
                wl.y = h_inWindow + CommonUtils.dpToPixelsWithContext(100.0f, getActivity());
                window.setAttributes(wl);
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            } else {
                // When the anchor reports no usable width (0 or -1), a fixed 100 dp is used.
                // Otherwise the anchor's pixel width plus a 20 dp margin is used.
                if(anchorView == null || anchorView.getWidth() == -1 || anchorView.getWidth() == 0) {
                    wl.x = w_inWindow + CommonUtils.dpToPixelsWithContext(100.0f, getActivity());
                }
                else {
                    wl.x = w_inWindow + anchorView.getWidth()
                            + CommonUtils.dpToPixelsWithContext(20.0f, getActivity());
                }
                wl.y = h_inWindow + CommonUtils.dpToPixelsWithContext(100.0f, getActivity());
                window.setAttributes(wl);
                window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            }
        }
        // The soft keyboard starts hidden even though the dialog contains a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // bindViews must run first: it finds listView, which setupAdapter dereferences, and sorts
        // items before they are first shown.
        bindViews();
        setupAdapter();
        return dropDownView;
    }

    @SuppressLint("ValidFragment")
    public DropDownFragment(Context context, TextView anchorView, List<ESSCodeValueData> items) {
        // The copy lets search clear and refill items without touching the caller's list, which
        // stays in allItems.
        this.items = new ArrayList<>(items);
        this.context = context;
        this.anchorView = anchorView;
        this.allItems = items;
    }
}
