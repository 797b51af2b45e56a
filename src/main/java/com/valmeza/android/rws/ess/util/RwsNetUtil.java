/*
 * Works out the server base URLs from preferences and resources, and keeps one static OkHttp
 * client whose cookie store is seeded from the WebView cookies for a target URL. initClient builds
 * that client and stores it directly. fetchStatusCode builds one on demand through
 * createHttpClient, probes a URL, and drops the client after most probes so that the next call
 * reseeds cookies. The client, its java.net cookie manager and the last probe response are static
 * state shared by every caller.
 */
package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RwsNetUtil  {
    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    public static String baseUrl = "";
    /**
     * Shared client, set by initClient or lazily by fetchStatusCode, and set back to null by
     * resetClient.
     */
    private static OkHttpClient client = null;
    private static Response lastResponse;
    /**
     * Cookie manager behind the client's cookie jar; it is replaced whenever a client is built, so
     * cookies gathered by the previous client are not carried over.
     */
    private static java.net.CookieManager httpClient;

    public static boolean initialized = false;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
    public static long timestamp;

    /**
     * Returns an empty string unless the ess_app_mode resource is 1. A non-blank override under
     * the DefaultRWSUrl preference key wins and gets a trailing slash, so host/rws becomes
     * host/rws/; otherwise the rws_url resource is returned unchanged.
     */
    public static String getRwsUrl(Context context) {
        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();

        if (context.getResources().getInteger(R.integer.ess_app_mode) != 1) {
            return "";
        }

        if (!CommonUtils.isBlank(preferences.getString(context.getString(R.string.DefaultRWSUrl), ""))) {
            String forcedRWSUrl = preferences.getString(context.getString(R.string.DefaultRWSUrl), "");

            if(!forcedRWSUrl.endsWith("/")) {
                forcedRWSUrl = forcedRWSUrl + "/";
            }

            return forcedRWSUrl;
        }

        return context.getResources().getString(R.string.rws_url);
    }

    /**
     * Uses the same mode check as getRwsUrl, but the only source is the AppUrl preference: a
     * non-blank value gains a trailing slash, and a missing or blank one yields an empty string.
     */
    public static String getAppUrl(Context context) {
        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();

        if (context.getResources().getInteger(R.integer.ess_app_mode) != 1) {
            return "";
        }

        if (!CommonUtils.isBlank(preferences.getString(context.getString(R.string.AppUrl), null))) {
            String appUrl = preferences.getString(context.getString(R.string.AppUrl), null);

            if(!CommonUtils.isBlank(appUrl) && !appUrl.endsWith("/")) {
                appUrl = appUrl + "/";
            }

            return appUrl;
        }
        return "";
    }

    /**
     * Only the client is dropped; the next fetchStatusCode call builds a new one and reseeds its
     * cookies from the WebView store.
     */
    public static void resetClient() {
        if (client != null) {
            client = null;
        }
    }

    /**
     * Copies the WebView cookies for the URL's host name into a new java.net cookie manager and
     * wraps it in a client with 300-second connect and read timeouts. Any failure, such as a
     * malformed URL or an invalid cookie name, is logged and gives null.
     */
    private static OkHttpClient createHttpClient(Context context, String host) {
        try {
            httpClient = new java.net.CookieManager();

            CookieSyncManager.createInstance(context);
            String cookies = CookieManager.getInstance().getCookie(new URL(host).getHost());

            if (cookies != null && !"".equals(cookies)) {
                // A header like a=1; JSESSIONID=x splits into a=1 and JSESSIONID=x. The limit of 2
                // keeps any further = inside the value, a part without = gets an empty value, and
                // only the name is trimmed.
                String[] cookiePairs = cookies.split(";");
                for (int i = 0; i < cookiePairs.length; i++) {
                    String[] pair = cookiePairs[i].split("=", 2);
                    HttpCookie basicClientCookie = new HttpCookie(pair[0].trim(), pair.length > 1 ? pair[1] : "");
                    basicClientCookie.setVersion(0);
                    basicClientCookie.setDomain(new URL(host).getHost());

                    // Session cookies are scoped to the URL's path, for example /app, so they go
                    // only with requests under it; all other cookies use the root path.
                    if (basicClientCookie.getName().toLowerCase().contains("JSESSIONID".toLowerCase())) {
                        basicClientCookie.setPath(new URL(host).getPath());
                    } else {
                        basicClientCookie.setPath("/");
                    }
                    httpClient.getCookieStore().add(new URI(host), basicClientCookie);
                }
            }

            return new OkHttpClient.Builder()
                    .connectTimeout(300000, TimeUnit.MILLISECONDS)
                    .readTimeout(300000, TimeUnit.MILLISECONDS)
                    .cookieJar(new JavaNetCookieJar(httpClient))
                    .build();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return null;
    }

    /**
     * Sends a GET to host with a Referer of the same URL and returns the status code. It returns 0
     * when the error message mentions a certificate mismatch or an unresolved host, and -1 for
     * other failures. The client is cleared afterwards unless the status is 495 or the call threw.
     */
    public static int fetchStatusCode(Context context, String host) {
        try {
            if (client == null) {
                client = createHttpClient(context, host);
            }

            Request httpget = new Request.Builder().url(host).addHeader("Referer", host).build();
            lastResponse = client.newCall(httpget).execute();
            lastResponse.close();

            // A 200 or 302 returns at once after clearing the client, a 495 returns without
            // clearing it, and any other code falls through to the reset below.
            if (lastResponse.code() != HttpURLConnection.HTTP_OK && lastResponse.code() != HttpURLConnection.HTTP_MOVED_TEMP) {
                if (lastResponse.code() == 495) {
                    return lastResponse.code();
                }
            } else {
                resetClient();
                return lastResponse.code();
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);

            // String.valueOf turns a null message into the text null, which matches neither phrase
            // and so gives -1.
            String message = String.valueOf(e.getMessage()).toLowerCase();
            if (message.contains("certificate didn't match".toLowerCase())) {
                return 0;
            } else if (message.contains("unable to resolve host")) {
                return 0;
            } else {
                return -1;
            }
        }

        resetClient();

        return lastResponse != null ? lastResponse.code() : -1;
    }

    public static String formatDate(final Date date){
        return dateFormat.format(date);
    }

    public static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);

        return builder.create();
    }

    /**
     * Works like createHttpClient, but falls back to the app_url resource when urlPart is blank,
     * marks each copied cookie secure, and stores the client in the shared field. On failure it
     * logs and returns false, leaving the previous client in place.
     */
    public static boolean initClient(Context context, String urlPart) {
        try {
            if(CommonUtils.isBlank(urlPart)) {
                urlPart = context.getString(R.string.app_url);
            }

            httpClient = new java.net.CookieManager();
            CookieSyncManager.createInstance(context);

            String cookies = CookieManager.getInstance().getCookie(new URL(urlPart).getHost());

            if (cookies != null && !"".equals(cookies)) {
                String[] cookiePairs = cookies.split(";");
                for (int i = 0; i < cookiePairs.length; i++) {
                    String[] pair = cookiePairs[i].split("=", 2);
                    HttpCookie basicClientCookie = new HttpCookie(pair[0].trim(), pair.length > 1 ? pair[1] : "");
                    basicClientCookie.setVersion(0);

                    basicClientCookie.setDomain(new URL(urlPart).getHost());

                    basicClientCookie.setSecure(true);
                    if (basicClientCookie.getName().toLowerCase().contains("JSESSIONID".toLowerCase())) {
                        basicClientCookie.setPath(new URL(urlPart).getPath());
                    } else {
                        basicClientCookie.setPath("/");
                    }
                    httpClient.getCookieStore().add(new URI(urlPart), basicClientCookie);
                }
            }

            client = new OkHttpClient.Builder()
                    .connectTimeout(300000, TimeUnit.MILLISECONDS)
                    .readTimeout(300000, TimeUnit.MILLISECONDS)
                    .cookieJar(new JavaNetCookieJar(httpClient))
                    .build();

            return true;
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return false;
    }

    public static long getTimestamp() {
        return timestamp;
    }
}
