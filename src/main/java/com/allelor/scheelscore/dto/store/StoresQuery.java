/*
 * Builds a store lookup request from either a latitude/longitude pair or a zip code. The values
 * are stored in the inherited queryParams under the LATITUDE, LONGITUDE and ZIP keys, and the
 * builder is passed to the QueryRequest constructor.
 */
package com.allelor.scheelscore.dto.store;

import com.allelor.scheelscore.query.QueryBuilder;
import com.allelor.scheelscore.query.QueryRequest;

import org.jetbrains.annotations.NotNull;

/**
 * A query request for looking up stores.
 */
public class StoresQuery extends QueryRequest {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ZIP = "zip";

    public StoresQuery(final QueryBuilder queryBuilder) {
        super(queryBuilder);
    }

    /**
     * Currently generates a query based on given coordinates or a zip code.
     */
    public static class Builder extends QueryBuilder {

        /**
         * Adds both coordinates and returns the built query directly, so these methods end the
         * chain rather than return the builder.
         */
        public StoresQuery byCoordinates(double latitude, double longitude) {
            queryParams.put(LATITUDE, latitude);
            queryParams.put(LONGITUDE, longitude);
            return build();
        }

        public StoresQuery byZip(@NotNull String zipCode) {
            queryParams.put(ZIP, zipCode);
            return build();
        }

        @Override
        public StoresQuery build() {
            return new StoresQuery(this);
        }
    }
}
