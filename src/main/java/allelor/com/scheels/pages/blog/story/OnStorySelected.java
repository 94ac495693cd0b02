/*
 * Callback that SupportingStoryAdapter invokes with the story whose row was clicked.
 */
package allelor.com.scheels.pages.blog.story;

import com.allelor.scheelscore.dto.story.Story;

public interface OnStorySelected {

    void onStorySelected(Story story);
}
