package com.allelor.scheelscore;

import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Declares the remote API as Retrofit methods: each annotation gives the HTTP verb and a path
 * appended to the endpoint set in Scheels, and each call returns at once and reports its result
 * through the callback. Single resources arrive wrapped in Data and lists in DataCollection, both
 * converted by Gson, while the interceptor configured in Scheels adds to every request.
 * Store-scoped lists take the store id as a store_id query parameter.
 */
public interface ScheelsService {
    @PUT("/v2/device")
    void putDevice(@Body Device device,
                   Callback<Data<Device>> cb);

    /**
     * The deviceId string replaces {device_id} in the path, so /v2/device/abc is requested for id
     * abc.
     */
    @GET("/v2/device/{device_id}")
    void getDevice(@Path("device_id") String deviceId,
                   Callback<Data<Device>> cb);

    @GET("/v2/departments")
    void getDepartments(Callback<DataCollection<Department>> cb);

    @GET("/v2/departments/{department_id}")
    void getDepartment(@Path("department_id") int departmentId,
                       Callback<Data<Department>> cb);

    /**
     * The id array is sent as a JSON array body, so {3, 7} becomes [3,7], and the callback
     * receives the resulting department list.
     */
    @PUT("/v2/device/departments")
    void putDepartments(@Body int[] ids,
                        Callback<DataCollection<Department>> cb);

    /**
     * Each map entry is added as its own query parameter, so a key k with value 2 is sent as k=2.
     */
    @GET("/v2/stores")
    void getStores(@QueryMap Map<String, Object> options,
                   Callback<DataCollection<Store>> cb);

    @GET("/v2/stores/{store_id}")
    void getStore(@Path("store_id") int storeId,
                  Callback<Data<Store>> cb);

    @GET("/v2/stories")
    void getStories(@Query("store_id") int storeId,
                    Callback<DataCollection<Story>> cb);

    @GET("/v2/stories/{id}")
    void getStory(@Path("id") int storyId,
                  Callback<Data<Story>> cb);

    @GET("/v2/home")
    void getHome(@QueryMap Map<String, Object> options,
                 Callback<Data<Home>> cb);

    @GET("/v2/offers")
    void getOffers(@Query("store_id") int storeId,
                   Callback<DataCollection<Offer>> cb);

    @GET("/v2/offers/{id}")
    void getOffer(@Path("id") int offerId,
                  Callback<Data<Offer>> cb);

    @GET("/v2/events")
    void getEvents(@Query("store_id") int storeId,
                   Callback<DataCollection<Event>> cb);

    @GET("/v2/events/{id}")
    void getEvent(@Path("id") int eventId,
                  Callback<Data<Event>> cb);

    @GET("/v2/beacons")
    void getBeacons(@Query("store_id") int storeId,
                    Callback<DataCollection<Beacon>> cb);

    /**
     * ResponseCallback gets the raw response, and no body is converted.
     */
    @POST("/v2/analytics/beacons")
    void postBeaconInteractions(@Body @NotNull List<BeaconInteraction> interactions,
                                ResponseCallback cb);
}
