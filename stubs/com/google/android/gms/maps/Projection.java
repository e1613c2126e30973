// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The map's projection for one camera position. The visible region is the camera's target with
 * one 256 px web-mercator tile of the camera's zoom around it, that is 360 / 2^zoom degrees.
 */
public final class Projection {

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double half = 180 / Math.pow(2, camera.zoom);
        LatLng target = camera.target;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - half, target.longitude - half),
                new LatLng(target.latitude + half, target.longitude + half)));
    }
}
