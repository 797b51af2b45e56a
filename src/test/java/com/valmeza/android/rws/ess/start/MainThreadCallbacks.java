package com.valmeza.android.rws.ess.start;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device Retrofit delivers enqueued calls' callbacks on the main thread; on the JVM that
 * Robolectric runs on it takes its JVM platform and delivers them on OkHttp's threads. Shadowing
 * the platform's callback executor (robolectric.properties) gives the device's behaviour.
 */
@Implements(className = "retrofit2.Platform")
public class MainThreadCallbacks {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
