/*
 * Binds FeaturedStoryFragment's five view fields to the views with matching ids in the given
 * source, and nulls them again on reset. findRequiredView fails when an id is missing, quoting the
 * field name in its message, and castView converts each found view to its field's declared type;
 * root keeps the plain View.
 */
package allelor.com.scheels.pages.blog.story;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class FeaturedStoryFragment$$ViewInjector<T extends FeaturedStoryFragment> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned in this order, so if a lookup fails, the fields bound before it stay set
   * and the later ones stay null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progress'");
    target.progress = finder.castView(view, R.id.progressBar, "field 'progress'");
    view = finder.findRequiredView(source, R.id.story_photo, "field 'storyPhoto'");
    target.storyPhoto = finder.castView(view, R.id.story_photo, "field 'storyPhoto'");
    view = finder.findRequiredView(source, R.id.story_title, "field 'storyTitle'");
    target.storyTitle = finder.castView(view, R.id.story_title, "field 'storyTitle'");
    view = finder.findRequiredView(source, R.id.story_badge, "field 'storyBadge'");
    target.storyBadge = finder.castView(view, R.id.story_badge, "field 'storyBadge'");
  }

  /**
   * After this the fragment holds no view references, and any use of these fields before another
   * inject dereferences null.
   */
  @Override public void reset(T target) {
    target.root = null;
    target.progress = null;
    target.storyPhoto = null;
    target.storyTitle = null;
    target.storyBadge = null;
  }
}
