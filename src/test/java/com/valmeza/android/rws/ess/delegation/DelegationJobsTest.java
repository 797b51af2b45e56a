/*
 * Drives the delegation screens under Robolectric against a StubServer, with ScreenSteps
 * performing a user's clicks on the screens a StartHarness runs. Tests add, filter and edit
 * delegations through the list, editor and picker activities, waiting for each screen to come to
 * the top and to return. Afterwards they read the result back from the server's delegations store.
 * The delegation helper seeds delegations straight into the store before the screens are opened,
 * and mine() reads back the signed-in associate's records.
 */
package com.valmeza.android.rws.ess.delegation;

import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.reflexisinc.reflexisess42.R;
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

/** Delegation from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DelegationJobsTest {
    private StubServer server;
    private StartHarness program;
    /**
     * Performs the user's steps through the harness, so tests can click by text or view id and
     * wait on screens.
     */
    private ScreenSteps user;

    @Before
    public void startServer() throws Exception {
        // The harness and the steps are built on the same server.
        server = StubServer.start(0);
        program = new StartHarness(server);
        user = new ScreenSteps(program);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<JsonObject> mine() {
        // Delegations whose employeeId is E1001, the signed-in associate whose delegations the
        // tests create, seed and check.
        return server.store().where("delegations", d -> "E1001".equals(d.get("employeeId").getAsString()));
    }

    /** A delegation added with its reason, function, unit and associate pickers is listed, then deleted. */
    @Test
    public void addedDelegationIsListedAndDeleted() throws Exception {
        user.open("R_1000000000153");
        // Before anything is added, the list shows its empty text.
        assertTrue(program.screen(), user.shows("No delegations"));
        user.click(R.id.BTN_add_delegation);
        // Each picker is opened from the editor, a row is clicked by its text, and returned()
        // waits until the picker has closed.
        user.awaitTop(ESSAddEditDelegationActivity.class);
        user.click(R.id.tv_reason1);
        user.awaitTop(ESSAddReason.class);
        user.click("Training");
        user.returned();
        user.click(R.id.iv_add_function);
        user.awaitTop(ESSAddFunctionActivity.class);
        user.click(R.id.tv_function);
        user.awaitTop(ESSFunctionSelectorActivity.class);
        user.click("Approve shift swaps");
        user.returned();
        user.click(R.id.tv_unit);
        user.awaitTop(ESSFunctionUnitSelectorActivity.class);
        user.click("Riverton Main Street");
        user.returned();
        user.click(R.id.tv_delegate_to);
        user.awaitTop(ESSFunctionAssociateSelectorActivity.class);
        user.click("Carlos Diaz");
        user.returned();
        user.click(R.id.btn_done);
        user.returned();
        // After the function screen's Done, the editor lists the picked associate.
        assertTrue(program.screen(), texts(program.top().getWindow().getDecorView()).contains("Carlos Diaz"));
        user.click(R.id.tv_submit);
        // Submitting asks for confirmation; ok() presses its positive button before the editor
        // closes.
        user.ok();
        user.returned();

        JsonObject saved = mine().get(0);
        assertEquals("Training", saved.get("reason").getAsString());
        JsonObject detail = saved.getAsJsonArray("delegateeDetails").get(0).getAsJsonObject();
        // The picked labels are stored as ids: the function as APPROVE_SWAP, the unit as S100 and
        // the associate as E1003.
        assertEquals("APPROVE_SWAP", detail.get("functionId").getAsString());
        assertEquals("S100", detail.get("unitId").getAsString());
        assertEquals("E1003", detail.get("delegateeId").getAsString());
        assertTrue(user.shows("Carlos Diaz"));
        // Clicking the listed reason opens the same editor on the saved delegation, where Delete
        // removes it.
        user.click("Training");
        user.awaitTop(ESSAddEditDelegationActivity.class);
        user.click(R.id.BTN_delete);
        user.ok();
        // Deletion reaches the store asynchronously, so the test waits until no E1001 delegation
        // is left.
        assertTrue(program.await(() -> mine().isEmpty()));
    }

    /** Puts a delegation of the signed-in associate of one function, from today on, at the stand-in. */
    private void delegation(int no, String reason, String functionId) {
        // Each seeded delegation has one detail row for unit S100, delegated to E1002 with type P,
        // running from today to five days later.
        JsonObject detail = new JsonObject();
        detail.addProperty("functionId", functionId);
        detail.addProperty("unitId", "S100");
        detail.addProperty("delegateeType", "P");
        detail.addProperty("delegateeId", "E1002");
        detail.addProperty("delegate", true);
        JsonObject d = new JsonObject();
        d.addProperty("delegationInstanceNo", no);
        d.addProperty("employeeId", "E1001");
        d.addProperty("reason", reason);
        d.addProperty("effectiveDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        d.addProperty("endDate", LocalDate.now().plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE));
        d.addProperty("delegate", true);
        d.add("delegateeDetails", new JsonArray());
        d.getAsJsonArray("delegateeDetails").add(detail);
        // Added straight to the store, so the list shows it once the screen opens.
        server.store().add("delegations", d);
    }

    /** The filter's function keeps only the delegations that delegate it. */
    @Test
    public void filterByFunctionKeepsTheDelegationsOfThatFunction() throws Exception {
        // Two delegations with different reasons and functions, so the reason text tells which one
        // survives the filter.
        delegation(21, "Training", "APPROVE_SWAP");
        delegation(22, "Other", "EDIT_SCHEDULE");
        user.open("R_1000000000153");
        assertTrue(program.screen(), user.shows("Training") && user.shows("Other"));
        user.click(R.id.BTN_filter);
        user.awaitTop(ESSDelegationFilterActivity.class);
        user.click(R.id.ll_function);
        user.awaitTop(ESSFunctionSelectorActivity.class);
        user.click("Edit schedule");
        user.returned();
        user.click(R.id.BTN_apply);
        user.returned();
        // The filtered-out row must disappear from the screen on top; find returns null once it no
        // longer shows.
        assertTrue(program.await(() -> ScreenSteps.find(program.top().getWindow().getDecorView(), "Training") == null));
        assertTrue(program.screen(), user.shows("Other"));
    }

    /** A delegation's function changed in the editor, its unit not picked again, is saved with that unit. */
    @Test
    public void functionChangedInTheEditorKeepsItsUnit() throws Exception {
        delegation(21, "Training", "APPROVE_SWAP");
        user.open("R_1000000000153");
        user.click("Training");
        user.awaitTop(ESSAddEditDelegationActivity.class);
        // The existing detail is listed by its function id, and clicking it opens the function
        // screen.
        user.click("APPROVE_SWAP");
        user.awaitTop(ESSAddFunctionActivity.class);
        user.click(R.id.tv_function);
        user.awaitTop(ESSFunctionSelectorActivity.class);
        user.click("Edit schedule");
        user.returned();
        user.click(R.id.btn_done);
        user.returned();
        user.click(R.id.tv_submit);
        user.ok();
        user.returned();

        JsonArray details = mine().get(0).getAsJsonArray("delegateeDetails");
        // After the change, the saved delegation holds two detail rows.
        assertEquals(2, details.size());
        for (int i = 0; i < details.size(); i++) {
            // Comparing JsonPrimitive objects makes a missing unitId fail the assertion instead of
            // throwing; every row must keep S100.
            assertEquals(new JsonPrimitive("S100"), details.get(i).getAsJsonObject().get("unitId"));
        }
    }
}
