/*
 * Drives MainActivity's navigation drawer. tapRow clicks a row by adapter position and idles the
 * main looper so that posted work finishes before anything is asserted. The test then reads the
 * pager item, toolbar title, menu and row indicator colour. Rows 4 and 5 must start WebActivity
 * with the expected URL extra and leave the pager where it was. Back returns to Home, and a
 * ShimBar inflated with a title attribute shows that title in its own title view. The activity
 * field is shared by every helper and is set at the start of the test.
 */
package allelor.com.scheels;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.view.ShimBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drawer rows switch page, title, menu and marked row; Visa, Web open web pages; back goes Home. */
public class NavigationTest extends AppTestCase {

    private MainActivity activity;

    @Test
    public void drawerRowsSwitchPagesAndOpenWebPages() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        // Row 1 opens the blog page, adds the edit action, and marks its row, while row 0's
        // indicator colour drops to 0.
        tapRow(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Expert Blog", title());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_edit));
        assertEquals(0xFFCC0000, indicatorColor(1)); // holo_red_dark
        assertEquals(0, indicatorColor(0));
        tapRow(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Events", title());
        tapRow(3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Offers", title());
        // The offers page shows no toolbar actions.
        assertEquals(0, toolbar.getMenu().size());

        tapRow(4);
        assertWebPage(ScheelsApplication.getVisaUrl());
        tapRow(5);
        assertWebPage(ScheelsApplication.getWebsiteUrl());
        // Opening a web page leaves the pager on the offers page it was on.
        assertEquals(3, pager.getCurrentItem());

        // Back from a page other than Home returns the pager to item 0.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", title());

        // A toolbar given its title in XML shows it in its own title too.
        ShimBar titled = new ShimBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Blog").build());
        assertEquals("Blog", ((TextView) titled.findViewById(R.id.title)).getText().toString());
        controller.pause().stop().destroy();
    }

    private RecyclerView drawer() {
        return (RecyclerView) activity.findViewById(R.id.drawer_content).findViewById(R.id.recycler);
    }

    private void tapRow(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows the drawer has bound can be tapped.
        drawer().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private int indicatorColor(int position) {
        // The indicator's background is read as a ColorDrawable, and an unmarked row reads colour
        // 0.
        return ((ColorDrawable) drawer().findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tab_indicator).getBackground()).getColor();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString();
    }

    private void assertWebPage(String url) {
        // Each call takes the next started intent, so each web row is checked against its own
        // start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("URL_KEY"));
    }
}
