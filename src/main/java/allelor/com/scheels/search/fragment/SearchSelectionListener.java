/*
 * Callback that receives the element from the results list that the user tapped.
 */
package allelor.com.scheels.search.fragment;

public interface SearchSelectionListener<T> {
  void onSearchItemSelected(T searchItem);
}
