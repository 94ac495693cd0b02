// Stand-in for Google Maps' CameraUpdate (Google Play services), written for this project: it holds
// the target and zoom that GoogleMap.moveCamera logs.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
