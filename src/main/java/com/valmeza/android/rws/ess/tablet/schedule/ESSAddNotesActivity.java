/*
 * Lets the user edit a single note text and hands it back to the caller. onCreate reads any
 * starting text from the MY_NOTES extra and shows the keyboard. Save returns the edited text under
 * the same key with RESULT_OK, while back finishes without setting a result.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSAddNotesActivity extends BaseActivity {

    private static final String TAG = "$" + ESSAddNotesActivity.class.getSimpleName() + "$";

    @Bind(R.id.btn_note_save)
    Button mSaveNotesBtn;

    @Bind(R.id.noteBackBtn)
    ImageButton mBackBtn;

    @Bind(R.id.et_my_notes)
    EditText mNotesEdt;

    private String notes;

    @OnClick(R.id.noteBackBtn)
    public void onBackBtnClick() {
        hideKeyboard();
        // No result is set, so the caller receives the default canceled result.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_notes_activity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, or without this key, notes stays null and the field starts empty.
            notes = extras.getString("MY_NOTES");
        }

        if (!CommonUtils.isBlank(notes)) {
            mNotesEdt.setText(notes);
            // Places the cursor at the start of the prefilled text.
            mNotesEdt.setSelection(0);
        }
        showKeyboard();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @OnClick(R.id.btn_note_save)
    public void onSaveClick() {
        hideKeyboard();
        try {
            Intent intent = new Intent();
            // The same MY_NOTES key is used for input and output, so a caller reads the result the
            // same way it passed the text in.
            intent.putExtra("MY_NOTES", mNotesEdt.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }
}
