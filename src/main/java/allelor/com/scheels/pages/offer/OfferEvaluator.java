package allelor.com.scheels.pages.offer;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.allelor.scheelscore.dto.offer.Offer;

import allelor.com.scheels.R;
import allelor.com.scheels.pages.offer.segment.OfferType;

public class OfferEvaluator {

    public static final int EMPTY_LABEL = R.string.empty;

    /**
     * Roughly maps a single offer to the label of its offer type.
     *
     * @param offer The source offer that needs to be mapped to UI information
     * @return The associated type label
     */
    @StringRes
    public static int getOfferTypeLabel(@NonNull Offer offer) {
        @StringRes int typeLabelResId = EMPTY_LABEL;
        OfferType offerType = getOfferType(offer);

        // ALL falls to default and keeps EMPTY_LABEL, so only offers that are in-store only or
        // online only show a type label.
        switch (offerType) {
            case STORE:
                typeLabelResId = R.string.offer_tab_store;
                break;
            case ONLINE:
                typeLabelResId = R.string.offer_tab_online;
                break;
            default:
                break;
        }

        return typeLabelResId;
    }

    @NonNull
    public static OfferType getOfferType(@NonNull Offer offer) {
        // A null flag counts as unset. Both flags set and neither flag set both give ALL.
        return offer.getInstore() == Boolean.TRUE && offer.getOnline() == Boolean.TRUE ? OfferType.ALL
                : offer.getInstore() == Boolean.TRUE ? OfferType.STORE
                : offer.getOnline() == Boolean.TRUE ? OfferType.ONLINE
                : OfferType.ALL;
    }

}
