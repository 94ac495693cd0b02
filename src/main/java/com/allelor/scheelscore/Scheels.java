/*
 * Builds and caches the single REST client for the remote API: getService creates it on first call
 * through createService, which configures a Retrofit RestAdapter with a request interceptor and a
 * Gson converter, then returns either a live proxy of ScheelsService or a mock proxy backed by
 * MockScheelsService. getService always asks for the live proxy.
 */
package com.allelor.scheelscore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allelor.scheelscore.mock.MockScheelsService;

import retrofit.MockRestAdapter;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class Scheels {

    private static final String ENDPOINT = "https://api.store.example/api";
    private static ScheelsService sScheelsService;

    /**
     * Builds the service on the first call and returns that same instance afterwards, so the
     * endpoint and converter settings are fixed at the first call.
     */
    public static ScheelsService getService() {
        if (sScheelsService == null) {
            sScheelsService = createService(false);
        }

        return sScheelsService;
    }

    private static RestAdapter createRestAdapter() {

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Nothing is logged: headers carry the device's identity and bodies the user's data.
        return new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new ScheelsInterceptor())
                .setConverter(new GsonConverter(gson))
                // The system property scheels.endpoint, read here, points the client elsewhere.
                .setEndpoint(System.getProperty("scheels.endpoint", ENDPOINT))
                .build();
    }

    private static MockRestAdapter createMockRestAdapter(RestAdapter productionRestAdapter) {
        MockRestAdapter mockRestAdapter = MockRestAdapter.from(productionRestAdapter);
        // Each mocked call completes only after a 750 ms delay.
        mockRestAdapter.setDelay(750L);
        return mockRestAdapter;
    }

    private static ScheelsService createService(boolean isMock) {
        RestAdapter restAdapter = createRestAdapter();

        return isMock ? createMockRestAdapter(restAdapter).create(ScheelsService.class, new MockScheelsService())
                : restAdapter.create(ScheelsService.class);
    }

}
