/*
 * Shows a dialog with a search field and a result list. After initialize, onCreateView binds the
 * views, lets the container set up the field, and builds a SearchDelegate whose listener refreshes
 * the adapter. Typing then rebuilds the container's results, the adapter shows them, and tapping
 * an item reaches the selection listener. The clear button empties the field, which triggers an
 * empty query. The delegate's watcher is removed in onDestroy.
 */
package allelor.com.scheels.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import allelor.com.scheels.R;
import allelor.com.scheels.search.delegate.SearchDelegate;
import allelor.com.scheels.search.delegate.SearchResultListener;
import allelor.com.scheels.search.delegate.SearchableContainer;

public class SearchFragment<T> extends DialogFragment {
  @InjectView(R.id.nav_button) ImageView navigationButton;
  @InjectView(R.id.search_field) EditText searchField;
  @InjectView(R.id.close_button) ImageView clearSearchButton;
  @InjectView(R.id.search_recycler) RecyclerView searchRecycler;

  private WrapContentLayoutManager searchLayoutManager;
  private SearchItemAdapter<T> searchItemAdapter;
  private SearchSelectionListener<T> searchSelectionListener;
  private SearchableContainer<T> searchableContainer;
  private SearchDelegate<T> searchDelegate;

  /**
   * Must be called before onCreateView, which uses both values directly. A dialog that the system
   * recreates, after a rotation say, never gets them and closes itself.
   */
  public void initialize(SearchableContainer<T> searchableContainer,
                         SearchSelectionListener<T> searchSelectionListener) {
    this.searchableContainer = searchableContainer;
    this.searchSelectionListener = searchSelectionListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the SearchDialog theme. setStyle must run before the dialog is created, which is why
    // it sits in onCreate.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.SearchDialog);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (searchableContainer == null) {
      dismiss();
      return null;
    }
    final View dialogLayout = inflater.inflate(R.layout.fragment_search, container, false);
    // Must come before any use of the four view fields, which stay null until they are bound here.
    ButterKnife.inject(this, dialogLayout);
    navigationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getDialog().dismiss();
      }
    });
    searchableContainer.configureSearchField(searchField);
    // The anonymous listener reads the searchItemAdapter field when it fires, and that field is
    // assigned further down in this same call before any typing can happen.
    searchDelegate = new SearchDelegate<T>(searchField, searchableContainer, new SearchResultListener() {
      @Override
      public void onSearchCompleted() {
        searchItemAdapter.notifyDataSetChanged();
      }
    });
    searchDelegate.attachInputListener();
    clearSearchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text fires the watcher, so LinearSearch clears the results and the list
        // becomes empty.
        searchField.setText("");
      }
    });
    searchLayoutManager = new WrapContentLayoutManager(getActivity());
    searchItemAdapter = new SearchItemAdapter<>(searchableContainer, searchSelectionListener);
    searchRecycler.setLayoutManager(searchLayoutManager);
    searchRecycler.setAdapter(searchItemAdapter);
    return dialogLayout;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null) {
      // Done in onStart because the dialog's window exists by then. The window spans the full
      // width, wraps its content height and sits at the top of the screen.
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      getDialog().getWindow().setGravity(Gravity.TOP);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The delegate is null when onCreateView returned early, and this check skips detaching a
    // watcher that was never attached.
    if (searchDelegate != null) searchDelegate.detachInputListener();
  }
}
