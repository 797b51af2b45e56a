package com.valmeza.android.rws.ess.delegation;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;



/** A user's steps on the program that the harness runs: drawer entries, clicks, taps, pickers' results. */
public final class ScreenSteps {
    private final StartHarness program;

    public ScreenSteps(StartHarness program) {
        this.program = program;
    }

    /** Signs in and opens the drawer entry. */
    public ESSSliderActivity open(String entry) {
        return program.openFromDrawer(entry);
    }

    /** Whether the screen on top shows the text, waiting for it. */
    public boolean shows(String text) {
        return program.await(() -> find(program.top().getWindow().getDecorView(), text) != null);
    }

    /** Clicks the view on top (or its nearest clickable parent, or its list row) that shows the text, once shown. */
    public void click(String text) {
        assertTrue(text + " in " + program.screen(), shows(text));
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

    public static View find(View view, String text) {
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

    /** Clicks a shown view of the screen on top by id. */
    public void click(int id) {
        assertTrue(program.screen(), program.await(() -> program.top().findViewById(id) != null
                && program.top().findViewById(id).isShown()));
        program.top().findViewById(id).performClick();
    }

    public <T extends Activity> T awaitTop(Class<T> type) {
        assertTrue(program.screen(), program.await(() -> type.isInstance(program.top())));
        return type.cast(program.top());
    }

    /** Waits until the screen on top has finished and closed, and the screen below shows again. */
    public void returned() {
        Activity done = program.top();
        assertTrue(program.screen(), program.await(() -> program.top() != done));
        program.await(() -> true);
    }

    /** In the date picker shown, moves the given months ahead and taps the day. */
    public void pickDay(int monthsAhead, String day) {
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        View sheet = dialog().getWindow().getDecorView();
        for (int i = 0; i < monthsAhead; i++) {
            sheet.findViewById(R.id.right_month_btn).performClick();
        }
        program.await(() -> true);
        View cell = exact(sheet, day);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        tap((RecyclerView) cell.getParent(), cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f);
        program.await(() -> true);
    }

    private static View exact(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = exact(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the positive button of the dialog shown, once shown. */
    public void ok() {
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
