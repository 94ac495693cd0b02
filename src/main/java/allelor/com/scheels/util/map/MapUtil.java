/*
 * Fluent wrapper that adds markers to a GoogleMap and moves its camera to one marker's position.
 * The add methods return the builder for chaining, and setFocus returns nothing, so it ends the
 * chain.
 */
package allelor.com.scheels.util.map;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapUtil {

    public static class Builder {

        private final GoogleMap map;

        public Builder(@NonNull GoogleMap map) {
            this.map = map;
        }

        public Builder dropMarker(@NonNull MarkerOptions marker) {
            map.addMarker(marker);
            return this;
        }

        public Builder dropMarkers(@NonNull List<MarkerOptions> markers) {
            // Each marker is added in list order; an empty list adds none.
            for (MarkerOptions marker : markers) {
                map.addMarker(marker);
            }
            return this;
        }

        public void setFocus(@NonNull MarkerOptions marker) {
            // Jumps without animation to the marker's position at MapComponentFactory's fixed
            // zoom; the marker does not have to be on the map.
            map.moveCamera(MapComponentFactory.getMovementInstructions(marker.getPosition()));
        }
    }
}
