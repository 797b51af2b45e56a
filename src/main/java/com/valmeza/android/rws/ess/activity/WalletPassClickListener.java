/*
 * On a view click, opens the ESSWalletPass screen from the activity. It passes the stored pass
 * path as the PASS_PATH extra and the parsed passUri as the intent data.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.pass.ESSWalletPass;

class WalletPassClickListener implements View.OnClickListener {
    final ESSLoginActivity activity;
    final String passPath;
    final String passUri;

    WalletPassClickListener(ESSLoginActivity activity, String passPath, String passUri) {
        this.activity = activity;
        this.passPath = passPath;
        this.passUri = passUri;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ESSWalletPass.class);
        intent.putExtra("PASS_PATH", this.passPath);
        // Uri.parse does not validate its input, so a malformed passUri still reaches
        // ESSWalletPass as given.
        intent.setData(Uri.parse(this.passUri));
        this.activity.startActivity(intent);
    }
}
