/*
 * Binds ExpertBlogFragment's featured story pager and supporting story recycler to their views
 * under the given source, and nulls both fields on reset.
 */
package allelor.com.scheels.pages.blog;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class ExpertBlogFragment$$ViewInjector<T extends allelor.com.scheels.pages.blog.ExpertBlogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.story_pager, "field 'featuredStoryPager'");
    target.featuredStoryPager = finder.castView(view, R.id.story_pager, "field 'featuredStoryPager'");
    view = finder.findRequiredView(source, R.id.story_recycler, "field 'supportingStoryRecycler'");
    target.supportingStoryRecycler = finder.castView(view, R.id.story_recycler, "field 'supportingStoryRecycler'");
  }

  @Override public void reset(final T target) {
    target.featuredStoryPager = null;
    target.supportingStoryRecycler = null;
  }
}
