/*
 * Orders (label, code) pairs by their first element using String.compareTo, which is
 * case-sensitive and compares character values, so "Zeta" sorts before "alpha".
 */
package com.valmeza.android.rws.ess.tablet.requests;

import androidx.core.util.Pair;

import java.util.Comparator;

class DisplayListPairFirstComparator
        implements Comparator<Pair<String, String>> {
    final DisplayListAccrualResponseCallback callback;

    DisplayListPairFirstComparator(DisplayListAccrualResponseCallback accrualResponseCallback) {
        callback = accrualResponseCallback;
    }

    @Override
    public int compare(Pair<String, String> left, Pair<String, String> right) {
        return left.first.compareTo(right.first);
    }
}
