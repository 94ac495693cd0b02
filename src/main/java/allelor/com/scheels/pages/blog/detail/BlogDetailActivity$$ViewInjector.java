/*
 * Binds the five views of the blog detail layout onto a BlogDetailActivity's package-visible
 * fields, and clears them again. inject looks up each id in the given source and fails with the
 * quoted field description when a view is missing. It then casts the view to the field's declared
 * type. reset nulls the same five fields so the target no longer holds the views.
 * ButterKnife.inject(this) in the activity's onCreate reaches this class.
 */
package allelor.com.scheels.pages.blog.detail;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class BlogDetailActivity$$ViewInjector<T extends allelor.com.scheels.pages.blog.detail.BlogDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // root is assigned without a cast because its field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.detail_toolbar, "field 'storyToolbar'");
    target.storyToolbar = finder.castView(view, R.id.detail_toolbar, "field 'storyToolbar'");
    view = finder.findRequiredView(source, R.id.story_image_pager, "field 'storyImagePager'");
    target.storyImagePager = finder.castView(view, R.id.story_image_pager, "field 'storyImagePager'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'storyTitle'");
    target.storyTitle = finder.castView(view, R.id.detail_title, "field 'storyTitle'");
    view = finder.findRequiredView(source, R.id.detail_story, "field 'storyField'");
    target.storyField = finder.castView(view, R.id.detail_story, "field 'storyField'");
  }

  @Override public void reset(T target) {
    target.root = null;
    target.storyToolbar = null;
    target.storyImagePager = null;
    target.storyTitle = null;
    target.storyField = null;
  }
}
