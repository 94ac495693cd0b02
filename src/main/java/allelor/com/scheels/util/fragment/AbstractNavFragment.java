/*
 * Base fragment with NavigationFragment defaults: no title, no menu, and toolbar menu clicks left
 * unhandled; subclasses override only what they need.
 */
package allelor.com.scheels.util.fragment;

import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public abstract class AbstractNavFragment extends Fragment implements NavigationFragment, Toolbar.OnMenuItemClickListener {

    @Override
    @StringRes
    public int getTitleResource() {
        // Android never assigns 0 as a resource id, so 0 means no title.
        return 0;
    }

    @Override
    @MenuRes
    public int getMenuResource() {
        return 0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False tells the toolbar the click was not consumed.
        return false;
    }
}
