/*
 * Wraps one value under the JSON key "meta" and stores and returns it unchanged, null included.
 */
package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

public class Meta<T> {

    @SerializedName("meta")
    private T meta;

    public Meta(T meta) {
        this.meta = meta;
    }

    public T getMeta() {
        return meta;
    }

}
