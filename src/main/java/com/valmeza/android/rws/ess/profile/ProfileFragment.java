/*
 * Shows the associate's profile details and lets the user replace the profile picture from the
 * camera or the gallery. onCreateView binds the widgets, hides each row the user is not authorized
 * to read, and starts the profile request, whose callback object is given this fragment;
 * bindProfile fills the widgets from an ESSProfileData, and loadProfileImage draws the server
 * picture or a gender-based default. A picture change runs from the camera icon through
 * showImageSourceDialog and an activity result, which resolves the image to a file path and
 * uploads it as a multipart part. Several widgets and the activity context are static, so the
 * static setFieldIndicators can enable or lock the editable fields from
 * ProfileTabsFragment.permissionMap, acting on the views of the most recently created instance.
 */
package com.valmeza.android.rws.ess.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSManagerObject;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.ImageFileCopier;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag used by every AppLog call here; it wraps the simple name of CommonUtils in dollar signs,
     * giving "$CommonUtils$".
     */
    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";
    private LinearLayout dateOfBirthRow, dateOfHireRow, workingDaysRow, dailyHoursRow, weeklyHoursRow, staffGroupRow, departmentRow, managerRow, certificationsRow;
    /**
     * Static, so it is shared by every instance; onCreateView reassigns it, and both the name
     * fallback and bindProfile write to whichever view was bound last.
     */
    private static TextView nameView;
    private TextView employeeIdView, maxWorkingDaysView, managerView;
    /**
     * Static so that setFieldIndicators, which has no instance, can reach these widgets; they hold
     * the views from the latest onCreateView call.
     */
    private static TextView dailyHoursView, weeklyHoursView, staffGroupView, departmentView;
    private static TextView certificationsView;
    /**
     * Date fields filled as formatted text by bindProfile and made editable or locked by
     * setFieldIndicators; static for the same reason as the hour views.
     */
    private static EditText dateOfHireEdit, dateOfBirthEdit;
    private ESSAssociateDetailsDAO associateDetails;
    ImageView profileImageView;
    private View rootView;
    /**
     * True while a downloaded image counts as shown; reset by loadProfileImage and read by
     * showImageSourceDialog to decide whether to list its first option.
     */
    boolean hasLocalImage;
    TextView cameraIcon;
    /**
     * Target of the camera capture; onActivityResult reads it for the camera request code, so it
     * must be set before that result arrives.
     */
    Uri imageUri;
    /**
     * Request codes 0 for camera and 1 for gallery; onActivityResult tells the two sources apart
     * by them, so they must stay different.
     */
    int cameraRequestCode = 0;
    private int galleryRequestCode = 1;
    /**
     * Both start false and are filled in by onCreateView and onResume only when image editing is
     * authorized; on API 23 and above showImageSourceDialog needs both to offer the camera option.
     */
    private boolean canEditImage = false;
    private boolean canRemoveImage = false;
    /**
     * Assumed true until onCreateView asks PermissionUtil; when false, the camera permission is
     * never read and canEditImage keeps its value.
     */
    private boolean hasCamera = true;
    /**
     * Static context so the static setFieldIndicators can load its drawable; set from the activity
     * in onCreateView and null until the first such call.
     */
    private static Context activityContext;

    /**
     * Server profile; it must be non-null before loadProfileImage runs, which reads it without a
     * check, and bindProfile takes staff group, department and manager from it.
     */
    ESSProfileData profileData;

    /**
     * Sends a delete request for the profile image of the associate's person id and hands the
     * response to ProfileUpdateCallback with this fragment; a failure while building the call is
     * only logged.
     */
    final void loadAssociateDetails() {
        try {
            ApiUtils.createRxService(ProfileService.class,
                    RwsNetUtil.getRwsUrl(getContext()), getContext())
                    .deleteProfileImage(String.valueOf(associateDetails.getPersonId()))
                    .execute(getContext(), new ProfileUpdateCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Requests the profile details; the response goes to ProfileDataCallback, which is given this
     * fragment. The base URL comes from the inherited context field, and failures are not caught
     * here.
     */
    final void loadProfileData() {
        ApiUtils.createRxService(ProfileService.class,
                RwsNetUtil.getRwsUrl(context), getContext())
                .getProfileDetails()
                .execute(getContext(), new ProfileDataCallback(this));
    }

    /**
     * Shows the server profile picture when the profile has an image path, and otherwise a default
     * image chosen by gender code.
     */
    final void loadProfileImage() {
        // Reset first so the flag from an earlier image does not carry over into
        // showImageSourceDialog.
        hasLocalImage = false;

        if (!CommonUtils.isBlank(profileData.getProfileImageURL())) {
            // The path's first character is dropped before appending it to the base URL, so a path
            // such as "/img/1.jpg" becomes base + "img/1.jpg"; a null connection skips the
            // download.
            GlideUrl connection = DateTimeUtils.createConnection(RwsNetUtil.getRwsUrl(getActivity()) + profileData.getProfileImageURL().substring(1));
            if (connection != null) {
                BitmapTypeRequest<GlideUrl> requestBuilder = Glide.with(getActivity()).load(connection).asBitmap();
                requestBuilder.centerCrop();
                // No disk or memory caching, so a newly uploaded picture is fetched again instead
                // of an older copy being reused.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.skipMemoryCache(true);
                // The decoded bitmap is delivered to ProfileImageTarget, which receives this
                // fragment and the image view.
                requestBuilder.into(new ProfileImageTarget(this, profileImageView));
            }
        }

        // The gender default is set whenever no downloaded image has been marked by this point;
        // the download result arrives separately through the target.
        if (!hasLocalImage) {
            // Only the code "F" selects the female default; any other value, null included,
            // selects the male one.
            if ("F".equals(profileData.getGenderCd())) {
                profileImageView.setImageResource(R.drawable.ess_default_profile_female);
            } else {
                profileImageView.setImageResource(R.drawable.ess_default_profile_male);
            }
        }
    }

    /**
     * Opens the system picker for external images; the chosen Uri comes back to onActivityResult
     * under galleryRequestCode. Does nothing while detached.
     */
    final void openGallery() {
        try {
            if (isAdded() && getActivity() != null) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, galleryRequestCode); // gallery
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Turns a camera or gallery result into a local file path, runs ImageFileCopier on it and
     * uploads the file as JPEG. Any failure along the way is logged and nothing is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (isAdded() && getActivity() != null) {
                // Cancelled results and other request codes are ignored.
                if (resultCode == Activity.RESULT_OK
                        && (requestCode == cameraRequestCode || requestCode == galleryRequestCode)) {
                    File imageFile;
                    Uri selectedImageUri;
                    if (requestCode == cameraRequestCode) { // camera
                        // The camera result is taken from imageUri; the returned data is not read
                        // in this branch.
                        selectedImageUri = imageUri;
                        String filePath;
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        // API 24 and above (greater than 23): the Uri is opened as a file
                        // descriptor and the real path is read from its /proc link; older levels
                        // take the path straight from the Uri.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(selectedImageUri, "rw");
                            // /proc/self/fd/N is the process's link to its open descriptor N, so
                            // reading that link gives the file path behind the content Uri.
                            imageFile = new File("/proc/self/fd/" + parcelFileDescriptor.getFd());
                            filePath = android.system.Os.readlink(imageFile.getAbsolutePath());
                        }
                        else {
                            // On API 23 and below the Uri path is used as the file path, and the
                            // content resolver is notified of the change.
                            filePath = selectedImageUri.getPath();
                            imageFile = new File(filePath);
                            // broadcast to update gallery in the device
                            getActivity().getContentResolver().notifyChange(selectedImageUri, null);
                        }
                        // The descriptor stays open until after the copy, because imageFile may
                        // still be the /proc link at this point.
                        ImageFileCopier.copyImage(imageFile, filePath, getActivity());
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                        // Rebuilt from the resolved path because the /proc link no longer points
                        // to the file once the descriptor is closed.
                        imageFile = new File(filePath);
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
                        // The upload uses the form field name "picture" and the file's own name,
                        // always with the image/jpeg type.
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("picture", imageFile.getName(), requestFile);
                        uploadProfileImage(body);
                    } else { // gallery
                        // The picked Uri is resolved to a path through the MediaStore DATA column,
                        // taken from the first row of the query.
                        selectedImageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        String picturePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            // Closed in finally so the cursor is released even when reading the
                            // column throws.
                            cursor.close();
                        }
                        imageFile = new File(picturePath);
                        // From here the same copy, rebuild and upload steps as the camera branch
                        // follow.
                        ImageFileCopier.copyImage(imageFile, picturePath, getActivity());
                        imageFile = new File(picturePath);
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("picture", imageFile.getName(), requestFile);
                        uploadProfileImage(body);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Only the camera icon is handled; clicks from any other view have no effect. Errors while
     * building the dialog are logged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cameraIcon:
                try {
                    showImageSourceDialog();
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }
                break;
        }
    }

    /**
     * Inflates the layout, binds the widgets, loads the associate data, shows or hides the image
     * control and each detail row by authorization, then starts the profile request. The inflated
     * view is returned even when any of these steps fail.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ess_fragment_profile_new, container, false);
        try {
            if (isAdded() && getActivity() != null) {
                // Stored for setFieldIndicators, which is static and has no fragment of its own.
                activityContext = getActivity();

                nameView = rootView.findViewById(R.id.tv_name);
                employeeIdView = rootView.findViewById(R.id.tv_dept);
                certificationsView = rootView.findViewById(R.id.tv_skills_cert);
                dailyHoursView = rootView.findViewById(R.id.tv_hrs_day);
                weeklyHoursView = (TextView) rootView.findViewById(R.id.tv_hrs_week);
                maxWorkingDaysView = (TextView) rootView.findViewById(R.id.tv_days_week);
                profileImageView = rootView.findViewById(R.id.wv_dp);
                cameraIcon = rootView.findViewById(R.id.cameraIcon);
                dateOfBirthRow = rootView.findViewById(R.id.ll_date_of_birth);
                dateOfHireRow = (LinearLayout) rootView.findViewById(R.id.ll_date_of_hire);
                workingDaysRow = (LinearLayout) rootView.findViewById(R.id.ll_days_week);
                dailyHoursRow = (LinearLayout) rootView.findViewById(R.id.ll_hrs_day);
                weeklyHoursRow = (LinearLayout) rootView.findViewById(R.id.ll_hrs_week);
                staffGroupRow = (LinearLayout) rootView.findViewById(R.id.ll_home_staff_group);
                staffGroupView = (TextView) rootView.findViewById(R.id.tv_home_staff_group);
                departmentRow = (LinearLayout) rootView.findViewById(R.id.ll_home_department);
                departmentView = (TextView) rootView.findViewById(R.id.tv_home_department);
                managerRow = (LinearLayout) rootView.findViewById(R.id.ll_manager);
                managerView = (TextView) rootView.findViewById(R.id.tv_manager);
                dateOfHireEdit = rootView.findViewById(R.id.et_date_of_hire);
                dateOfBirthEdit = (EditText) rootView.findViewById(R.id.et_date_of_birth);

                // Local only: this row's visibility is set once below and is not touched again.
                LinearLayout machineIdLayout = rootView.findViewById(R.id.ll_detail_row_4);
                certificationsRow = (LinearLayout) rootView.findViewById(R.id.ll_certifications);

                try {
                    // The token supplies the Type passed with the ASSOCIATE_DATA key, and the
                    // value found is cast to ESSAssociateDetailsDAO.
                    Type type = new AssociateDetailsTypeToken(this).getType();

                    associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
                    // Camera presence is read once here; onResume reuses this value.
                    hasCamera = PermissionUtil.hasCamera();
                    cameraIcon.setOnClickListener(this);

                    // Without this authorization the camera icon is hidden, so the image dialog
                    // cannot be opened from it, and both permission flags keep their current
                    // values.
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_PROFILE_IMAGE_EDIT))) {
                        cameraIcon.setVisibility(View.VISIBLE);
                        if (hasCamera) {
                            canEditImage = PermissionUtil.hasCameraPermission();
                        }
                        canRemoveImage = PermissionUtil.hasWritePermission(getActivity());
                    } else {
                        cameraIcon.setVisibility(View.GONE);
                    }

                    // A policy built with no detections replaces any VM policy set earlier, so
                    // from here on the process reports no VM policy violations.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    // Each detail row is shown only when its resource is authorized; the
                    // contract-hours check controls the ll_detail_row_4 row.
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_DOB_READ))) {
                        dateOfBirthRow.setVisibility(View.VISIBLE);
                    } else {
                        dateOfBirthRow.setVisibility(View.GONE);
                    }
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_DEPARTMENT_READ))) {
                        departmentRow.setVisibility(View.VISIBLE);
                    } else {
                        departmentRow.setVisibility(View.GONE);
                    }
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_STAFF_GRP_READ))) {
                        staffGroupRow.setVisibility(View.VISIBLE);
                    } else {
                        staffGroupRow.setVisibility(View.GONE);
                    }
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_MANAGER_READ))) {
                        managerRow.setVisibility(View.VISIBLE);
                    } else {
                        managerRow.setVisibility(View.GONE);
                    }
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_CNTR_HRS_READ))) {
                        machineIdLayout.setVisibility(View.VISIBLE);
                    } else {
                        machineIdLayout.setVisibility(View.GONE);
                    }
                    if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_CERTIFICATIONS_READ))) {
                        certificationsRow.setVisibility(View.VISIBLE);
                    } else {
                        certificationsRow.setVisibility(View.GONE);
                    }
                    // Started last in this block, so if any step above throws, the profile is
                    // never requested for this view.
                    loadProfileData();
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }

                try {
                    // Initial name from the stored associate data; bindProfile replaces it when
                    // the profile has a non-blank display name. A missing value only logs a
                    // warning.
                    nameView.setText(associateDetails.getDisplayName());
                } catch (Exception e) {
                    AppLog.warn(logTag, e);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return rootView;
    }

    /**
     * Re-reads the camera and write permissions on every resume, so permission changes made while
     * the fragment was paused reach the next image dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isAdded() && getActivity() != null) {
                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_PROFILE_IMAGE_EDIT))) {
                    if (hasCamera) {
                        canEditImage = PermissionUtil.hasCameraPermission();
                    }
                    canRemoveImage = PermissionUtil.hasWritePermission(getActivity());
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Builds the picture options from the current state and shows them in a dialog. The list holds
     * zero to three entries and positions are not fixed: on API 22 with no local image and a
     * camera, camera is at index 0 and gallery at 1.
     */
    private void showImageSourceDialog() {
        try {
            if (isAdded() && getActivity() != null) {
                final List<String> items = new ArrayList<>();

                // From API 23 permissions are granted at run time, so each option also needs its
                // permission; below that only camera hardware is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasLocalImage) {
                        items.add(getString(R.string.R_1000000000123));
                    }
                    // Camera needs camera hardware, camera permission and write permission, as
                    // last read in onCreateView or onResume.
                    if (hasCamera && canEditImage && canRemoveImage) {
                        items.add(getString(R.string.R_1000000000697));
                    }
                    // Read storage is checked live on each call rather than from a cached flag;
                    // with no permissions and no image the list is empty and the dialog shows only
                    // its title.
                    if (getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        items.add(getString(R.string.R_1000000000699));
                    }
                } else {
                    if (hasLocalImage) {
                        items.add(getString(R.string.R_1000000000123));
                    }
                    if (hasCamera) {
                        items.add(getString(R.string.R_1000000000697));
                    }
                    // Below API 23 the gallery option is always offered.
                    items.add(getString(R.string.R_1000000000699));
                }

                final CharSequence[] charSequenceItems = new CharSequence[items.size()];
                items.toArray(charSequenceItems);

                if (isAdded() && getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.R_1000000000698));
                    // The listener receives the same array, so it can match the tapped position to
                    // the option text.
                    builder.setItems(charSequenceItems, new PhotoOptionsListener(this, charSequenceItems));
                    builder.show();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * With true, adds a down arrow to and enables each visible field whose permissionMap key maps
     * to true; with false, removes the drawables from and disables every visible field whatever
     * the map holds. Must run after onCreateView, since before that the static views and context
     * are null and the exception is only logged.
     */
    public static void setFieldIndicators(boolean enabled) {
        try {
            Drawable arrow = activityContext.getResources().getDrawable(R.drawable.ess_arrow_down_blck);
            if (enabled) {
                // A null or empty map leaves every field unchanged when enabling.
                if (ProfileTabsFragment.permissionMap != null && ProfileTabsFragment.permissionMap.size() > 0) {
                    // Keys match fields as ESS_DOB birth date, DATE_OF_HIRE hire date,
                    // CONTRACT_HRS weekly hours, DAILY_HRS daily hours, then STAFFGROUP,
                    // DEPARTMENT and CERTIFICATIONS. For example {ESS_DOB: true, DAILY_HRS: false}
                    // enables only the birth date, and daily hours keeps its current state.
                    if (ProfileTabsFragment.permissionMap.containsKey("ESS_DOB") && ProfileTabsFragment.permissionMap.get("ESS_DOB")) {
                        // Only the field's own visibility is checked, not that of the row holding
                        // it.
                        if (dateOfBirthEdit.getVisibility() == View.VISIBLE) {
                            // The arrow goes in the right-hand compound drawable slot at its
                            // intrinsic size.
                            dateOfBirthEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            dateOfBirthEdit.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("DATE_OF_HIRE") && ProfileTabsFragment.permissionMap.get("DATE_OF_HIRE")) {
                        if (dateOfHireEdit.getVisibility() == View.VISIBLE) {
                            dateOfHireEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            dateOfHireEdit.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("CONTRACT_HRS") && ProfileTabsFragment.permissionMap.get("CONTRACT_HRS")) {
                        if (weeklyHoursView.getVisibility() == View.VISIBLE) {
                            weeklyHoursView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            weeklyHoursView.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("DAILY_HRS") && ProfileTabsFragment.permissionMap.get("DAILY_HRS")) {
                        if (dailyHoursView.getVisibility() == View.VISIBLE) {
                            dailyHoursView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            dailyHoursView.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("STAFFGROUP") && ProfileTabsFragment.permissionMap.get("STAFFGROUP")) {
                        if (staffGroupView.getVisibility() == View.VISIBLE) {
                            staffGroupView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            staffGroupView.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("DEPARTMENT") && ProfileTabsFragment.permissionMap.get("DEPARTMENT")) {
                        if (departmentView.getVisibility() == View.VISIBLE) {
                            departmentView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            departmentView.setEnabled(true);
                        }
                    }
                    if (ProfileTabsFragment.permissionMap.containsKey("CERTIFICATIONS") && ProfileTabsFragment.permissionMap.get("CERTIFICATIONS")) {
                        if (certificationsView.getVisibility() == View.VISIBLE) {
                            certificationsView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                            certificationsView.setEnabled(true);
                        }
                    }
                }
            } else {
                // Disabling clears all four compound drawable slots, not only the arrow slot.
                if (dateOfBirthEdit.getVisibility() == View.VISIBLE) {
                    dateOfBirthEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    dateOfBirthEdit.setEnabled(false);
                }
                if (dateOfHireEdit.getVisibility() == View.VISIBLE) {
                    dateOfHireEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    dateOfHireEdit.setEnabled(false);
                }
                if (weeklyHoursView.getVisibility() == View.VISIBLE) {
                    weeklyHoursView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    weeklyHoursView.setEnabled(false);
                }
                if (dailyHoursView.getVisibility() == View.VISIBLE) {
                    dailyHoursView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    dailyHoursView.setEnabled(false);
                }
                if (staffGroupView.getVisibility() == View.VISIBLE) {
                    staffGroupView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    staffGroupView.setEnabled(false);
                }
                if (departmentView.getVisibility() == View.VISIBLE) {
                    departmentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    departmentView.setEnabled(false);
                }
                if (certificationsView.getVisibility() == View.VISIBLE) {
                    certificationsView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    certificationsView.setEnabled(false);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Writes an ESSProfileData into the widgets; a null argument does nothing and blank values
     * leave the current text. The parameter supplies most fields, but staff group, department and
     * manager come from the profileData field, so that field must be set first; if it is null, the
     * exception is logged after the earlier fields are filled.
     */
    void bindProfile(ESSProfileData profileData) {
        if (profileData != null) {
            try {
                if (!CommonUtils.isBlank(profileData.getDisplayName())) {
                    nameView.setText(profileData.getDisplayName());
                }

                if (!CommonUtils.isBlank(profileData.getEmployeeId())) {
                    // The employee id view is made visible only here, with a prefix string before
                    // the id.
                    employeeIdView.setText(getString(R.string.R_1000000000704) + profileData.getEmployeeId());
                    employeeIdView.setVisibility(View.VISIBLE);
                }

                if (!CommonUtils.isBlank(profileData.getMaxWorkingDays())) {
                    // The suffix string follows the day count with no separator.
                    maxWorkingDaysView.setText(profileData.getMaxWorkingDays() + getString(R.string.R_1000000000060));
                }

                String normalHrsMin = "";
                String normalHrsMax = "";
                String normalHrsMinusCntr = "";
                String normalHrsMaxPlusCntr = "";

                // Values ending in ".0" are cut to their integer part, so "8.0" shows as "8".
                // Others, such as "7.5", are shown as received.
                if (!CommonUtils.isBlank(profileData.getMinDailyHours())) {
                    if (profileData.getMinDailyHours().endsWith(".0")) {
                        // Only the exact ".0" ending triggers the cast, so a value such as "8.00"
                        // is kept as received.
                        int minCalc = (int) Double.parseDouble(profileData.getMinDailyHours());
                        normalHrsMin = minCalc + "";
                    } else {
                        normalHrsMin = profileData.getMinDailyHours();
                    }
                }

                if (!CommonUtils.isBlank(profileData.getMaxDailyHours())) {
                    if (profileData.getMaxDailyHours().endsWith(".0")) {
                        int maxCalc = (int) Double.parseDouble(profileData.getMaxDailyHours());
                        normalHrsMax = maxCalc + "";
                    } else {
                        normalHrsMax = profileData.getMaxDailyHours();
                    }
                }

                if (!CommonUtils.isBlank(profileData.getMinNormalHours())) {
                    if (profileData.getMinNormalHours().endsWith(".0")) {
                        int minCalc = (int) Double.parseDouble(profileData.getMinNormalHours());
                        normalHrsMinusCntr = minCalc + "";
                    } else {
                        normalHrsMinusCntr = profileData.getMinNormalHours();
                    }
                }

                if (!CommonUtils.isBlank(profileData.getMaxNormalHours())) {
                    if (profileData.getMaxNormalHours().endsWith(".0")) {
                        int maxCalc = (int) Double.parseDouble(profileData.getMaxNormalHours());
                        normalHrsMaxPlusCntr = maxCalc + "";
                    } else {
                        normalHrsMaxPlusCntr = profileData.getMaxNormalHours();
                    }
                }

                // The range is shown only when both ends are present, e.g. min "8" and max "7.5"
                // give 8 + suffix + " - " + 7.5 + suffix; a missing end leaves the old text.
                if (!CommonUtils.isBlank(normalHrsMin) && !CommonUtils.isBlank(normalHrsMax)) {
                    dailyHoursView.setText(normalHrsMin + getString(R.string.R_1000000000059) + " - " + normalHrsMax + getString(R.string.R_1000000000059));
                }

                // The weekly range is built the same way from the min and max normal hours.
                if (!CommonUtils.isBlank(normalHrsMinusCntr) && !CommonUtils.isBlank(normalHrsMaxPlusCntr)) {
                    weeklyHoursView.setText(normalHrsMinusCntr + getString(R.string.R_1000000000059) + " - " + normalHrsMaxPlusCntr + getString(R.string.R_1000000000059));
                }

                try {
                    // Both dates must be non-null and non-zero, or both fields are cleared, so one
                    // valid date alone is never shown.
                    if (profileData.getDateOfHire() != null && profileData.getDateOfHire() != 0 && profileData.getDateOfBirth() != null && profileData.getDateOfBirth() != 0) {
                        Date doh = new Date(0);
                        Date dob = new Date(0);

                        if (profileData.getDateOfHire() != 0) {
                            // The number is read as text in yyyyMMdd form with US rules, then
                            // formatted with AppGlobals.datePattern in the device locale.
                            doh = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + profileData.getDateOfHire());
                        }

                        if (profileData.getDateOfBirth() != 0) {
                            dob = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + profileData.getDateOfBirth());
                        }

                        dateOfHireEdit.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(doh));
                        dateOfBirthEdit.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(dob));
                    } else {
                        dateOfHireEdit.setText("");
                        dateOfBirthEdit.setText("");
                    }
                } catch (ParseException e) {
                    // A date that fails to parse is only logged here, so the certification, staff
                    // group and later fields are still bound.
                    AppLog.error(logTag, e);
                }

                // Certification names come from the global CERTIFICATION_MAP lookup, keyed by the
                // award type as a string.
                Map<String, String> certLookup = ESSDataLookups.getGlobalMap("CERTIFICATION_MAP");

                // Both the certification list and the lookup must be non-empty; otherwise the view
                // keeps its current text.
                if (!CollectionUtil.isEmpty(profileData.getCertifications()) && !CollectionUtil.isEmptyMap(certLookup)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < profileData.getCertifications().size(); i++) {
                        if (i != 0) {
                            // Names are joined by the system line separator, one per line; e.g.
                            // award types 3 and 7 look up keys "3" and "7" and give two lines.
                            stringBuilder.append(System.getProperty("line.separator"));
                        }
                        stringBuilder.append(certLookup.get(String.valueOf(profileData.getCertifications().get(i).getAwardType())));
                    }
                    certificationsView.setText(stringBuilder);
                }
                // staff group, department and manager come from the fragment's stored profile
                if (!CommonUtils.isBlank(this.profileData.getPrimaryStaffGroupId())) {
                    staffGroupView.setText(ESSDataLookups.getStaffGroupNameOrId(this.profileData.getPrimaryStaffGroupId()));
                }
                if (!CommonUtils.isBlank(this.profileData.getHomeDeptId())) {
                    departmentView.setText(ESSDataLookups.getDepartmentNameOrId(this.profileData.getHomeDeptId()));
                }
                // The manager is written only under the same authorization that shows the manager
                // row in onCreateView.
                if (this.profileData.getManager() != null && ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_MANAGER_READ))) {
                    ESSManagerObject manager = this.profileData.getManager();
                    if (!CommonUtils.isBlank(manager.getUserName())) {
                        managerView.setText(manager.getUserName());
                    }
                }
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }

    }

    /**
     * Shows a two-button dialog while attached; the positive button goes to ConfirmClickListener
     * and the negative to CancelDialogListener, each given this fragment.
     */
    final void showConfirmDialog(String title, String message) {
        try {
            if (isAdded() && getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmClickListener(this));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new CancelDialogListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Posts the multipart picture to the profile service, and ProfileSaveCallback handles the
     * response. Exceptions are not caught here and reach the try in onActivityResult.
     */
    private void uploadProfileImage(MultipartBody.Part picture) {
        ApiUtils.createRxService(ProfileService.class,
                RwsNetUtil.getRwsUrl(getContext()), getContext())
                .uploadProfileImage(picture)
                .execute(getContext(), new ProfileSaveCallback(this));
    }

    /**
     * Replaces the inherited alert with a one-button dialog whose button is handled by
     * DismissDialogListener; nothing is shown while detached.
     */
    @Override
    public void showAlert(String title, String message) {
        try {
            if (isAdded() && getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DismissDialogListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
}
