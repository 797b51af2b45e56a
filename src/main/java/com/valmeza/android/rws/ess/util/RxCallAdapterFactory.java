/*
 * Lets Retrofit service methods return ApiCall: the factory declines any other return type, takes
 * the body type from ApiCall's first type argument, and wraps each Call in an ApiCall.
 */
package com.valmeza.android.rws.ess.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit methods return ApiCall: the call is wrapped as it is.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other registered adapter factories.
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        // For ApiCall<User>, this yields User, the type the response body is converted to.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new ApiCall<>(call);
            }
        };
    }
}
