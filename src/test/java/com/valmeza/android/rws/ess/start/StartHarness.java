package com.valmeza.android.rws.ess.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.rws.ess.activity.ESSSplashActivity;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Runs the program the way Android starts it, under Robolectric, against the server stand-in: the
 * settings a user gives (server, domain, corporate credentials), then the launcher. The harness
 * plays the system's part: it runs the main looper while the network answers and opens each
 * screen the program starts, pausing the one below.
 */
public final class StartHarness {
    public static final String USER = "amorgan";
    public static final String PASSWORD = "Passw0rd!";
    public static final String DOMAIN = "VALMEZA";

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Intents for other apps (no component) the program started, such as a link to open. */
    public final List<Intent> others = new ArrayList<>();

    /** Starts from what a fresh process holds: no session data, cookies or signed-in session. */
    public StartHarness(StubServer server) {
        this.server = server;
        ESSGlobalData.createInstance(RuntimeEnvironment.getApplication());
        ApiUtils.cookieManager = null;
        RFLXSession.getInstance().clear();
    }

    /** The settings as the user gives them: server address, domain and corporate credentials. */
    public StartHarness settings(String user, String password) {
        ESSApplication app = ESSApplication.getInstance();
        app.getPreferences().edit()
                .putString(app.getString(R.string.AppUrl), server.url())
                .putString(app.getString(R.string.DefaultRWSUrl), server.url())
                .putString(app.getString(R.string.DomainKey), DOMAIN)
                .putString(app.getString(R.string.corpUserName), user)
                .putString(app.getString(R.string.corpPassword), password)
                .commit();
        return this;
    }

    /**
     * Opens the launcher and follows the program until the given screen is on top (or 60 s have
     * gone); gives the screen on top.
     */
    public Activity launch(Class<? extends Activity> until) {
        return launch(new Intent(Intent.ACTION_MAIN), until);
    }

    /** The same, opening the launcher with the given intent. */
    public Activity launch(Intent intent, Class<? extends Activity> until) {
        return start(intent.setClass(RuntimeEnvironment.getApplication(), ESSSplashActivity.class), until);
    }

    /**
     * Opens the screen another app or the system starts with the intent (the named one, else the
     * one the manifest's filters pick) and follows the program as launch does.
     */
    public Activity start(Intent intent, Class<? extends Activity> until) {
        if (intent.getComponent() == null) {
            ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(target.packageName, target.name);
        }
        open(intent);
        await(() -> until.isInstance(top()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return top();
    }

    /** The screens opened so far, in order. */
    public List<Activity> opened() {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            out.add(screen.get());
        }
        return out;
    }

    /** The screen on top. */
    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the main looper (and the clock, for delayed work) and opens the screens started on the
     * way, until the condition holds; false after 60 s (room for a busy machine: a condition met
     * returns at once).
     */
    public boolean await(BooleanSupplier condition) {
        return await(condition, 60000);
    }

    /** The same, giving up after the given milliseconds. */
    public boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null) {
                    open(next);
                } else {
                    others.add(next);
                }
            } else if (condition.getAsBoolean()) {
                return true;
            } else {
                sleep();
            }
        }
        return false;
    }

    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
            below.pause().stop();
            if (below.get().isFinishing()) {
                below.destroy();
            }
        }
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Signs in from the launcher as the stand-in's user and opens the drawer entry with the title;
     * gives the dashboard holding it.
     */
    public ESSSliderActivity openFromDrawer(String title) {
        settings(USER, PASSWORD);
        Activity reached = launch(ESSSliderActivity.class);
        assertTrue(screen(), reached instanceof ESSSliderActivity);
        ListView drawer = reached.findViewById(R.id.left_drawer);
        int at = drawer().indexOf(title);
        assertTrue(drawer().toString(), at >= 0);
        drawer.performItemClick(drawer.getAdapter().getView(at, null, drawer), at, at);
        return (ESSSliderActivity) reached;
    }

    /** Signs in, opens the drawer entry and gives the fragment of the type it shows. */
    public <T extends Fragment> T open(String entry, Class<T> type) {
        openFromDrawer(entry);
        assertTrue(screen(), await(() -> fragment(type) != null));
        return fragment(type);
    }

    /** The fragment of the type on the screen on top, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return ((FragmentActivity) top()).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** Waits until the view shows the text. */
    public void shows(View view, String text) {
        assertTrue(texts(view) + " lacks " + text, await(() -> texts(view).contains(text)));
    }

    /** Waits until a screen of the type is on top, lets it settle and gives it. */
    public <T extends Activity> T opens(Class<T> type) {
        assertTrue(screen(), await(() -> type.isInstance(top())));
        await(() -> false, 1000);
        return type.cast(top());
    }

    /** Presses the positive button of the dialog shown. */
    public void confirm() {
        assertTrue(await(() -> dialog() != null));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The entries of the drawer of the screen on top (empty without one), open or not. */
    public List<String> drawer() {
        List<String> out = new ArrayList<>();
        ListView drawer = top().findViewById(R.id.left_drawer);
        for (int i = 0; drawer != null && i < drawer.getAdapter().getCount(); i++) {
            out.add(String.join(" / ", texts(drawer.getAdapter().getView(i, null, drawer))));
        }
        return out;
    }

    /** The screen on top and the texts it shows, with its drawer's and those of a dialog over it. */
    public String screen() {
        Activity top = top();
        StringBuilder out = new StringBuilder("Screen: " + top.getClass().getName() + "\n");
        out.append("Texts: ").append(texts(top.getWindow().getDecorView())).append('\n');
        if (!drawer().isEmpty()) {
            out.append("Drawer: ").append(drawer()).append('\n');
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("Dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        return out.toString();
    }
}
