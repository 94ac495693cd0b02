package allelor.com.scheels.flux.base.data;

import retrofit.client.Response;

/**
 * Encapsulates the success case of a flux action.
 */
public class Success<T> {
    /**
     * The parsed payload. The raw Retrofit response is kept alongside it.
     */
    final private T t;
    final private Response response;

    public Success(T t, Response response) {
        this.t = t;
        this.response = response;
    }

    public T getT() {
        return t;
    }

    public Response getResponse() {
        return response;
    }

}
