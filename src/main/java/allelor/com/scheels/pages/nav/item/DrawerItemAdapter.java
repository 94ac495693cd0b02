/*
 * Renders drawer items as rows with an icon, a label and an indicator that marks one selected row.
 * The selection is tracked as an index into the list. Tapping a row moves the selection there,
 * unless the row is VISA or WEB, and then posts that row's DrawerMenuEvent on the default
 * EventBus. setSelectedPosition is also called from outside, and on each accepted change the whole
 * list rebinds, so the old indicator clears and the new one shows.
 */
package allelor.com.scheels.pages.nav.item;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;

public class DrawerItemAdapter extends RecyclerView.Adapter<DrawerItemAdapter.DrawerItemViewHolder> {

    private final List<DrawerItem> mDrawerItems;
    /**
     * Index of the single highlighted row; it stays 0 when the constructor gets a null default.
     */
    private int selectedPosition = 0;

    public DrawerItemAdapter(@NonNull List<DrawerItem> mDrawerItems, DrawerMenuEvent defaultSelection) {
        this.mDrawerItems = mDrawerItems;
        if (defaultSelection != null) {
            // The enum ordinal is taken as the list index, so EVENT gives position 2.
            this.selectedPosition = defaultSelection.ordinal();
        }
    }

    /**
     * WEB and VISA rows never become the highlighted row.
     */
    private boolean isSpecial(DrawerItem item) {
        return item.getMenuItem() == DrawerMenuEvent.WEB || item.getMenuItem() == DrawerMenuEvent.VISA;
    }

    private boolean isPositionSpecial(int position) {
        // The position must lie inside the list, or List.get throws IndexOutOfBoundsException.
        return isSpecial(mDrawerItems.get(position));
    }

    public void setSelectedPosition(int selectedPosition) {
        if (!isPositionSpecial(selectedPosition)) {
            this.selectedPosition = selectedPosition;
            // A full refresh is needed so the previously highlighted row rebinds too, not only the
            // new one.
            notifyDataSetChanged();
        }
    }

    @Override
    public DrawerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_drawer_item, parent, false);
        return new DrawerItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(DrawerItemViewHolder holder, final int position) {
        holder.setIcon(mDrawerItems.get(position).getIcon());
        holder.setLabel(mDrawerItems.get(position).getLabel());
        // The indicator is set both ways on every bind, because a recycled holder may still show
        // another row's state.
        holder.setIndicator(selectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a VISA or WEB row the highlight stays put, but the event below is still
                // posted.
                setSelectedPosition(position);
                EventBus.getDefault().post(mDrawerItems.get(position).getMenuItem());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDrawerItems.size();
    }

    /**
     * Looks up the indicator, icon and label views once per inflated row and reuses them on each
     * bind.
     */
    protected static class DrawerItemViewHolder extends RecyclerView.ViewHolder {
        private View indicator;
        private ImageView icon;
        private TextView text;

        public DrawerItemViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.tab_indicator);
            icon = (ImageView) itemView.findViewById(R.id.tab_icon);
            text = (TextView) itemView.findViewById(R.id.tab_label);
        }

        public void setIndicator(boolean visible) {
            if (visible) {
                // The selected row gets a dark red bar, and every other row gets a transparent
                // one.
                indicator.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            } else {
                indicator.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
            }
        }

        public void setIcon(@DrawableRes int resId) {
            icon.setImageResource(resId);
        }

        public void setLabel(@StringRes int stringResId) {
            text.setText(stringResId);
        }
    }
}
