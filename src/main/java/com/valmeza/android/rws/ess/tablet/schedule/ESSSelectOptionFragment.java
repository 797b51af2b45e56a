/*
 * Shows a list of associates by display name in a fragment and offers a back button that closes
 * it. The generated binder fills the view fields. onCreateView inflates the drop-down layout,
 * binds it and hands the associates list to a private adapter. That adapter reuses rows through a
 * small view holder. The back button reports to a notes close listener when one is set, and
 * otherwise falls back to the activity's own back handling.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class ESSSelectOptionFragment extends TextValueHolder {

    private static final String logTag = "$" + ESSSelectOptionFragment.class.getSimpleName() + "$";

    @Bind(R.id.associateList)
    ListView mAssociateListView;

    @Bind(R.id.err_tv)
    TextView mErrTv;

    @Bind(R.id.searchValueEdt)
    EditText mSearchEdtText;

    @Bind(R.id.noteBackBtn)
    ImageButton mBackButton;

    private List<ESSAssociateListDao> associates;

    /**
     * When this listener is set, closing goes through it instead of the activity's back handling.
     */
    private ESSShiftNotesFragment.ShiftNotesCloseListener notesCallback;

    /**
     * A set listener always wins and receives false; the activity is asked to go back only when
     * there is no listener and the fragment is still attached.
     */
    @OnClick(R.id.noteBackBtn)
    public void onBackBtnClick() {
        if (notesCallback != null) {
            notesCallback.onClosed(false);
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_drop_down_activity, container, false);
        // Binding and adapter setup share one try, so a failure is logged and the inflated view is
        // still returned, possibly without an adapter.
        try {
            ButterKnife.bind(this, view);
            AssociateAdapter adapter = new AssociateAdapter(associates);
            mAssociateListView.setAdapter(adapter);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return view;
    }

    /**
     * Adapts the associates list to the list view, showing only each entry's display name.
     */
    private class AssociateAdapter extends BaseAdapter {

        private List<ESSAssociateListDao> associates;

        private LayoutInflater inflater;

        public AssociateAdapter(List<ESSAssociateListDao> associates) {
            this.associates = associates;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of throwing.
            return associates == null ? 0 : associates.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getView index the list directly and are only asked for positions below
            // getCount, which is zero for a null list.
            return associates.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AssociateViewHolder viewHolder = null;
            // A recycled row keeps its holder in its tag; a new row is inflated and tagged only
            // when no view is given for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.associate_drop_down_item, parent, false);
                viewHolder = new AssociateViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AssociateViewHolder) convertView.getTag();
            }
            // The tag and check-mark views are hidden on every call, including reused rows, so
            // only the name shows.
            viewHolder.tagView.setVisibility(View.GONE);
            ESSAssociateListDao dao = associates.get(position);
            viewHolder.nameView.setText(dao.getDispName());
            viewHolder.checkView.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Holds the three child views of a row, so getView looks each one up only once per inflated
     * row.
     */
    private class AssociateViewHolder {

        public AssociateViewHolder(View convertView) {
            nameView = convertView.findViewById(R.id.tv_associate_name);
            checkView = convertView.findViewById(R.id.checkMark);
            tagView = convertView.findViewById(R.id.tv_associate);
        }

        TextView tagView;

        TextView nameView;

        ImageView checkView;
    }
}
