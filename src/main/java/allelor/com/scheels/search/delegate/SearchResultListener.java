/*
 * Callback run after each query, once the results list has been rebuilt.
 */
package allelor.com.scheels.search.delegate;

public interface SearchResultListener {
  void onSearchCompleted();
}
