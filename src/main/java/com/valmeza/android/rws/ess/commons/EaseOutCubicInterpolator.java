/*
 * Cubic ease-out, (t−1)³+1: maps 0→0, 0.5→0.875, 1→1.
 */
package com.valmeza.android.rws.ess.commons;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator {
    EaseOutCubicInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        --t;
        return t * t * t + 1.0F;
    }
}
