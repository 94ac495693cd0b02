/*
 * Exercises the core library's REST models against the test server provided by AppTestCase. call
 * turns each callback-style request into a plain return value: it waits until a callback has
 * answered, then either rethrows the RetrofitError or returns the body. ids reads getId through
 * reflection, so one helper serves stores, stories, events, offers and beacons alike. The tests
 * cover each model's response envelope, a beacon interaction post, error transformation, and which
 * department ids a department put sends.
 */
package com.allelor.scheelscore;

import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.dto.error.ErrorTransformer;
import com.allelor.scheelscore.dto.error.ScheelsError;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.home.HomeQuery;
import com.allelor.scheelscore.dto.home.Section;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.store.StoresQuery;
import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.AnalyticsModel;
import com.allelor.scheelscore.model.BeaconModel;
import com.allelor.scheelscore.model.DepartmentModel;
import com.allelor.scheelscore.model.DeviceModel;
import com.allelor.scheelscore.model.EventModel;
import com.allelor.scheelscore.model.HomeModel;
import com.allelor.scheelscore.model.OfferModel;
import com.allelor.scheelscore.model.StoreModel;
import com.allelor.scheelscore.model.StoryModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import allelor.com.scheels.AppTestCase;
import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ScheelsServiceTest extends AppTestCase {

    /** Makes one request and waits on the main looper for its answer; a failure is thrown. */
    private <T> T call(Consumer<Callback<T>> request) throws Exception {
        // Slot 0 holds the body and slot 1 marks completion, TRUE or the error, so a success whose
        // body is null still ends the wait.
        final Object[] result = new Object[2];
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                result[0] = t;
                result[1] = Boolean.TRUE;
            }

            @Override
            public void failure(RetrofitError error) {
                result[1] = error;
            }
        });
        // Waits on the main looper until either callback has filled slot 1.
        await(() -> result[1] != null);
        if (result[1] instanceof RetrofitError) {
            // Rethrown as is, so tests can catch the RetrofitError and inspect it.
            throw (RetrofitError) result[1];
        }
        // The cast is unchecked; T is fixed by the caller's target type or an explicit witness.
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static List<Integer> ids(List<?> items) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            // Each item needs a public getId returning a Number, otherwise reflection throws and
            // fails the test.
            ids.add(((Number) item.getClass().getMethod("getId").invoke(item)).intValue());
        }
        return ids;
    }

    @Test
    public void everyCallReachesTheServerAndParsesTheEnvelope() throws Exception {
        StoreModel stores = new StoreModel();
        // The zip query matches only store 2.
        DataCollection<Store> inZip = call(cb -> stores.getStores(new StoresQuery.Builder().byZip("57108"), cb));
        assertEquals(Collections.singletonList(2), ids(inZip.getData()));
        DataCollection<Store> near = call(cb -> stores.getStores(new StoresQuery.Builder().byCoordinates(42.0, -91.7), cb));
        // Coordinate search returns all three stores, in the order the server gives: 3, 2, 1.
        assertEquals(Arrays.asList(3, 2, 1), ids(near.getData()));
        Data<Store> store = call(cb -> stores.getStore(1, cb));
        assertEquals("Summit Outfitters Fargo", store.getData().getName());
        assertEquals("West Acres Commons", store.getData().getAddressExt());

        Data<Home> home = call(cb -> new HomeModel().getHome(new HomeQuery.Builder().withStoreId(2), cb));
        assertEquals("Summit Outfitters Sioux Falls", home.getData().getStore().getName());
        // Section index 2 lists only the two stories that have images, 201 and 203.
        assertEquals("Expert Blogs", home.getData().getSections().get(2).getTitle());
        assertEquals(Arrays.asList("https://images.store.example/stories/201-a.jpg",
                "https://images.store.example/stories/203-a.jpg"), home.getData().getSections().get(2).getImageUrls());

        StoryModel stories = new StoryModel();
        // The explicit type witness is needed because call's result goes straight into ids, which
        // gives no target type from which T could be inferred.
        assertEquals(Arrays.asList(201, 202, 203), ids(this.<DataCollection<Story>>call(cb -> stories.getStories(2, cb)).getData()));
        Data<Story> story = call(cb -> stories.getStory(101, cb));
        assertEquals("Early Ice: Reading the Lake", story.getData().getTitle());
        assertEquals(3, story.getData().getImages().size());

        EventModel events = new EventModel();
        assertEquals(Arrays.asList(311, 312), ids(this.<DataCollection<Event>>call(cb -> events.getEvents(3, cb)).getData()));
        Data<Event> event = call(cb -> events.getEvent(112, cb));
        assertEquals("Winter Bike Tune-Up Day", event.getData().getTitle());
        // 2027-01-09T10:00:00-0600
        assertEquals(1799510400000L, event.getData().getStartsAt().getTime());

        OfferModel offers = new OfferModel();
        assertEquals(Arrays.asList(121, 122, 123), ids(this.<DataCollection<Offer>>call(cb -> offers.getOffers(1, cb)).getData()));
        Data<Offer> offer = call(cb -> offers.getOffer(222, cb));
        assertEquals("15% off trail shoes", offer.getData().getTitle());
        assertEquals(true, offer.getData().getOnline());

        DataCollection<Beacon> beacons = call(cb -> new BeaconModel().getBeacons(3, cb));
        assertEquals(Arrays.asList(331, 332, 333), ids(beacons.getData()));
        // Beacon 332, at index 1, refers to event 311.
        assertEquals("event", beacons.getData().get(1).getRefType());
        assertEquals(Integer.valueOf(311), beacons.getData().get(1).getRefId());

        DepartmentModel departments = new DepartmentModel();
        // getDepartments takes only a callback, so the method reference fits call's Consumer
        // directly.
        assertEquals(7, this.<DataCollection<Department>>call(departments::getDepartments).getData().size());
        Data<Department> department = call(cb -> departments.getDepartment(4, cb));
        assertEquals("Footwear", department.getData().getName());

        DeviceModel devices = new DeviceModel();
        Device sent = new Device.Builder().withId("core-test").withPlatform("android").withSelectedStoreId(3).build();
        // The put answers with the stored device, and the get below reads it back with the same
        // store and platform.
        assertEquals("core-test", this.<Data<Device>>call(cb -> devices.putDevice(sent, cb)).getData().getId());
        Data<Device> device = call(cb -> devices.getDevice("core-test", cb));
        assertEquals(Integer.valueOf(3), device.getData().getSelectedStoreId());
        assertEquals("android", device.getData().getPlatform());

        // Counting before the post keeps the check below independent of interactions posted
        // earlier.
        int posted = server.getBeaconInteractions().size();
        BeaconInteraction interaction = new BeaconInteraction.Builder().setBeaconMajor(7).setBeaconMinor(11)
                .setDateEntered(1000L).setDateExited(5000L).setAppState(true).build();
        // postBeaconInteraction takes a ResponseCallback, which is bridged into call's Callback by
        // passing the response as both body and response.
        Response response = call(cb -> new AnalyticsModel().postBeaconInteraction(Collections.singletonList(interaction),
                new ResponseCallback() {
                    @Override
                    public void success(Response response) {
                        cb.success(response, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cb.failure(error);
                    }
                }));
        assertEquals(201, response.getStatus());
        assertEquals(posted + 1, server.getBeaconInteractions().size());
        JsonObject last = server.getBeaconInteractions().get(posted).getAsJsonObject();
        // The builder's fields are sent under other names: minor 11 as beacon_minor, dateExited
        // 5000 as ended_at, and appState true as the string "open".
        assertEquals(11, last.get("beacon_minor").getAsInt());
        assertEquals(5000L, last.get("ended_at").getAsLong());
        assertEquals("open", last.get("app_state").getAsString());

        // An AssertionError is not a RetrofitError, so it escapes the catch and fails the test if
        // the unknown story is answered.
        try {
            this.<Data<Story>>call(cb -> stories.getStory(999, cb));
            throw new AssertionError("unknown story answered");
        } catch (RetrofitError error) {
            // The error body becomes a typed error whose type and message come from the server's
            // 404 answer.
            ScheelsError scheelsError = ErrorTransformer.transform(error);
            assertEquals("NotFound", scheelsError.getType());
            assertEquals("No story with id 999", scheelsError.getMessage());
        }
        // Nothing of the requests, such as their device id headers, or of the answers is logged.
        assertEquals(0, ShadowLog.getLogsForTag("Retrofit").size());
    }

    @Test
    public void aSectionWithoutImagesHasNoImageUrl() {
        // A section whose JSON has no images gives a null image URL rather than an exception.
        assertNull(new Gson().fromJson("{\"slug\": \"shop_scheels\", \"title\": \"Shop\"}", Section.class).getImageUrl());
    }

    @Test
    public void errorTransformerFallsBackToUnexpected() {
        // A null error is mapped to Unexpected instead of throwing.
        assertEquals("Unexpected", ErrorTransformer.transform(null).getType());
        // A 502 with an HTML body cannot be parsed as an error JSON, so it also falls back to
        // Unexpected.
        Response html = new Response("http://127.0.0.1/api", 502, "Bad Gateway", Collections.emptyList(),
                new TypedString("<html>Bad Gateway</html>"));
        RetrofitError unparseable = RetrofitError.httpError(html.getUrl(), html,
                new GsonConverter(new Gson()), ScheelsError.class);
        assertEquals("Unexpected", ErrorTransformer.transform(unparseable).getType());
        // A network error carries no response at all.
        RetrofitError network = RetrofitError.networkError("http://127.0.0.1/api", new IOException("refused"));
        assertEquals("Unexpected", ErrorTransformer.transform(network).getType());
    }

    @Test
    public void onlyUnselectedDepartmentIdsReachTheServer() throws Exception {
        // Ids 1 and 3 count as selected, id 3 because unselected is left unset; only 2 and 5 are
        // marked unselected.
        List<Department> chosen = Arrays.asList(
                new Department.Builder().withId(1).withUnselected(false).build(),
                new Department.Builder().withId(2).withUnselected(true).build(),
                new Department.Builder().withId(3).build(),
                new Department.Builder().withId(5).withUnselected(true).build());
        DepartmentModel departments = new DepartmentModel();
        // The server refuses an id of no department, so a zero among the ids fails this call.
        this.<DataCollection<Department>>call(cb -> departments.putDepartments(chosen, cb));

        // The departments are read back, so the check sees what the server stored, not what was
        // sent.
        DataCollection<Department> stored = call(departments::getDepartments);
        List<Integer> unselected = new ArrayList<>();
        for (Department department : stored.getData()) {
            if (department.isUnselected()) {
                unselected.add(department.getId());
            }
        }
        // Only 2 and 5 come back unselected, in the order the server lists them.
        assertEquals(Arrays.asList(2, 5), unselected);
    }
}
