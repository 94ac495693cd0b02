/*
 * Wraps one value under the JSON key "error" and stores and returns it unchanged, null included.
 */
package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

public class Error<T> {

    @SerializedName("error")
    private T error;

    public Error(T error) {
        this.error = error;
    }

    public T getError() {
        return error;
    }

}
