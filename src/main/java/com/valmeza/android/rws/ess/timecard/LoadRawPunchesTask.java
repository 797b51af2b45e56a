/*
 * Runnable that sets up the fragment's raw punches RecyclerView. It applies a vertical linear
 * layout, adds a divider and a date header decoration built from the fragment's item spacing and
 * header callbacks, then attaches a new adapter over the fragment's data.
 */
package com.valmeza.android.rws.ess.timecard;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.HeaderItemDecoration;

class LoadRawPunchesTask implements Runnable {
    final ESSRawPunchesFragment fragment;

    LoadRawPunchesTask(ESSRawPunchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            final LinearLayoutManager rawPunchesLayoutManager = new LinearLayoutManager(this.fragment.getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            this.fragment.mRawPunchesListView.setLayoutManager(rawPunchesLayoutManager);

            HeaderItemDecoration rawPunchesHeaderItemDecoration = new HeaderItemDecoration(this.fragment.itemSpacingDp, true, this.fragment.createHeaderCallbacks());
            // The divider is added first, so the count below is 1 only on the first run. A
            // repeated run adds another divider, the count is then 3, and the header decoration is
            // not added twice.
            this.fragment.mRawPunchesListView.addItemDecoration(new DividerItemDecoration(this.fragment.getActivity(), DividerItemDecoration.VERTICAL));
            // The header decoration is added only once, next to the divider
            if (this.fragment.mRawPunchesListView.getItemDecorationCount() == 1) {
                this.fragment.mRawPunchesListView.addItemDecoration(rawPunchesHeaderItemDecoration);
            }
            // The adapter is an inner class of the fragment, so it is created through the fragment
            // instance.
            ESSRawPunchesFragment.ESSRawPunchesAdapter rawPunchesAdapter = this.fragment.new ESSRawPunchesAdapter();
            this.fragment.mRawPunchesListView.setAdapter(rawPunchesAdapter);
        }
        catch (Exception e) {
            // A failure is logged under the fragment's tag and can leave the list only partly set
            // up.
            AppLog.error(ESSRawPunchesFragment.logTag, e);
        }
    }
}
