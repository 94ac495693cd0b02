/*
 * Checks two content rules through their public entry points: OfferEvaluator turns an offer's
 * in-store and online flags into a string resource, and LinearSearch filters events held by an
 * EventSearchable and calls a completion callback after each query. The label helper builds offers
 * from nullable flags, and the titles helper reduces results to titles so that their order can be
 * compared.
 */
package allelor.com.scheels;

import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.offer.Offer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import allelor.com.scheels.pages.event.EventSearchable;
import allelor.com.scheels.pages.offer.OfferEvaluator;
import allelor.com.scheels.search.util.LinearSearch;

import static org.junit.Assert.assertEquals;

/** The rules under offers and search: offer type labels and the linear search. */
public class ContentRulesTest extends AppTestCase {

    @Test
    public void offerLabelNamesTheOnlyChannelAnOfferHas() {
        assertEquals(R.string.offer_tab_store, label(true, false));
        assertEquals(R.string.offer_tab_online, label(false, true));
        // An offer in both channels, in neither, or with unknown flags has no single channel to
        // name, so each of these cases gives R.string.empty.
        assertEquals(R.string.empty, label(true, true));
        assertEquals(R.string.empty, label(false, false));
        assertEquals(R.string.empty, label(null, null));
    }

    @Test
    public void linearSearchMatchesSubstringsIgnoringCaseInListOrder() {
        List<Event> events = new ArrayList<>();
        for (String title : new String[] {"Ski Boots Fitting", "Boat Safety", "Winter boot drive", "Fly Tying"}) {
            events.add(new Event.Builder().withTitle(title).build());
        }
        EventSearchable searchable = new EventSearchable(events);
        // A one-element array lets the lambda increment a counter, because a captured local
        // variable must be effectively final.
        int[] completed = {0};
        LinearSearch<Event> search = new LinearSearch<>(searchable, () -> completed[0]++);

        // "BOOT" matches "Boots" and "boot" but not "Boat", so matching is by case-insensitive
        // substring, and the results keep the order of the input list.
        search.onQueryRequested("BOOT", 0, 0, 4);
        assertEquals(Arrays.asList("Ski Boots Fitting", "Winter boot drive"), titles(searchable.getResults()));
        // The space is part of the pattern, so only "Fly Tying" contains "y t"; "Boat Safety" ends
        // in "y" with nothing after it.
        search.onQueryRequested("y t", 0, 0, 3);
        assertEquals(Arrays.asList("Fly Tying"), titles(searchable.getResults()));
        search.onQueryRequested("kayak", 0, 0, 5);
        assertEquals(0, searchable.getResults().size());
        search.onQueryRequested("boat", 0, 0, 4);
        // The empty query leaves no results behind the unchecked "boat" query, so an empty query
        // clears the results rather than matching everything.
        search.onQueryRequested("", 0, 4, 0);
        assertEquals(0, searchable.getResults().size());
        // There were five queries and the counter is five, so the callback ran once for each
        // query, including the query with no match and the empty query.
        assertEquals(5, completed[0]);
    }

    /**
     * The flags are Boolean objects so that the null case can be passed, and no other offer field
     * is set.
     */
    private static int label(Boolean instore, Boolean online) {
        return OfferEvaluator.getOfferTypeLabel(new Offer.Builder().withInstore(instore).withOnline(online).build());
    }

    private static List<String> titles(List<Event> events) {
        List<String> titles = new ArrayList<>();
        for (Event event : events) {
            titles.add(event.getTitle());
        }
        return titles;
    }
}
