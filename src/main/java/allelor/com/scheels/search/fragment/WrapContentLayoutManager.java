package allelor.com.scheels.search.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list that measures its rows, so a RecyclerView sized wrap_content (or bounded by a
 * wrap_content dialog) takes the height of its rows instead of its parent's: LinearLayoutManager
 * auto-measures, laying the rows out during RecyclerView's own measure pass.
 */
public class WrapContentLayoutManager extends LinearLayoutManager {

  public WrapContentLayoutManager(Context context) {
    super(context);
  }
}
