/*
 * Gets one device location from a named provider and hands it to a caller's LocationListener.
 * getLocation first tries the provider's last known fix and, if there is one, delivers it at once
 * on the calling thread. Otherwise it asks the LocationManager for a single update and forwards
 * each callback of that request to the caller's listener. getLat and getLng turn a possibly null
 * Location into nullable coordinates.
 */
package allelor.com.scheels.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LocationUtil {

    private final LocationManager mLocationManager;

    @Nullable
    public static Double getLat(Location location) {
        // Boxed Double, so a null location gives null rather than a coordinate of 0.
        return (location != null) ? location.getLatitude() : null;
    }

    @Nullable
    public static Double getLng(Location location) {
        return (location != null) ? location.getLongitude() : null;
    }

    public LocationUtil(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLocationFromNetwork(@NonNull final LocationListener locationListener) {
        getLocation(LocationManager.NETWORK_PROVIDER, locationListener);
    }

    protected void getLocation(String provider, final LocationListener locationListener) {
        // No age check is made on the cached fix; any non-null result is delivered as is.
        Location result = getLastKnownLocation(provider);
        if (result != null) {
            locationListener.onLocationChanged(result);
        } else {
            // Each callback is passed on unchanged, so the caller sees status and provider events
            // as well as the location.
            requestLocation(provider, new LocationListener() {

                @Override
                public void onLocationChanged(Location location) {
                    locationListener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    locationListener.onStatusChanged(provider, status, extras);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    locationListener.onProviderEnabled(provider);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    locationListener.onProviderDisabled(provider);
                }
            });
        }
    }

    protected Location getLastKnownLocation(String provider) {
        // Location calls throw SecurityException unless the app holds a location permission.
        return mLocationManager.getLastKnownLocation(provider);
    }

    protected void requestLocation(String provider, LocationListener locationListener) {
        // With a null Looper, callbacks arrive on the calling thread, which therefore needs a
        // Looper.
        mLocationManager.requestSingleUpdate(provider, locationListener, null);
    }
}
