/*
 * Shows a contact-details form for the user's own address and two emergency contacts, switches it
 * between a read-only view and an edit mode, and turns it back into a JSON update payload.
 * onCreateView binds every view into static fields, hides rows whose read flag is not "Y", and
 * starts a request keyed by the home unit id. The static methods populateViews, applyEditableState
 * and buildProfileJson then work on those shared views, so onCreateView must run first.
 * populateViews and buildProfileJson read the static contactInfo, and state and country names come
 * from the static stateList and countryList, which these methods only read. Picked states and
 * carriers arrive through onActivityResult, which keeps state codes in static strings that the
 * payload sends in place of the shown text.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;
import com.valmeza.android.rws.ess.model.ESSContactInfoData;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContactInfoFragment extends BaseFragment {

    /**
     * Tag that every catch block in this class passes to AppLog.error.
     */
    static final String logTag = "$" + ContactInfoFragment.class.getSimpleName() + "$";

    /**
     * Row containers for the user's own fields. applyReadPermissions shows or hides several of
     * them as whole rows, which hides whatever each row contains.
     */
    private LinearLayout homePhoneLayout, mobilePhoneLayout, workPhoneLayout, emailLayout, addressLayout, streetLayout, countryLayout;

    /**
     * Rows for the first emergency contact, shown or hidden by applyReadPermissions in the same
     * way.
     */
    private LinearLayout ec1ContactLayout, ec1RelationLayout, ec1MobileLayout, ec1WorkPhoneLayout, ec1AddressLayout, ec1StreetLayout, ec1CountryLayout;

    /**
     * Rows for the second emergency contact, plus the two whole-section containers and the mobile
     * carrier row. A section container is hidden only when none of its five read flags is "Y".
     */
    private LinearLayout ec2ContactLayout, ec2RelationLayout, ec2MobileLayout, ec2WorkPhoneLayout, ec2AddressLayout, ec2StreetLayout, ec2CountryLayout, ec1SectionLayout, ec2SectionLayout, mobileCarrierLayout;

    /**
     * Rows holding the second street line of each address. populateViews hides one when the stored
     * line is blank, and applyEditableState shows it again when editing that address is allowed.
     */
    private static LinearLayout street2Layout, ec1Street2Layout, ec2Street2Layout;

    /**
     * Code and value pairs for states. getStateName maps a stored code to its display name, and
     * startStateSelect hands the list to the picker. It is package-private and static, and no
     * method here assigns it, so names can only show once it has been filled. While it is empty or
     * null, every state name resolves to "".
     */
    static ArrayList<ESSCodeValueData> stateList;
    /**
     * Country code and name pairs whose order fixes the spinner positions: entry i appears at
     * position i + 1, behind the first-position entry. It is only read here. While it is null or
     * empty, the spinners hold just that first entry and every country code sent is "".
     */
    static ArrayList<CountryOption> countryList;

    /**
     * Context of the activity that last ran onCreateView. The static methods use it to load
     * drawables and build the spinner adapters, so they need onCreateView to have run at least
     * once.
     */
    private static Context activityContext;

    /**
     * Country pickers for the three addresses. getCountryCode turns the selected name back into a
     * code when the payload is built.
     */
    private static Spinner countrySpinner, ec1CountrySpinner, ec2CountrySpinner;

    /**
     * Last loaded contact record. populateViews copies it into the views, and buildProfileJson
     * uses it for every field whose view is not visible and for the fields this form never edits.
     * No method here assigns it.
     */
    protected static ESSContactInfoData contactInfo;

    /**
     * Text inputs shared by the static methods. Because they are static, they point at the views
     * of the most recent onCreateView, whichever instance ran it.
     */
    private static EditText emailInput, ec1EmailInput, ec2EmailInput, homePhoneInput, mobilePhoneInput,
            ec1MobilePhoneInput, ec2MobilePhoneInput, workPhoneInput, ec1WorkPhoneInput, ec2WorkPhoneInput, street1Input,
            street2Input, cityInput,
            zipInput;

    /**
     * Emergency-contact inputs, shared in the same static way.
     */
    private static EditText ec1NameInput, ec2NameInput, ec1Street1Input, ec1Street2Input, ec2Street1Input, ec2Street2Input,
            ec1CityInput, ec2CityInput,
            ec1ZipInput, ec2ZipInput, ec1RelationInput, ec2RelationInput;

    /**
     * Shows the chosen mobile carrier. A click goes to MobileCarrierClickListener, and a picked
     * value comes back through onActivityResult.
     */
    private static TextView mobileCarrierView;

    /**
     * These views show state names, never codes. The matching codes are kept in stateCode,
     * ec1StateCode and ec2StateCode.
     */
    private static TextView mState, ec1StateView, ec2StateView;

    /**
     * State codes that the payload sends for visible state views, because the views hold only
     * names. onActivityResult sets them from the picker and populateViews sets them from
     * contactInfo; each starts as "".
     */
    static String stateCode = "", ec1StateCode = "", ec2StateCode = "";

    /**
     * Last carrier picked. Only the text copied into mobileCarrierView reaches the payload.
     */
    static String selectedCarrier = "";

    Map<String, String> valueMap;

    /**
     * Request codes that tell the two pickers' results apart in onActivityResult. Both must stay
     * final with constant initializers, because they are used as switch case labels.
     */
    private final int carrierRequestCode = 13;

    /**
     * startStateSelect launches with this code, and the matching case in onActivityResult handles
     * the state result.
     */
    private final int stateRequestCode = 14;

    /**
     * Scrolled back to the top each time the tab becomes visible.
     */
    private ScrollView scrollView;

    /**
     * Handles picker results. A carrier result updates selectedCarrier and the carrier text. A
     * state result carries a display name, a code and the address it belongs to, and updates that
     * address's view and code. Results other than RESULT_OK are ignored. Any exception, including
     * one from a null intent, is logged rather than thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            switch (requestCode) {
                case carrierRequestCode:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle b = intent.getExtras();
                        // When SEL_ITEM is missing, the previous carrier stays in selectedCarrier
                        // and is set on the view again.
                        if (b != null && b.containsKey("SEL_ITEM"))
                            selectedCarrier = b.getString("SEL_ITEM");
                        mobileCarrierView.setText(selectedCarrier);
                    }
                    break;
                case stateRequestCode:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle b = intent.getExtras();
                        if (b != null) {
                            // Defaults for absent extras. Without STATE_OPTION the option is 0, so
                            // the user's own address is the one updated.
                            String stateName = "";
                            int stateOption = 0;
                            if (b.containsKey("STATE_VALUE"))
                                stateName = b.getString("STATE_VALUE");
                            // A STATE_OPTION other than 0, 1 or 2 matches no case and changes
                            // nothing.
                            if (b.containsKey("STATE_OPTION"))
                                stateOption = b.getInt("STATE_OPTION");
                            // 0 = own address, 1 = first emergency contact, 2 = second emergency contact
                            switch (stateOption) {
                                case 0:
                                    // If STATE_CODE is missing, the earlier code stays in place
                                    // while the new name is still shown.
                                    if (b.containsKey("STATE_CODE"))
                                        stateCode = b.getString("STATE_CODE");
                                    mState.setText(stateName);
                                    break;
                                case 1:
                                    if (b.containsKey("STATE_CODE"))
                                        ec1StateCode = b.getString("STATE_CODE");
                                    ec1StateView.setText(stateName);
                                    break;
                                case 2:
                                    if (b.containsKey("STATE_CODE"))
                                        ec2StateCode = b.getString("STATE_CODE");
                                    ec2StateView.setText(stateName);
                                    break;
                            }
                        }
                    }
                    break;
            }
        } catch (final Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Inflates the layout. Only while attached to an activity does it bind every view into the
     * static fields, apply read permissions, start the state request and wire the carrier and
     * state click listeners. When the fragment is not attached, the view is returned unbound and
     * the static fields keep the views of an earlier instance. An exception during binding is
     * logged, and the partly bound view is still returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ess_fragment_contact_info, container, false);
        try {
            if (isAdded() && getActivity() != null) {
                // Stored before anything else, because the static methods read it for resources
                // and adapters.
                activityContext = getActivity();
                homePhoneLayout = view.findViewById(R.id.ll_home_no);
                mobilePhoneLayout = (LinearLayout) view.findViewById(R.id.ll_mobile_no);
                workPhoneLayout = (LinearLayout) view.findViewById(R.id.ll_office_phone);
                emailLayout = (LinearLayout) view.findViewById(R.id.ll_office_email);
                addressLayout = (LinearLayout) view.findViewById(R.id.ll_addr);
                streetLayout = (LinearLayout) view.findViewById(R.id.ll_address);
                countryLayout = (LinearLayout) view.findViewById(R.id.ll_country);

                ec1ContactLayout = view.findViewById(R.id.ll_ec1_contact);
                ec1RelationLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_relation);
                ec1MobileLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_mobile);
                ec1WorkPhoneLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_office_phone);
                ec1AddressLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_addr);
                ec1StreetLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_address);
                ec1CountryLayout = (LinearLayout) view.findViewById(R.id.ll_ec1_country);

                ec2ContactLayout = view.findViewById(R.id.ll_ec2_contact);
                ec2RelationLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_relation);
                ec2MobileLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_mobile);
                ec2WorkPhoneLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_office_phone);
                ec2AddressLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_addr);
                ec2StreetLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_address);
                ec2CountryLayout = (LinearLayout) view.findViewById(R.id.ll_ec2_country);
                ec1SectionLayout = (LinearLayout) view.findViewById(R.id.ll_emergency_contact_info_1);
                ec2SectionLayout = (LinearLayout) view.findViewById(R.id.ll_emergency_contact_info_2);

                // Kept so setUserVisibleHint can reset the scroll position.
                scrollView = view.findViewById(R.id.sv_contact_info);

                homePhoneInput = (EditText) view.findViewById(R.id.et_home_no);
                ec1NameInput = view.findViewById(R.id.et_ec1_contact);
                ec2NameInput = (EditText) view.findViewById(R.id.et_ec2_contact);
                mobilePhoneInput = (EditText) view.findViewById(R.id.et_mobile_no);
                ec1MobilePhoneInput = (EditText) view.findViewById(R.id.et_ec1_mobile);
                ec2MobilePhoneInput = (EditText) view.findViewById(R.id.et_ec2_mobile);
                emailInput = view.findViewById(R.id.et_office_email);
                workPhoneInput = (EditText) view.findViewById(R.id.et_office_phone);
                ec1WorkPhoneInput = (EditText) view.findViewById(R.id.et_ec1_office_phone);
                ec2WorkPhoneInput = (EditText) view.findViewById(R.id.et_ec2_office_phone);
                street1Input = (EditText) view.findViewById(R.id.et_street1);
                street2Input = (EditText) view.findViewById(R.id.et_street2);
                ec1Street1Input = (EditText) view.findViewById(R.id.et_ec1_street1);
                ec1Street2Input = (EditText) view.findViewById(R.id.et_ec1_street2);
                ec2Street1Input = (EditText) view.findViewById(R.id.et_ec2_street1);
                ec2Street2Input = (EditText) view.findViewById(R.id.et_ec2_street2);
                // Stored statically because the static populateViews and applyEditableState toggle
                // these rows.
                street2Layout = view.findViewById(R.id.street2_LL);
                ec1Street2Layout = (LinearLayout) view.findViewById(R.id.ec1_street2_LL);
                ec2Street2Layout = (LinearLayout) view.findViewById(R.id.ec2_street2_LL);
                cityInput = (EditText) view.findViewById(R.id.et_city);
                ec1CityInput = (EditText) view.findViewById(R.id.et_ec1_city);
                ec2CityInput = (EditText) view.findViewById(R.id.et_ec2_city);
                zipInput = (EditText) view.findViewById(R.id.et_zip_code);
                ec1ZipInput = (EditText) view.findViewById(R.id.et_ec1_zip_code);
                ec2ZipInput = (EditText) view.findViewById(R.id.et_ec2_zip_code);
                ec1RelationInput = (EditText) view.findViewById(R.id.et_ec1_relation);
                ec2RelationInput = (EditText) view.findViewById(R.id.et_ec2_relation);
                // The own-address state view is a TextView that opens the picker on click rather
                // than taking typed input.
                mState = view.findViewById(R.id.et_state);
                ec1StateView = (TextView) view.findViewById(R.id.et_ec1_state);
                ec2StateView = (TextView) view.findViewById(R.id.et_ec2_state);
                countrySpinner = view.findViewById(R.id.spinner_country);
                ec1CountrySpinner = (Spinner) view.findViewById(R.id.spinner_ec1_country);
                ec2CountrySpinner = (Spinner) view.findViewById(R.id.spinner_ec2_country);
                mobileCarrierLayout = (LinearLayout) view.findViewById(R.id.ll_mobile_carrier);
                mobileCarrierView = view.findViewById(R.id.tv_mobileCarrier);
                ec1EmailInput = (EditText) view.findViewById(R.id.et_ec1_email);
                ec2EmailInput = (EditText) view.findViewById(R.id.et_ec2_email);

                // Permission-driven row visibility is applied before the state request starts.
                // setUserVisibleHint applies it again each time the tab is shown outside edit
                // mode.
                applyReadPermissions();
                if (getActivity() != null)
                    loadStates();
                mobileCarrierView.setOnClickListener(new MobileCarrierClickListener(this));
                // Each of the three state views gets its own listener class, one per address.
                mState.setOnClickListener(new StateCodeClickListener(this));
                ec1StateView.setOnClickListener(new Ec1StateClickListener(this));
                ec2StateView.setOnClickListener(new Ec2StateClickListener(this));
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return view;
    }

    /**
     * Pairs a country code with its display name. getCountryNames feeds the names to the spinners,
     * and getCountryCode maps a selected name back to its code. As a non-static inner class, each
     * instance is tied to an instance of the fragment.
     */
    class CountryOption {
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        String code;
        String name;
    }

    /**
     * Builds the update payload in ProfileTabsFragment.profileJson from the current views. Being
     * static, it reads the views bound by the most recent onCreateView and relies on contactInfo
     * being set. A null contactInfo makes the fallback reads throw, and that is only logged.
     */
    protected static void buildProfileJson() {
        try {
            // A fresh object replaces the previous payload first. A failure partway through
            // therefore leaves only the keys put before it, and the catch only logs.
            ProfileTabsFragment.profileJson = new JSONObject();
            // Every key follows the same rule: the view's text when the view itself is VISIBLE,
            // otherwise the value from contactInfo. For example, a hidden home phone input sends
            // contactInfo.getHomePhone() unchanged, while a visible one sends whatever is typed,
            // even an empty string.
            if (mobileCarrierView.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("mobileCarrier", mobileCarrierView.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("mobileCarrier", contactInfo.getMobileCarrier());
            if (homePhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("homePhone", homePhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("homePhone", contactInfo.getHomePhone());
            if (ec1NameInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1Name", ec1NameInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1Name", contactInfo.getEc1Name());
            if (ec2NameInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2Name", ec2NameInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2Name", contactInfo.getEc2Name());
            if (workPhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("workPhone", workPhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("workPhone", contactInfo.getWorkPhone());
            if (ec1WorkPhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1WorkPhone", ec1WorkPhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1WorkPhone", contactInfo.getEc1WorkPhone());
            if (ec2WorkPhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2WorkPhone", ec2WorkPhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2WorkPhone", contactInfo.getEc2WorkPhone());
            if (mobilePhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("mobilePhone", mobilePhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("mobilePhone", contactInfo.getMobilePhone());
            if (ec1MobilePhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1MobilePhone", ec1MobilePhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1MobilePhone", contactInfo.getEc1MobilePhone());
            if (ec2MobilePhoneInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2MobilePhone", ec2MobilePhoneInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2MobilePhone", contactInfo.getEc2MobilePhone());
            if (emailInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("emailId", emailInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("emailId", contactInfo.getEmailId());
            if (street1Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("streetAdrs1", street1Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("streetAdrs1", contactInfo.getStreetAdrs1());
            // Only the input's own visibility is checked here, not that of the street2Layout row
            // around it.
            if (street2Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("streetAdrs2", street2Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("streetAdrs2", contactInfo.getStreetAdrs2());
            if (ec1Street1Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1StreetAdrs1", ec1Street1Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1StreetAdrs1", contactInfo.getEc1StreetAdrs1());
            if (ec1Street2Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1StreetAdrs2", ec1Street2Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1StreetAdrs2", contactInfo.getEc1StreetAdrs2());
            if (ec2Street1Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2StreetAdrs1", ec2Street1Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2StreetAdrs1", contactInfo.getEc2StreetAdrs1());
            if (ec2Street2Input.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2StreetAdrs2", ec2Street2Input.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2StreetAdrs2", contactInfo.getEc2StreetAdrs2());
            if (cityInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("city", cityInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("city", contactInfo.getCity());
            if (ec1CityInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1City", ec1CityInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1City", contactInfo.getEc1City());
            if (ec2CityInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2City", ec2CityInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2City", contactInfo.getEc2City());
            if (zipInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("zipCd", zipInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("zipCd", contactInfo.getZipCd());
            if (ec1ZipInput.getVisibility() == View.VISIBLE) {
                ProfileTabsFragment.profileJson.put("ec1ZipCd", ec1ZipInput.getText().toString());
            } else
                ProfileTabsFragment.profileJson.put("ec1ZipCd", contactInfo.getEc1ZipCd());
            if (ec2ZipInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2ZipCd", ec2ZipInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2ZipCd", contactInfo.getEc2ZipCd());
            if (ec1RelationInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1Relationship", ec1RelationInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1Relationship", contactInfo.getEc1Relationship());
            if (ec2RelationInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2Relationship", ec2RelationInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2Relationship", contactInfo.getEc2Relationship());
            // State keys send the stored code, not the shown text, because the view holds a name.
            // A visible state view with nothing picked sends the initial "" or the code
            // populateViews last set.
            if (mState.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("stateCd", stateCode);
            else
                ProfileTabsFragment.profileJson.put("stateCd", contactInfo.getStateCd());
            if (ec1StateView.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1StateCd", ec1StateCode);
            else
                ProfileTabsFragment.profileJson.put("ec1StateCd", contactInfo.getEc1StateCd());
            if (ec2StateView.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2StateCd", ec2StateCode);
            else
                ProfileTabsFragment.profileJson.put("ec2StateCd", contactInfo.getEc2StateCd());
            // The selected spinner name is mapped back to a code, so the first-position entry
            // sends "". A spinner with no adapter yet has no selected item, and calling toString
            // on it throws, which ends the payload early.
            if (countrySpinner.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("countryCd", getCountryCode(countrySpinner.getSelectedItem().toString()));
            else
                ProfileTabsFragment.profileJson.put("countryCd", contactInfo.getCountryCd());
            if (ec1CountrySpinner.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1CountryCd", getCountryCode(ec1CountrySpinner.getSelectedItem().toString()));
            else
                ProfileTabsFragment.profileJson.put("ec1CountryCd", contactInfo.getEc1CountryCd());
            if (ec2CountrySpinner.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2CountryCd", getCountryCode(ec2CountrySpinner.getSelectedItem().toString()));
            else
                ProfileTabsFragment.profileJson.put("ec2CountryCd", contactInfo.getEc2CountryCd());
            if (ec1EmailInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec1EmailId", ec1EmailInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec1EmailId", contactInfo.getEc1EmailId());
            if (ec2EmailInput.getVisibility() == View.VISIBLE)
                ProfileTabsFragment.profileJson.put("ec2EmailId", ec2EmailInput.getText().toString());
            else
                ProfileTabsFragment.profileJson.put("ec2EmailId", contactInfo.getEc2EmailId());
            // These fields have no input on this form, so they always copy contactInfo. personId
            // and imId pass through String.valueOf.
            ProfileTabsFragment.profileJson.put("personId", String.valueOf(contactInfo.getPersonId()));
            ProfileTabsFragment.profileJson.put("altEmailId", contactInfo.getAltEmailId());
            ProfileTabsFragment.profileJson.put("imId", String.valueOf(contactInfo.getImId()));
            ProfileTabsFragment.profileJson.put("pager", contactInfo.getPager());
            ProfileTabsFragment.profileJson.put("ec1Pager", contactInfo.getEc1Pager());
            ProfileTabsFragment.profileJson.put("ec2Pager", contactInfo.getEc2Pager());
            ProfileTabsFragment.profileJson.put("altPhone", contactInfo.getAltPhone());
            ProfileTabsFragment.profileJson.put("ec1AltPhone", contactInfo.getEc1AltPhone());
            ProfileTabsFragment.profileJson.put("ec2AltPhone", contactInfo.getEc2AltPhone());

            // commPref is added only when a global profile exists and its value is not blank;
            // otherwise the key is left out.
            ESSProfileData profileData = AppGlobals.profile;
            if (profileData != null && !CommonUtils.isBlank(profileData.getCommPref()))
                ProfileTabsFragment.profileJson.put("commPref", profileData.getCommPref());
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    /**
     * Shows or hides rows from the global AUTHORIZATION_RESOURCE_CONTROL_LIST map, whose keys are
     * string resources. A row is VISIBLE only when its value equals "Y". A missing key, a null
     * value or any other value sets it GONE. A null map throws on the first get, which is logged,
     * and every row then stays as it was.
     */
    void applyReadPermissions() {
        try {
            // The map is read again on every call, so a change to it takes effect the next time
            // the tab is shown outside edit mode.
            Map<?, ?> map = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");

            if ("Y".equals(map.get(getString(R.string.ALLOW_EC2_MOBILE_CARRIER_READ))))
                mobileCarrierLayout.setVisibility(View.VISIBLE);
            else
                mobileCarrierLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_HOME_PHONE_READ))))
                homePhoneLayout.setVisibility(View.VISIBLE);
            else
                homePhoneLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_MOBILE_PHONE_READ))))
                mobilePhoneLayout.setVisibility(View.VISIBLE);
            else
                mobilePhoneLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_WORK_PHONE_READ))))
                workPhoneLayout.setVisibility(View.VISIBLE);
            else
                workPhoneLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EMAIL_ID_READ))))
                emailLayout.setVisibility(View.VISIBLE);
            else
                emailLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_STREET_ADDR_READ))))
                streetLayout.setVisibility(View.VISIBLE);
            else
                streetLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_NAME_READ))))
                ec1ContactLayout.setVisibility(View.VISIBLE);
            else
                ec1ContactLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_RELATION_READ))))
                ec1RelationLayout.setVisibility(View.VISIBLE);
            else
                ec1RelationLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))))
                ec1MobileLayout.setVisibility(View.VISIBLE);
            else
                ec1MobileLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))))
                ec1WorkPhoneLayout.setVisibility(View.VISIBLE);
            else
                ec1WorkPhoneLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ))))
                ec1StreetLayout.setVisibility(View.VISIBLE);
            else
                ec1StreetLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_NAME_READ))))
                ec2ContactLayout.setVisibility(View.VISIBLE);
            else
                ec2ContactLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_RELATION_READ))))
                ec2RelationLayout.setVisibility(View.VISIBLE);
            else
                ec2RelationLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))))
                ec2MobileLayout.setVisibility(View.VISIBLE);
            else
                ec2MobileLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))))
                ec2WorkPhoneLayout.setVisibility(View.VISIBLE);
            else
                ec2WorkPhoneLayout.setVisibility(View.GONE);

            if ("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ))))
                ec2StreetLayout.setVisibility(View.VISIBLE);
            else
                ec2StreetLayout.setVisibility(View.GONE);

            // The section check repeats the five row lookups. The first-contact section is hidden
            // only when none of its name, relation, mobile, work phone and street flags is "Y".
            // For example, with only the relation flag set to "Y", the section stays visible and
            // shows just that row, because the other four rows were set GONE above.
            if (!("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_NAME_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_RELATION_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ)))))
                ec1SectionLayout.setVisibility(View.GONE);
            else
                ec1SectionLayout.setVisibility(View.VISIBLE);

            // The same rule applies to the second contact's section, using its five flags.
            if (!("Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_NAME_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_RELATION_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))) ||
                    "Y".equals(map.get(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ)))))
                ec2SectionLayout.setVisibility(View.GONE);
            else
                ec2SectionLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Starts an asynchronous contact-info request against the URL from RwsNetUtil.
     * ContactInfoCallback handles the result; nothing is returned, and no view is updated here. A
     * failure while building the call is logged.
     */
    final void loadContactInfo() {
        try {
            ApiUtils.createRxService(ProfileService.class, RwsNetUtil.getRwsUrl(context), getContext()).getContactInfo()
                    .enqueue(getContext(), new ContactInfoCallback(ContactInfoFragment.this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Scans stateList in order for an exact, case-sensitive code match and returns its value. It
     * returns "" when the list is empty or null, when no code matches, or when an entry with a
     * null code is reached before a match, because that throws and is logged. For example, with
     * entries (TX, Texas) and (CA, California), "CA" gives "California" and "ca" gives "".
     */
    private static String getStateName(String stateCode) {
        String stateName = "";
        try {
            if (!CommonUtils.isListEmpty(stateList)) {
                int sz = stateList.size();
                for (int i = 0; i < sz; i++) {
                    ESSCodeValueData data = stateList.get(i);
                    if (data.getCode().equals(stateCode))
                        return data.getValue();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return stateName;
    }

    /**
     * Maps a spinner item name back to its code by exact name match; the first match wins. It
     * returns "" for the first-position entry, for an unknown name, and for a null countryList,
     * whose exception is logged. For example, with (US, United States) and (CA, Canada), "Canada"
     * gives "CA".
     */
    private static String getCountryCode(String countryName) {
        try {
            for (int i = 0; i < countryList.size(); i++) {
                CountryOption option = countryList.get(i);
                if (option.getName().equals(countryName))
                    return option.getCode();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return "";
    }

    /**
     * Builds a new list of names in countryList order, so index i here becomes spinner position i
     * + 1 once populateSpinner inserts its first entry. It always returns a list, empty when
     * countryList is null or empty. populateSpinner relies on that when it inserts at index 0.
     */
    private static List<String> getCountryNames() {
        List<String> countryNames = new ArrayList<>();
        try {
            if (!CommonUtils.isListEmpty(countryList)) {
                for (int i = 0; i < countryList.size(); i++)
                    countryNames.add(countryList.get(i).getName());
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return countryNames;
    }

    /**
     * Reads the associate record stored under ASSOCIATE_DATA and requests the associate context
     * for its home unit id; OptionsResponseCallback receives the response. If the record is
     * missing, getHomeUnitId throws and the exception is only logged, so no request is sent.
     */
    private void loadStates() {
        try {
            ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken2(this).getType(), "ASSOCIATE_DATA");
            ApiUtils.createRxService(ProfileService.class, RwsNetUtil.getRwsUrl(context), getContext())
                    .getAssociateContext(dao.getHomeUnitId()).enqueue(getContext(), new OptionsResponseCallback(ContactInfoFragment.this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Opens ESSSelectStateActivity for a result, passing the current code and the option number
     * that the STATE_OPTION switch in onActivityResult routes on.
     */
    void startStateSelect(String selectedValue, int selectedOption) {
        try {
            Intent i = new Intent(getActivity(), ESSSelectStateActivity.class);
            // The list is attached only when it holds entries. When it is empty, the picker starts
            // without STATE_LIST.
            if (!CommonUtils.isListEmpty(stateList))
                i.putExtra("STATE_LIST", stateList);
            i.putExtra("STATE_CODE", selectedValue);
            i.putExtra("STATE_OPTION", selectedOption);
            // The result returns to onActivityResult under stateRequestCode.
            startActivityForResult(i, stateRequestCode);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    /**
     * Acts only when the tab becomes visible and this fragment has a view. It scrolls to the top.
     * In edit mode it then unlocks fields with applyEditableState; otherwise it reapplies read
     * permissions and refills the read-only views from contactInfo.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // Skipped until onCreateView has produced a view, because the static fields are
                // bound there.
                if (getView() != null) {
                    scrollView.smoothScrollTo(0, 0);
                    // Edit mode only unlocks fields and sets hints. The text already in the inputs
                    // is kept, not reloaded from contactInfo.
                    if (ProfileTabsFragment.editing)
                        applyEditableState(ProfileTabsFragment.editing, getActivity());
                    else {
                        applyReadPermissions();
                        populateViews(getActivity());
                    }
                }
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }
    }

    /**
     * Puts the form in read-only mode and fills it from contactInfo. First every visible view
     * loses its drawables and is disabled. Then each text is set from contactInfo, with blank
     * values cleared, and the spinners are rebuilt and selected. A null contactInfo throws at the
     * first fill and is logged, which leaves the earlier views locked but with their old text.
     */
    protected static void populateViews(final Context context) {
        try {

            // A view is locked only when its own visibility is VISIBLE. Clearing the drawable and
            // disabling the view undoes what applyEditableState adds.
            if (mobileCarrierView.getVisibility() == View.VISIBLE) {
                mobileCarrierView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mobileCarrierView.setEnabled(false);
            }
            if (homePhoneInput.getVisibility() == View.VISIBLE) {
                homePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                homePhoneInput.setEnabled(false);
            }
            if (ec1NameInput.getVisibility() == View.VISIBLE) {
                ec1NameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1NameInput.setEnabled(false);
            }
            if (ec2NameInput.getVisibility() == View.VISIBLE) {
                ec2NameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2NameInput.setEnabled(false);
            }
            if (mobilePhoneInput.getVisibility() == View.VISIBLE) {
                mobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mobilePhoneInput.setEnabled(false);
            }
            if (ec1MobilePhoneInput.getVisibility() == View.VISIBLE) {
                ec1MobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1MobilePhoneInput.setEnabled(false);
            }
            if (ec2MobilePhoneInput.getVisibility() == View.VISIBLE) {
                ec2MobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2MobilePhoneInput.setEnabled(false);
            }
            if (workPhoneInput.getVisibility() == View.VISIBLE) {
                workPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                workPhoneInput.setEnabled(false);
            }
            if (ec1WorkPhoneInput.getVisibility() == View.VISIBLE) {
                ec1WorkPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1WorkPhoneInput.setEnabled(false);
            }
            if (ec2WorkPhoneInput.getVisibility() == View.VISIBLE) {
                ec2WorkPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2WorkPhoneInput.setEnabled(false);
            }
            if (emailInput.getVisibility() == View.VISIBLE) {
                emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                emailInput.setEnabled(false);
            }
            if (street1Input.getVisibility() == View.VISIBLE) {
                street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                street1Input.setEnabled(false);
            }
            if (street2Input.getVisibility() == View.VISIBLE) {
                street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                street2Input.setEnabled(false);
            }
            if (ec1Street1Input.getVisibility() == View.VISIBLE) {
                ec1Street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1Street1Input.setEnabled(false);
            }
            if (ec1Street2Input.getVisibility() == View.VISIBLE) {
                ec1Street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1Street2Input.setEnabled(false);
            }
            if (ec2Street1Input.getVisibility() == View.VISIBLE) {
                ec2Street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2Street1Input.setEnabled(false);
            }
            if (ec2Street2Input.getVisibility() == View.VISIBLE) {
                ec2Street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2Street2Input.setEnabled(false);
            }
            if (cityInput.getVisibility() == View.VISIBLE) {
                cityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                cityInput.setEnabled(false);
            }
            if (ec1CityInput.getVisibility() == View.VISIBLE) {
                ec1CityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1CityInput.setEnabled(false);
            }
            if (ec2CityInput.getVisibility() == View.VISIBLE) {
                ec2CityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2CityInput.setEnabled(false);
            }
            if (zipInput.getVisibility() == View.VISIBLE) {
                zipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                zipInput.setEnabled(false);
            }
            if (ec1ZipInput.getVisibility() == View.VISIBLE) {
                ec1ZipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1ZipInput.setEnabled(false);
            }
            if (ec2ZipInput.getVisibility() == View.VISIBLE) {
                ec2ZipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2ZipInput.setEnabled(false);
            }
            if (ec1RelationInput.getVisibility() == View.VISIBLE) {
                ec1RelationInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1RelationInput.setEnabled(false);
            }
            if (ec2RelationInput.getVisibility() == View.VISIBLE) {
                ec2RelationInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2RelationInput.setEnabled(false);
            }
            // State views are also made non-clickable. applyEditableState sets them clickable
            // again.
            if (mState.getVisibility() == View.VISIBLE) {
                mState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mState.setEnabled(false);
                mState.setClickable(false);
            }
            if (ec1StateView.getVisibility() == View.VISIBLE) {
                ec1StateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1StateView.setEnabled(false);
                ec1StateView.setClickable(false);
            }
            if (ec2StateView.getVisibility() == View.VISIBLE) {
                ec2StateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2StateView.setEnabled(false);
                ec2StateView.setClickable(false);
            }
            // Spinners take a transparent background resource instead of losing a drawable, and
            // are disabled so the selection cannot change.
            if (countrySpinner.getVisibility() == View.VISIBLE) {
                countrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_transparent_spinner_box));
                countrySpinner.setEnabled(false);
                countrySpinner.setClickable(false);
            }
            if (ec1CountrySpinner.getVisibility() == View.VISIBLE) {
                ec1CountrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_transparent_spinner_box));
                ec1CountrySpinner.setEnabled(false);
                ec1CountrySpinner.setClickable(false);
            }
            if (ec2CountrySpinner.getVisibility() == View.VISIBLE) {
                ec2CountrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_transparent_spinner_box));
                ec2CountrySpinner.setEnabled(false);
                ec2CountrySpinner.setClickable(false);
            }

            // Each text is copied when it is not blank and cleared otherwise, so values from an
            // earlier record do not stay behind.
            if (!CommonUtils.isBlank(contactInfo.getMobileCarrier()))
                mobileCarrierView.setText(contactInfo.getMobileCarrier());
            else
                mobileCarrierView.setText("");

            if (!CommonUtils.isBlank(contactInfo.getHomePhone()))
                homePhoneInput.setText(contactInfo.getHomePhone());
            else
                homePhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1Name()))
                ec1NameInput.setText(contactInfo.getEc1Name());
            else
                ec1NameInput.setText("");

            if (contactInfo != null && !CommonUtils.isBlank(contactInfo.getEc1EmailId()))
                ec1EmailInput.setText(contactInfo.getEc1EmailId());
            else
                ec1EmailInput.setText("");

            if (contactInfo != null && !CommonUtils.isBlank(contactInfo.getEc2EmailId()))
                ec2EmailInput.setText(contactInfo.getEc2EmailId());
            else
                ec2EmailInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2Name()))
                ec2NameInput.setText(contactInfo.getEc2Name());
            else
                ec2NameInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getMobilePhone()))
                mobilePhoneInput.setText(contactInfo.getMobilePhone());
            else
                mobilePhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1MobilePhone()))
                ec1MobilePhoneInput.setText(contactInfo.getEc1MobilePhone());
            else
                ec1MobilePhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2MobilePhone()))
                ec2MobilePhoneInput.setText(contactInfo.getEc2MobilePhone());
            else
                ec2MobilePhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEmailId()))
                emailInput.setText(contactInfo.getEmailId());
            else
                emailInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getWorkPhone()))
                workPhoneInput.setText(contactInfo.getWorkPhone());
            else
                workPhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1WorkPhone()))
                ec1WorkPhoneInput.setText(contactInfo.getEc1WorkPhone());
            else
                ec1WorkPhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2WorkPhone()))
                ec2WorkPhoneInput.setText(contactInfo.getEc2WorkPhone());
            else
                ec2WorkPhoneInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getStreetAdrs1()))
                street1Input.setText(contactInfo.getStreetAdrs1());
            else
                street1Input.setText("");

            // A blank second street line hides the whole row instead of clearing the input.
            // applyEditableState shows the row again when street editing is allowed.
            if (!CommonUtils.isBlank(contactInfo.getStreetAdrs2()))
                street2Input.setText(contactInfo.getStreetAdrs2());
            else
                street2Layout.setVisibility(View.GONE);

            if (!CommonUtils.isBlank(contactInfo.getCity()))
                cityInput.setText(contactInfo.getCity());
            else
                cityInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getZipCd()))
                zipInput.setText(contactInfo.getZipCd());
            else
                zipInput.setText("");

            // The view shows the resolved name while stateCode takes the raw code, which is what
            // buildProfileJson sends. A code missing from stateList shows "" because getStateName
            // finds no match.
            if (!CommonUtils.isBlank(contactInfo.getStateCd())) {
                mState.setText(getStateName(contactInfo.getStateCd()));
                stateCode = contactInfo.getStateCd();
            } else
                mState.setText("");

            // The adapter is rebuilt before the selection is made, because selectSpinnerItem picks
            // a position in the adapter just set. With editing off, the first entry is "".
            populateSpinner(countrySpinner, context);
            selectSpinnerItem(countrySpinner, contactInfo.getCountryCd());

            if (!CommonUtils.isBlank(contactInfo.getEc1Relationship()))
                ec1RelationInput.setText(contactInfo.getEc1Relationship());
            else
                ec1RelationInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1StreetAdrs1()))
                ec1Street1Input.setText(contactInfo.getEc1StreetAdrs1());
            else
                ec1Street1Input.setText("");

            // The same row-hiding rule as the user's own second street line.
            if (!CommonUtils.isBlank(contactInfo.getEc1StreetAdrs2()))
                ec1Street2Input.setText(contactInfo.getEc1StreetAdrs2());
            else
                ec1Street2Layout.setVisibility(View.GONE);

            if (!CommonUtils.isBlank(contactInfo.getEc1City()))
                ec1CityInput.setText(contactInfo.getEc1City());
            else
                ec1CityInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1ZipCd()))
                ec1ZipInput.setText(contactInfo.getEc1ZipCd());
            else
                ec1ZipInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc1StateCd())) {
                ec1StateView.setText(getStateName(contactInfo.getEc1StateCd()));
                ec1StateCode = contactInfo.getEc1StateCd();
            } else
                ec1StateView.setText("");

            // The first contact's spinner is rebuilt in the same way, then set to its stored
            // country code.
            populateSpinner(ec1CountrySpinner, context);
            selectSpinnerItem(ec1CountrySpinner, contactInfo.getEc1CountryCd());

            if (!CommonUtils.isBlank(contactInfo.getEc2Relationship()))
                ec2RelationInput.setText(contactInfo.getEc2Relationship());
            else
                ec2RelationInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2StreetAdrs1()))
                ec2Street1Input.setText(contactInfo.getEc2StreetAdrs1());
            else
                ec2Street1Input.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2StreetAdrs2()))
                ec2Street2Input.setText(contactInfo.getEc2StreetAdrs2());
            else
                ec2Street2Layout.setVisibility(View.GONE);

            if (!CommonUtils.isBlank(contactInfo.getEc2City()))
                ec2CityInput.setText(contactInfo.getEc2City());
            else
                ec2CityInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2ZipCd()))
                ec2ZipInput.setText(contactInfo.getEc2ZipCd());
            else
                ec2ZipInput.setText("");

            if (!CommonUtils.isBlank(contactInfo.getEc2StateCd())) {
                ec2StateView.setText(getStateName(contactInfo.getEc2StateCd()));
                ec2StateCode = contactInfo.getEc2StateCd();
            } else
                ec2StateView.setText("");

            if (ec1EmailInput.getVisibility() == View.VISIBLE) {
                ec1EmailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec1EmailInput.setEnabled(false);
            }
            if (ec2EmailInput.getVisibility() == View.VISIBLE) {
                ec2EmailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ec2EmailInput.setEnabled(false);
            }

            // The second contact's spinner is rebuilt last, after the emergency emails are locked.
            populateSpinner(ec2CountrySpinner, context);
            selectSpinnerItem(ec2CountrySpinner, contactInfo.getEc2CountryCd());
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Selects the position of the country with the given code. It selects position 0 when the code
     * is blank, countryList is null or empty, or nothing matches. The loop does not stop at a
     * match, so with duplicate codes the last one wins. For example, with countryList [(US, ...),
     * (CA, ...)] and code "CA", the match is at i = 1 and position 2 is selected.
     */
    private static void selectSpinnerItem(Spinner spinner, String countryCode) {
        try {
            boolean found = false;
            if (!CommonUtils.isBlank(countryCode) &&
                    countryList != null && countryList.size() > 0) {
                for (int i = 0; i < countryList.size(); i++) {
                    CountryOption option = countryList.get(i);
                    // the spinner's first entry is a placeholder, so country positions are shifted by one
                    if (option.getCode().equals(countryCode)) {
                        spinner.setSelection(i + 1);
                        found = true;
                    }
                }
            }
            if (!found)
                spinner.setSelection(0);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Fills the spinner with the country names behind an inserted first entry: a placeholder
     * string resource while ProfileTabsFragment.editing is true, and an empty string otherwise.
     * That insertion is what makes the i + 1 in selectSpinnerItem line up. getCountryNames never
     * returns null, so the isListEmpty branch only replaces an empty list with another empty one.
     */
    private static void populateSpinner(Spinner spinner, Context context) {
        try {
            List<String> countries = getCountryNames();
            if (ProfileTabsFragment.editing) {
                if (CommonUtils.isListEmpty(countries))
                    countries = new ArrayList<>();
                countries.add(0, context.getString(R.string.R_1000000000926));
            } else
                countries.add(0, "");

            // The adapter is built from activityContext, while the placeholder text is read
            // through the context argument.
            ArrayAdapter<String> adapter = new HintArrayAdapter(activityContext,
                    R.layout.ess_thm2_111_spinner_item, countries);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * With editOn true, unlocks each visible field whose key in ProfileTabsFragment.permissionMap is
     * present and true, adding the arrow drawable. Fields without permission keep the read-only
     * look from populateViews. With editOn false nothing changes.
     */
    protected static void applyEditableState(final boolean editOn, final Context context) {
        try {
            // The arrow drawable is loaded once per call and shared by every field unlocked below.
            Drawable drawable = activityContext.getResources().getDrawable(R.drawable.ess_arrow_down_grey_1);
            if (editOn) {
                // Logs the whole permission map at error level each time edit mode is applied.
                Log.e("permissionMap",""+ProfileTabsFragment.permissionMap);

                // A single field needs three things: its key present, its value true, and its own
                // view VISIBLE. get returns a Boolean that is unboxed, so a key mapped to null
                // throws. The catch logs that, and the fields after it stay locked.
                if (ProfileTabsFragment.permissionMap.containsKey("MOBILE_CARRIER") && ProfileTabsFragment.permissionMap.get("MOBILE_CARRIER") && mobileCarrierView.getVisibility() == View.VISIBLE) {
                    mobileCarrierView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mobileCarrierView.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_HOME_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_HOME_PHONE") && homePhoneInput.getVisibility() == View.VISIBLE) {
                    homePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    homePhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_NAME") && ProfileTabsFragment.permissionMap.get("ESS_EC1_NAME") && ec1NameInput.getVisibility() == View.VISIBLE) {
                    ec1NameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1NameInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_NAME") && ProfileTabsFragment.permissionMap.get("ESS_EC2_NAME") && ec2NameInput.getVisibility() == View.VISIBLE) {
                    ec2NameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2NameInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_MOBILE_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_MOBILE_PHONE") && mobilePhoneInput.getVisibility() == View.VISIBLE) {
                    mobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mobilePhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_MOBILE_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_EC1_MOBILE_PHONE") && ec1MobilePhoneInput.getVisibility() == View.VISIBLE) {
                    ec1MobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1MobilePhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_MOBILE_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_EC2_MOBILE_PHONE") && ec2MobilePhoneInput.getVisibility() == View.VISIBLE) {
                    ec2MobilePhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2MobilePhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_WORK_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_WORK_PHONE") && workPhoneInput.getVisibility() == View.VISIBLE) {
                    workPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    workPhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_WORK_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_EC1_WORK_PHONE") && ec1WorkPhoneInput.getVisibility() == View.VISIBLE) {
                    ec1WorkPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1WorkPhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_WORK_PHONE") && ProfileTabsFragment.permissionMap.get("ESS_EC2_WORK_PHONE") && ec2WorkPhoneInput.getVisibility() == View.VISIBLE) {
                    ec2WorkPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2WorkPhoneInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EMAIL_ID") && ProfileTabsFragment.permissionMap.get("ESS_EMAIL_ID") && emailInput.getVisibility() == View.VISIBLE) {
                    emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    emailInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_EMAIL") && ProfileTabsFragment.permissionMap.get("ESS_EC1_EMAIL") && ec1EmailInput.getVisibility() == View.VISIBLE) {
                    ec1EmailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1EmailInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_EMAIL") && ProfileTabsFragment.permissionMap.get("ESS_EC2_EMAIL") && ec2EmailInput.getVisibility() == View.VISIBLE) {
                    ec2EmailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2EmailInput.setEnabled(true);
                }

                // One street permission unlocks the whole address group. The street inputs still
                // need their own view VISIBLE, but city, zip, state and country are enabled
                // without a visibility check.
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_STREET_ADDR") && ProfileTabsFragment.permissionMap.get("ESS_STREET_ADDR")) {
                    if (street1Input.getVisibility() == View.VISIBLE) {
                        street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        street1Input.setEnabled(true);
                    }
                    // Undoes the hiding that populateViews applies to a blank second line, so the
                    // line can be filled in.
                    street2Layout.setVisibility(View.VISIBLE);
                    if (street2Input.getVisibility() == View.VISIBLE) {
                        street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        street2Input.setEnabled(true);
                    }
                    // City and zip are unlocked together with the street, so no separate
                    // permission key is needed for them.
                    cityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    cityInput.setEnabled(true);
                    zipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    zipInput.setEnabled(true);
                    mState.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mState.setEnabled(true);
                    // Restores the clickability that populateViews cleared, so the state view can
                    // open the picker again.
                    mState.setClickable(true);
                    // Editable spinners get the normal spinner background back in place of the
                    // transparent one.
                    countrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_spinner_bg));
                    countrySpinner.setEnabled(true);
                    countrySpinner.setClickable(true);
                }
                // The same group rule for the first contact, keyed by ESS_EC1_STREET_ADDR.
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_STREET_ADDR") && ProfileTabsFragment.permissionMap.get("ESS_EC1_STREET_ADDR")) {
                    if (ec1Street1Input.getVisibility() == View.VISIBLE) {
                        ec1Street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        ec1Street1Input.setEnabled(true);
                    }
                    ec1Street2Layout.setVisibility(View.VISIBLE);
                    if (ec1Street2Input.getVisibility() == View.VISIBLE) {
                        ec1Street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        ec1Street2Input.setEnabled(true);
                    }
                    ec1CityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1CityInput.setEnabled(true);
                    ec1ZipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1ZipInput.setEnabled(true);
                    ec1StateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1StateView.setEnabled(true);
                    ec1StateView.setClickable(true);
                    ec1CountrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_spinner_bg));
                    ec1CountrySpinner.setEnabled(true);
                    ec1CountrySpinner.setClickable(true);
                }
                // The same group rule for the second contact, keyed by ESS_EC2_STREET_ADDR.
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_STREET_ADDR") && ProfileTabsFragment.permissionMap.get("ESS_EC2_STREET_ADDR")) {
                    if (ec2Street1Input.getVisibility() == View.VISIBLE) {
                        ec2Street1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        ec2Street1Input.setEnabled(true);
                    }
                    ec2Street2Layout.setVisibility(View.VISIBLE);
                    if (ec2Street2Input.getVisibility() == View.VISIBLE) {
                        ec2Street2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        ec2Street2Input.setEnabled(true);
                    }
                    ec2CityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2CityInput.setEnabled(true);
                    ec2ZipInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2ZipInput.setEnabled(true);
                    ec2StateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2StateView.setEnabled(true);
                    ec2StateView.setClickable(true);
                    ec2CountrySpinner.setBackground(activityContext.getResources().getDrawable(R.drawable.ess_spinner_bg));
                    ec2CountrySpinner.setEnabled(true);
                    ec2CountrySpinner.setClickable(true);
                }

                // Relation fields follow the single-field rule: key present, value true and view
                // VISIBLE.
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC1_RELATION") && ProfileTabsFragment.permissionMap.get("ESS_EC1_RELATION") && ec1RelationInput.getVisibility() == View.VISIBLE) {
                    ec1RelationInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec1RelationInput.setEnabled(true);
                }
                if (ProfileTabsFragment.permissionMap.containsKey("ESS_EC2_RELATION") && ProfileTabsFragment.permissionMap.get("ESS_EC2_RELATION") && ec2RelationInput.getVisibility() == View.VISIBLE) {
                    ec2RelationInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    ec2RelationInput.setEnabled(true);
                }

                // Hints are set on every blank address input, whether or not its group was
                // unlocked. The three addresses share the same hint string resources.
                if (CommonUtils.isBlank(cityInput.getText().toString()))
                    cityInput.setHint(context.getString(R.string.R_1000000000730));

                if (CommonUtils.isBlank(ec1CityInput.getText().toString()))
                    ec1CityInput.setHint(context.getString(R.string.R_1000000000730));

                if (CommonUtils.isBlank(ec2CityInput.getText().toString()))
                    ec2CityInput.setHint(context.getString(R.string.R_1000000000730));

                if (CommonUtils.isBlank(street1Input.getText().toString()))
                    street1Input.setHint(context.getString(R.string.R_1000000000924));

                if (CommonUtils.isBlank(ec1Street1Input.getText().toString()))
                    ec1Street1Input.setHint(context.getString(R.string.R_1000000000924));

                if (CommonUtils.isBlank(ec2Street1Input.getText().toString()))
                    ec2Street1Input.setHint(context.getString(R.string.R_1000000000924));

                // Second street lines get their own hint resource, and it also applies to rows
                // that were shown above only for editing.
                if (CommonUtils.isBlank(street2Input.getText().toString()))
                    street2Input.setHint(context.getString(R.string.R_1000000000925));

                if (CommonUtils.isBlank(ec1Street2Input.getText().toString()))
                    ec1Street2Input.setHint(context.getString(R.string.R_1000000000925));

                if (CommonUtils.isBlank(ec2Street2Input.getText().toString()))
                    ec2Street2Input.setHint(context.getString(R.string.R_1000000000925));

                if (CommonUtils.isBlank(zipInput.getText().toString()))
                    zipInput.setHint(context.getString(R.string.R_1000000000731));

                if (CommonUtils.isBlank(ec1ZipInput.getText().toString()))
                    ec1ZipInput.setHint(context.getString(R.string.R_1000000000731));

                if (CommonUtils.isBlank(ec2ZipInput.getText().toString()))
                    ec2ZipInput.setHint(context.getString(R.string.R_1000000000731));

                // The spinners are rebuilt with the current ProfileTabsFragment.editing. When
                // called from setUserVisibleHint that value is true, so the first position holds
                // the placeholder string instead of "", and the stored country is then selected
                // again. A null contactInfo throws here, after the unlocking above, and is logged.
                populateSpinner(countrySpinner, context);
                selectSpinnerItem(countrySpinner, contactInfo.getCountryCd());

                populateSpinner(ec1CountrySpinner, context);
                selectSpinnerItem(ec1CountrySpinner, contactInfo.getEc1CountryCd());

                populateSpinner(ec2CountrySpinner, context);
                selectSpinnerItem(ec2CountrySpinner, contactInfo.getEc2CountryCd());

                // A state hint appears when the stored code is blank or resolves to no name, for
                // example a code missing from stateList. When the name does resolve, populateViews
                // has already shown it, so no hint is set.
                if (CommonUtils.isBlank(contactInfo.getStateCd()))
                    mState.setHint(context.getString(R.string.R_1000000000923));
                else if (CommonUtils.isBlank(getStateName(contactInfo.getStateCd())))
                    mState.setHint(context.getString(R.string.R_1000000000923));

                // The same hint rule for the first contact's state view.
                if (CommonUtils.isBlank(contactInfo.getEc1StateCd()))
                    ec1StateView.setHint(context.getString(R.string.R_1000000000923));
                else if (CommonUtils.isBlank(getStateName(contactInfo.getEc1StateCd())))
                    ec1StateView.setHint(context.getString(R.string.R_1000000000923));

                // The same hint rule for the second contact's state view.
                if (CommonUtils.isBlank(contactInfo.getEc2StateCd()))
                    ec2StateView.setHint(context.getString(R.string.R_1000000000923));
                else if (CommonUtils.isBlank(getStateName(contactInfo.getEc2StateCd())))
                    ec2StateView.setHint(context.getString(R.string.R_1000000000923));

            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }


}
