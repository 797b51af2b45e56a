/*
 * Rebuilds ESSViewPager.SavedState objects from a Parcel using the parcel and class loader, and
 * allocates arrays of them, for the support library's parcelable creator callbacks.
 */
package com.valmeza.android.rws.ess.commons;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ESSViewPager.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public ESSViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ESSViewPager.SavedState(in, loader);
    }

    @Override
    public ESSViewPager.SavedState[] newArray(int size) {
        return new ESSViewPager.SavedState[size];
    }
}
