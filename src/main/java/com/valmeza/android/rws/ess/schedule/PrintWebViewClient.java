package com.valmeza.android.rws.ess.schedule;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.reflexisinc.reflexisess42.R;

/**
 * Links the print WebView's page loads to the static progress dialog in ESSPrintSchedule. A dialog
 * is shown when a page starts, dismissed when it finishes or hits an SSL error, and cleared to
 * null each time, so the next load can show a new one.
 */
class PrintWebViewClient extends WebViewClient
{
    final ESSPrintSchedule schedule;

    PrintWebViewClient(ESSPrintSchedule essprintschedule)
    {
        schedule = essprintschedule;
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        try
        {
            if(ESSPrintSchedule.progressDialog != null && ESSPrintSchedule.progressDialog.isShowing())
            {
                ESSPrintSchedule.progressDialog.dismiss();
                ESSPrintSchedule.progressDialog = null;
            }
        }
        catch(Exception exception)
        {
            // If dismissing throws, an empty message goes to the schedule's handler, so the
            // dismissal is tried again through handleMessage.
            schedule.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
        // The null check stops a second dialog from opening when several page starts happen before
        // a finish.
        if(ESSPrintSchedule.progressDialog == null)
            ESSPrintSchedule.progressDialog = ProgressDialog.show(schedule, "", schedule.getResources().getString(R.string.R_1000000000003));
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        if(ESSPrintSchedule.progressDialog != null && ESSPrintSchedule.progressDialog.isShowing())
        {
            ESSPrintSchedule.progressDialog.dismiss();
            ESSPrintSchedule.progressDialog = null;
        }
        // cancel() stops the load on any SSL error, so the page is not shown. The dialog is
        // removed first so it does not stay on screen.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Returning false lets the WebView load every navigation itself rather than handing it to
        // another app.
        return false;
    }
}
