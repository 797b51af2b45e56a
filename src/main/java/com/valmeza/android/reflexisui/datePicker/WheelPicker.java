/*
 * Builds a scrolling wheel whose positions 0 to n-1 stand for the items a subclass generates, each
 * shown through getFormattedItem. Construction runs init, then generateItems, then selects the
 * default item. The picker listens to itself, so each value change reaches onItemSelected with the
 * matching item.
 */
package com.valmeza.android.reflexisui.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;

/**
 * Wheel of items on the framework's NumberPicker. A subclass gives the items, the item selected at
 * first and how an item reads; a change of selection reaches onItemSelected.
 */
public abstract class WheelPicker<V> extends NumberPicker implements NumberPicker.OnValueChangeListener {
    private List<V> items;

    public WheelPicker(Context context) {
        super(context);
        setUp();
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        // This runs inside the superclass constructor call, so init and generateItems execute
        // before the subclass's own field initializers and constructor body.
        init();
        items = generateItems();
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getFormattedItem(items.get(i));
        }
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        // indexOf gives -1 when the default item is not in the list, and Math.max then selects
        // position 0.
        setValue(Math.max(0, items.indexOf(getDefaultItem())));
        setOnValueChangedListener(this);
    }

    protected abstract void init();

    protected abstract List<V> generateItems();

    protected abstract V getDefaultItem();

    public abstract int findIndexOfDate(@NonNull Date date);

    protected String getFormattedItem(Object item) {
        return String.valueOf(item);
    }

    protected String getLocalizedString(int resId) {
        return getContext().getString(resId);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setCyclic(boolean isCyclic) {
        setWrapSelectorWheel(isCyclic);
    }

    protected void onItemSelected(int index, V item) {
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Values run from 0 with one per item, so newVal indexes items directly.
        onItemSelected(newVal, items.get(newVal));
    }
}
