/*
 * Lets the user pick an app language from a fixed list and returns the choice to the caller.
 * onCreate wires the views, reads the saved language code from the app preferences, and fills the
 * list through LanguageAdapter. The adapter marks the row whose code equals that saved code.
 * Tapping a row puts the row's name and code into the result intent as SEL_ITEM and SEL_ITEM_CODE,
 * sets RESULT_OK and finishes. This activity does not store the choice itself.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.android.data.api.model.LanguageItem;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSLanguageSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Built from CommonUtils' simple name, giving "$CommonUtils$", so this activity's log lines
     * carry that tag.
     */
    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    private ImageButton homeButton;
    private TextView titleView;
    private TextView emptyView;
    private EditText searchField;
    private ListView languageList;
    /**
     * Same object as this; it is passed to the adapter as its Context.
     */
    private BaseActivity activity = this;
    /**
     * Code of the saved language. getView compares each row's code with it to place the check
     * mark, so it must stay non-null because equals is called on it.
     */
    private String selectedLanguageCode = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_language_selector_activity);

        try {
            languageList = findViewById(R.id.lv_language);
            homeButton = findViewById(R.id.btn_home);
            titleView = findViewById(R.id.tv_title);
            emptyView = findViewById(R.id.tv_empty);
            searchField = findViewById(R.id.et_search);

            // The empty view appears only when the adapter has no rows; with the fixed list it
            // stays hidden.
            languageList.setEmptyView(emptyView);
            languageList.setOnItemClickListener(this);

            homeButton.setOnClickListener(new BackAndFinishListener(this));

            SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
            // The saved value is copied only when CommonUtils.isBlank rejects it. The second read
            // repeats the lookup, with the current code as fallback.
            if (!CommonUtils.isBlank(preferences.getString(getString(R.string.AppLanguageCode), null))) {
                selectedLanguageCode = preferences.getString(getString(R.string.AppLanguageCode), selectedLanguageCode);
            }

            populateLanguages();

        } catch (Exception e) {
            // A failure during setup is logged, and the screen stays open with whatever was wired
            // before it.
            AppLog.error(TAG, e);
        }
    }

    /**
     * Builds thirteen rows: Default first, then the languages alphabetically by display name.
     * Codes use the language_COUNTRY form, e.g. fr_CA for French (Canada).
     */
    private void populateLanguages() {
        ArrayList<LanguageItem> arrayList = new ArrayList<LanguageItem>();
        LanguageItem dataobj;
        dataobj = new LanguageItem();
        dataobj.setCode("");
        dataobj.setName("Default");
        arrayList.add(dataobj);
        // nl_NL
        dataobj = new LanguageItem();
        dataobj.setCode("nl_NL");
        dataobj.setName("Dutch");
        arrayList.add(dataobj);
        // en_US
        dataobj = new LanguageItem();
        dataobj.setCode("en_US");
        dataobj.setName("English");
        arrayList.add(dataobj);
        //fr_CA
        dataobj = new LanguageItem();
        dataobj.setCode("fr_CA");
        dataobj.setName("French (Canada)");
        arrayList.add(dataobj);
        //fr_FR
        dataobj = new LanguageItem();
        dataobj.setCode("fr_FR");
        dataobj.setName("French (France)");
        arrayList.add(dataobj);
        //de_DE
        dataobj = new LanguageItem();
        dataobj.setCode("de_DE");
        dataobj.setName("German (Germany)");
        arrayList.add(dataobj);
        //ja_JP
        dataobj = new LanguageItem();
        dataobj.setCode("ja_JP");
        dataobj.setName("Japanese (Japan)");
        arrayList.add(dataobj);
        //pt_BR
        dataobj = new LanguageItem();
        dataobj.setCode("pt_BR");
        dataobj.setName("Portuguese");
        arrayList.add(dataobj);
        // ru_RU
        dataobj = new LanguageItem();
        dataobj.setCode("ru_RU");
        dataobj.setName("Russian (Russia)");
        arrayList.add(dataobj);
        // sk_SK
        dataobj = new LanguageItem();
        dataobj.setCode("sk_SK");
        dataobj.setName("Slovensky (Slovakia)");
        arrayList.add(dataobj);
        // es_MX
        dataobj = new LanguageItem();
        dataobj.setCode("es_MX");
        dataobj.setName("Spanish (Mexico)");
        arrayList.add(dataobj);
        //es_ES
        dataobj = new LanguageItem();
        dataobj.setCode("es_ES");
        dataobj.setName("Spanish (Spain)");
        arrayList.add(dataobj);
        // sv_SE
        dataobj = new LanguageItem();
        dataobj.setCode("sv_SE");
        dataobj.setName("Swedish (Sweden)");
        arrayList.add(dataobj);

        // activity is this, so the adapter inflates rows with this activity's context.
        LanguageAdapter adapter = new LanguageAdapter(activity, arrayList);
        languageList.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the code and name that getView cached on the tapped row's holder rather than
        // looking them up by position. This works because every row view gets a ViewHolder tag.
        LanguageAdapter.ViewHolder viewHolder = (LanguageAdapter.ViewHolder) view.getTag();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SEL_ITEM", viewHolder.name);
        resultIntent.putExtra("SEL_ITEM_CODE", viewHolder.code);
        // The caller gets the name and code pair in its activity result together with RESULT_OK.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

    }

    /*
     * List adapter showing the languages, with a check mark on the selected one
     */
    public class LanguageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<LanguageItem> items = null;
        /**
         * Every count, item and view lookup reads this list, not items; it starts with the same
         * elements as items.
         */
        private List<LanguageItem> filteredItems = null;

        public LanguageAdapter(Context context, ArrayList<LanguageItem> arrayList) {
            super();

            this.items = arrayList;
            this.filteredItems = new ArrayList<LanguageItem>();
            // A separate list, so changing filteredItems leaves items intact.
            this.filteredItems.addAll(this.items);

            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return filteredItems.size();
        }

        public Object getItem(int position) {
            return filteredItems.get(position);
        }

        public long getItemId(int position) {
            // The row id is simply the position in the filtered list.
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row is reused with its holder; only new rows are inflated.
            if (view == null) {
                // Inflated with a null parent, so layout params from the item's root element are
                // not applied.
                view = inflater.inflate(R.layout.ess_language_selector_item, null);
                viewHolder = new ViewHolder();
                viewHolder.titleText = (TextView) view.findViewById(R.id.TV_text);
                viewHolder.checkIcon = (ImageView) view.findViewById(R.id.im_check);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Code and name are reset on every bind because the view may have been recycled from
            // another row; onItemClick reads them from the tapped view.
            viewHolder.code = filteredItems.get(position).getCode();
            viewHolder.name = filteredItems.get(position).getName();
            viewHolder.titleText.setText(filteredItems.get(position).getName());

            // A recycled view may still show a check from another row, so both branches set
            // visibility. INVISIBLE keeps the icon's space, so titles stay aligned.
            if (selectedLanguageCode.equals(filteredItems.get(position).getCode())) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Per-row cache of child views plus the bound language; it is attached to the row as its
         * tag.
         */
        class ViewHolder {
            protected TextView titleText;
            String code;
            String name;
            ImageView checkIcon;
        }

    }

}
