/*
 * Filters by scanning the whole registry on each text change and copying the matches into the
 * results list, then notifying the listener through the base class. A match is a case-insensitive
 * substring test on each element's search value.
 */
package allelor.com.scheels.search.util;

import android.text.TextUtils;

import allelor.com.scheels.search.delegate.QueryResponder;
import allelor.com.scheels.search.delegate.SearchResultListener;
import allelor.com.scheels.search.delegate.SearchableContainer;

import org.jetbrains.annotations.NotNull;

public class LinearSearch<T> extends QueryResponder<T> {
  public LinearSearch(@NotNull final SearchableContainer<T> searchableContainer,
                      @NotNull final SearchResultListener resultListener) {
    super(searchableContainer, resultListener);
  }

  @Override
  public void onQueryRequested(CharSequence queryText, int start, int before, int count) {
    // Results are cleared first, so an empty query leaves an empty list instead of the previous
    // matches.
    searchableContainer.getResults().clear();
    if (!TextUtils.isEmpty(queryText)) {
      int collectionSize = searchableContainer.getRegistry().size();
      // Results keep registry order. For example, the query "Bo" against the search values
      // "boots", "Ball" and "elbow" keeps boots and elbow, because both contain "bo" once
      // lowercased.
      for (int index = 0; index < collectionSize; ++index) {
        // match an item in the registry against the user's entered search phrase and collect results
        if (searchableContainer.getSearchValue(SearchableContainer.REGISTRY, index)
            .toLowerCase().contains(queryText.toString().toLowerCase())) {
          searchableContainer.getResults().add(searchableContainer.getRegistry().get(index));
        }
      }
    }
    // Runs only after the results are complete, so the listener's refresh sees the full match
    // list.
    super.onQueryRequested(queryText, start, before, count);
  }
}
