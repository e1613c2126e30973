// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps.model;

/** A marker on the map: keeps its position and whether it is shown; nothing is drawn. */
public final class Marker {

    private LatLng position;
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

    /** Only the drawing would use the anchor. */
    public void setAnchor(float anchorU, float anchorV) {
    }

    /** Only the drawing would use the rotation. */
    public void setRotation(float rotation) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Takes the marker off the map, so it is no longer shown. */
    public void remove() {
        visible = false;
    }
}
