/*
 * Signs in through StartHarness and opens the store schedule from the drawer, then checks its rows
 * in three steps. It first checks the initial rows, then adds a department through the filter
 * popup, and finally opens the legend. Rows are found by the text they contain and compared with
 * times formatted by DateTimeUtils. Each step waits with program.await, because the data and the
 * screens arrive asynchronously.
 */
package com.valmeza.android.rws.ess.storeschedule;

import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The store schedule job, from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreScheduleJobsTest {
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

    /** The texts of the row of the list that holds the given text, or null. */
    private static List<String> row(View list, String text) {
        // A null list ends the loop at once and gives null; only the rows currently laid out as
        // children are searched.
        for (int i = 0; list != null && i < ((ViewGroup) list).getChildCount(); i++) {
            List<String> row = texts(((ViewGroup) list).getChildAt(i));
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Today's store schedule shows the home department's associates at work with their hours;
     * the filter's other department adds the stockroom's; the legend explains the day off, the
     * time off and the other store marks of the rows.
     */
    @Test
    public void storeScheduleShowsTodaysShiftsAndTheFilterAddsADepartment() {
        ESSSliderActivity slider = program.openFromDrawer("R_1000000000169");
        // Loading is asynchronous, so it waits until the row appears before reading the list.
        assertTrue(program.await(() -> row(slider.findViewById(R.id.store_schedule_recycler_view), "Bea Chen") != null));
        View list = slider.findViewById(R.id.store_schedule_recycler_view);
        assertTrue(row(list, "Bea Chen").toString(), row(list, "Bea Chen").contains(DateTimeUtils.formatTimeRange(600, 1080, slider)));
        // This department's row is absent before the filter is changed.
        assertTrue(row(list, "Carlos Diaz") == null);

        slider.findViewById(R.id.BTN_filter).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSStoreScheduleFilterPopup));
        Activity popup = program.top();
        ListView departments = popup.findViewById(R.id.LV_department);
        // Every shown department row whose texts include the name is clicked to select it.
        for (int i = 0; i < departments.getCount(); i++) {
            if (texts(departments.getChildAt(i)).contains("Stockroom")) {
                departments.performItemClick(departments.getChildAt(i), i, i);
            }
        }
        popup.findViewById(R.id.BTN_apply).performClick();
        // Apply finishes the popup straight away, before the list reloads.
        assertTrue(popup.isFinishing());
        // The list view found earlier is reused and waited on until the added department's row
        // appears.
        assertTrue(program.screen(), program.await(() -> row(list, "Carlos Diaz") != null));
        assertTrue(row(list, "Carlos Diaz").toString(), row(list, "Carlos Diaz").contains(DateTimeUtils.formatTimeRange(720, 1200, slider)));
        assertFalse(row(list, "Bea Chen") == null);

        slider.findViewById(R.id.BTN_legend).performClick();
        // The supplier looks the fragment up again on every call, because it is added later under
        // the tag "dialog".
        Supplier<Fragment> legend = () -> ((FragmentActivity) slider).getSupportFragmentManager().findFragmentByTag("dialog");
        // Waits for both the fragment and its view, since the view is created after the fragment
        // is added.
        assertTrue(program.await(() -> legend.get() instanceof LegendPopupFragment && legend.get().getView() != null));
        assertEquals(List.of("R_1000000000211", "R_1000000000302", "Another store"), texts(legend.get().getView()));
    }
}
