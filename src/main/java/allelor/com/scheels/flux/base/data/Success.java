/*
 * Pairs a parsed response payload with the Retrofit Response it came from, so a store can keep
 * both after a successful request.
 */
package allelor.com.scheels.flux.base.data;

import retrofit.client.Response;

/**
 * Encapsulates the success case of a flux action.
 */
public class Success<T> {
    final private T payload;
    final private Response response;

    public Success(T payload, Response response) {
        this.payload = payload;
        this.response = response;
    }

    public T getPayload() {
        return payload;
    }

    public Response getResponse() {
        return response;
    }

}
