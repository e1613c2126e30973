// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps.model;

/** A marker on the map: keeps its position, anchor, rotation and whether it is shown. */
public final class Marker {

    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float rotation;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Takes the marker off the map, so it is no longer shown. */
    public void remove() {
        visible = false;
    }
}
