/*
 * Fetches one story by id, or the stories of a store id, by forwarding to the Scheels service; a
 * single story arrives wrapped in Data and a list in DataCollection.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import retrofit.Callback;

public class StoryModel {

    public void getStory(int storyId, Callback<Data<Story>> responseCallback){
        Scheels.getService().getStory(storyId, responseCallback);
    }

    public void getStories(int storeId, Callback<DataCollection<Story>> responseCallback){
        Scheels.getService().getStories(storeId, responseCallback);
    }
}
