/*
 * Opens the main screen on the blog page for store 2 and checks how its stories split between a
 * featured pager and a supporting list. It follows a tap on a story into its detail screen and the
 * edit action into the interests screen. A second test uses Robolectric's paused looper clock to
 * show that the featured pager advances only while the activity is resumed.
 */
package allelor.com.scheels;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;

import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;
import allelor.com.scheels.pages.blog.interest.DepartmentInterestActivity;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.setting.Settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store's stories split into featured and supporting; a tap opens one; edit opens interests. */
public class BlogTest extends AppTestCase {

    @Test
    public void storiesSplitAndOpen() throws Exception {
        // Store 2's data yields two featured stories and one supporting story.
        Settings.getInstance().setStoreId(2, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), DrawerMenuEvent.BLOG)).setup();
        MainActivity activity = controller.get();
        ViewPager featured = (ViewPager) activity.findViewById(R.id.story_pager);
        RecyclerView supporting = (RecyclerView) activity.findViewById(R.id.story_recycler);
        // Polls until the pager and the list are both filled from the server.
        await(() -> featured.getAdapter().getCount() == 2 && supporting.getChildCount() == 1);
        assertEquals("Late Season Pheasant Checklist", text(featured.getChildAt(0), R.id.story_title));

        // Robolectric records the started intent but doesn't launch it, so the detail screen is
        // built from that intent by hand.
        supporting.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        ActivityController<BlogDetailActivity> story = Robolectric.buildActivity(BlogDetailActivity.class, detail).setup();
        assertEquals("Choosing a Trail Running Shoe", text(story.get().getWindow().getDecorView(), R.id.detail_title));
        // Destroying the detail screen stops it from outliving the test.
        story.pause().stop().destroy();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        // The edit action starts the interests activity, checked here by class name.
        assertEquals(DepartmentInterestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void featuredStoriesScrollOnlyWhileThePageIsResumed() throws Exception {
        // Progress bars then finish at once, so that only the looper's clock moves the pages.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        Settings.getInstance().setStoreId(2, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), DrawerMenuEvent.BLOG)).setup();
        ViewPager featured = (ViewPager) controller.get().findViewById(R.id.story_pager);
        await(() -> featured.getAdapter().getCount() == 2);

        // Twelve seconds pass while paused and the pager stays on page 0.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        assertEquals(0, featured.getCurrentItem());
        controller.resume();
        // After resume, five seconds are enough for the pager to move to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, featured.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /**
     * Reads a TextView's text by id from any view tree.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
