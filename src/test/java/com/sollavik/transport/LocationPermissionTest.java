/*
 * Checks how MainActivity asks for the location permissions, with the mock server behind it:
 * launching must request fine and coarse location together. One test denies both while the system
 * reports that a rationale should be shown, clicks the positive button of the AlertDialog that
 * follows, and expects a new request for the same pair. The other test grants both and expects
 * exactly one request within the waits, so granting starts a single polling chain.
 */
package com.sollavik.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sollavik.transport.pojo.login.Bus;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LocationPermissionTest extends ServerTest {

    /**
     * assertArrayEquals compares element by element, so each request must list fine location
     * before coarse.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static MainActivity launch() {
        // An empty Bus is enough, since these tests check only the permission flow and how many
        // requests reach the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bus_obj", new Bus());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void rejectionThatTheSystemExplainsShowsTheRationaleWhoseOkAsksAgain() {
        MainActivity activity = launch();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(LOCATION, asked.requestedPermissions);

        // Makes the rationale check true for fine location, so the denial takes the branch that
        // explains the request.
        Shadows.shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(asked.requestCode, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog rationale = ShadowDialog.getLatestDialog();
        ((AlertDialog) rationale).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame shows that a second request was made, rather than the first one still
        // being the latest.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertArrayEquals(LOCATION, shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantingBothPermissionsStartsOnePollingChain() throws Exception {
        MainActivity activity = launch();
        // Grants at the application level too, so permission checks made after the result see both
        // permissions held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(Shadows.shadowOf(activity).getLastRequestedPermission().requestCode, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // ServerTest gives no answer to an unqueued poll, so one chain stays waiting on its first
        // request; a second request within 300 ms could only come from a second chain.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
