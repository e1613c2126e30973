// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps.model;

/** The icon of a marker, as a drawable resource id. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
