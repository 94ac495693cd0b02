/*
 * Immutable description of one drawer row: an icon drawable resource, a label string resource, and
 * the menu event that the row stands for. Each value is set once in the constructor and is only
 * read back through the getters.
 */
package allelor.com.scheels.pages.nav.item;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;

public class DrawerItem {

    @DrawableRes
    private final int icon;
    @StringRes
    private final int label;
    private final DrawerMenuEvent menuItem;

    public DrawerItem(@DrawableRes final int icon, @StringRes final int label, final DrawerMenuEvent menuItem) {
        this.icon = icon;
        this.label = label;
        this.menuItem = menuItem;
    }

    public int getIcon() {
        return icon;
    }

    public int getLabel() {
        return label;
    }

    public DrawerMenuEvent getMenuItem() {
        return menuItem;
    }

}
