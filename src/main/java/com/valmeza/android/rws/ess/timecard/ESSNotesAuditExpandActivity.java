/*
 * Shows one note, passed in the launching intent under "NOTES_AUDIT_EXPAND", in a single text
 * view, and wires the home button to a back listener. When there is no bundle, no such key, or a
 * blank note, a fixed string resource is shown instead.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSNotesAuditExpandActivity extends BaseActivity {
    private final static String TAG = "$" + ESSNotesAuditExpandActivity.class.getSimpleName() + "$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_notes_audit_expand);
        // The layout is set outside this block, so any failure here, such as a missing view, is
        // logged and the screen stays as inflated.
        try {
            ImageButton mHomeBtn = findViewById(R.id.btn_home);
            TextView mExpandedNote = findViewById(R.id.tv_notes_audit_expand);
            // Reading the data passed through the intent
            Bundle mBundle = getIntent().getExtras();
            // Starting from an empty string lets a missing bundle or key reach the fallback text
            // below.
            String mExtractedNote = "";
            if (mBundle != null) {
                if (mBundle.containsKey("NOTES_AUDIT_EXPAND")) {
                    mExtractedNote = mBundle.getString("NOTES_AUDIT_EXPAND");
                }
            }
            if (!CommonUtils.isBlank(mExtractedNote)) {
                mExpandedNote.setText(mExtractedNote);
            } else {
                String NoNote = getString(R.string.R_1000000000688);
                mExpandedNote.setText(NoNote);
            }
            mHomeBtn.setOnClickListener(new BackButtonListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
