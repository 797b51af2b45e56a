package com.valmeza.android.rws.ess.start;

import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The start command (see README): starts the server stand-in, gives the settings (server, domain,
 * corporate credentials of the stand-in's user), opens the launcher and prints the screen the
 * program reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            StartHarness program = new StartHarness(server).settings(StartHarness.USER, StartHarness.PASSWORD);
            System.out.println("Server stand-in at " + server.url());
            program.launch(ESSSliderActivity.class);
            System.out.print(program.screen());
        } finally {
            server.stop();
        }
    }
}
