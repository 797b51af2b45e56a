package com.valmeza.android.rws.ess.delegation;

import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Delegation (D1) from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DelegationJobsTest {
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

    private List<JsonObject> mine() {
        return server.store().where("delegations", d -> "E1001".equals(d.get("employeeId").getAsString()));
    }

    /** D1: a delegation added with its reason, function, unit and associate pickers is listed, then deleted. */
    @Test
    public void addedDelegationIsListedAndDeleted() throws Exception {
        user.open("R_1000000000153");
        user.click(R.id.BTN_add_delegation);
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
        assertTrue(program.screen(), texts(program.top().getWindow().getDecorView()).contains("Carlos Diaz"));
        user.click(R.id.tv_submit);
        user.ok();
        user.returned();

        JsonObject saved = mine().get(0);
        assertEquals("Training", saved.get("reason").getAsString());
        JsonObject detail = saved.getAsJsonArray("delegateeDetails").get(0).getAsJsonObject();
        assertEquals("APPROVE_SWAP", detail.get("functionId").getAsString());
        assertEquals("S100", detail.get("unitId").getAsString());
        assertEquals("E1003", detail.get("delegateeId").getAsString());
        assertTrue(user.shows("Carlos Diaz"));
        user.click("Training");
        user.awaitTop(ESSAddEditDelegationActivity.class);
        user.click(R.id.BTN_delete);
        user.ok();
        assertTrue(program.await(() -> mine().isEmpty()));
    }
}
