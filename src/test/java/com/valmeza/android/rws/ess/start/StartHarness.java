package com.valmeza.android.rws.ess.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.rws.ess.activity.ESSSplashActivity;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import javax.net.ssl.HttpsURLConnection;

import stub.StubServer;

/**
 * Runs the program the way Android starts it, under Robolectric, against the server stand-in: the
 * settings a user gives (server, domain, corporate credentials), then the launcher. The harness
 * plays the system's part: it runs the main looper while the network answers and opens each
 * screen the program starts, pausing the one below; a screen that finishes is closed, its result
 * handed to the screen that asked for it and the screen below shown again. It also makes up where
 * the JVM differs from a device: intents and results pass through a Parcel, a broadcast that names
 * its receiver reaches only that one, and URL connections go through the device's HTTP stack.
 */
public final class StartHarness {
    public static final String USER = "amorgan";
    public static final String PASSWORD = "Passw0rd!";
    public static final String DOMAIN = "VALMEZA";

    public final StubServer server;
    private final List<Screen> screens = new ArrayList<>();
    private final List<Activity> history = new ArrayList<>();

    /** Intents for other apps (no component) the program started, such as a link to open. */
    public final List<Intent> others = new ArrayList<>();

    /**
     * Starts from what a fresh process holds: no session data, cookies or signed-in session, and
     * an event bus without subscribers (the screens of earlier tests are never destroyed, so they
     * would stay registered and reload from their stopped stand-ins on this test's events).
     */
    public StartHarness(StubServer server) {
        this.server = server;
        ESSGlobalData.createInstance(RuntimeEnvironment.getApplication());
        ApiUtils.cookieManager = null;
        RFLXSession.getInstance().clear();
        freshEventBus();
        freshFileProvider();
        explicitBroadcasts();
        deviceHttp();
    }

    private static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps the folders it first read for the JVM's life; each test's app is a new
     * process with folders of its own, as a device's next run is.
     */
    public static void freshFileProvider() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric registers the manifest's receivers by their filters, so a broadcast that names
     * one receiver reaches every receiver whose filter matches too. A device hands it to the named
     * one only, and (targeting SDK 26 and up) no implicit broadcast to a manifest receiver.
     */
    private static void explicitBroadcasts() {
        try {
            List<ActivityInfo> declared = Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_RECEIVERS).receivers);
            for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                if (declared.stream().anyMatch(info -> info.name.equals(receiver.broadcastReceiver.getClass().getName()))) {
                    receiver.intentFilter = new IntentFilter();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JDK's HTTP stack refuses what a device's sends (a chunked GET, say): plain URL
     * connections go through the device's own stack that android-all holds, which checks host
     * names as a device does. A JVM takes the factory once.
     */
    private static void deviceHttp() {
        HttpsURLConnection.setDefaultHostnameVerifier(com.android.okhttp.internal.tls.OkHostnameVerifier.INSTANCE);
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler()
                    : "https".equals(protocol) ? new com.android.okhttp.HttpsHandler() : null);
        } catch (Error alreadySet) {
            // Set by an earlier test of this JVM.
        }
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
        return new ArrayList<>(history);
    }

    /** The screen on top. */
    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    /** The system cuts the top screen's pending permission request short (an empty result), as when the request is interrupted. */
    public void interruptPermissionRequest() {
        Activity top = top();
        top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode, new String[0], new int[0]);
    }

    /** The system makes the top screen again, as on turning the device; gives the new screen once it is on top. */
    public Activity recreate() {
        Activity top = top();
        top.recreate();
        await(() -> top() != top);
        return top();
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
                    open(next, requestCode(next));
                } else {
                    others.add(next);
                }
            } else if (closeFinished()) {
                continue;
            } else if (condition.getAsBoolean()) {
                return true;
            } else {
                sleep();
            }
        }
        return false;
    }

    private void open(Intent intent) {
        open(intent, -1);
    }

    /** The request code the screen on top started the intent with (-1: not for a result). */
    private int requestCode(Intent started) {
        ShadowActivity.IntentForResult request;
        while (top() != null && (request = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (request.intent == started) {
                return request.requestCode;
            }
        }
        return -1;
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null && below.shown) {
            below.controller.pause().stop();
            below.shown = false;
        }
        screens.add(new Screen(intent, requestCode, below));
        screens.get(screens.size() - 1).controller = Robolectric.buildActivity(type, parcelled(intent)).setup();
        history.add(top());
    }

    /**
     * Closes the screens that finished, hands each result to the screen that asked for it, through
     * a Parcel, and shows the screen then on top again, as the system does; false if none finished.
     */
    private boolean closeFinished() {
        boolean closed = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen done = screens.get(i);
            if (!done.controller.get().isFinishing()) {
                continue;
            }
            screens.remove(i);
            closed = true;
            if (done.shown) {
                done.controller.pause().stop();
            }
            done.controller.destroy();
            Screen top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            if (top != null && !top.shown) {
                top.controller.restart();
            }
            if (done.requestCode >= 0 && screens.contains(done.starter)) {
                ShadowActivity result = shadowOf(done.controller.get());
                Intent data = result.getResultIntent();
                shadowOf(done.starter.controller.get()).receiveResult(done.intent, result.getResultCode(), data == null ? null : parcelled(data));
            }
            if (top != null && !top.shown) {
                top.controller.resume();
                top.shown = true;
            }
        }
        return closed;
    }

    /** The intent as the other side gets it on a device: written to a Parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A screen the harness opened: the intent and request code it was started with, and by whom. */
    private static final class Screen {
        final Intent intent;
        final int requestCode;
        final Screen starter;
        ActivityController<? extends Activity> controller;
        boolean shown = true;

        Screen(Intent intent, int requestCode, Screen starter) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.starter = starter;
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog shown last, if it is still showing, leaving out progress dialogs (nothing to press). */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog)) {
                return shown.get(i).isShowing() ? shown.get(i) : null;
            }
        }
        return null;
    }

    /** Whether the dialog is there and shows the text. */
    public static boolean shows(Dialog dialog, String text) {
        return dialog != null && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The shown text view under the view that reads the text, or null. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the tiles of the time picker shown that read the texts; the picker closes. */
    public void pick(String... tiles) {
        assertTrue(screen(), await(() -> dialog() != null));
        View picker = dialog().getWindow().getDecorView();
        for (String tile : tiles) {
            shown(picker, tile).performClick();
        }
        assertTrue(await(() -> dialog() == null));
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
