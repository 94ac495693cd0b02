// Stand-in for Google Maps' GoogleMap (Google Play services), written for this project: it draws
// nothing; it logs each marker added and each camera move, and keeps them for a run to read back.
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final String TAG = "GoogleMap";

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.isDraggable());
        markers.add(marker);
        Log.i(TAG, "marker added at " + options.getPosition());
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        Log.i(TAG, "camera moved to " + update.target + " zoom " + update.zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The markers added so far, in order.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Where the last camera move went; null before any move.
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }
}
