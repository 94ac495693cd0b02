/*
 * Turns a Retrofit failure into a ScheelsError by reading the error's response body when possible
 * and otherwise falling back to a fixed generic error, so callers always get a non-null result.
 */
package com.allelor.scheelscore.dto.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit.RetrofitError;

public class ErrorTransformer {

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private ErrorTransformer() {
        throw new IllegalStateException("ErrorTransformer shall not be instantiated");
    }

    @NotNull
    public static ScheelsError transform(RetrofitError error) {
        //create response from the error body
        ScheelsError response = null;
        if (error != null) {
            response = createFromBody(error);
        }
        //if still cannot construct response from body, create a generic error
        if (response == null) {
            response = emptyException();
        }

        return response;
    }

    @Nullable
    private static ScheelsError createFromBody(RetrofitError error) {
        ScheelsError responseBody = null;
        // Any exception from getBodyAs is swallowed and leaves null, so transform falls back to
        // the generic error.
        try {
            responseBody = (ScheelsError) error.getBodyAs(ScheelsError.class);
        } catch (Exception ignoredException) {}
        return responseBody;
    }

    @NotNull
    private static ScheelsError emptyException() {
        ScheelsError emptyException = new ScheelsError();
        emptyException.setType("Unexpected");
        emptyException.setMessage("a generic message should be show to the user.");

        return emptyException;
    }
}
