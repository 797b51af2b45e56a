/*
 * Collects optional notes for advertising a shift and sends them to the server. onCreateView
 * inflates the layout and, while the fragment is attached, bindViews wires the notes field and
 * save button, reads the shift identifiers from the arguments, registers a keypad listener on the
 * activity content view and reads a product-feature flag. Pressing save takes one of two paths. If
 * the flag is off, submitRequest posts the notes straight away. If it is on,
 * submitWithAssociateHome first fetches shift alerts. onActivityResult calls submitRequest on
 * request code 12 with RESULT_OK, and onDestroyView removes the layout listener that bindViews
 * added.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.Locale;
import java.util.Map;

public class AdvertiseShiftRequestFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The simple class name wrapped in dollar signs, giving "$AdvertiseShiftRequestFragment$".
	 */
	static final String logTag = "$" + AdvertiseShiftRequestFragment.class.getSimpleName() + "$";
	private View rootView;
	private ESSApplication app;
	private EditText notesEdit;
	/**
	 * Set from the argument keys genShiftID, shiftSeqNo and shiftUnitId; each stays null when its
	 * key is absent, and shiftUnitId may later be replaced with the associate's home unit.
	 */
	private String shiftId, shiftSeqNo, shiftUnitId;
	Button saveButton;
	/**
	 * Stays false unless bindViews finds CHK_VIOLATIONS_WHILE_ADD_REQUEST set to "Y"; onClick uses
	 * it to choose between the direct submit and the alert check.
	 */
	private boolean violationsCheckEnabled = false;
	View contentView;
	/**
	 * Kept so onDestroyView removes exactly the instance that bindViews registered.
	 */
	private AdvertiseKeypadVisibilityListener keypadListener;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.ess_fragment_advertise_shift_request, container, false);

		// Views are bound only while attached. Any exception is logged and the root view is still
		// returned, so notesEdit and saveButton can remain null.
		try {
			if (isAdded() && getActivity() != null) {
				app = (ESSApplication) getActivity().getApplicationContext();
				bindViews();
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
		return rootView;
	}

	private void bindViews() {
		try {
			if (isAdded() && getActivity() != null) {
				LinearLayout notesLayout = rootView.findViewById(R.id.ll_notes);
				notesEdit = rootView.findViewById(R.id.et_my_notes);
				notesEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
				saveButton = rootView.findViewById(R.id.BTN_save);
				saveButton.setOnClickListener(this);
				// The notes section is shown only when the version allows the advertised-shift
				// comments resource; the field is still bound either way, so an empty note can be
				// sent.
				if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) {
					notesLayout.setVisibility(View.VISIBLE);
				} else {
					notesLayout.setVisibility(View.GONE);
				}

				Bundle bundle = getArguments();
				if (bundle != null) {
					if (bundle.containsKey("genShiftID")) {
						shiftId = bundle.getString("genShiftID");
					}
					if (bundle.containsKey("shiftSeqNo")) {
						shiftSeqNo = bundle.getString("shiftSeqNo");
					}
					if (bundle.containsKey("shiftUnitId")) {
						shiftUnitId = bundle.getString("shiftUnitId");
					}
				}
				// The listener hangs on the activity's content view, which outlives this
				// fragment's views, so it must be removed in onDestroyView.
				contentView = getActivity().getWindow().findViewById(android.R.id.content);
				keypadListener = new AdvertiseKeypadVisibilityListener(this);
				contentView.getViewTreeObserver().addOnGlobalLayoutListener(keypadListener);
				notesEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

				// check violations while saving
				Map<?, ?> mProductFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
				// The comparison ignores case in the default locale, so "y" and "Y" both enable
				// the check; any other value, a missing key or an empty map leaves it false.
				if (!CollectionUtil.isEmptyMap(mProductFeatures) && mProductFeatures.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST")) {
					violationsCheckEnabled = ((String) mProductFeatures.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST")).toUpperCase(Locale.getDefault()).equals("Y");
				}
			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 12 with RESULT_OK, while the fragment is still attached, leads to a
		// submit.
		if (isAdded() && getActivity() != null && requestCode == 12 && resultCode == Activity.RESULT_OK) {
			submitRequest();
		}
	}

	@Override
	public void onDestroyView() {
		// Removal happens before super.onDestroyView and the references are cleared afterwards, so
		// the activity view no longer points back at this fragment.
		if (contentView != null && keypadListener != null) {
			contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keypadListener);
		}
		keypadListener = null;
		contentView = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		if (id == R.id.BTN_save) {
			try {
				// check violations while saving
				if (violationsCheckEnabled) {
					// The flag chooses between fetching alerts first and posting the notes
					// directly.
					submitWithAssociateHome();
				} else {
					submitRequest();
				}
			} catch (Exception e) {
				AppLog.warn(logTag, e);
			}
		}

	}

	/**
	 * Builds a service on the RWS base URL and posts the current notes text, wrapped in
	 * ESSNotesDao, for the unit, shift id and sequence number; AdvertiseResponseCallback receives
	 * the result and holds this fragment.
	 */
	final void submitRequest() {
		ShiftRequestApi service = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
		service.postAdvertisedShiftNotes(shiftUnitId, shiftId, shiftSeqNo, new ESSNotesDao(notesEdit.getText().toString()))
				.execute(getContext(), new AdvertiseResponseCallback(this));

	}

	private void submitWithAssociateHome() {
		// Reads the cached ASSOCIATE_DATA entry, deserialised with the type captured by
		// SearchDetailsTypeToken.
		ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new SearchDetailsTypeToken(this).getType(),
				"ASSOCIATE_DATA");

		ShiftRequestApi service = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());

		// An empty or null unit id is replaced with the associate's home unit. If that lookup
		// throws, for example because no associate data is cached, a warning is logged and the
		// alert request still goes out with the old value.
		if ("".equals(shiftUnitId) || shiftUnitId == null) {
			try {
				shiftUnitId = associateDetailsDAO.getHomeUnitId();
			} catch (Exception ex) {
				AppLog.warn(logTag, ex);
			}
		}
		service.getAdvertisedShiftAlerts(shiftUnitId, shiftId, shiftSeqNo)
				.execute(getContext(), new AlertsLoadCallback(this));
	}

}
