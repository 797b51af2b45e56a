/*
 * Orders string pairs lexicographically by first element only, using String.compareTo; second
 * elements never affect order.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import androidx.core.util.Pair;

import java.util.Comparator;

class PairFirstComparator implements Comparator<Pair<String,String>> {
	@Override
	public int compare(Pair<String, String> lhs, Pair<String, String> rhs) {
		return lhs.first.compareTo(rhs.first);
	}
}
