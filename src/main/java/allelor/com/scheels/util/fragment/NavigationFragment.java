/*
 * Contract for fragments that supply a toolbar title and menu as resource ids and handle clicks on
 * that menu's items.
 */
package allelor.com.scheels.util.fragment;

import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.view.MenuItem;

public interface NavigationFragment {

    @StringRes int getTitleResource();

    @MenuRes int getMenuResource();

    boolean onMenuItemClick(MenuItem item);
}
