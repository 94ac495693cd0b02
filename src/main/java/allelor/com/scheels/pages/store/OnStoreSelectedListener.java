/*
 * Callback that receives the store the user chose; StoreAdapter calls it when a store card is
 * tapped.
 */
package allelor.com.scheels.pages.store;

import com.allelor.scheelscore.dto.store.Store;

public interface OnStoreSelectedListener {
    void onStoreSelected(Store selectedStore);
}
