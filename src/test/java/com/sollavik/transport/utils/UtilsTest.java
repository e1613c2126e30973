/*
 * Robolectric tests for the app's helpers: the CommonUtils network check, loader dialog, download
 * queueing, storage permission prompt and random range, the SecurePreferences write and clear
 * rules, and GetOption's text check and caching. Each test sets system state through Robolectric
 * shadows, calls the helper, then reads back what the helper left there.
 */
package com.sollavik.transport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Robolectric gives each test a fresh application, so preferences, permissions and shadow
     * state set in one test do not reach the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commonUtilsCountsOnlyWifiAndMobileAsNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        CommonUtils commonUtils = new CommonUtils(app);
        // types and expected pair up by index: a connected Ethernet network still counts as no
        // network, and only Wi-Fi and mobile count.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        boolean[] expected = {true, true, false};
        for (int i = 0; i < types.length; i++) {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(expected[i], commonUtils.isNetworkAvailable());
        }
        // With no active network at all, the check gives false rather than throwing.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(commonUtils.isNetworkAvailable());
    }

    @Test
    public void commonUtilsLoaderShowsOnceAndDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CommonUtils commonUtils = new CommonUtils(activity);
        Dialog loader = commonUtils.createCustomLoader(activity, false);
        commonUtils.showCustomDialog(loader);
        // A second show on a loader that is already showing must leave it showing, with no error.
        commonUtils.showCustomDialog(loader);
        assertTrue(loader.isShowing());
        commonUtils.dismissCustomDialog(loader);
        assertFalse(loader.isShowing());
        // Dismissing null must do nothing rather than throw.
        commonUtils.dismissCustomDialog(null);
    }

    @Test
    public void commonUtilsQueuesTheDownloadUnderItsName() {
        // DownloadData returns the DownloadManager id of the queued request, and the lines below
        // use that id to find the request in the shadow.
        long id = CommonUtils.DownloadData(app, Uri.parse("http://127.0.0.1/route.pdf"), "route.pdf");

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(id));
        assertEquals("route.pdf", request.getTitle().toString());
        // The file goes to a Download directory under the name passed in.
        assertTrue(request.getDestination().getPath().endsWith("/Download/route.pdf"));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commonUtilsStoragePermissionAsksOnlyWhenNotGranted() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Without the grant, the helper gives false and requests the permission with request code
        // 1.
        assertFalse(CommonUtils.isStoragePermissionGranted(activity));
        assertEquals(1, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity granted = Robolectric.setupActivity(Activity.class);
        // After the grant, the helper gives true and makes no request at all.
        assertTrue(CommonUtils.isStoragePermissionGranted(granted));
        assertEquals(null, Shadows.shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void commonUtilsRandIntIncludesBothEnds() {
        Set<Integer> seen = new HashSet<>();
        // 300 draws from three values miss one of them with a chance of about 3·(2/3)^300, below
        // 1e-52, so the test can show that both ends of randInt(3, 5) are reached without turning
        // flaky.
        for (int i = 0; i < 300; i++) {
            seen.add(CommonUtils.randInt(3, 5));
        }
        assertEquals(Set.of(3, 4, 5), seen);
    }

    @Test
    public void securePreferencesWriteOnlyNewValuesAndDeleteAll() {
        // null and empty values are refused with false and nothing is stored, so the next read
        // gives the caller's default.
        assertFalse(SecurePreferences.setPreference(SecurePreferences.USERNAME, null, app));
        assertFalse(SecurePreferences.setPreference(SecurePreferences.USERNAME, "", app));
        assertEquals("absent", SecurePreferences.getPreference(SecurePreferences.USERNAME, "absent", app));
        assertTrue(SecurePreferences.setPreference(SecurePreferences.USERNAME, "parent1", app));
        // Writing the value already stored also gives false: true means the stored value changed.
        assertFalse(SecurePreferences.setPreference(SecurePreferences.USERNAME, "parent1", app));
        SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, app);
        SecurePreferences.setPreferenceInt(SecurePreferences.BUS_SEC, 9, app);
        assertTrue(SecurePreferences.getPreferenceBoolean(SecurePreferences.IS_LOGIN, false, app));
        assertEquals(9, SecurePreferences.getPreferenceInt(SecurePreferences.BUS_SEC, 5, app));

        // deletePref clears every type at once, so the string, boolean and int reads below all
        // fall back to their defaults.
        SecurePreferences.deletePref(app);
        assertEquals("", SecurePreferences.getPreference(SecurePreferences.USERNAME, "", app));
        assertFalse(SecurePreferences.getPreferenceBoolean(SecurePreferences.IS_LOGIN, false, app));
        assertEquals(5, SecurePreferences.getPreferenceInt(SecurePreferences.BUS_SEC, 5, app));
    }

    @Test
    public void getOptionChecksTextAndCachesOneRoundedOptionAndTheConfig() {
        assertFalse(GetOption.checkNotNull(null));
        assertFalse(GetOption.checkNotNull(""));
        // Only null and the empty string are rejected; whitespace counts as text.
        assertTrue(GetOption.checkNotNull(" "));

        assertSame(GetOption.getFullOption(8), GetOption.getFullOption(8));
        Object eight = GetOption.getFullOption(8);
        // Asking for another size replaces the single cached option, so size 8 then gives a new
        // object, although the first two calls shared one.
        GetOption.getFullOption(16);
        assertNotSame(eight, GetOption.getFullOption(8));
        // The config is built once, and later calls return that same object.
        assertSame(GetOption.getConfig(app), GetOption.getConfig(app));
    }
}
