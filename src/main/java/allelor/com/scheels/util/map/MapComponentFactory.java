/*
 * Builds Google Maps pieces from raw coordinates: a nullable LatLng, a marker fixed at a point,
 * and a camera move that centers on a point at a fixed zoom. MapUtil uses that camera move to
 * focus on a marker.
 */
package allelor.com.scheels.util.map;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapComponentFactory {

    private static final int CAMERA_ZOOM_LEVEL = 15;

    @Nullable
    public static LatLng createCoordinate(@Nullable Double lat, @Nullable Double lng) {
        LatLng coord = null;
        // If either value is null, the result is null rather than a point at 0,0, so callers must
        // check it before passing it to createMarker.
        if (lat != null && lng != null) {
            coord = new LatLng(lat, lng);
        }
        return coord;
    }

    @NonNull
    public static MarkerOptions createMarker(@NonNull LatLng coordinates) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(coordinates);
        // Users can't drag the marker away from its position.
        marker.draggable(false);

        return marker;
    }

    // Configuration Instructions
    public static CameraUpdate getMovementInstructions(@NonNull LatLng coordinates) {
        // Every move uses the same zoom, 15, whatever area is shown.
        return CameraUpdateFactory.newLatLngZoom(coordinates, CAMERA_ZOOM_LEVEL);
    }
}
