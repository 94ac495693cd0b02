/*
 * Fans one store id out to several entity action creators, so a single call refreshes all
 * store-specific data. The three entry points differ only in scope: a store change also requests
 * home data and clears the beacon cache, while the other two request the same four entities in the
 * same order.
 */
package allelor.com.scheels.flux.entities;

import com.allelor.scheelscore.dto.home.HomeQuery;

import allelor.com.scheels.beacon.cache.BeaconCache;
import allelor.com.scheels.flux.base.action.ActionCreator;
import allelor.com.scheels.flux.entities.beacon.BeaconActionCreator;
import allelor.com.scheels.flux.entities.blog.BlogActionCreator;
import allelor.com.scheels.flux.entities.event.EventActionCreator;
import allelor.com.scheels.flux.entities.home.HomeActionCreator;
import allelor.com.scheels.flux.entities.offer.OfferActionCreator;

public class ApplicationActionCreator extends ActionCreator {
    private ApplicationActionCreator() {}

    /**
     * This creator requests all data related to working with a new store.
     *
     * @param storeId store id
     */
    public static void requestStoreChange(int storeId) {
        // Only this entry point builds a home query, marking the selection explicit alongside the
        // new store id.
        HomeActionCreator.requestHome(
            new HomeQuery.Builder().withExplicitSelection(true).withStoreId(storeId)
        );
        OfferActionCreator.requestAllOffers(storeId);
        EventActionCreator.requestAllEvents(storeId);
        BlogActionCreator.requestAllBlogs(storeId);
        BeaconActionCreator.requestAllBeacons(storeId);
        // Only a store change clears the beacon cache singleton, and it does so after all five
        // requests have been issued.
        BeaconCache.getInstance().clear();
    }

    /**
     * Issues the same four requests as replaceStaleData and leaves home data and the beacon cache
     * untouched.
     */
    public static void requestInterestChange(int storeId) {
        BlogActionCreator.requestAllBlogs(storeId);
        EventActionCreator.requestAllEvents(storeId);
        OfferActionCreator.requestAllOffers(storeId);
        BeaconActionCreator.requestAllBeacons(storeId);
    }

    /**
     * Update offers, events, blogs, and beacons without updating
     * home associations.
     *
     * @param storeId store id
     */
    public static void replaceStaleData(int storeId) {
        BlogActionCreator.requestAllBlogs(storeId);
        EventActionCreator.requestAllEvents(storeId);
        OfferActionCreator.requestAllOffers(storeId);
        BeaconActionCreator.requestAllBeacons(storeId);
    }
}
