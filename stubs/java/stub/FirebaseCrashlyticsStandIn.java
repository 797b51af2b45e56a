/*
 * Crash reporting stand-in: the app reports to Firebase Crashlytics, a service that can't be had
 * here (no Firebase project, and the device's Firebase start-up is not part of this host). Under
 * Robolectric (robolectric.properties: shadows, instrumentedPackages) FirebaseCrashlytics.getInstance
 * gives an instance whose calls the app makes (setCustomKey, setUserId) do nothing, so the program
 * runs on.
 */
package stub;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(FirebaseCrashlytics.class)
public class FirebaseCrashlyticsStandIn {

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return Shadow.newInstanceOf(FirebaseCrashlytics.class);
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, int value) {
    }

    @Implementation
    protected void setUserId(String identifier) {
    }
}
