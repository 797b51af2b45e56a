/*
 * Inflates the weekly schedule layout and binds mWeeklySchListView to it. This class itself
 * attaches no adapter or data.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.reflexisinc.reflexisess42.R;

public class ESSWeeklySchListFragment extends EssBaseFragment {

   /**
    * A single Handler on the main looper, shared by every instance, for posting work onto the UI
    * thread.
    */
   private static Handler mainHandler = new Handler(Looper.getMainLooper());
    @Bind(R.id.weekly_sch_list_view)
    RecyclerView mWeeklySchListView;

    /**
     * The tag takes CommonUtils' simple name, so entries are logged as $CommonUtils$ rather than
     * under this class's name.
     */
    private static final String logTag = "$" + com.valmeza.android.commons.CommonUtils.class.getSimpleName() + "$";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_weekly_sch_fragment, container, false);
        // Binding must follow inflation because it looks up views inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
