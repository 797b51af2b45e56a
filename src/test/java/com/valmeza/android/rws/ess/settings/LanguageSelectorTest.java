/*
 * Seeds fr_CA as the saved language, opens the language selector, checks which row shows its check
 * mark, then picks another row and checks the name and code sent back in the result intent.
 */
package com.valmeza.android.rws.ess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.core.ESSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListView;

/** The settings' language list ticks the saved language and hands the picked one back to the settings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectorTest {

    @Test
    public void pickReturnsNameAndCode() {
        ESSApplication app = ESSApplication.getInstance();
        // commit() writes synchronously, so the code is stored before the activity built below
        // reads it during setup.
        app.getPreferences().edit().putString(app.getString(R.string.AppLanguageCode), "fr_CA").commit();
        ESSLanguageSelectorActivity selector = Robolectric.buildActivity(ESSLanguageSelectorActivity.class).setup().get();
        ListView list = selector.findViewById(R.id.lv_language);
        ShadowListView rows = shadowOf(list);
        // Builds the list's row views so getChildAt can return them for the check-mark assertions.
        rows.populateItems();
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.im_check).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.im_check).getVisibility());

        // Clicking position five must set an OK result carrying that row's name and code and
        // finish the selector.
        rows.performItemClick(5);

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals("German (Germany)", result.getStringExtra("SEL_ITEM"));
        assertEquals("de_DE", result.getStringExtra("SEL_ITEM_CODE"));
        assertTrue(selector.isFinishing());
    }
}
