/*
 * Checks that services built by ApiUtils attach the session values stored in ESSGlobalData to
 * their outgoing requests. A local HTTP server records the headers of every request it receives
 * and answers with a small fixed body. Setup seeds the stored session cookie and auth token. The
 * test then sends one call through a service from createService and one through a service from
 * createRxService. It expects exactly two recorded requests, each carrying a Referer, a cookie and
 * a CSRF header with the seeded values.
 */
package com.valmeza.android.rws.ess.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.timeclock.ClockApi;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The services ApiUtils builds send the session values of ESSGlobalData with every request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionHeaderInterceptorTest {
    /**
     * Local server that stands in for the backend; a new one is started before each test and
     * stopped after it.
     */
    private HttpServer server;
    private String baseUrl;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Headers of each received request, in arrival order; the test reads the list only after both
     * calls have returned.
     */
    private final List<Headers> received = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestHeaders());
            // A findGeoStores call gets a JSON empty array and any other path gets true, so each
            // call receives a JSON body.
            byte[] body = (exchange.getRequestURI().getPath().contains("findGeoStores") ? "[]" : "true").getBytes();
            // Giving the body length sends a fixed-length response rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The instance must exist before the two session values are stored in it.
        ESSGlobalData.createInstance(context);
        ESSGlobalData.getInstance().setString("JSESSIONID", "JSESSIONID=s1; Path=/");
        ESSGlobalData.getInstance().setString("AUTH_TOKEN", "token-1");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void everyRequestCarriesRefererSessionAndCsrfToken() throws Exception {
        ApiUtils.createService(ClockApi.class, baseUrl, context).findGeoStores(new HashMap<>()).execute();
        // This call goes through the Rx-built service, so the header checks cover both builders.
        ApiUtils.createRxService(ClockApi.class, baseUrl, context).validateKernelToken("k").execute(context);
        // Exactly one request per call; a retry or an extra request would fail here.
        assertEquals(2, received.size());
        for (Headers headers : received) {
            assertEquals(baseUrl, headers.getFirst("Referer"));
            assertEquals("JSESSIONID=s1; Path=/", headers.getFirst("Set-Cookie"));
            assertEquals("token-1", headers.getFirst("X-valmeza-csrf-token-X"));
        }
    }
}
