/*
 * Callback through which a component is handed a fresh list of offers.
 */
package allelor.com.scheels.pages.offer.segment;

import com.allelor.scheelscore.dto.offer.Offer;

import java.util.List;

public interface OfferReceiver {
    void onOffersUpdated(List<Offer> offers);
}
