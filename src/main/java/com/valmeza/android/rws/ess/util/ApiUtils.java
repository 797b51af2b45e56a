/*
 * Builds Retrofit service proxies over OkHttp clients and turns HTTP status codes and response
 * bodies into dialogs. createService and createRxService each build a fresh client, but all
 * clients share one disk cache from getCache and one static CookieManager. The first build seeds
 * that manager from the cookie list stored under COOKIE_STORE in ESSGlobalData, and later builds
 * reuse it unchanged. handleResponseError and handleResponseCode sort a status code into groups,
 * show the matching dialog, and return false only for 200 and 201. parseErrorMessage and
 * getStandardResponseMessage read the statusCode and message pair that the server returns.
 */
package com.valmeza.android.rws.ess.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSResponseDataDao;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;
import app.res.MessageDialog;
import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiUtils {

    /**
     * Tag for AppLog calls in this class: the simple class name wrapped in dollar signs.
     */
    private static final String logTag = "$" + ApiUtils.class.getSimpleName() + "$";
    /**
     * Shared by every client built here. While it is null, the next build creates it and seeds it
     * from stored cookies; once it is set, builds reuse the existing store without seeding.
     */
    public static CookieManager cookieManager;
    public ApiUtils() {
    }

    /**
     * Holds the Retrofit instance from the most recent createService or createRxService call. Each
     * call overwrites it and then creates its service from it.
     */
    private static Retrofit retrofit;

    /**
     * One response cache shared by every client built here.
     */
    private static Cache sharedCache;

    /**
     * Builds a new OkHttp client on every call: 10 minute connect and read timeouts, basic request
     * logging, the shared disk cache, the shared cookies and the session header interceptor. If
     * building throws, the exception is logged and rethrown as an IllegalStateException.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl, Context context) {
        try {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(10, TimeUnit.MINUTES);
            httpClient.readTimeout(10, TimeUnit.MINUTES);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(logging);
            // One shared 10*1024*1024 = 10,485,760 bytes of response cache.
            Cache cache = getCache(context);
            CookieManager newCookieManager;
            // Only the first build seeds the cookie store. That call's baseUrl supplies both the
            // URI key and the Domain of every stored cookie, and later clients for other hosts
            // share those cookies without seeding again.
            if(cookieManager==null) {
                newCookieManager = new CookieManager();
                cookieManager = newCookieManager;
                // The stored value is a list of cookie strings, read through the type from
                // StringListTypeToken; each entry is parsed into an HttpCookie below.
                List<String> currentCookiesAsList = (List<String>) ESSGlobalData.getInstance().get(new StringListTypeToken().getType(), "COOKIE_STORE");
                if(!CollectionUtil.isEmpty(currentCookiesAsList)) {
                    URI baseURI = new URI(baseUrl);
                    for (String currentCookie : currentCookiesAsList) {
                        // Appends a Domain attribute for the base host: with host srv, the entry
                        // 'a=1' becomes 'a=1;Domain=srv'. Only the first cookie that
                        // HttpCookie.parse returns is kept, and a malformed entry throws, which
                        // ends the build in the IllegalStateException below.
                        newCookieManager.getCookieStore().add(baseURI, HttpCookie.parse(currentCookie + ";Domain=" + baseURI.getHost()).get(0));
                    }
                }

            }
            // Applied on every build, including when the manager already existed, so the shared
            // manager accepts cookies from any domain.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            // The RSPCookieStore interceptor and the JavaNetCookieJar on the next line are both
            // installed, so every request passes through each of them.
            httpClient.addInterceptor(RSPCookieStore.Companion.getInstance(context).getCookieStore());
            httpClient.cookieJar(new JavaNetCookieJar(cookieManager));
            httpClient.cache(cache);
            SessionHeaderInterceptor sessionHeaderInterceptor = new SessionHeaderInterceptor(baseUrl);
            httpClient.addInterceptor(sessionHeaderInterceptor);
            // Lenient parsing accepts slightly malformed JSON, and serializeNulls writes null
            // fields into request bodies instead of omitting them.
            Gson gson = new GsonBuilder()
                    .setLenient().serializeNulls()
                    .create();
            // Scalars is added before Gson and Retrofit tries converter factories in the order
            // they were added, so String and primitive bodies are handled as plain text and all
            // other types go to Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        } catch (Exception ex) {
            AppLog.error(logTag,ex);
            throw new IllegalStateException(ex);
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Prefers the app's external cache directory and falls back to internal cache storage when
     * getExternalCacheDir returns null.
     */
    private static File getCacheDirectory(Context context) {
        File cacheDir = context.getApplicationContext().getExternalCacheDir();
        if(cacheDir == null) {
            cacheDir =  context.getApplicationContext().getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Synchronized so that two clients built at the same moment cannot each create a Cache over
     * the same directory. The Context of the first caller picks the directory, and later Contexts
     * are ignored.
     */
    private static synchronized Cache getCache(Context context) {
        if (sharedCache == null) {
            sharedCache = new Cache(getCacheDirectory(context), 10*1024*1024);
        }
        return sharedCache;
    }

    /**
     * Builds the client the same way as createService, with two differences: the session
     * interceptor is SessionHeaderLoggingInterceptor, and Retrofit also gets RxCallAdapterFactory,
     * so service methods can return the types that factory adapts.
     */
    public static <S> S createRxService(Class<S> serviceClass, String baseUrl, Context context) {
        try {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(10, TimeUnit.MINUTES);
            httpClient.readTimeout(10, TimeUnit.MINUTES);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(logging);
            Cache cache = getCache(context);
            CookieManager newCookieManager;
            if(cookieManager==null) {
                newCookieManager = new CookieManager();
                cookieManager = newCookieManager;
                // Reads the same COOKIE_STORE entry as createService, but through
                // StringListTypeTokenAlt and with a plain null-or-empty check in place of
                // CollectionUtil.
                List<String> currentCookiesAsList = (List<String>) ESSGlobalData.getInstance().get(new StringListTypeTokenAlt().getType(), "COOKIE_STORE");
                if(currentCookiesAsList !=null && !currentCookiesAsList.isEmpty()) {
                    URI baseURI = new URI(baseUrl);
                    for (String currentCookie : currentCookiesAsList) {
                        newCookieManager.getCookieStore().add(baseURI, HttpCookie.parse(currentCookie + ";Domain=" + baseURI.getHost()).get(0));
                    }
                }

            }
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            httpClient.addInterceptor(RSPCookieStore.Companion.getInstance(context).getCookieStore());
            httpClient.cookieJar(new JavaNetCookieJar(cookieManager));
            httpClient.cache(cache);
            SessionHeaderLoggingInterceptor sessionHeaderInterceptor = new SessionHeaderLoggingInterceptor(baseUrl);
            httpClient.addInterceptor(sessionHeaderInterceptor);
            Gson gson = new GsonBuilder()
                    .setLenient().serializeNulls()
                    .create();
            // Adds a call adapter factory on top of the same two converters; the rest of the
            // Retrofit setup matches createService.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(new RxCallAdapterFactory())
                    .build();
        } catch (Exception ex) {
            AppLog.error(logTag, ex);
            throw new IllegalStateException(ex);
        }
        return retrofit.create(serviceClass);
    }



    /**
     * Shows a single-button AlertDialog whose button runs LogoutConfirmListener for this context.
     * Any exception while building or showing it is only logged.
     */
    private static void showSessionExpiredDialog(Context context) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle(context.getString(R.string.R_1000000000579));
            alertDialog.setMessage(context.getString(R.string.R_1000000000581));
            alertDialog.setIcon(null);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.R_1000000000117), new LogoutConfirmListener(context));
            alertDialog.show();
        }catch (Exception ex){
            AppLog.error(logTag,ex);
        }
    }

    /**
     * Returns false only for 200 and 201; every other code, and any exception thrown while
     * handling, yields true. 401, 499 and 498 open the showSessionExpiredDialog dialog, 500, 404
     * and 503 open an AlertDialog, and the remaining codes depend on isBackground.
     */
    public static boolean handleResponseError(Context context,retrofit2.Response response,boolean... isBackground){
        try {
            if(response.code()==401 || response.code()==499 ||  response.code() == 498){
                showSessionExpiredDialog(context);
                return  true;
            }else if(response.code()==500 || response.code()==404 || response.code()==503){
                showAlertDialog(context,context.getString(R.string.R_1000000000417),context.getString(R.string.R_1000000000983));
                return  true;
            }else if(response.code()==200 || response.code() == 201){
                return false;
            }else {
                // When isBackground is passed, only its first value counts: true suppresses every
                // dialog, and false shows the server's message for 422 and a fixed string for any
                // other code. Without it, only 422 shows a dialog, so code 403 with no flag
                // returns true silently.
                if(isBackground.length > 0) {
                    if (response.code() == 422 && !isBackground[0]) {
                        Gson gson = new GsonBuilder().create();
                        // Reading errorBody consumes it, so it cannot be read again later. A body
                        // that does not parse into ESSResponseDataDao throws and lands in the
                        // catch, which still returns true.
                        ESSResponseDataDao dataDao = gson.fromJson(response.errorBody().string(), ESSResponseDataDao.class);
                        showMessageDialog(context, context.getString(R.string.R_1000000000417), dataDao.getMessage());
                    } else if (!isBackground[0]) {
                        showMessageDialog(context, context.getString(R.string.R_1000000000417), context.getString(R.string.R_1000000000983));
                    }
                }else{
                    if(response.code()==422){
                        Gson gson = new GsonBuilder().create();
                        ESSResponseDataDao dataDao = gson.fromJson(response.errorBody().string(),ESSResponseDataDao.class);
                        showMessageDialog(context, context.getString(R.string.R_1000000000417),dataDao.getMessage());
                    }
                }
                return  true;
            }
        }catch (Exception exp){
            AppLog.error(logTag, exp);
        }
        return true;
    }

    /**
     * Uses the app's MessageDialog with type 1 and a single right button bound to
     * DismissDialogListener, whereas showAlertDialog uses a platform AlertDialog.
     */
    private static void showMessageDialog(Context context, String title, String message) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTitle(title);
        messageDialog.setMessage(message);
        messageDialog.setRightButton(context.getString(R.string.R_1000000000117), new DismissDialogListener());
        messageDialog.setType(1);
        messageDialog.show();
    }

    /**
     * Classifies by the statusCode argument rather than by response.code(), and reads the response
     * only for codes outside the first three groups. 401 and 499 open the showSessionExpiredDialog
     * dialog, any 5xx code or 404 opens an AlertDialog, 200 and 201 return false, and every other
     * outcome, exceptions included, returns true.
     */
    public static boolean handleResponseCode(Context context,int  statusCode,retrofit2.Response response){
        try {
            if(statusCode==401 || statusCode==499){
                showSessionExpiredDialog(context);
                return  true;
            }else if(String.valueOf(statusCode).startsWith("5")||statusCode==404){
                showAlertDialog(context,context.getString(R.string.R_1000000000417),context.getString(R.string.R_1000000000983));
                return  true;
            }else if(statusCode==200 || statusCode == 201 ){
                return false;
            }else {
                if(statusCode==422){
                    if(response!=null) {
                        Gson gson = new GsonBuilder().create();
                        ESSResponseDataDao dataDao = gson.fromJson(response.errorBody().string(), ESSResponseDataDao.class);
                        showAlertDialog(context, context.getString(R.string.R_1000000000417), dataDao.getMessage());
                    }else {
                        showAlertDialog(context, context.getString(R.string.R_1000000000417), context.getString(R.string.R_1000000000352));
                    }
                }else {
                    // Prefers the successful body's toString over the error body text, then shows
                    // whatever parseErrorMessage returns as the AlertDialog message.
                    String responseText = parseErrorMessage(context, response.body() != null ? response.body().toString() : response.errorBody().string());
                    showAlertDialog(context, context.getString(R.string.R_1000000000417), responseText);
                }
                return  true;
            }
        }catch (Exception exp){
            AppLog.error(logTag, exp);
        }
        return true;
    }

    /**
     * Returns the body's message when its statusCode is "1"; for "-1" it shows the message in a
     * MessageDialog and keeps the empty result. For any status, a blank message is replaced by a
     * fixed string resource, so a body with statusCode "-1" and an empty message shows an empty
     * dialog and returns the fallback string.
     */
    public static String parseErrorMessage(Context context, String responseBody) {
        String message = "";
        Gson gson = new GsonBuilder().create();
        ESSResponseDataDao dataDao = gson.fromJson(responseBody, ESSResponseDataDao.class);
        if("1".equals(dataDao.getStatusCode())) {
            message = dataDao.getMessage();
        }else if("-1".equals(dataDao.getStatusCode())){
            showMessageDialog(context, context.getString(R.string.R_1000000000417), dataDao.getMessage());
        }
        if(CommonUtils.isBlank(dataDao.getMessage())){
            message = context.getString(R.string.R_1000000001019);
        }
        return message;
    }

    /**
     * Uses the same statusCode convention as parseErrorMessage on an already parsed response. "1"
     * returns the message, or a fixed fallback when it is blank; "-1" shows a MessageDialog with
     * the given title and returns an empty string; any other status returns an empty string
     * without a dialog.
     */
    public static String getStandardResponseMessage(Context context, String title, ESSStandardResponse essStandardResponse) {
        String message = "";
        if("1".equals(essStandardResponse.getStatusCode())) {
            if(!CommonUtils.isBlank(essStandardResponse.getMessage())) {
                message = essStandardResponse.getMessage();
            } else {
                message = context.getString(R.string.R_1000000001076);
            }
        } else if("-1".equals(essStandardResponse.getStatusCode())) {
            if(!CommonUtils.isBlank(essStandardResponse.getMessage())) {
                showMessageDialog(context, title, essStandardResponse.getMessage());
            } else {
                showMessageDialog(context, title, context.getString(R.string.R_1000000001019));
            }
        }
        return message;
    }

    /**
     * Every AlertDialog from the status handlers comes through here. It can be dismissed by
     * touching outside it, and its only button runs LogoutDismissListener for this context.
     */
    private static void showAlertDialog(Context context, String title, String message){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.R_1000000000117), new LogoutDismissListener(context));
        alertDialog.show();
    }

}
