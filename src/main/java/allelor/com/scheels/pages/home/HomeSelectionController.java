/*
 * Decides how the home screen's store is chosen and hands the caller a HomeQuery for it. If
 * Settings marks the store as explicitly chosen, the query carries that store id and the callback
 * runs at once. Otherwise LocationUtil is asked for a network location. When it answers, the query
 * carries the coordinates, or store id 1 when the location is null or the provider is disabled.
 */
package allelor.com.scheels.pages.home;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import com.allelor.scheelscore.dto.home.HomeQuery;

import java.lang.ref.WeakReference;

import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.location.LocationUtil;
import allelor.com.scheels.util.location.SimpleLocationListener;

public class HomeSelectionController {

    private static final int DEFAULT_STORE_VALUE = 1;

    private final WeakReference<Context> weakContext;
    private final LocationUtil locationUtil;

    public HomeSelectionController(@NonNull Context context) {
        weakContext = new WeakReference<>(context);
        // The context is read back at once, so LocationUtil receives whatever the weak reference
        // yields now, while the controller keeps only the weak reference.
        locationUtil = new LocationUtil(weakContext.get());
    }

    public void getStoreQuery(final QueryCallback queryCallback) {
        if (isExplicitStore()) {
            getExplicitQuery(queryCallback);
        } else {
            getImplicitQuery(queryCallback);
        }
    }

    private boolean isExplicitStore() {
        return Settings.getInstance().isStoreExplicit();
    }

    private void getExplicitQuery(QueryCallback queryCallback) {
        queryCallback.preparedQuery(new HomeQuery.Builder().withExplicitSelection(true).withStoreId(Settings.getInstance().getStoreId()));
    }

    private void getImplicitQuery(final QueryCallback queryCallback) {
        // The builder is made before the request so that both listener methods finish the same
        // partly built query, already marked as not explicit.
        final HomeQuery.Builder queryBuilder = new HomeQuery.Builder().withExplicitSelection(false);
        locationUtil.getLocationFromNetwork(new SimpleLocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if(location != null){
                    queryCallback.preparedQuery(queryBuilder.withLocation(location.getLatitude(), location.getLongitude()));
                } else {
                    queryCallback.preparedQuery(queryBuilder.withStoreId(DEFAULT_STORE_VALUE));
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                queryCallback.preparedQuery(queryBuilder.withStoreId(DEFAULT_STORE_VALUE));
            }
        });
    }

    public void onDestroy(){
        // Drops the context reference; HomeFragment calls this from its onDestroy.
        weakContext.clear();
    }


    public interface QueryCallback {
        void preparedQuery(HomeQuery query);
    }
}
