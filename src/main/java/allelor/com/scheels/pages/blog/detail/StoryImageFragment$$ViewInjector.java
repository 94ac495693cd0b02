/*
 * Binds and clears the single ImageView field of a StoryImageFragment. inject finds story_image in
 * the given source, fails with the quoted description if it is absent, and casts it to ImageView.
 */
package allelor.com.scheels.pages.blog.detail;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class StoryImageFragment$$ViewInjector<T extends allelor.com.scheels.pages.blog.detail.StoryImageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.story_image, "field 'storyImage'");
    target.storyImage = finder.castView(view, R.id.story_image, "field 'storyImage'");
  }

  @Override public void reset(T target) {
    target.storyImage = null;
  }
}
