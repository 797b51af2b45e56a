/*
 * Click handler that opens ESSWalletPass with the stored pass path, a flag marking the launch as
 * coming from the profile, and the pass URI set as the intent's data.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.pass.ESSWalletPass;

class WalletPassClickListener implements View.OnClickListener {

    final ProfileTabsFragment fragment;
    final String passPath;
    final String passUri;

    WalletPassClickListener(ProfileTabsFragment fragment, String passPath, String passUri) {
        this.fragment = fragment;
        this.passPath = passPath;
        this.passUri = passUri;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ESSWalletPass.class);
        intent.putExtra("PASS_PATH", passPath);
        intent.putExtra("IS_FROM_PROFILE", true);
        // Uri.parse accepts any string without checking it, so passUri reaches the started
        // activity exactly as given at construction.
        intent.setData(Uri.parse(passUri));
        fragment.startActivity(intent);
    }
}
