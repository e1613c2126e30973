/*
 * Gives each test a fresh MockWebServer whose dispatcher pops the next queued reply for the
 * request's path, and otherwise leaves the request hanging. Before each test it starts the server
 * and points ApiClient at it through the base-URL system property, which makes ApiClient build a
 * new Retrofit for the changed URL. After each test it shuts the server down. Helpers queue
 * replies, run the main looper until a condition holds, wait for a SweetAlertDialog and press its
 * confirm button.
 */
package com.sollavik.transport;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sollavik.transport.retrofit.ApiClient;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app against a MockWebServer that answers each path with its queued replies, in order;
 * a request past them gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Guarded by its own lock, because the dispatcher runs on the server's threads while tests
     * queue replies from the test thread.
     */
    private final Map<String, Queue<MockResponse>> replies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply;
                synchronized (replies) {
                    Queue<MockResponse> queue = replies.get(path(request));
                    reply = queue == null ? null : queue.poll();
                }
                // NO_RESPONSE keeps the connection open without an answer, so an unexpected
                // request stalls instead of getting an error the app would react to.
                return reply != null ? reply : new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        server.start();
        // Set only after start(), because the URL holds the port the server picked.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String path, MockResponse response) {
        synchronized (replies) {
            replies.computeIfAbsent(path, key -> new ArrayDeque<>()).add(response);
        }
    }

    protected void reply(String path, String json) {
        reply(path, new MockResponse().setBody(json));
    }

    protected static String path(RecordedRequest request) {
        // Drops the leading slash and any query, so /bus_new_2.php?action=last&bus_id=7 gives
        // bus_new_2.php.
        return request.getPath().replaceFirst("^/([^?]*).*", "$1");
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, before the assertion below fails the
        // test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The sleep gives the server's threads time to deliver a reply, whose callback the
            // looper then runs.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The SweetAlertDialog on screen, once one shows. */
    protected static SweetAlertDialog sweetAlert() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void confirm(Dialog dialog) {
        // Clicks the dialog's confirm button directly, then runs the main looper so the click
        // handling finishes.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
