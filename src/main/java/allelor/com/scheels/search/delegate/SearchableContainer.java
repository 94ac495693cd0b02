/*
 * Holds a searchable registry list and a results list that queries fill. The int constants choose
 * between the two lists. Subclasses supply each element's text and image and set up the search
 * field.
 */
package allelor.com.scheels.search.delegate;

import android.support.annotation.NonNull;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchableContainer<T> implements DisplaySearchable {
  public static final int RESULTS = 0;
  public static final int REGISTRY = 1;

  private final List<T> registry;
  private final List<T> results;

  protected SearchableContainer(List<T> sourceList) {
    // The list passed in is kept by reference, not copied, so later changes to it are seen by
    // searches.
    this.registry = sourceList;
    this.results = new ArrayList<>();
  }

  public List<T> getRegistry() {
    return this.registry;
  }

  public List<T> getResults() {
    return this.results;
  }

  /**
   * Any value other than REGISTRY picks the results list, so RESULTS and also, for example, 5 both
   * return results.
   */
  protected List<T> getSource(int source) {
    return source == REGISTRY ? getRegistry() : getResults();
  }

  protected T getElement(int source, int position) {
    return getSource(source).get(position);
  }

  public abstract void configureSearchField(@NonNull final EditText editText);
}
