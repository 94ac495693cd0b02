/*
 * Checks that MockScheelsService answers each call from its mock data, through the callback,
 * before the call returns. Each call gets a fresh callback from answer(), which stores the success
 * value in one field. data() then unwraps that value into a single payload or a collection size,
 * and the test asserts on that. A failure callback throws, so any error fails the test.
 */
package com.allelor.scheelscore.mock;

import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import org.junit.Test;

import java.util.Collections;

import allelor.com.scheels.AppTestCase;
import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MockScheelsServiceTest extends AppTestCase {
    /** The last answer; every mock call must have set it before returning. */
    private Object answer;

    /**
     * Clears the last answer before each call. A call that never reaches success leaves null, and
     * data() then fails on it instead of reading the previous call's result.
     */
    private <T> Callback<T> answer() {
        answer = null;
        return new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer = t;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        };
    }

    /**
     * A Data yields its payload. Any other value is cast to DataCollection and yields its element
     * count as an Integer, so checks against a number such as 100 compare boxed values.
     */
    private Object data() {
        return answer instanceof Data ? ((Data<?>) answer).getData() : ((DataCollection<?>) answer).getData().size();
    }

    @Test
    public void answersEveryCallFromMockData() {
        MockScheelsService service = new MockScheelsService();
        Device device = new Device.Builder().withId("mock-device").build();
        service.putDevice(device, answer());
        // The put is expected to hand back the very instance it was given.
        assertSame(device, data());
        service.getDevice("mock-device", answer());
        // The fetched device comes from the mock data, not from the earlier put, so it has no id
        // even though "mock-device" was stored.
        assertNull(((Device) data()).getId());

        service.getHome(Collections.emptyMap(), answer());
        assertEquals(MockData.getHome(1).getSections().size(), ((Home) data()).getSections().size());
        service.getStore(7, answer());
        assertEquals(7, ((Store) data()).getId());
        assertEquals(MockData.getStore(7).getName(), ((Store) data()).getName());
        service.getStores(Collections.emptyMap(), answer());
        assertEquals(100, data());
        service.getDepartment(3, answer());
        // Department ids are Integer objects, so the expected value is boxed to match. Store ids
        // are compared as plain numbers.
        assertEquals(Integer.valueOf(3), ((Department) data()).getId());
        service.getDepartments(answer());
        assertEquals(100, data());
        service.putDepartments(new int[]{1}, answer());
        assertEquals(100, data());
        service.getBeacons(1, answer());
        assertEquals(MockData.getBeacons().size(), data());
        service.getStory(46, answer());
        assertEquals(46, ((Story) data()).getId());
        assertEquals(MockData.getStory(46).getContent(), ((Story) data()).getContent());
        service.getStories(1, answer());
        assertEquals(100, data());
        service.getOffer(226, answer());
        assertEquals(226, ((Offer) data()).getId());
        service.getOffers(1, answer());
        assertEquals(100, data());
        service.getEvent(225, answer());
        assertEquals(225, ((Event) data()).getId());
        service.getEvents(1, answer());
        assertEquals(100, data());

        // A one-element array lets the anonymous callback record success, since it can only
        // capture effectively final locals. It stays false unless success runs before
        // postBeaconInteractions returns.
        final boolean[] posted = {false};
        service.postBeaconInteractions(Collections.emptyList(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                posted[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        assertTrue(posted[0]);
    }
}
