/*
 * Keeps one Cookie header string per host in private preferences and applies it through an OkHttp
 * interceptor. Each request gets the string stored for its host; after the response, its
 * Set-Cookie values are merged into that string by cookie name and written back. One instance per
 * process, built lazily from the application context.
 */
package com.valmeza.android.account.managers.network.cookies;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the session cookies that the servers set, per host, in the RSPCookieStore preferences.
 * getCookieStore() is the interceptor that sends them with each request and stores the
 * Set-Cookie values of each answer.
 */
public class RSPCookieStore {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private RSPCookieStore instance;

        private Companion() {
        }

        /**
         * Synchronized so that concurrent first calls build only one store; keeping the
         * application context means the singleton holds no Activity.
         */
        public synchronized RSPCookieStore getInstance(Context context) {
            if (instance == null) {
                instance = new RSPCookieStore(context.getApplicationContext());
            }
            return instance;
        }
    }

    private final SharedPreferences preferences;
    private final Interceptor cookieStore = this::intercept;

    private RSPCookieStore(Context context) {
        preferences = context.getSharedPreferences("RSPCookieStore", Context.MODE_PRIVATE);
    }

    public Interceptor getCookieStore() {
        return cookieStore;
    }

    private Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String host = request.url().host();
        // Keyed by host only, so all paths and ports of a host share one string; an empty string
        // means nothing is stored yet.
        String cookies = preferences.getString(host, "");
        if (!cookies.isEmpty()) {
            request = request.newBuilder().addHeader("Cookie", cookies).build();
        }
        Response response = chain.proceed(request);
        List<Cookie> received = Cookie.parseAll(request.url(), response.headers());
        if (!received.isEmpty()) {
            Map<String, String> pairs = new LinkedHashMap<>();
            // Rebuilds a map from name to pair out of the stored string: "A=1; B=2" gives A→"A=1"
            // and B→"B=2", and an empty string gives no pairs. A replaced cookie keeps its place,
            // and a new one goes last.
            for (String pair : TextUtils.split(cookies, "; ")) {
                pairs.put(pair.substring(0, pair.indexOf('=')), pair);
            }
            for (Cookie cookie : received) {
                // A cookie that the server sends already expired acts as a deletion of the stored
                // cookie with that name.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    pairs.remove(cookie.name());
                } else {
                    pairs.put(cookie.name(), cookie.name() + "=" + cookie.value());
                }
            }
            // apply writes to disk later, but the in-memory preferences change at once, so the
            // next request to this host already sends the merged string.
            preferences.edit().putString(host, TextUtils.join("; ", pairs.values())).apply();
        }
        return response;
    }
}
