package com.valmeza.android.rws.ess.alternateworklocation;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.delegation.ScreenSteps;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Alternate work location requests from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlternateWorkLocationJobsTest {
    private StubServer server;
    private StartHarness program;
    private ScreenSteps user;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        user = new ScreenSteps(program);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private List<JsonObject> requests() {
        return server.store().where("shareRequests", q -> true);
    }

    /** A request for another store of the share group, added with its description, weeks (the picker takes whole weeks, its days read without a leading zero) and store, is sent and listed; its details' delete, confirmed, removes it. */
    @Test
    public void addedRequestIsListedOpensItsDetailsAndIsDeleted() throws Exception {
        user.open("R_1000000000929");
        assertTrue(user.shows("Riverton Mall"));
        ESSAddAlternateWorkLocationRequestActivity add = addRequest("Cover the mall", "Riverton Mall");
        String from = ((TextView) add.findViewById(R.id.tv_start_dt)).getText().toString();
        String to = ((TextView) add.findViewById(R.id.tv_end_dt)).getText().toString();
        user.click(R.id.btn_submit);
        user.ok();
        user.returned();

        assertEquals(program.screen(), 2, requests().size());
        assertEquals("Cover the mall", requests().get(1).get("shareGroupDesc").getAsString());
        JsonObject detail = requests().get(1).getAsJsonArray("shareRequestDetails").get(0).getAsJsonObject();
        assertEquals("S200", detail.get("unitId").getAsString());
        LocalDate start = LocalDate.parse(detail.get("effDateSkey").getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
        LocalDate end = LocalDate.parse(detail.get("endDateSkey").getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(from, start.format(SHOWN));
        assertEquals(to, end.format(SHOWN));
        LocalDate tenth = LocalDate.now().plusMonths(2).withDayOfMonth(10);
        LocalDate fifth = LocalDate.now().plusMonths(3).withDayOfMonth(5);
        assertTrue(start + " " + end, !start.isAfter(tenth) && start.isAfter(tenth.minusDays(7)) && !end.isBefore(fifth) && end.isBefore(fifth.plusDays(7)));
        user.click(from + " - " + to);
        user.awaitTop(ESSAlternateWorkLocationRequestDetailsActivity.class);
        assertTrue(program.screen(), user.shows(from));
        user.click(R.id.btn_delete_request);
        user.ok();
        assertTrue(program.await(() -> requests().size() == 1));
    }

    /** Delete on a waiting request's details asks in plain words; Cancel keeps the request. */
    @Test
    public void deleteAsksInPlainWordsAndCancelKeepsTheRequest() throws Exception {
        requests().get(0).getAsJsonArray("shareRequestDetails").get(0).getAsJsonObject().addProperty("sourceStoreStatus", "N");
        user.open("R_1000000000929");
        user.click("Riverton Mall");
        user.awaitTop(ESSAlternateWorkLocationRequestDetailsActivity.class);
        user.click(R.id.btn_delete_request);
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        assertEquals(List.of("Information", "Do you want to delete this work location request?", "Cancel", "Confirm"),
                texts(dialog().getWindow().getDecorView()));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(program.await(() -> dialog() == null));
        assertTrue(program.top() instanceof ESSAlternateWorkLocationRequestDetailsActivity);
        assertEquals(1, requests().size());
    }

    /** A request still waiting for the stores opens in the editor from its details; changed notes are sent. */
    @Test
    public void waitingRequestIsEditedFromItsDetails() throws Exception {
        editWaitingRequest();
        user.click("Closer to school");
        ESSAddShareRequestContents notes = user.awaitTop(ESSAddShareRequestContents.class);
        ((EditText) notes.findViewById(R.id.et_my_notes)).setText("Closer to home");
        user.click(R.id.btn_done);
        user.returned();
        user.click(R.id.btn_submit);
        user.ok();
        assertTrue(program.await(() -> "Closer to home".equals(requests().get(0).getAsJsonArray("shareRequestDetails")
                .get(0).getAsJsonObject().get("empComment").getAsString())));
    }

    /** The store picker's "all" entry stands for the group's stores: a request made with it asks for those stores only. */
    @Test
    public void requestMadeWithAllStoresAsksForTheGroupsStores() throws Exception {
        user.open("R_1000000000929");
        addRequest("Cover the district", "R_1000000000818");
        user.click(R.id.btn_submit);
        user.ok();
        user.returned();

        assertEquals(program.screen(), 2, requests().size());
        JsonArray details = requests().get(1).getAsJsonArray("shareRequestDetails");
        assertEquals(1, details.size());
        assertEquals("S200", details.get(0).getAsJsonObject().get("unitId").getAsString());
    }

    /** A waiting request edited through the store picker, its store still picked (with "all"), keeps that store's entry. */
    @Test
    public void waitingRequestEditedThroughTheStorePickerKeepsItsStore() throws Exception {
        JsonArray details = requests().get(0).getAsJsonArray("shareRequestDetails");
        JsonObject waiting = editWaitingRequest();
        user.click(R.id.add_store_btn);
        user.awaitTop(ESSSelectAlternateStoreActivity.class);
        user.click("R_1000000000818");
        user.click(R.id.btn_done);
        user.returned();
        user.click(R.id.btn_submit);
        user.ok();

        assertTrue(program.screen(), program.await(() -> details.get(0) != waiting));
        assertEquals(1, details.size());
        assertEquals("S200", details.get(0).getAsJsonObject().get("unitId").getAsString());
        assertEquals(1, details.get(0).getAsJsonObject().get("mappingNo").getAsInt());
    }

    /** Makes the stand-in's request wait for both stores and opens it in the editor from its details; gives its store entry. */
    private JsonObject editWaitingRequest() {
        JsonObject waiting = requests().get(0).getAsJsonArray("shareRequestDetails").get(0).getAsJsonObject();
        waiting.addProperty("sourceStoreStatus", "N");
        waiting.addProperty("destStoreStatus", "N");
        user.open("R_1000000000929");
        user.click("Riverton Mall");
        user.awaitTop(ESSAlternateWorkLocationRequestDetailsActivity.class);
        user.click(R.id.btn_edit);
        user.awaitTop(ESSEditAlternateWorkLocationRequestActivity.class);
        return waiting;
    }

    /** Adds a request with the description, the next weeks' dates and the store picked by its text; gives the add screen. */
    private ESSAddAlternateWorkLocationRequestActivity addRequest(String description, String store) {
        user.click(R.id.btn_add_share_request);
        ESSAddAlternateWorkLocationRequestActivity add = user.awaitTop(ESSAddAlternateWorkLocationRequestActivity.class);
        ((EditText) add.findViewById(R.id.et_description)).setText(description);
        user.click(R.id.ll_start_dt);
        user.pickDay(2, "10");
        user.click(R.id.ll_end_dt);
        user.pickDay(1, "5");
        user.click(R.id.ll_store_selection);
        user.awaitTop(ESSSelectAlternateStoreActivity.class);
        user.click(store);
        user.click(R.id.btn_done);
        user.returned();
        return add;
    }
}
