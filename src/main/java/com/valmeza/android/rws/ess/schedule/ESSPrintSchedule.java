/*
 * Shows an associate's weekly schedule as a server-rendered page in a WebView, in summary or
 * detailed form, and can download the same schedule as a PDF. onCreate normalises the ess_sel_date
 * extra, wires the buttons and calls loadSchedule. loadSchedule builds requestParams and loads the
 * page, adding either an auth-token header or a query suffix, plus a cached session cookie.
 * printSchedule starts PdfDownloadTask, which reuses those requestParams for the PDF address, so
 * loadSchedule must have run first. The PDF is written to a fixed file under external storage,
 * then offered to a viewer through a chooser.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSPrintSchedule extends BaseActivity {


    static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    static ProgressDialog progressDialog = null;

    WebView webView;
    private ImageButton printButton;
    private Button summaryButton;
    private Button detailedButton;
    View summaryIndicator;
    View detailedIndicator;
    private String selectedDate;
    private String pdfUrl = "";
    /**
     * Filled by loadSchedule in the order person id, week start, detailed flag. PdfDownloadTask
     * later reads it from a background thread to build the PDF address.
     */
    private List<String> requestParams = new ArrayList<>();
    /**
     * Chooses Y or N as the third request parameter; it starts as the summary form.
     */
    boolean detailed = false;


    Handler handler = new PrintHandler(this);


    /**
     * Rebuilds the request parameters from the current selectedDate and detailed flag, then
     * reloads the page. Each of its two try blocks logs its own failures.
     */
    final void loadSchedule() {
        try {
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new PrintScheduleTypeToken(this).getType(), "ASSOCIATE_DATA");
            CookieSyncManager.getInstance().sync();
            CookieManager.getInstance().setAcceptCookie(true);
            requestParams = new ArrayList<>();
            // If the associate data is missing, this throws, the outer catch logs it, and nothing
            // loads.
            requestParams.add(String.valueOf(associateDetailsDAO.getPersonId()));
            requestParams.add(selectedDate); // week start date
            if (detailed) {
                requestParams.add("Y"); // print detailed
            } else {
                requestParams.add("N");
            }

            // The print_schedule string's placeholders are filled in requestParams order, appended
            // to the RWS base address.
            String url = RwsNetUtil.getRwsUrl(this) + CommonUtils.formatPlaceholders(getString(R.string.print_schedule), requestParams.toArray(new String[0]));
            ESSApplication app = (ESSApplication) getApplicationContext();
            String authToken = ESSGlobalData.getInstance().getString("AUTH_TOKEN");
            Map<String, String> extraHeaders = new HashMap<>();
            // The header is added only for a non-blank token. Without it, the loading code below
            // takes the query-suffix path.
            if (!CommonUtils.isBlank(authToken)) {
                extraHeaders.put("authToken", authToken);
            }
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                String rwsUrl = RwsNetUtil.getRwsUrl(this);
                URL rwsUrlObj = new URL(rwsUrl);
                String domainName = rwsUrlObj.getHost();
                Map<String, String> cachedValue = (Map<String, String>) app.getCachedValue("COOKIE_MAP");

                String cookieName = "";
                String cookieValue = "";
                // The loop leaves the last entry visited in cookieName and cookieValue, so one
                // cookie, scoped to the RWS host, is set for the page URL.
                if (cachedValue != null && cachedValue.size() > 0) {
                    for (Map.Entry<String, String> entry : cachedValue.entrySet()) {
                        cookieName = entry.getKey();
                        cookieValue = entry.getValue();
                    }
                    cookieManager.setCookie(url, cookieName + "=" + cookieValue + "; Domain=" + domainName);
                    CookieSyncManager.getInstance().sync();
                }

                // Clearing cache, history and the current view before each load keeps the previous
                // summary or detailed page from showing.
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearView();
                // Enable cache
                webView.getSettings().setAppCacheEnabled(true);
                // With a token, the page loads with the header map. Without one,
                // RwsNetUtil.baseUrl, when non-blank, is appended after a question mark.
                if (extraHeaders.size() > 0) {
                    webView.loadUrl(url, extraHeaders);
                } else {
                    if (!CommonUtils.isBlank(RwsNetUtil.baseUrl)) {
                        url = url + "?" + RwsNetUtil.baseUrl;
                    }
                    webView.loadUrl(url);
                }
                webView.setWebViewClient(new PrintWebViewClient(this));
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_print_schedule);
        try {
            CommonUtils.applyTheme(this);
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                // The extra arrives as yyyy-MM-dd and is converted to the yyyyMMdd form that the
                // request parameters use.
                if (extras != null && extras.containsKey("ess_sel_date")) {
                    String _selectedDate = extras.getString("ess_sel_date");
                    try {
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault());
                        Date d = fmt.parse(_selectedDate);
                        fmt = new SimpleDateFormat("yyyyMMdd",
                                Locale.US);
                        selectedDate = fmt.format(d);
                    } catch (ParseException e) {
                        // An unparsable value is passed through unchanged as the week start
                        // parameter.
                        selectedDate = _selectedDate;
                    }
                }
            }
            webView = findViewById(R.id.schedule_web_view);
            printButton = findViewById(R.id.btn_print);
            summaryButton = findViewById(R.id.btn_summary);
            detailedButton = findViewById(R.id.btn_detailed);
            summaryIndicator = findViewById(R.id.summary_indicator_view);
            detailedIndicator = findViewById(R.id.detailed_indicator_view);

            printButton.setOnClickListener(new PrintClickListener(this));
            summaryButton.setOnClickListener(new ShowListClickListener(this));
            detailedButton.setOnClickListener(new ShowGridClickListener(this));
            // Runs last, after webView is found, so the first page load has a target.
            loadSchedule();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Each call starts a new download task that writes to the same file path.
     */
    void printSchedule(WebView webView) {
        try {
            PrintManager pm = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            new PdfDownloadTask().execute();

        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }


    /**
     * Downloads the PDF off the main thread, then offers it to a viewer on the main thread.
     * downloaded carries the outcome from doInBackground to onPostExecute.
     */
    private class PdfDownloadTask extends AsyncTask<Void, Void, Void> {
        private boolean downloaded = false;

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // Uses the download_schedule_pdf template with the same parameters as the page, so
                // the PDF matches the week and form last loaded.
                pdfUrl = RwsNetUtil.getRwsUrl(ESSPrintSchedule.this)
                        + CommonUtils.formatPlaceholders(getString(R.string.download_schedule_pdf), requestParams.toArray(new String[0]));
                ESSApplication app = (ESSApplication) getApplicationContext();
                URL pdfRawUrl = new URL(pdfUrl);

                // download the file
                URLConnection urlConnection = pdfRawUrl.openConnection();
                urlConnection.connect();
                InputStream input = new BufferedInputStream(new URL(pdfUrl).openStream());
                // The ESS folder under the external storage root is created when missing, and each
                // download overwrites ess_schedule.pdf.
                File file = new File(Environment.getExternalStorageDirectory() + "/ESS");
                if (!file.exists()) {
                    file.mkdir();
                }
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/ESS/ess_schedule.pdf");

                byte data[] = new byte[1024];
                int count;

                // Copies in 1024-byte chunks until read returns -1. A 2500-byte PDF, for example,
                // takes reads of 1024, 1024 and 452 bytes.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // Reached only when the copy and both closes succeed. Any exception leaves it
                // false, and onPostExecute then does nothing.
                this.downloaded = true;
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!this.downloaded) {
                    return;
                }
                Toast.makeText(ESSPrintSchedule.this, getString(R.string.R_1000000003412), Toast.LENGTH_SHORT).show();
                File file = new File(Environment.getExternalStorageDirectory() + "/ESS/ess_schedule.pdf");
                Intent target = new Intent(Intent.ACTION_VIEW);
                // Shares the file as a content URI through the app's FileProvider authority and
                // grants the chosen viewer read permission; NO_HISTORY keeps the viewer off the
                // back stack.
                target.setDataAndType(FileProvider.getUriForFile(ESSPrintSchedule.this, "com.reflexisinc.reflexisess42", file), "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Intent intent = Intent.createChooser(target, "Open File");
                // With no app able to open a PDF, the chooser cannot start and the exception is
                // ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app available to open the PDF
                }
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            }
        }
    }

}
