/*
 * A dialog fragment that takes the themed base dialog and acts as its own click listener, but its
 * click handler does nothing.
 */
package app.fingerprint;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;

public class StubDialog extends ThemedDialogFragment implements View.OnClickListener{

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    public boolean applyTheme(){
        throw null;
    }


    @Override
    public void onClick(View v) {

    }
}
