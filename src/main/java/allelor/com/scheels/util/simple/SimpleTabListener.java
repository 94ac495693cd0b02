package allelor.com.scheels.util.simple;

import android.support.design.widget.TabLayout;

/**
 * A tab listener that does nothing, so subclasses override only the callbacks they need.
 */
public class SimpleTabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
