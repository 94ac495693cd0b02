package allelor.com.scheels.flux.base.data;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * The items of one store, kept in the StoreCache under that store's id.
 */
public class Association<T> extends StoreCache<T> {
    /**
     * No store has this id, so lookups by store id miss until the first set.
     */
    private static final int NO_STORE = -1;

    private int storeId = NO_STORE;

    /**
     * Replaces the items of any earlier store.
     */
    public void set(int storeId, List<T> items) {
        invalidateAndUpdate(storeId, items);
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * An empty list before the first set, or when the store's items were null.
     */
    @NonNull
    public List<T> getItems() {
        List<T> items = getCache(storeId);
        return items != null ? items : Collections.<T>emptyList();
    }
}
