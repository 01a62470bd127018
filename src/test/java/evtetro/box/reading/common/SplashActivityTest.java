package evtetro.box.reading.common;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import evtetro.box.reading.MainActivity;
import evtetro.box.reading.TestSupport;
import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.ad.AdConfig;
import evtetro.box.reading.ad.AdManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The splash screen and its handling of the server's config. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    @After
    public void reset() {
        AdConfig.setAppName("");
        AdConfig.setHuaweiConfig("");
        AdConfig.setVivoConfig("");
        AdConfig.setXiaomiConfig("");
        AdConfig.setOppoConfig("");
        AdConfig.setThreeConfig("");
        AdConfig.adDisabled = false;
        AdConfig.adMode = 0;
        AdConfig.showSplashAd = false;
        AdActivity.adDelayMillis = 0;
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.isColdStart = false;
        if (server != null) {
            server.stop(0);
        }
    }

    /** First launch: the channel config is fetched and applied, the ad SDK started, then the main screen. */
    @Test
    public void opensMain() throws Exception {
        StubServer stub = TestSupport.startServer();
        try {
            splash();
        } finally {
            stub.stop();
        }
        assertEquals("5400001", AdConfig.getAppId());
        assertFalse(AdConfig.adDisabled);
        assertTrue(AdManager2.isInitialized());
    }

    /** closeAd 1 disables ads, adMode is vacation unless "1".."5", adDelay is minutes; later launches ask by app id. */
    @Test
    public void appliesConfig() throws Exception {
        serve("{\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"huawei\":\"5400001,887000001\","
                + "\"adMode\":\"9\",\"adDelay\":\"3\"}}", "{\"code\":200,\"vacation\":2,\"obj\":{\"adMode\":\"4\"}}");
        splash();
        assertTrue(AdConfig.adDisabled);
        assertEquals(2, AdConfig.adMode);
        assertEquals(180000, AdActivity.adDelayMillis);
        assertEquals("key=com.haitang.literature.library", requests.get(0));
        splash();
        assertEquals(4, AdConfig.adMode);
        assertEquals("key=5400001", requests.get(1));
    }

    /** A failing request is tried three times, then the main screen opens anyway, on both fetch paths. */
    @Test
    public void retriesThenGoesOn() throws Exception {
        serve("");
        splash();
        assertEquals(3, requests.size());
        AdConfig.setHuaweiConfig("5400001,887000001");
        splash();
        assertEquals(6, requests.size());
        assertTrue(requests.get(5).startsWith("key=5400001"));
    }

    /** Answers request n with bodies[n] (the last one after that); an empty body answers HTTP 500. */
    private void serve(String... bodies) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                URI.create(System.getProperty("reading.baseUrl")).getPort()), 0);
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] out = bodies[Math.min(requests.size(), bodies.length) - 1].getBytes(UTF_8);
            exchange.sendResponseHeaders(out.length == 0 ? 500 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    /** Starts the splash and waits until it opens the main screen. */
    private static void splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.settleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
