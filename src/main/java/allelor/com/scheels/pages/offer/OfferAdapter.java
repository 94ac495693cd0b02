/*
 * Shows offers as cards with a title, a type label from OfferEvaluator and a photo loaded through
 * Picasso. Taps on a card are reported to the OnOfferSelected given at construction. The adapter
 * keeps the list reference it receives, so it reads whatever the caller has put in that list.
 * After the caller changes the list, it must call a notify method so the cards redraw.
 */
package allelor.com.scheels.pages.offer;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelor.scheelscore.dto.offer.Offer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.util.SafeAccess;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    private final List<Offer> offers;
    private final OnOfferSelected offerSelectionListener;

    public OfferAdapter(@NonNull List<Offer> offers, @NonNull OnOfferSelected offerSelectionListener) {
        this.offers = offers;
        this.offerSelectionListener = offerSelectionListener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_offer_card, parent, false);
        return new OfferViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Declared final so the click listener below can capture the offer bound at this position.
        final Offer currentOffer = offers.get(position);
        holder.setTitle(currentOffer.getTitle());
        holder.setCategory(OfferEvaluator.getOfferTypeLabel(currentOffer));
        // The image value passes through SafeAccess.emptyToNull before Picasso.load. setPhoto then
        // targets this holder's ImageView, so a recycled card gets the new offer's request.
        holder.setPhoto(Picasso.with(holder.itemView.getContext()).load(SafeAccess.emptyToNull(currentOffer.getImage())));
        // The listener is replaced on every bind, so a recycled card reports the offer it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerSelectionListener.onOfferSelected(currentOffer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Holds the photo, title and type views, found once per inflated card.
     */
    protected static class OfferViewHolder extends RecyclerView.ViewHolder {
        private ImageView offerPhoto;
        private TextView offerTitle;
        private TextView offerCategory;

        public OfferViewHolder(View itemView) {
            super(itemView);
            offerPhoto = (ImageView) itemView.findViewById(R.id.photo);
            offerTitle = (TextView) itemView.findViewById(R.id.title);
            offerCategory = (TextView) itemView.findViewById(R.id.type);
        }

        public void setPhoto(RequestCreator requestCreator) {
            // into() starts the Picasso request and sends its result to this card's photo view.
            requestCreator.into(offerPhoto);
        }

        public void setTitle(String title) {
            offerTitle.setText(title);
        }

        public void setCategory(@StringRes int category) {
            offerCategory.setText(category);
        }
    }
}
