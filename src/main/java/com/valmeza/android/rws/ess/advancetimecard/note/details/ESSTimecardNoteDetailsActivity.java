/*
 * Shows one timecard note on a screen that a fragment opens for a result. start packs the note
 * into the intent extras under SELECTED_NOTE_DATA. onCreate reads it back and hands it to a single
 * TimecardNoteFragment inside a ViewPager, whose tab strip is set up but hidden. The close button
 * goes through the same back path, which sets RESULT_CANCELED.
 */
package com.valmeza.android.rws.ess.advancetimecard.note.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ScreenPagerAdapter;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSTimecardNoteDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "$" + ESSTimecardNoteDetailsActivity.class.getSimpleName() + "$";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton closeButton;
    private TimecardNote noteData;


    /**
     * The requestCode comes back to this fragment's onActivityResult. The extras key must match
     * the one onCreate reads.
     */
    public static void start(Fragment fragment, TimecardNote note, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ESSTimecardNoteDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_NOTE_DATA", note);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void initViews() {
        closeButton = findViewById(R.id.btn_close);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        // Clicks on the close button come to onClick here, which routes them through
        // onBackPressed.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. The result is then set to RESULT_CANCELED, and any
        // exception is logged rather than thrown.
        super.onBackPressed();
        try {
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_close) {
      onBackPressed();
    }
  }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ess_timecard_notes_detail_activity);

            initViews();
            // If the intent or its extras are missing, noteData stays null and is passed to the
            // fragment as null.
            if (getIntent() != null && getIntent().getExtras() != null)
                noteData = (TimecardNote) getIntent().getExtras().getSerializable("SELECTED_NOTE_DATA");
            // Only a single tab is shown, so the tab strip is hidden
            tabLayout.setVisibility(View.GONE);
            List<EssValueFragment> fragmentList = new ArrayList<>();
            fragmentList.add(TimecardNoteFragment.newInstance(getResources().getString(R.string.R_1000000000234), noteData));
            viewPager.setAdapter(new ScreenPagerAdapter(getSupportFragmentManager(), fragmentList));
            // setupWithViewPager creates one tab for each page of the adapter, so with the single
            // page the loop below runs once.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // The tab view is inflated without attaching it to the parent (false) so
                // setCustomView can place it. Its title copies the tab's text.
                View customView = getLayoutInflater().inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
                ((TextView) customView.findViewById(R.id.tab_title)).setText(tab.getText());
                tab.setCustomView(customView);
            }
        } catch (Exception e) {
            // A failure anywhere in setup is only logged, and the activity stays open with
            // whatever views were already set.
            AppLog.error(TAG, e);
        }
    }
}
