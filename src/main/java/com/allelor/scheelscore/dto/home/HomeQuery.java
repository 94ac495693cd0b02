package com.allelor.scheelscore.dto.home;

import com.allelor.scheelscore.query.QueryBuilder;
import com.allelor.scheelscore.query.QueryRequest;

/**
 * A query request for the home data.
 */
public class HomeQuery extends QueryRequest {
    /**
     * Query parameter keys. Each terminal builder call puts values under them.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String STORE_ID = "store_id";

    private final boolean isExplicit;

    /**
     * isExplicit is never put into queryParams. It travels with the request object only.
     */
    private HomeQuery(Builder queryBuilder) {
        super(queryBuilder);
        this.isExplicit = queryBuilder.isExplicit;
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    /**
     * Currently generates a query based on a given store id or referenced location.
     */
    public static class Builder extends QueryBuilder {

        /**
         * Defaults to false. A store chosen by id or location counts as implicit unless this is
         * set.
         */
        private boolean isExplicit = false;

        /**
         * Setting this value will designate the selected store as an explicit/user
         * selected store.
         *
         * @param isExplicit indicates whether or not the store is an explicit selection
         * @return builder reference
         */
        public Builder withExplicitSelection(boolean isExplicit) {
            this.isExplicit = isExplicit;
            return this;
        }

        /**
         * Terminal call. Nothing here clears queryParams, so reusing one Builder would carry
         * store_id into a later withLocation query.
         */
        public HomeQuery withStoreId(int storeId) {
            queryParams.put(STORE_ID, storeId);
            return build();
        }

        public HomeQuery withLocation(double latitude, double longitude) {
            queryParams.put(LATITUDE, latitude);
            queryParams.put(LONGITUDE, longitude);
            return build();
        }

        @Override
        public HomeQuery build() {
            return new HomeQuery(this);
        }
    }
}
