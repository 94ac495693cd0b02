/*
 * Base for query handlers. A subclass rebuilds the container's results from each query and then
 * calls the super method, which tells the result listener that the search has finished.
 */
package allelor.com.scheels.search.delegate;

import android.support.annotation.CallSuper;

import org.jetbrains.annotations.NotNull;

public abstract class QueryResponder<T> {
  private final SearchResultListener resultListener;
  protected final SearchableContainer<T> searchableContainer;

  public QueryResponder(@NotNull SearchableContainer<T> searchableContainer,
                        @NotNull SearchResultListener resultListener) {
    this.searchableContainer = searchableContainer;
    this.resultListener = resultListener;
  }

  /**
   * Call this after the results have been changed, so the listener reacts to the final list.
   */
  @CallSuper
  public void onQueryRequested(CharSequence queryText, int start, int before, int count) {
    this.resultListener.onSearchCompleted();
  }
}
