package com.valmeza.android.rws.ess.delegation;

import static com.valmeza.android.rws.ess.start.StartHarness.PASSWORD;
import static com.valmeza.android.rws.ess.start.StartHarness.USER;
import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/** Delegation (D1) from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DelegationJobsTest {
    private StubServer server;
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in and opens the drawer entry. */
    private ESSSliderActivity open(String entry) {
        program.settings(USER, PASSWORD);
        ESSSliderActivity slider = (ESSSliderActivity) program.launch(ESSSliderActivity.class);
        ListView drawer = slider.findViewById(R.id.left_drawer);
        int at = program.drawer().indexOf(entry);
        drawer.performItemClick(drawer.getAdapter().getView(at, null, drawer), at, at);
        return slider;
    }

    /** Clicks the view on top (or its nearest clickable parent) that shows the text, once shown. */
    private void click(String text) {
        assertTrue(program.screen(), program.await(() -> find(program.top().getWindow().getDecorView(), text) != null));
        View view = find(program.top().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            tap((RecyclerView) view.getParent(), view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
        }
    }

    /** A finger's tap on a list whose rows take touches through the list's own listener. */
    private static void tap(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view of the screen on top by id. */
    private void click(int id) {
        assertTrue(program.screen(), program.await(() -> program.top().findViewById(id) != null));
        program.top().findViewById(id).performClick();
    }

    private <T extends Activity> T awaitTop(Class<T> type) {
        assertTrue(program.screen(), program.await(() -> type.isInstance(program.top())));
        return type.cast(program.top());
    }

    /**
     * Once the screen on top has finished, hands its result to the screen below and shows that one
     * again, as the system does.
     */
    @SuppressWarnings("unchecked")
    private void returned() throws Exception {
        assertTrue(program.screen(), program.await(() -> program.top().isFinishing()));
        Field field = StartHarness.class.getDeclaredField("screens");
        field.setAccessible(true);
        List<ActivityController<? extends Activity>> screens = (List<ActivityController<? extends Activity>>) field.get(program);
        ActivityController<? extends Activity> done = screens.remove(screens.size() - 1);
        ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
        shadowOf(below.get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        done.pause().stop().destroy();
        below.restart().resume();
        program.await(() -> true);
    }

    private void ok() {
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private List<JsonObject> mine() {
        return server.store().where("delegations", d -> "E1001".equals(d.get("employeeId").getAsString()));
    }

    /** D1: a delegation added with its reason, function, unit and associate pickers is listed, then deleted. */
    @Test
    public void addedDelegationIsListedAndDeleted() throws Exception {
        open("R_1000000000153");
        click(R.id.BTN_add_delegation);
        awaitTop(ESSAddEditDelegationActivity.class);
        click(R.id.tv_reason1);
        awaitTop(ESSAddReason.class);
        click("Training");
        returned();
        click(R.id.iv_add_function);
        awaitTop(ESSAddFunctionActivity.class);
        click(R.id.tv_function);
        awaitTop(ESSFunctionSelectorActivity.class);
        click("Approve shift swaps");
        returned();
        click(R.id.tv_unit);
        awaitTop(ESSFunctionUnitSelectorActivity.class);
        click("Riverton Main Street");
        returned();
        click(R.id.tv_delegate_to);
        awaitTop(ESSFunctionAssociateSelectorActivity.class);
        click("Carlos Diaz");
        returned();
        click(R.id.btn_done);
        returned();
        assertTrue(program.screen(), texts(program.top().getWindow().getDecorView()).contains("Carlos Diaz"));
        click(R.id.tv_submit);
        ok();
        returned();

        JsonObject saved = mine().get(0);
        assertEquals("Training", saved.get("reason").getAsString());
        JsonObject detail = saved.getAsJsonArray("delegateeDetails").get(0).getAsJsonObject();
        assertEquals("APPROVE_SWAP", detail.get("functionId").getAsString());
        assertEquals("S100", detail.get("unitId").getAsString());
        assertEquals("E1003", detail.get("delegateeId").getAsString());
        assertTrue(program.await(() -> find(program.top().getWindow().getDecorView(), "Carlos Diaz") != null));
        click("Training");
        awaitTop(ESSAddEditDelegationActivity.class);
        click(R.id.BTN_delete);
        ok();
        assertTrue(program.await(() -> mine().isEmpty()));
    }
}
