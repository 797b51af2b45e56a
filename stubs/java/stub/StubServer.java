/*
 * Server stand-in: the app's backend can't be had, so this small HTTPS server takes its place for
 * runs and tests. It is not the product's server; it serves the paths the app's own callers use,
 * answering in the shapes the app's models read, from made-up data (stubs/data.json) held in
 * memory: what a POST or PUT adds or changes, a GET lists; a DELETE removes it. Sign-in is a plain
 * stand-in (user and password from the data file, a token and a JSESSIONID cookie).
 *
 * It listens on 127.0.0.1 at -Dstub.port (default 8443) with the certificate of
 * stubs/stub-keystore.p12 (made for 127.0.0.1); clients trust stubs/stub-truststore.p12 through
 * javax.net.ssl.trustStore. Point the app at it with the AppUrl / DefaultRWSUrl settings.
 */
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private final HttpsServer server;
    private final Store store;

    private StubServer(HttpsServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** The folder holding data.json and the key store: -Dstub.dir, else stubs/. */
    static Path dir() {
        return Paths.get(System.getProperty("stub.dir", "stubs"));
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one) with fresh data. */
    public static StubServer start(int port) throws Exception {
        Store store = Store.load(dir());
        Router router = new Router(store, new Sessions());
        SessionRoutes.register(router);
        StartRoutes.register(router);
        ProfileRoutes.register(router);
        DelegationRoutes.register(router);
        AlternateWorkLocationRoutes.register(router);
        CalendarRoutes.register(router);
        VacationRoutes.register(router);
        LeaveRequestRoutes.register(router);
        AvailabilityRoutes.register(router);
        ScheduleRoutes.register(router);
        StoreScheduleRoutes.register(router);
        TimecardRoutes.register(router);
        TimeClockRoutes.register(router);
        ShiftRequestRoutes.register(router);
        ShiftTradeRoutes.register(router);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = Files.newInputStream(dir().resolve("stub-keystore.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return new StubServer(server, store);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the AppUrl and DefaultRWSUrl settings. */
    public String url() {
        return "https://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 8443));
        System.out.println("Server stand-in listening at " + s.url());
    }
}
