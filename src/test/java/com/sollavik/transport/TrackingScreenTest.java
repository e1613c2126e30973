/*
 * Runs the tracking screen hosted by MainActivity against the mock server, with location already
 * granted and a Bus whose id is 7. Most tests follow the polls to bus_new_2.php: the first query,
 * spacing by the stored BUS_SEC, each batch id becoming the next last_id, the marker's moves and
 * drawing repeated points once. They also check that a reply landing after the screen is destroyed
 * changes nothing, and that polling stops after a trip end or an HTTP error. Other tests cover the
 * offline warning, the driver panel and its dial intent, and the student list from bus_new.php.
 * Time moves on the main looper through ShadowLooper, while the server answers on its own threads.
 */
package com.sollavik.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.sollavik.transport.fragment.MovingMarkerActivity1;
import com.sollavik.transport.pojo.login.Bus;
import com.sollavik.transport.utils.SecurePreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class TrackingScreenTest extends ServerTest {

    /**
     * Paths in the form ServerTest.path() gives, without slash or query.
     */
    private static final String POLL = "bus_new_2.php";
    private static final String STUDENTS = "bus_new.php";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void grantLocation() {
        // Granted before launch, so the screen can start polling at once without the permission
        // flow that LocationPermissionTest covers.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private MainActivity launch() {
        Bus bus = new Bus();
        bus.setBusId("7");
        bus.setBusRouteId("3");
        bus.setBusDriver("Ravi Kumar");
        bus.setBusDriverNo("9876543210");
        bus.setBusNumber("MH12 AB 1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bus_obj", bus);
        // Kept so a test can take the activity through pause, stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Runs the work posted during start-up, so the first poll is sent before the test goes on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a successful reply with one batch whose id also fills the seconds of last_updated.
     * The doubles are read in pairs, so points("12", 18.52, 73.85, 18.521, 73.851) gives two
     * locations.
     */
    private static String points(String id, double... latLng) {
        StringBuilder location = new StringBuilder();
        for (int i = 0; i < latLng.length; i += 2) {
            location.append(i == 0 ? "" : ",").append("{\"latitude\":").append(latLng[i])
                    .append(",\"longitude\":").append(latLng[i + 1]).append("}");
        }
        return "{\"status\":true,\"no_record\":false,\"is_stop\":false,\"last_updated\":\"2026-12-17 10:42:" + id + "\",\"result\":[{\"id\":\"" + id
                + "\",\"latlong\":{\"location\":[" + location + "]}}]}";
    }

    /**
     * Skips requests to other paths, such as a student-list call, and returns null if nothing
     * arrives within five seconds.
     */
    private RecordedRequest take(String wanted) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !path(request).equals(wanted));
        return request;
    }

    private MovingMarkerActivity1 fragment() {
        return (MovingMarkerActivity1) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private LatLng markerPosition() {
        // Reads the fragment's private marker field by reflection.
        Object marker = ReflectionHelpers.getField(fragment(), "marker");
        return ((com.google.android.gms.maps.model.Marker) marker).getPosition();
    }

    private String lastUpdate() {
        return ((TextView) activity.findViewById(R.id.tv_last_update)).getText().toString();
    }

    @Test
    public void hostsTrackingScreenWhoseFirstPollCarriesTheBusId() throws Exception {
        launch();

        assertNotNull(fragment());
        // The first poll asks for last_id=0 and carries the Bus id 7; the school and manager
        // values are the fragment's own.
        assertEquals("/bus_new_2.php?action=last&bus_id=7&school_id=1&last_id=0&its_manager=1", take(POLL).getPath());
    }

    @Test
    public void pollsEveryBusSecAndMovesTheMarkerThroughTheNewPoints() throws Exception {
        // Sets the polling interval to two seconds for this test.
        SecurePreferences.setPreferenceInt(SecurePreferences.BUS_SEC, 2, RuntimeEnvironment.getApplication());
        // Replies are used in order: a no-record reply carrying only a battery level, then batches
        // 12 and 13.
        reply(POLL, "{\"status\":false,\"no_record\":true,\"is_stop\":false,\"battery_per\":\"76\"}");
        reply(POLL, points("12", 18.5200, 73.8500, 18.5210, 73.8510, 18.5220, 73.8520));
        reply(POLL, points("13", 18.5230, 73.8530, 18.5240, 73.8545));
        launch();

        assertTrue(take(POLL).getPath().contains("last_id=0"));
        // The no-record reply still writes the battery percentage into MainActivity's header.
        idleUntil(() -> activity.subTitleHeader.getText().toString().equals("Battery Level : 76%"));
        // After 1900 ms, still below the two-second interval, no second poll may have gone out;
        // the further 100 ms reaches the interval and releases it.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A no-record reply leaves last_id at 0.
        assertTrue(take(POLL).getPath().contains("last_id=0"));
        idleUntil(() -> lastUpdate().equals("2026-12-17 10:42:12"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After batch 12 has arrived, the next poll carries its id as last_id.
        assertTrue(take(POLL).getPath().contains("last_id=12"));
        idleUntil(() -> lastUpdate().equals("2026-12-17 10:42:13"));
        // Three seconds lets the marker animation run through batch 13, so the marker ends on its
        // last point, 18.5240 and 73.8545.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(18.5240, markerPosition().latitude, 1e-9);
        assertEquals(73.8545, markerPosition().longitude, 1e-9);
    }

    @Test
    public void repeatedPointsOfABatchAreDrawnOnce() throws Exception {
        // Batch 12 holds A, A, B and batch 13 holds B, C, so both the duplicate A inside a batch
        // and the B repeated across batches must be dropped.
        String a = "{\"latitude\":18.52,\"longitude\":73.85}", b = "{\"latitude\":18.53,\"longitude\":73.86}";
        reply(POLL, "{\"status\":true,\"result\":[{\"id\":\"12\",\"latlong\":{\"location\":[" + a + "," + a + "," + b + "]}},"
                + "{\"id\":\"13\",\"latlong\":{\"location\":[" + b + ",{\"latitude\":18.54,\"longitude\":73.87}]}}]}");
        launch();
        // The marker exists only once the reply has been handled.
        idleUntil(() -> ReflectionHelpers.getField(fragment(), "marker") != null);

        // The path is A, B, C: one polling interval of 5000 ms in three steps.
        assertEquals(5000L / 3, (long) ReflectionHelpers.getField(fragment(), "animationTime"));
    }

    @Test
    public void aPollAnsweredAfterTheScreenIsLeftChangesNothing() throws Exception {
        // The body is held back 500 ms, so it arrives after the activity has been destroyed.
        reply(POLL, new MockResponse().setBody("{\"status\":false,\"no_record\":true,\"battery_per\":\"76\"}")
                .setBodyDelay(500, TimeUnit.MILLISECONDS));
        launch();
        take(POLL);
        controller.pause().stop().destroy();

        // Gives the delayed reply time to arrive, then runs any callback it posted; the header
        // must still be empty.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.subTitleHeader.getText().toString());
    }

    @Test
    public void tripEndStopsPollingAndItsOkRemovesTheMarker() throws Exception {
        reply(POLL, points("12", 18.5200, 73.8500));
        // The second poll ends the trip, with is_stop true and a message.
        reply(POLL, "{\"status\":false,\"no_record\":false,\"is_stop\":true,\"message\":\"Trip ended\"}");
        launch();
        take(POLL);
        idleUntil(() -> !lastUpdate().isEmpty());
        // Five seconds, the polling interval these tests assume, sends the second poll.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        SweetAlertDialog dialog = sweetAlert();
        assertEquals("Trip ended", dialog.getContentText());
        // Consumes the second poll, so the check below sees only later requests.
        take(POLL);
        // Twenty seconds, four intervals, with no request means polling stopped at the trip end,
        // before the dialog is confirmed.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        confirm(dialog);
        Object marker = ReflectionHelpers.getField(fragment(), "marker");
        // Confirming the trip-end dialog hides the marker, read through its private visible field.
        assertFalse((Boolean) ReflectionHelpers.getField(marker, "visible"));
    }

    @Test
    public void httpErrorShowsADialogWhoseOkStopsPolling() throws Exception {
        // Retrofit gives a 500 reply a null body, and the screen reports this in a dialog.
        reply(POLL, new MockResponse().setResponseCode(500));
        launch();
        take(POLL);

        // After the confirm, twenty seconds pass with no request, so the confirm stopped the
        // polling.
        confirm(sweetAlert());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedCallShowsNothingAndPollingGoesOn() throws Exception {
        // An unparsable body makes Retrofit report a failure, which must show no dialog and let
        // the next poll go out.
        reply(POLL, "not json");
        launch();
        take(POLL);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull(take(POLL));
    }

    @Test
    public void withoutNetworkOneInternetWarningShowsAtATime() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check fail.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // Ten seconds lets the connectivity check repeat several times.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing++;
                assertEquals("Internet issues", ((SweetAlertDialog) dialog).getTitleText());
            }
        }
        // More than one warning was shown in all, yet only one is on screen, so warnings do not
        // stack.
        assertTrue(ShadowDialog.getShownDialogs().size() > 1);
        assertEquals(1, showing);
    }

    @Test
    public void driverInfoShowsTheDriverAndItsNumberOpensTheDialer() {
        launch();
        // studentInfo opens the driver panel, filled from the Bus passed in.
        activity.findViewById(R.id.studentInfo).performClick();

        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.driverName)).getText().toString());
        assertEquals("MH12 AB 1234", ((TextView) activity.findViewById(R.id.vehicleNum)).getText().toString());
        // The number opens the dialer through ACTION_DIAL with a tel: URI, without placing a call.
        activity.findViewById(R.id.contactNum).performClick();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getData().toString());
    }

    @Test
    public void studentListShowsTheStudentsOfTheBusOrTheServersMessage() throws Exception {
        // The first reply lists two students; the second refuses with a message.
        reply(STUDENTS, "{\"status\":true,\"message\":\"\",\"result\":[{\"student_name\":\"Asha\"},{\"student_name\":\"Vikram\"}]}");
        reply(STUDENTS, "{\"status\":false,\"message\":\"No students mapped\"}");
        launch();

        // ivBottom opens the student list, whose adapter is set once the reply arrives.
        activity.findViewById(R.id.ivBottom).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerviewMoreDialog);
        idleUntil(() -> list.getAdapter() != null);
        // Measured and laid out by hand, so RecyclerView creates the row views that the checks
        // below read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        assertEquals("Vikram", ((TextView) list.getChildAt(1).findViewById(R.id.studentName)).getText().toString());
        assertEquals(1, list.getItemDecorationCount());
        // llStudent closes the list; after a second of looper time its view is gone from the
        // activity.
        activity.findViewById(R.id.llStudent).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.recyclerviewMoreDialog));

        // bottomLay asks again, and the refusal shows the server's message as the dialog's title.
        activity.findViewById(R.id.bottomLay).performClick();
        assertEquals("No students mapped", sweetAlert().getTitleText());
        // The student request carries the Bus id 7 and a fixed school id.
        assertEquals("/bus_new.php?action=mapped_students&school_id=1&bus_id=7", take(STUDENTS).getPath());

        // A 500 reply for the student list ends in a dialog titled Server Error.
        reply(STUDENTS, new MockResponse().setResponseCode(500));
        activity.findViewById(R.id.ivBottom).performClick();
        idleUntil(() -> "Server Error".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
    }
}
