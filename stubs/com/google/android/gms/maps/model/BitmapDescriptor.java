// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps.model;

/** The icon of a marker; the stand-in draws none. */
public final class BitmapDescriptor {
}
