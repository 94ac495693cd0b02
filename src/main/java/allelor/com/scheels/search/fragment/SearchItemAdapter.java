/*
 * Adapts the container's results list to a RecyclerView. The item count is the size of the results
 * list, and each row shows the element's image and display text read from RESULTS. A tap hands
 * that result to the selection listener. Because the adapter reads the live list, the
 * notifyDataSetChanged call after each query is what makes new matches appear.
 */
package allelor.com.scheels.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import allelor.com.scheels.R;
import allelor.com.scheels.search.delegate.SearchableContainer;
import allelor.com.scheels.util.SafeAccess;

public class SearchItemAdapter<T> extends RecyclerView.Adapter<SearchItemAdapter.SearchItemViewHolder> {
  private final SearchableContainer<T> searchableContainer;
  private final SearchSelectionListener<T> selectionListener;

  public SearchItemAdapter(final SearchableContainer<T> searchableContainer,
                           final SearchSelectionListener<T> selectionListener) {
    this.searchableContainer = searchableContainer;
    this.selectionListener = selectionListener;
  }

  @Override
  public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View searchItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_item, parent, false);
    return new SearchItemViewHolder(searchItem);
  }

  @Override
  public void onBindViewHolder(SearchItemViewHolder holder, final int position) {
    // The container's RequestCreator loads straight into the icon view, so the container alone
    // decides the image source and its placeholders.
    searchableContainer.getDisplayable(SearchableContainer.RESULTS, position).into(holder.searchItemIcon);
    holder.setLabel(searchableContainer.getDisplayValue(SearchableContainer.RESULTS, position));
    // A new click listener is set on every bind because holders are reused. Each listener captures
    // the position of this bind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectionListener.onSearchItemSelected(searchableContainer.getResults().get(position));
      }
    });
  }

  @Override
  public int getItemCount() {
    // Zero until the first non-empty query, because the results list starts empty.
    return searchableContainer.getResults().size();
  }

  /**
   * Looks up the icon and label views once for each inflated row, so binds do not repeat
   * findViewById.
   */
  protected static class SearchItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView searchItemIcon;
    private TextView searchItemLabel;

    public SearchItemViewHolder(View searchItem) {
      super(searchItem);
      searchItemIcon = (ImageView) searchItem.findViewById(R.id.search_item_icon);
      searchItemLabel = (TextView) searchItem.findViewById(R.id.search_item_text);
    }

    /**
     * Loads the URL into the icon with Picasso, showing the launcher icon while loading and when
     * the load fails.
     */
    public void setIcon(String remoteUrl) {
      Picasso.with(itemView.getContext()).load(SafeAccess.emptyToNull(remoteUrl))
          .error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher)
          .into(searchItemIcon);
    }

    public void setLabel(String displayText) {
      searchItemLabel.setText(displayText);
    }
  }
}
