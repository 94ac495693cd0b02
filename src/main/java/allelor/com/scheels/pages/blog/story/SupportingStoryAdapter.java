/*
 * Lists supporting stories in a RecyclerView, each row showing the story's first image and its
 * badge icon. onCreateViewHolder inflates a row, and the holder looks up its two image views once.
 * onBindViewHolder builds Picasso requests for the story at that position and hands them to the
 * holder, which loads them into its views. A click on a row passes that row's story to the
 * OnStorySelected listener given at construction. The list is stored by reference, so the item
 * count follows its current size.
 */
package allelor.com.scheels.pages.blog.story;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allelor.scheelscore.dto.story.Story;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.util.SafeAccess;

public class SupportingStoryAdapter extends RecyclerView.Adapter<SupportingStoryAdapter.SupportingStoryViewHolder> {

    private final List<Story> supportingStoryList;
    /**
     * Receives the clicked story. It is required at construction, and every row's click listener
     * calls it.
     */
    private final OnStorySelected storySelectedListener;

    public SupportingStoryAdapter(@NonNull final List<Story>  supportingStoryList, @NonNull final OnStorySelected storySelectedListener) {
        this.supportingStoryList = supportingStoryList;
        this.storySelectedListener = storySelectedListener;
    }

    @Override
    public SupportingStoryAdapter.SupportingStoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_supporting_story, parent, false);
        return new SupportingStoryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(SupportingStoryAdapter.SupportingStoryViewHolder holder,final int position) {
        // Declared final so that the click listener below captures the story bound at this moment.
        // Each bind of a recycled holder replaces its old listener.
        final Story currentStory = supportingStoryList.get(position);

        // The request is built here and only run by the holder. The empty-to-null mapping keeps an
        // empty URL from reaching Picasso, which rejects empty paths.
        holder.setStoryPhoto(Picasso.with(holder.itemView.getContext()).load(SafeAccess.emptyToNull(SafeAccess.get(currentStory.getImages(), 0))));
        holder.setStoryBadge(Picasso.with(holder.itemView.getContext()).load(SafeAccess.emptyToNull(currentStory.getIcon())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storySelectedListener.onStorySelected(currentStory);
            }
        });

    }

    @Override
    public int getItemCount() {
        return supportingStoryList.size();
    }

    /**
     * Caches the row's two image views so that rebinding a recycled row skips the findViewById
     * lookups.
     */
    protected static class SupportingStoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView storyPhoto;
        private ImageView storyBadge;

        public SupportingStoryViewHolder(View itemView) {
            super(itemView);
            storyPhoto = (ImageView) itemView.findViewById(R.id.story_photo);
            storyBadge = (ImageView) itemView.findViewById(R.id.story_badge);
        }

        /**
         * Running the request into the same ImageView cancels any earlier Picasso request for it,
         * so a recycled row does not end up showing a previous story's image.
         */
        public void setStoryPhoto(RequestCreator loadRequest) {
            loadRequest.into(storyPhoto);
        }

        public void setStoryBadge(RequestCreator loadRequest) {
            loadRequest.into(storyBadge);
        }
    }
}
