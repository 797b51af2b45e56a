/*
 * Checks that text sent by the server for a language replaces the packaged strings of the app.
 * FontInjector.setStrings stores a map from resource entry name to text for one locale. Contexts
 * from FontInjector.wrap return that text for whatever locale their configuration holds at lookup
 * time. When no text was sent for a string, they return the packaged value. PumpActivity wraps
 * AppCompat's delegate in a ViewPumpAppCompatDelegate and returns wrapped resources. Views
 * inflated from attribute sets, such as layout views, therefore resolve @string references to the
 * server text.
 */
package d.a.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;

import com.reflexisinc.reflexisess42.R;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The texts the server sends per language replace the packaged strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FontInjectorTest {

    /** Wired as core/BaseActivity wires it. */
    public static class PumpActivity extends AppCompatActivity {
        /**
         * Built once on first use and cached, so every caller gets the same wrapping delegate.
         */
        private AppCompatDelegate delegate;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when AppCompat sets up the
            // activity.
            setTheme(R.style.ThemeWhite);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AppCompatDelegate getDelegate() {
            if (delegate == null) {
                // AppCompat's own delegate is wrapped, with FontInjector::wrap as the function
                // that wraps contexts used for inflation.
                delegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this, FontInjector::wrap);
            }
            return delegate;
        }

        @Override
        public Resources getResources() {
            // Lookups made directly on the activity also go through a wrapped context, not only
            // inflated views.
            return FontInjector.wrap(getBaseContext()).getResources();
        }
    }

    @Test
    public void wrappedResourcesGiveTheServerTextOfTheirLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the app's current locale, so the first map is the one lookups hit before the switch
        // below.
        Locale locale = app.getResources().getConfiguration().locale;
        FontInjector.setStrings(locale, Collections.singletonMap("R_1000000000117", "Okay"));
        // A second language is stored so that the locale switch later has text to find.
        FontInjector.setStrings(Locale.FRANCE, Collections.singletonMap("R_1000000000117", "D'accord"));
        Context wrapped = FontInjector.wrap(app);

        assertEquals("Okay", wrapped.getString(R.string.R_1000000000117));
        // A string the server did not send keeps its packaged value.
        assertEquals("R_1000000000115", wrapped.getString(R.string.R_1000000000115));

        Resources resources = wrapped.getResources();
        Configuration french = new Configuration(resources.getConfiguration());
        french.setLocale(Locale.FRANCE);
        // The configuration changes after wrapping, so the next lookup shows that text is chosen
        // by the locale at call time.
        resources.updateConfiguration(french, resources.getDisplayMetrics());
        assertEquals("D'accord", wrapped.getString(R.string.R_1000000000117));
    }

    @Test
    public void viewsInflatedFromLayoutsShowTheServerText() {
        // The injector is set up on the application before the activity is built.
        FontInjector.inject(RuntimeEnvironment.getApplication());
        PumpActivity activity = Robolectric.buildActivity(PumpActivity.class).setup().get();
        // The strings are set after the activity exists, using its locale, so the text is taken
        // when the view is created, not when the activity started.
        FontInjector.setStrings(activity.getResources().getConfiguration().locale,
                Collections.singletonMap("R_1000000000382", "Not available"));
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "@string/R_1000000000382")
                .addAttribute(android.R.attr.hint, "@string/R_1000000000115")
                .build();

        // A null parent and the plain name "TextView" make the delegate build the view from the
        // attribute set alone.
        View view = activity.getDelegate().createView(null, "TextView", activity, attrs);

        assertEquals("Not available", ((TextView) view).getText().toString());
        // The hint refers to a string the server did not send, so it keeps its packaged value.
        assertEquals("R_1000000000115", ((TextView) view).getHint().toString());
    }
}
