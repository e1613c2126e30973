/*
 * Drives LoginActivity against the mock server, with parent1 and secret typed in before each test.
 * The tests check the form body of a login, and that an accepted reply starts MainActivity with
 * the reply's Bus and finishes the login screen. They check that a refused reply shows the
 * server's message and leaves the screen open. They also check the body and message of the
 * forgot-password request.
 */
package com.sollavik.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.sollavik.transport.pojo.login.Bus;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class LoginActivityTest extends ServerTest {

    private LoginActivity activity;

    @Before
    public void openLauncher() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("parent1");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret");
    }

    @Test
    public void acceptedLoginOpensTheTrackingScreenWithTheBusOfTheReply() throws Exception {
        // The login call goes to the busses path; bus_id 2 in the reply must reach the started
        // activity inside a Serializable Bus.
        reply("busses", "{\"status\":true,\"message\":\"Welcome\",\"bus\":{\"bus_id\":\"2\",\"bus_route_id\":\"5\"}}");
        activity.findViewById(R.id.btnLogin).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("username=parent1&password=secret&device_type=android&device_token=", request.getBody().readUtf8());
        // finish() runs in the callback after startActivity, so once the activity is finishing,
        // the next started activity is already recorded.
        idleUntil(activity::isFinishing);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((Bus) next.getSerializableExtra("bus_obj")).getBusId());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        reply("busses", "{\"status\":false,\"message\":\"Wrong password\"}");
        activity.findViewById(R.id.btnLogin).performClick();

        // sweetAlert() idles the main looper until a dialog shows, which also waits out the
        // server's reply.
        assertEquals("Wrong password", sweetAlert().getContentText());
        assertFalse(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() throws Exception {
        // The status in this reply is not read: LoginActivity shows the message whatever the
        // status.
        reply("auth/forgot-password", "{\"status\":true,\"message\":\"A reset link was sent\"}");
        activity.findViewById(R.id.tvForgotPassword).performClick();

        assertEquals("A reset link was sent", sweetAlert().getContentText());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // version=1.0 comes from the app's versionName, read through LoginActivity.getVersionName.
        assertEquals("login=parent1&device_type=android&version=1.0", request.getBody().readUtf8());
    }
}
