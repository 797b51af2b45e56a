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

import java.net.URI;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RwsNetUtil  {
    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    public static String baseUrl = "";
    private static ch.boye.httpclientandroidlib.client.HttpClient client = null;
    private static ch.boye.httpclientandroidlib.HttpResponse lastResponse;
    private static ch.boye.httpclientandroidlib.impl.client.BasicCookieStore httpClient;

    public static boolean initialized = false;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
    public static long timestamp;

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

    public static void resetClient() {
        if (client != null) {
            client = null;
        }
    }

    private static ch.boye.httpclientandroidlib.client.HttpClient createHttpClient(Context context, String host) {
        try {
            ch.boye.httpclientandroidlib.conn.ssl.SSLContextBuilder sslContextBuilder = new ch.boye.httpclientandroidlib.conn.ssl.SSLContextBuilder();
            ch.boye.httpclientandroidlib.conn.ssl.d_2 sf = new ch.boye.httpclientandroidlib.conn.ssl.d_2(sslContextBuilder.build(), ch.boye.httpclientandroidlib.conn.ssl.d_2.a);
            ch.boye.httpclientandroidlib.config.RegistryBuilder registryBuilder = ch.boye.httpclientandroidlib.config.RegistryBuilder.create();
            registryBuilder.register("http", new ch.boye.httpclientandroidlib.conn.socket.PlainConnectionSocketFactory());
            registryBuilder.register("https", sf);
            ch.boye.httpclientandroidlib.config.Registry registry = registryBuilder.build();

            httpClient = new ch.boye.httpclientandroidlib.impl.client.BasicCookieStore();

            CookieSyncManager.createInstance(context);
            String cookies = CookieManager.getInstance().getCookie(new URL(host).getHost());

            if (cookies != null && !"".equals(cookies)) {
                String[] cookiePairs = cookies.split(";");
                for (int i = 0; i < cookiePairs.length; i++) {
                    ch.boye.httpclientandroidlib.impl.cookie.d_2 basicClientCookie = new ch.boye.httpclientandroidlib.impl.cookie.d_2(cookiePairs[i].split("=")[0], cookiePairs[i].split("=")[1]);
                    basicClientCookie.setDomain(new URL(host).getHost());

                    if (basicClientCookie.getName().toLowerCase().contains("JSESSIONID".toLowerCase())) {
                        basicClientCookie.setPath(new URL(host).getPath());
                    } else {
                        basicClientCookie.setPath("/");
                    }
                    httpClient.addCookie(basicClientCookie);
                }
            }

            ch.boye.httpclientandroidlib.client.config.RequestConfig.Builder configBuilders = ch.boye.httpclientandroidlib.client.config.RequestConfig.custom();
            configBuilders.d(300000);
            configBuilders.setCookieSpec("compatibility");
            configBuilders.a(300000);
            ch.boye.httpclientandroidlib.client.config.RequestConfig defaultRequestConfig = configBuilders.build();

            ch.boye.httpclientandroidlib.impl.conn.b_2 ccm = new ch.boye.httpclientandroidlib.impl.conn.b_2(registry);
            ch.boye.httpclientandroidlib.impl.client.HttpClientBuilder clientBuilders = ch.boye.httpclientandroidlib.impl.client.HttpClients.custom();
            clientBuilders.setConnectionManager(ccm);
            clientBuilders.setDefaultRequestConfig(defaultRequestConfig);
            clientBuilders.setDefaultCookieStore(httpClient);

            return clientBuilders.build();
        } catch (KeyManagementException e) {
            AppLog.error(logTag, e);
        } catch (NoSuchAlgorithmException e) {
            AppLog.error(logTag, e);
        } catch (KeyStoreException e) {
            AppLog.error(logTag, e);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return null;
    }

    public static int fetchStatusCode(Context context, String host) {
        URL url;
        try {
            url = new URL(host);
            URI uri = new URI(url.getProtocol(),
                    url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());

            if (client == null) {
                client = createHttpClient(context, host);
            }

            ch.boye.httpclientandroidlib.client.c.i_2 httpget = new ch.boye.httpclientandroidlib.client.c.i_2(uri);
            httpget.addHeader("Referer", host);
            lastResponse = client.execute(httpget);

            if (lastResponse.getStatusLine().getStatusCode() != ch.boye.httpclientandroidlib.HttpStatus.SC_OK && lastResponse.getStatusLine().getStatusCode() != ch.boye.httpclientandroidlib.HttpStatus.SC_MOVED_TEMPORARILY) {
                if (lastResponse.getStatusLine().getStatusCode() == 495) {
                    return lastResponse.getStatusLine().getStatusCode();
                }
            } else {
                resetClient();
                return lastResponse.getStatusLine().getStatusCode();
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);

            if (e.getMessage().toLowerCase().contains("certificate didn't match".toLowerCase())) {
                return 0;
            } else if (e.getMessage().toLowerCase().contains("unable to resolve host")) {
                return 0;
            } else {
                return -1;
            }
        }

        resetClient();

        return lastResponse != null ? lastResponse.getStatusLine().getStatusCode() : -1;
    }

    public static String formatDate(final Date date){
        return dateFormat.format(date);
    }

    public static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);

        return builder.create();
    }

    public static boolean initClient(Context context, String urlPart) {
        try {
            if(CommonUtils.isBlank(urlPart)) {
                urlPart = context.getString(R.string.app_url);
            }

            ch.boye.httpclientandroidlib.conn.ssl.SSLContextBuilder sslContextBuilder = new ch.boye.httpclientandroidlib.conn.ssl.SSLContextBuilder();
            ch.boye.httpclientandroidlib.conn.ssl.d_2 sf = new ch.boye.httpclientandroidlib.conn.ssl.d_2(sslContextBuilder.build(), ch.boye.httpclientandroidlib.conn.ssl.d_2.c);
            ch.boye.httpclientandroidlib.config.RegistryBuilder registryBuilder = ch.boye.httpclientandroidlib.config.RegistryBuilder.create();
            registryBuilder.register("http", new ch.boye.httpclientandroidlib.conn.socket.PlainConnectionSocketFactory());
            registryBuilder.register("https", sf);
            ch.boye.httpclientandroidlib.config.Registry registry = registryBuilder.build();

            httpClient = new ch.boye.httpclientandroidlib.impl.client.BasicCookieStore();
            CookieSyncManager.createInstance(context);

            String cookies = CookieManager.getInstance().getCookie(new URL(urlPart).getHost());

            if (cookies != null && !"".equals(cookies)) {
                String[] cookiePairs = cookies.split(";");
                for (int i = 0; i < cookiePairs.length; i++) {
                    ch.boye.httpclientandroidlib.impl.cookie.d_2 basicClientCookie = new ch.boye.httpclientandroidlib.impl.cookie.d_2(cookiePairs[i].split("=")[0], cookiePairs[i].split("=")[1]);

                    basicClientCookie.setDomain(new URL(urlPart).getHost());

                    basicClientCookie.setSecure(true);
                    if (basicClientCookie.getName().toLowerCase().contains("JSESSIONID".toLowerCase())) {
                        basicClientCookie.setPath(new URL(urlPart).getPath());
                    } else {
                        basicClientCookie.setPath("/");
                    }
                    httpClient.addCookie(basicClientCookie);
                }
            }

            ch.boye.httpclientandroidlib.client.config.RequestConfig.Builder configBuilders = ch.boye.httpclientandroidlib.client.config.RequestConfig.custom();
            configBuilders.d(300000);
            configBuilders.setCookieSpec("compatibility");
            configBuilders.a(300000);
            ch.boye.httpclientandroidlib.client.config.RequestConfig defaultRequestConfig = configBuilders.build();

            ch.boye.httpclientandroidlib.impl.conn.b_2 ccm = new ch.boye.httpclientandroidlib.impl.conn.b_2(registry);
            ch.boye.httpclientandroidlib.impl.client.HttpClientBuilder clientBuilders = ch.boye.httpclientandroidlib.impl.client.HttpClients.custom();
            clientBuilders.setConnectionManager(ccm);
            clientBuilders.setDefaultRequestConfig(defaultRequestConfig);
            clientBuilders.setDefaultCookieStore(httpClient);

            clientBuilders.build();

            return true;
        } catch (KeyManagementException e) {
            AppLog.error(logTag, e);
        } catch (NoSuchAlgorithmException e) {
            AppLog.error(logTag, e);
        } catch (KeyStoreException e) {
            AppLog.error(logTag, e);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return false;
    }

    public static long getTimestamp() {
        return timestamp;
    }
}
