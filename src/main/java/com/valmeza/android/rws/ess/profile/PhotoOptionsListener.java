/*
 * Acts on the choice made in the profile photo options dialog by comparing the chosen item's text
 * with three localized strings. One choice opens a confirmation dialog. Another starts the camera
 * with output directed to pic.png in external storage. A third opens the gallery through the
 * fragment. Before launching the camera it stores the target Uri in fragment.imageUri and starts
 * the activity with fragment.cameraRequestCode, so the fragment's result handling can find the
 * captured file. Matching is by display text, so the items array must hold those exact strings.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.reflexisinc.reflexisess42.R;

import java.io.File;

class PhotoOptionsListener implements DialogInterface.OnClickListener {
	final ProfileFragment fragment;
    final CharSequence[] items;
    PhotoOptionsListener(ProfileFragment fragment, CharSequence[] items) {
        this.fragment=fragment;
        this.items=items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Any item matching none of the three strings is ignored.
        if (items[item].equals(fragment.getString(R.string.R_1000000000123))) {
            fragment.showConfirmDialog(fragment.getString(R.string.R_1000000000726), fragment.getString(R.string.R_1000000000727));
        } else if (items[item].equals(fragment.getString(R.string.R_1000000000697))) {
            File f = new File(Environment.getExternalStorageDirectory(),
                    "pic.png");
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if(fragment.isAdded() && fragment.getActivity() != null) {

                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    fragment.imageUri = FileProvider.getUriForFile(fragment.getActivity(), "com.reflexisinc.reflexisess42", f);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.imageUri
                    );
                    intent.putExtra("android.intent.extra.screenOrientation",ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivityForResult(intent, fragment.cameraRequestCode);
                }
            } else {
                // Older releases accept a plain file Uri, which is also kept as imageUri for the
                // result handler.
                if(fragment.isAdded() && fragment.getActivity() != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(f));
                    intent.putExtra("android.intent.extra.screenOrientation",ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.imageUri = Uri.fromFile(f);
                    fragment.startActivityForResult(intent,
                            fragment.cameraRequestCode);
                }
            }

        } else if (items[item].equals(fragment.getString(R.string.R_1000000000699))) {
            fragment.openGallery();
        }
    }
}
