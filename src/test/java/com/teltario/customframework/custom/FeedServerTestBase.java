/*
 * Starts a MockWebServer before each test and answers by request path from a map that each test
 * may change. Every request is recorded as its path and body, and the server's root URL is
 * published in the feedhost.url system property. After each test the server stops and the property
 * is cleared. waitUntil lets tests wait for answers that are handled on the main looper.
 */
package com.teltario.customframework.custom;

import android.os.Looper;

import com.teltario.customframework.custom.advertise.AdMobAdNetwork;
import com.teltario.customframework.custom.advertise.ChartBoostAdNetwork;
import com.teltario.customframework.custom.advertise.InterstitialActivityAdNetwork;
import com.teltario.customframework.custom.advertise.UnityAdNetwork;
import com.teltario.customframework.custom.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at a feed server on this machine, whose answers a test may change by path, and
 * clears the framework's process-wide singletons, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedServerTestBase {
    /**
     * Two feed ads; the tests rely on there being exactly two and on the second being
     * com.example.two, titled Two.
     */
    protected static final String ADS = "[{\"packageId\":\"com.example.one\",\"appId\":\"One\",\"imageURL\":\"/one.png\"},"
            + "{\"packageId\":\"com.example.two\",\"appId\":\"Two\",\"imageURL\":\"/two.png\"}]";

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * The server's threads write to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    protected final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Nulling each class's static instance field means no instance left by an earlier test is
        // reused in this one.
        for (Class<?> single : new Class<?>[]{AppSettings.class, AdMobAdNetwork.class, UnityAdNetwork.class,
                ChartBoostAdNetwork.class, InterstitialActivityAdNetwork.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        answers.put("/location", json("{\"countryCode\":\"IN\"}"));
        answers.put("/appcount", json("true"));
        answers.put("/adinfo", json("{\"adNumbering\":[3,0,1,2]}"));
        answers.put("/feedads", json(ADS));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each entry is the path, a space, then the body, so tests can pick a path with
                // startsWith(path + " ").
                asked.add(request.getRequestUrl().encodedPath() + " " + request.getBody().readUtf8());
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                // A path with no answer, such as one a test removed, gets 404.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("feedhost.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("feedhost.url");
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Runs the main looper until the condition holds, as the server's answers arrive.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, so about five seconds of sleeping; after that the assertion
        // below fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The main looper runs posted work only when idled, so answers handled there show up
            // only after this call.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
