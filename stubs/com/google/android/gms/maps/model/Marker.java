// Stand-in for Google Maps' Marker (Google Play services), written for this project: a marker that
// GoogleMap.addMarker records instead of drawing.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final boolean draggable;

    public Marker(LatLng position, boolean draggable) {
        this.position = position;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
