/*
 * Wraps one value under the JSON key "data" and stores and returns it unchanged, null included.
 */
package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

public class Data<T> {

    @SerializedName("data")
    private T data;

    public Data(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

}
