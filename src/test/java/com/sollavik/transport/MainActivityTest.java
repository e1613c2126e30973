package com.sollavik.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sollavik.transport.fragment.MovingMarkerActivity1;
import com.sollavik.transport.pojo.login.Bus;
import com.sollavik.transport.retrofit.ApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void hostsTrackingScreenWhoseFirstPollCarriesTheBusId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\": false, \"no_record\": true, \"is_stop\": false}"));
        Bus bus = new Bus();
        bus.setBusId("7");
        bus.setBusRouteId("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bus_obj", bus);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MovingMarkerActivity1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/bus_new_2.php?action=last&bus_id=7&school_id=1&last_id=0&its_manager=1", request.getPath());
    }
}
