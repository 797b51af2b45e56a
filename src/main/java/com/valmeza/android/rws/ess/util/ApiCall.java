package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the Retrofit methods of a service built by ApiUtils.createRxService return (see
 * RxCallAdapterFactory). enqueue, execute, observe and subscribe run the call in the background
 * and hand the body of a successful answer to onSuccess on the main thread. A failed call (an
 * error status, or no answer at all, which first goes to onFailure) ends in onStart; an ended
 * session (401, 498, 499) first shows ApiUtils' session-expired notice.
 */
public class ApiCall<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(Context context, final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                mainHandler.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        if (response.code() == 401 || response.code() == 498 || response.code() == 499) {
                            ApiUtils.handleResponseError(context, response);
                        }
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mainHandler.post(() -> {
                    callback.onFailure(call, t);
                    callback.onStart();
                });
            }
        });
    }

    public void execute(Context context, ApiCallback<T> callback) {
        enqueue(context, callback);
    }

    public void observe(Context context, ApiCallback<T> callback) {
        enqueue(context, callback);
    }

    public void subscribe(Context context, ApiCallback<T> callback) {
        enqueue(context, callback);
    }

    /**
     * Runs the call on the calling thread, which must not be the main thread. Returns the body of
     * a successful answer, else null.
     */
    public T execute(Context context) {
        try {
            Response<T> response = call.execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
