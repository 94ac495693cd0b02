/*
 * Connects an EditText to a query responder. Once the listener is attached, each text change
 * passes the new text and its change range to a LinearSearch built over the given container. That
 * search rebuilds the container's results and then notifies the listener. Callers pair
 * attachInputListener with detachInputListener on the same field.
 */
package allelor.com.scheels.search.delegate;

import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import allelor.com.scheels.search.util.LinearSearch;
import allelor.com.scheels.search.util.SimpleTextWatcher;

public class SearchDelegate<T> {
  /**
   * Held weakly so the delegate does not keep the view alive. Attach and detach expect the field
   * to still exist when they are called.
   */
  private final WeakReference<EditText> inputField;
  private final QueryResponder<T> queryResponder;
  /**
   * One watcher instance is kept, so detach removes the same object that attach added.
   */
  private TextWatcher searchInputListener = new SimpleTextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      queryResponder.onQueryRequested(s, start, before, count);
    }
  };

  public SearchDelegate(final EditText inputField,
                        final SearchableContainer<T> searchableContainer,
                        final SearchResultListener searchResultListener) {
    this.inputField = new WeakReference<EditText>(inputField);
    this.queryResponder = new LinearSearch<>(searchableContainer, searchResultListener);
  }

  public void attachInputListener() {
    inputField.get().addTextChangedListener(searchInputListener);
  }

  public void detachInputListener() {
    inputField.get().removeTextChangedListener(searchInputListener);
  }
}
