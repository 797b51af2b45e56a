/*
 * Tests the call wrapper that RxCallAdapterFactory returns for ClockApi's validateKernelToken,
 * against a JDK HttpServer on a loopback port. The server answers 200 with body true when the
 * request path ends in /good.json, and 500 with a JSON message otherwise. Each test issues one
 * call through enqueue, observe or subscribe with a recorder that logs the callbacks and the
 * threads of onStart and onSuccess. It then polls until a thread is logged, running the main
 * looper as it goes, and checks the events and the result of a synchronous execute.
 */
package com.valmeza.android.rws.ess.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valmeza.android.rws.ess.timeclock.ClockApi;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** ApiCall, as RxCallAdapterFactory hands it out for a service method, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiCallTest {
    private HttpServer server;
    private ClockApi api;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Only onStart and onSuccess add to threads, so awaitCallback ends on either of them;
     * onFailure is logged without a thread.
     */
    private final List<Thread> threads = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean valid = exchange.getRequestURI().getPath().endsWith("/good.json");
            byte[] body = (valid ? "true" : "{\"message\":\"down\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(valid ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Scalars is added before Gson, so the plain body true is converted to the Boolean result
        // by the scalars converter.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxCallAdapterFactory())
                .build()
                .create(ClockApi.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ApiCallback<Boolean> recorder() {
        return new ApiCallback<Boolean>() {
            @Override
            public void onStart() {
                events.add("start");
                threads.add(Thread.currentThread());
            }

            @Override
            public void onSuccess(Boolean response) {
                events.add("success " + response);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                events.add("failure");
            }
        };
    }

    private void awaitCallback() throws InterruptedException {
        // This waits at most 500 rounds of 10 ms, about 5 seconds; idling the main looper runs
        // callbacks posted to the main thread, which would otherwise stay queued.
        for (int i = 0; i < 500 && threads.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successfulCallDeliversTheBodyOnTheMainThread() throws Exception {
        api.validateKernelToken("good").enqueue(context, recorder());
        awaitCallback();
        assertEquals(List.of("success true"), events);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        // execute returns the body synchronously, here true.
        assertTrue(api.validateKernelToken("good").execute(context));
    }

    @Test
    public void errorStatusEndsInOnStart() throws Exception {
        api.validateKernelToken("bad").observe(context, recorder());
        awaitCallback();
        // On a 500 answer, only onStart is logged, with no success or failure.
        assertEquals(List.of("start"), events);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertNull(api.validateKernelToken("bad").execute(context));
    }

    @Test
    public void callWithoutAnswerGoesToOnFailureThenOnStart() throws Exception {
        // Stopping the server first makes the connection fail, so onFailure runs and is then
        // followed by onStart; threads.get(0) is therefore onStart's thread.
        server.stop(0);
        api.validateKernelToken("good").subscribe(context, recorder());
        awaitCallback();
        assertEquals(List.of("failure", "start"), events);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertNull(api.validateKernelToken("good").execute(context));
    }
}
