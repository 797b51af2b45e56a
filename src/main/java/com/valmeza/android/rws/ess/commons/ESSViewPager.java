package com.valmeza.android.rws.ess.commons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tablet detail screens, whose tabs follow the selected page through a
 * {@link PageChangeListener}.
 */
public class ESSViewPager extends ViewPager {

    public ESSViewPager(Context context) {
        super(context);
    }

    public ESSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told only of the page that becomes selected. */
    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }

    /** The pager's saved state, read back with the class loader it is given. */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
