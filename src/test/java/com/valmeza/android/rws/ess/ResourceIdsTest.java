/*
 * Checks that the numeric ids kept in ViewIds and StringResources equal the generated R values and
 * resolve to the expected entry names and text at run time.
 */
package com.valmeza.android.rws.ess;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.res.StringResources;
import app.ui.ids.ViewIds;

import com.reflexisinc.reflexisess42.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids the code holds by number resolve to the resources aapt packaged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    @Test
    public void numberedIdsMatchThePackagedResources() {
        // The plain Application in @Config keeps the app's own startup out of this test, so only
        // the packaged resources are read.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.id.tv_task_time, ViewIds.tv_task_time);
        assertEquals(R.id.scanOptionText, ViewIds.scanOptionText);
        assertEquals("tv_task_time", context.getResources().getResourceEntryName(ViewIds.tv_task_time));
        assertEquals("AM", context.getString(StringResources.picker_am));
        assertEquals("ok", context.getResources().getResourceEntryName(StringResources.ok));
    }
}
