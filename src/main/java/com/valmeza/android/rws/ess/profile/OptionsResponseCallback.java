/*
 * Callback for the options request that turns the JSON reply into the data ContactInfoFragment
 * uses for its pickers: stateCodes into stateList, countryCodes into countryList, and
 * mobileCarrierOptions into valueMap. Only after all three are built does it call loadContactInfo,
 * so contact info is loaded with these options already in place. Any exception is logged as a
 * warning and stops the remaining steps.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;

class OptionsResponseCallback extends ApiCallback<JsonObject> {

    final ContactInfoFragment fragment;

    OptionsResponseCallback(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onSuccess(JsonObject result) {
        try {
            JsonArray stateCodes = result.getAsJsonArray("stateCodes");
            // The list is replaced before parsing, so an error partway through leaves it partly
            // filled and skips loadContactInfo.
            ContactInfoFragment.stateList = new ArrayList<>();
            ESSCodeValueData  stateOption;
            ContactInfoFragment.CountryOption countryOption;
            for (int i=0; i < stateCodes.size(); i++) {
                JsonObject s = stateCodes.get(i).getAsJsonObject();
                // Entries missing either key are skipped, e.g. an object with only codeValue adds
                // nothing to stateList.
                if (s.has("codeValue") && s.has("codeDescription")) {
                    stateOption = new ESSCodeValueData();
                    stateOption.setCode(s.get("codeValue").getAsString());
                    stateOption.setValue(s.get("codeDescription").getAsString());
                    ContactInfoFragment.stateList.add(stateOption);
                }
            }
            JsonArray countryCodes = result.getAsJsonArray("countryCodes");
            ContactInfoFragment.countryList = new ArrayList<>();
            for (int j=0; j < countryCodes.size(); j++) {
                JsonObject c = countryCodes.get(j).getAsJsonObject();
                if (c.has("codeValue") && c.has("codeDescription")) {
                    // CountryOption is an inner class of the fragment, so it is created through
                    // the fragment instance.
                    countryOption = fragment.new CountryOption();
                    countryOption.code = c.get("codeValue").getAsString();
                    countryOption.name = c.get("codeDescription").getAsString();
                    ContactInfoFragment.countryList.add(countryOption);
                }
            }
            // If reading or parsing the carrier map throws below, valueMap stays this empty map.
            fragment.valueMap = new HashMap<>();
            JsonElement jsoMap = result.getAsJsonObject("mobileCarrierOptions");
            Gson gson = new Gson();
            // The type token gives Gson the Map<String, String> type, so each carrier option key
            // maps to its string value.
            fragment.valueMap = gson.fromJson(jsoMap.toString(), new MapTypeToken(OptionsResponseCallback.this).getType());
            fragment.loadContactInfo();
        } catch (Exception e) {
            AppLog.warn(ContactInfoFragment.logTag, e);
        }
    }

    @Override
    public void onStart() {

    }
}
