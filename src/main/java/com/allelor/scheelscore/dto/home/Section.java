package com.allelor.scheelscore.dto.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A home section which contains metadata about itself
 * and how to differentiate the section from others.
 *
 * A section DTO contains:
 *
 * 1. A slug.
 * 2. A displayable title word or phrase
 * 3. A list of image URLs.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Section implements Serializable {

    // Read by Gson under the field names "slug" and "title". Images come from the "images" key.
    private String slug;
    private String title;
    @SerializedName("images")
    private List<String> imageUrls;

    private Section(Builder builder) {
        slug = builder.slug;
        title = builder.title;
        imageUrls = builder.images;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    // An empty or missing list ("images" absent, or withImage never called) yields null.
    public String getImageUrl() {
        return imageUrls != null && imageUrls.size() > 0 ? imageUrls.get(0) : null;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public static final class Builder {
        private String slug;
        private String title;
        private List<String> images;

        public Builder withSlug(String slug) {
            this.slug = slug;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Takes the whole list, which is stored as imageUrls without copying.
         */
        public Builder withImage(List<String> images) {
            this.images = images;
            return this;
        }

        public Section build() {
            return new Section(this);
        }
    }
}
