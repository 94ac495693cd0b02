/*
 * Keeps its errors field under the singular JSON key "error". Despite the name, T need not be a
 * list.
 */
package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

public class ErrorCollection<T> {

    @SerializedName("error")
    private T errors;

    public ErrorCollection(T errors) {
        this.errors = errors;
    }

    public T getErrors() {
        return errors;
    }

}
