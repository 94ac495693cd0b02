package allelor.com.scheels.beacon.registry;

import com.allelor.scheelscore.dto.beacon.Beacon;

import org.junit.Test;

import allelor.com.scheels.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class BeaconControllerTest extends AppTestCase {

    /** Keeps what one lookup answered: the beacon, or the failure. */
    private static class Lookup implements RegistryResult {
        Beacon beacon;
        Exception failure;

        @Override
        public void success(Beacon result) {
            beacon = result;
        }

        @Override
        public void failure(Exception e) {
            failure = e;
        }

        boolean answered() {
            return beacon != null || failure != null;
        }
    }

    private static Lookup lookup(int storeId, String minor) {
        Lookup lookup = new Lookup();
        BeaconController.getInstance().getBeacon(storeId, minor, lookup);
        return lookup;
    }

    @Test
    public void fetchesAStoreOnceThenAnswersLocally() throws Exception {
        // Store 2 first, so that store 3 is surely not held yet.
        Lookup other = lookup(2, "21");
        await(other::answered);

        Lookup first = lookup(3, "31");
        assertNull("store 3 answered before its request", first.beacon);
        await(first::answered);
        assertEquals(331, first.beacon.getId());

        // Answered before any callback can run on the main looper: no second request.
        Lookup second = lookup(3, "32");
        assertEquals(332, second.beacon.getId());
        assertEquals(Integer.valueOf(311), second.beacon.getRefId());

        Lookup unknown = lookup(3, "99");
        assertNull(unknown.beacon);
        assertNotNull(unknown.failure);
    }
}
