/*
 * Loads store 1's stories, opens BlogDetailActivity with story 103's start intent and reads its
 * title and story views, then opens the activity with no intent extras and reads the snackbar
 * text.
 */
package allelor.com.scheels;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import allelor.com.scheels.flux.entities.blog.BlogActionCreator;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A story's title and HTML content as text; without a story, the error snackbar. */
public class StoryDetailTest extends AppTestCase {

    @Test
    public void showsStoryOrError() throws Exception {
        BlogActionCreator.requestAllBlogs(1);
        // Stories load asynchronously; the start intent is built only after story 103 is in
        // BlogData.
        await(() -> BlogData.getInstance().getBlog(1, 103) != null);
        ActivityController<BlogDetailActivity> controller = Robolectric.buildActivity(BlogDetailActivity.class,
                BlogDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), BlogData.getInstance().getBlog(1, 103))).setup();
        assertEquals("Tuning Your Bow Before Spring", text(controller, R.id.detail_title));
        // trim drops whitespace the HTML-to-text conversion leaves around the paragraph.
        assertEquals("Check the string for fraying, wax it, and have our bow techs check the draw weight.",
                text(controller, R.id.detail_story).trim());
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(BlogDetailActivity.class).setup();
        // Runs the posted main-looper work, so the error snackbar is on screen before its text is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The snackbar's text view id comes from the support design library, not from the app's
        // own resources.
        assertEquals("error loading story", text(controller, android.support.design.R.id.snackbar_text));
        controller.pause().stop().destroy();
    }

    private static String text(ActivityController<BlogDetailActivity> controller, int id) {
        // Throws if the view is missing, so a missing title, story or snackbar fails the test.
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }
}
