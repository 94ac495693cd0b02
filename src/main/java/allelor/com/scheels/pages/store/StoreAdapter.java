/*
 * Shows stores as cards in a RecyclerView and highlights the one whose id matches the stored
 * selection. A tap on a card records that store's id, asks for every row to be redrawn, then hands
 * the store to the listener. The selection is held only as an int id, so the highlight follows the
 * store itself rather than its position in the list.
 */
package allelor.com.scheels.pages.store;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allelor.scheelscore.dto.store.Store;

import java.util.List;

import allelor.com.scheels.R;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    private final OnStoreSelectedListener storeSelectedListener;
    private final List<Store> stores;
    /**
     * Starts at the int default of 0 until setSelectedStore runs, so a store with id 0 is drawn as
     * selected from the first bind.
     */
    private int selectedStoreId;

    public StoreAdapter(@NonNull List<Store> stores, @NonNull OnStoreSelectedListener storeListener) {
        this.storeSelectedListener = storeListener;
        this.stores = stores;
    }

    /**
     * Refreshes the whole list because the adapter does not remember which row held the previous
     * highlight.
     */
    public void setSelectedStore(int storeId) {
        this.selectedStoreId = storeId;
        notifyDataSetChanged();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View storeLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_item, parent, false);
        return new StoreViewHolder(storeLayout);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        final Store currentStore = stores.get(position);
        holder.setStoreTitle(currentStore.getName());
        // Both branches set the colors because RecyclerView reuses holders that may still show
        // another row's highlight.
        holder.setSelectionState(currentStore.getId() == selectedStoreId);

        // A new listener is attached on every bind and captures this row's store, so a recycled
        // holder never reports the store it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded before the listener is told, so the listener already
                // sees the new id held here.
                setSelectedStore(currentStore.getId());
                storeSelectedListener.onStoreSelected(currentStore);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Holds one row's card and label and switches them between the selected scheme (white text on
     * red) and the normal scheme (charcoal text on the card background).
     */
    protected static class StoreViewHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private TextView text;

        public StoreViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.store_card);
            text = (TextView) itemView.findViewById(R.id.store_label);
        }

        public void setStoreTitle(String storeTitle) {
            text.setText(storeTitle);
        }

        public void setSelectionState(boolean isSelected) {
            if (isSelected) {
                setTextColor(R.color.scheels_white);
                setCardColor(R.color.scheels_red);
            } else {
                setTextColor(R.color.scheels_charcoal);
                setCardColor(R.color.scheels_card_background);
            }
        }

        private void setCardColor(int colorResId) {
            card.setCardBackgroundColor(getColorValue(colorResId));
        }

        private void setTextColor(int colorResId) {
            text.setTextColor(getColorValue(colorResId));
        }

        /**
         * Turns a color resource id into a color value through the row's own context, using the
         * getColor(int) overload that takes no theme.
         */
        private int getColorValue(int colorResId) {
            return itemView.getContext().getResources().getColor(colorResId);
        }
    }
}
