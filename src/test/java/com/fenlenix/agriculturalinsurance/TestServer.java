/*
 * Starts one in-process server lazily and rewrites every base URL in ApiConfig, plus the weather
 * base URL, to point at it. It also offers ways to wait on asynchronous HTTP work. await runs the
 * main looper until a condition holds. quiet waits until no request is in flight and the looper
 * has nothing due. answered waits for requests to finish without running the looper. Each wait
 * gives up after 30 s with an AssertionError.
 */
package com.fenlenix.agriculturalinsurance;

import android.os.Looper;

import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.function.BooleanSupplier;

import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in, started once in-process on a loopback port, with the app pointed at it. */
public final class TestServer {
    private static Server server;

    /**
     * synchronized together with the null check means only one server per test JVM, and the URLs
     * are overwritten only once.
     */
    public static synchronized Server get() {
        if (server == null) {
            server = new Server();
            try {
                ApiConfig.baseUrl = server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // This drops the last character of baseUrl, so when baseUrl ends in a slash, the pest
            // URL has no trailing slash.
            ApiConfig.PEST_BASE_URL = ApiConfig.baseUrl.substring(0, ApiConfig.baseUrl.length() - 1);
            ApiConfig.MEDIA_BASE_URL = ApiConfig.baseUrl;
            ApiConfig.IMAGES_BASE_URL = ApiConfig.baseUrl;
            ApiConfig.LIVE_BASE_URL = ApiConfig.baseUrl;
            ApiConfig.FILES_BASE_URL = ApiConfig.baseUrl;
            HeWeather.setBaseUrl(ApiConfig.baseUrl + "weather");
            ApiConfig.CHAT_URL = ApiConfig.baseUrl + "faqcommon/";
        }
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        // The deadline is 30 s of wall-clock time, after which the test fails with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs callbacks that OkHttp threads have posted, and yielding gives those
            // threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more idle runs anything posted while the last condition check came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is in flight and the main looper has nothing due: an answer may start the next request. */
    public static void quiet() {
        okhttp3.Dispatcher calls = calls();
        // This waits until both the running and queued counts are zero and the looper is idle,
        // because handling one answer may send the next request.
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until no request of the app is in flight, without running the main looper: the answers wait there, unhandled. */
    public static void answered() {
        okhttp3.Dispatcher calls = calls();
        long end = System.currentTimeMillis() + 30_000;
        // The main looper is never idled here, so the answers stay posted but unhandled, and a
        // test can check state before the app reacts.
        while (calls.runningCallsCount() > 0 || calls.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.yield();
        }
    }

    private static okhttp3.Dispatcher calls() {
        // Only calls made through the shared OkHttpUtils client are counted, and requests sent any
        // other way are not seen.
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    }

    private TestServer() {
    }
}
