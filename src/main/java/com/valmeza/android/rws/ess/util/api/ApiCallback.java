/*
 * Base for API callbacks: subclasses must supply onStart and onSuccess, while onFailure does
 * nothing unless overridden.
 */
package com.valmeza.android.rws.ess.util.api;

import retrofit2.Call;

public abstract class ApiCallback<T>{

    public void onFailure(Call<T> call, Throwable t) {
    }

    public abstract void onStart();

    public abstract void onSuccess(T response);

}
