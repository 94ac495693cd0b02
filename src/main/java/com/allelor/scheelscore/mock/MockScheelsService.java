/*
 * Stands in for the remote service. Each method answers at once by calling success on the given
 * callback, on the caller's thread, with DTOs from MockData and a null Response. Single items come
 * wrapped in Data and lists in DataCollection. Every list call returns 100 entries, except
 * beacons, which are always the fixed three. Most request arguments are ignored: only the device
 * body and the ids passed to the single-item getters other than getDevice reach the result. No
 * method ever calls failure.
 */
package com.allelor.scheelscore.mock;

import com.allelor.scheelscore.ScheelsService;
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
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public class MockScheelsService implements ScheelsService {

    private static final Random random = new Random();

    // No-op: mock calls currently never fail.
    private void ocassionallyThrowException() {
    }

    @Override
    public void getDevice(@Path("device_id") String deviceId, Callback<Data<Device>> responseCallback) {
        ocassionallyThrowException();

        // deviceId is ignored; the reply is a Device built from an empty builder.
        responseCallback.success(new Data<>(new Device.Builder().build()), null);
    }

    @Override
    public void putDevice(@Body Device deviceBody, @Nullable Callback<Data<Device>> responseCallback) {
        ocassionallyThrowException();

        // This is the one method that accepts a null callback; the others throw
        // NullPointerException when calling success on null.
        if(responseCallback != null) {
            responseCallback.success(new Data<>(MockData.getDevice(deviceBody)), null);
        }
    }

    @Override
    public void getHome(@QueryMap Map<String, Object> queryParams, Callback<Data<Home>> responseCallback) {
        ocassionallyThrowException();

        // queryParams are ignored, and the home is always built for store 1.
        responseCallback.success(new Data<>(MockData.getHome(1)), null);
    }

    @Override
    public void getStore(@Path("store_id") int storeId, Callback<Data<Store>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new Data<>(MockData.getStore(storeId)), null);
    }

    @Override
    public void getStores(@QueryMap Map<String, Object> queryParams, Callback<DataCollection<Store>> responseCallback) {
        ocassionallyThrowException();

        // queryParams are ignored; the reply holds stores with ids 1..100.
        responseCallback.success(new DataCollection<>(MockData.getStores(100)), null);
    }

    @Override
    public void getDepartment(@Path("department_id") int departmentId, Callback<Data<Department>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new Data<>(MockData.getDepartment(departmentId)), null);
    }

    @Override
    public void getDepartments(Callback<DataCollection<Department>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new DataCollection<>(MockData.getDepartments(100)), null);
    }

    @Override
    public void putDepartments(@Body int[] ids, Callback<DataCollection<Department>> responseCallback) {
        ocassionallyThrowException();

        // The submitted ids are not applied; the reply is the same 100 departments that
        // getDepartments returns.
        responseCallback.success(new DataCollection<>(MockData.getDepartments(100)), null);
    }

    @Override
    public void getBeacons(@Query("store_id") int storeId, Callback<DataCollection<Beacon>> responseCallback) {
        ocassionallyThrowException();

        // storeId is ignored, and all three beacons carry store 1 whatever was asked.
        responseCallback.success(new DataCollection<>(MockData.getBeacons()), null);
    }

    @Override
    public void getStory(@Path("id") int storyId, Callback<Data<Story>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new Data<>(MockData.getStory(storyId)), null);
    }

    @Override
    public void getStories(@Query("store_id") int storeId, Callback<DataCollection<Story>> responseCallback) {
        ocassionallyThrowException();

        // storeId is ignored; the stories carry ids 1..100 with a random featured flag on each.
        responseCallback.success(new DataCollection<>(MockData.getStories(100)), null);
    }

    @Override
    public void getOffer(@Path("id") int offerId, Callback<Data<Offer>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new Data<>(MockData.getOffer(offerId)), null);
    }

    @Override
    public void getOffers(@Query("store_id") int storeId, Callback<DataCollection<Offer>> responseCallback) {
        ocassionallyThrowException();

        // storeId is ignored; the offers carry ids 1..100 with random instore and online flags.
        responseCallback.success(new DataCollection<>(MockData.getOffers(100)), null);
    }

    @Override
    public void getEvent(@Path("id") int eventId, Callback<Data<Event>> responseCallback) {
        ocassionallyThrowException();

        responseCallback.success(new Data<>(MockData.getEvent(eventId)), null);
    }

    @Override
    public void getEvents(@Query("store_id") int storeId, Callback<DataCollection<Event>> responseCallback) {
        ocassionallyThrowException();

        // storeId is ignored; the events carry ids 1..100 and share the template's dates.
        responseCallback.success(new DataCollection<>(MockData.getEvents(100)), null);
    }

    @Override
    public void postBeaconInteractions(@Body @NotNull List<BeaconInteraction> beaconInteractions, ResponseCallback callback) {
        ocassionallyThrowException();

        // Both arguments are null, so the callback must not read the Response it receives.
        callback.success(null, null);
    }

}
