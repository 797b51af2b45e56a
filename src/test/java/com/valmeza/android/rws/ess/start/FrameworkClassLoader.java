package com.valmeza.android.rws.ess.start;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;

/**
 * Resources made with the public constructor (as the app's FontInjector makes them) take the
 * system class loader. On a device that loader holds the framework; on the JVM it holds a second,
 * uninstrumented copy of it, so framework drawables such as the progress spinner fail to inflate.
 * Shadowing Resources (robolectric.properties) gives them the loader that holds Robolectric's
 * framework classes instead, as on a device.
 */
@Implements(Resources.class)
public class FrameworkClassLoader extends ShadowResources {
    @RealObject
    private Resources resources;
    private DrawableInflater inflater;

    @Implementation
    protected ClassLoader getClassLoader() {
        ClassLoader loader = ReflectionHelpers.getField(resources, "mClassLoader");
        return loader == ClassLoader.getSystemClassLoader() ? Resources.class.getClassLoader() : loader;
    }

    @Implementation
    protected DrawableInflater getDrawableInflater() {
        if (inflater == null) {
            inflater = new DrawableInflater(resources, getClassLoader());
        }
        return inflater;
    }
}
