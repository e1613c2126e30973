// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Keeps the camera and the markers that the app sets; draws nothing. Camera moves take effect at
 * once.
 */
public class GoogleMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraPosition = update.position;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The stand-in has no location layer to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Projection getProjection() {
        return new Projection(cameraPosition);
    }
}
