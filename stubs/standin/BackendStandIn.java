/*
 * Stand-in backend (not part of the app): a plain local server in place of the app's business servers, which cannot
 * be had. HTTPS on 127.0.0.1:<standin.https.port> (default 443) and HTTP on 127.0.0.1:<standin.http.port> (default 80);
 * the build points the app's fixed host names at 127.0.0.1 (-Djdk.net.hosts.file) and trusts the stand-in's
 * certificate (-Djavax.net.ssl.trustStore). Answers are computed from the requests and from what earlier requests
 * stored (State). Hosts: see HOSTS; the per-host endpoints are in ApiStandIn, RentStandIn, FaceStandIn, OssStandIn, and
 * the stand-in's own control calls in ControlStandIn.
 */
package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
    private static final String STARTED = "standin.started";

    /** Every host name the stand-in answers for (certificate SANs / hosts file), scheme noted. */
    public static final String[] HOSTS = {
            ApiStandIn.HOST,                 // https (api3), and http for the update check
            "pick.parking-service.example",  // https (self-parking API; its endpoints come with later issues)
            RentStandIn.HOST,                // https
            FaceStandIn.HOST,                // http
            OssStandIn.HOST,                 // http (OSS SDK default scheme, virtual-host bucket)
            "api.valet-service.example",     // http (update check from MainActivityNew)
            "api.vendor.example",            // http (update check from SettingActivity)
    };

    static final State STATE = new State();
    static final Http.Router ROUTER = new Http.Router(STATE);

    static {
        ApiStandIn.register(ROUTER, STATE);
        RentStandIn.register(ROUTER, STATE);
        FaceStandIn.register(ROUTER, STATE);
        OssStandIn.register(ROUTER, STATE);
        UserStandIn.register(ROUTER, STATE);
        PickStandIn.register(ROUTER, STATE);
        OrdersStandIn.register(ROUTER, STATE);
        PayStandIn.register(ROUTER, STATE);
        WalletStandIn.register(ROUTER, STATE);
        ValetStandIn.register(ROUTER, STATE);
        HomeStandIn.register(ROUTER, STATE);
        ControlStandIn.register(ROUTER, STATE);
    }

    private BackendStandIn() {}

    /** Starts both servers once per JVM (the class may be loaded by several class loaders; ports bind only once). */
    public static void startOnce() throws Exception {
        synchronized (System.class) {
            if (System.getProperty(STARTED) != null) return;
            char[] pw = System.getProperty("standin.keystore.password", "changeit").toCharArray();
            int httpsPort = Integer.getInteger("standin.https.port", 443);
            int httpPort = Integer.getInteger("standin.http.port", 80);

            KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, pw);
            // SunJSSE explicitly: under Robolectric Conscrypt becomes provider #1
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // initialise JSSE's static tables now, before Robolectric installs Conscrypt (else every handshake fails)
            ssl.createSSLEngine();

            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", ex -> ROUTER.dispatch(ex, "https"));
            https.setExecutor(Executors.newCachedThreadPool(daemon("standin-https")));
            https.start();

            // plain http: the JDK server on an internal port, behind HttpFront (which passes "//..." request targets)
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> ROUTER.dispatch(ex, "http"));
            http.setExecutor(Executors.newCachedThreadPool(daemon("standin-http")));
            http.start();
            HttpFront.start(httpPort, http.getAddress().getPort());

            System.setProperty(STARTED, "https:" + httpsPort + ",http:" + httpPort);
        }
    }

    private static ThreadFactory daemon(final String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /** Throwaway launcher for checks outside the tests: java -Dstandin.keystore=... standin.BackendStandIn */
    public static void main(String[] args) throws Exception {
        startOnce();
        System.out.println("stand-in running: " + System.getProperty(STARTED));
        Thread.currentThread().join();
    }
}
