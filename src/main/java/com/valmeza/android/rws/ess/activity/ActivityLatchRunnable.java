/*
 * Runnable that first counts the shared latch down, so a thread waiting on it can go on, and then
 * has the login activity open its slider screen.
 */
package com.valmeza.android.rws.ess.activity;

import java.util.concurrent.CountDownLatch;

class ActivityLatchRunnable implements Runnable {
    final ESSLoginActivity activity;

    final CountDownLatch latch;

    ActivityLatchRunnable(ESSLoginActivity loginActivity, CountDownLatch countDownLatch) {
        activity = loginActivity;
        latch = countDownLatch;
    }

    @Override
    public void run() {
        latch.countDown();
        activity.openSliderScreen();
    }
}
