/*
 * Pairs a store with its list of Section entries as the home payload. Values are set once through
 * the Builder and read through getters, with Gson mapping the store and sections JSON keys.
 */
package com.allelor.scheelscore.dto.home;

import com.google.gson.annotations.SerializedName;
import com.allelor.scheelscore.dto.store.Store;

import java.util.List;

/**
 * The top-level home DTO: the selected store and a list of Section DTOs.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Home {
    @SerializedName("store")
    private Store store;
    @SerializedName("sections")
    private List<Section> sections;

    private Home(Builder builder) {
        store = builder.store;
        sections = builder.sections;
    }

    public Store getStore() {
        return store;
    }

    public List<Section> getSections() {
        return sections;
    }

    public static final class Builder {
        private Store store;
        private List<Section> sections;

        public Builder withStore(Store store) {
            this.store = store;
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list show through
         * getSections.
         */
        public Builder withSections(List<Section> sections) {
            this.sections = sections;
            return this;
        }

        public Home build() {
            return new Home(this);
        }
    }
}
