/*
 * Caches item lists by store id and records when the cache was last replaced, but each update
 * keeps only one store's list.
 */
package allelor.com.scheels.flux.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCache<T> {
    protected final Map<Integer, List<T>> cache = new HashMap<>();
    protected Date lastUpdated;

    public void invalidateAndUpdate(@NonNull Integer storeId, List<T> items) {
        // Clearing first means that after an update for store 5, getCache(7) returns null.
        cache.clear();
        cache.put(storeId, items);
        lastUpdated = new Date();
    }

    @Nullable
    public List<T> getCache(@NonNull Integer storeId) {
        return cache.get(storeId);
    }

    @Nullable
    public Date getLastUpdated() {
        return lastUpdated;
    }
}
