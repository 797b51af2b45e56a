/*
 * Checks whether a URL answers by sending it an empty POST off the main thread, reporting true
 * only for an HTTP 200 reply. A caller builds the task with a listener and calls run(). The
 * request runs in doInBackground, and onPostExecute hands the result to the listener on the main
 * thread. Any exception, such as a malformed URL or a network failure, is reported as false.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers;

import android.content.Context;
import android.os.AsyncTask;

import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.net.URL;

public class PingUrlTask extends AsyncTask<Void, Void, Boolean> {

    private String url;
    private Context context;
    private OnPingUrlListener onPingUrlListener;
    public PingUrlTask(Context context,String url,OnPingUrlListener mOnPingUrlListener)
    {
        this.context = context;
        this.url = url;
        onPingUrlListener = mOnPingUrlListener;
    }

    public void run()
    {
        // The thread pool lets several pings run at once instead of queuing on AsyncTask's serial
        // default executor.
        this.executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        boolean responseSuccess;
        try {
            URL urlC = new URL(this.url);

            Request.Builder requestBuilder = new Request.Builder();

            requestBuilder.url(urlC);
            String content = "";
            MediaType mediaType = MediaType.parse("application/raw");
            // raw body
            RequestBody bodyPost = RequestBody.create(mediaType, content);
            requestBuilder.post(bodyPost);
            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            // No-cache makes the request go to the server each time, so a stored reply cannot
            // stand in for a live one.
            cacheControlBuilder.noCache();
            requestBuilder.cacheControl(cacheControlBuilder.build());

            // request object built
            Request request = requestBuilder.build();

            Response response = new RflxSsoNetworkAdapter().getNetworkClient(context, null).newCall(request).execute();
            // Only exactly 200 counts as success; for example, a 204 or a 500 reply yields false.
            if (response.code() == 200)
                responseSuccess = true;
            else
                responseSuccess = false;
            response.close();

        } catch (Exception e1) {
            return false;
        }

        return responseSuccess;
    }

    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        // The listener must be non-null; it is called on the main thread.
        onPingUrlListener.onPingUrl(result);
    }

    public interface OnPingUrlListener
    {

        void onPingUrl(boolean result);
    }
}
