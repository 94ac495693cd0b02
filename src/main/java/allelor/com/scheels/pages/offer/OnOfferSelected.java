/*
 * Callback passed to OfferAdapter and called with the offer whose card was tapped.
 */
package allelor.com.scheels.pages.offer;

import com.allelor.scheelscore.dto.offer.Offer;

public interface OnOfferSelected {
    void onOfferSelected(Offer offer);
}
