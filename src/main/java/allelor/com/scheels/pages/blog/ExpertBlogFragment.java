package allelor.com.scheels.pages.blog;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.story.Story;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.flux.entities.blog.BlogActionCreator;
import allelor.com.scheels.flux.entities.blog.BlogChange;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;
import allelor.com.scheels.pages.blog.interest.DepartmentInterestActivity;
import allelor.com.scheels.pages.blog.story.FeaturedStoryAdapter;
import allelor.com.scheels.pages.blog.story.OnStorySelected;
import allelor.com.scheels.pages.blog.story.SupportingStoryAdapter;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.fragment.AbstractNavFragment;
import allelor.com.scheels.util.pager.AutoscrollDelegate;
import allelor.com.scheels.util.pager.ViewPagerScroller;
import allelor.com.scheels.util.pager.ViewPagerUtils;

/**
 * The entry point for viewing all blogs.
 */
public class ExpertBlogFragment extends AbstractNavFragment
{
    //Various viewing time intervals
    private static final int SCROLL_INTERVAL_MS = 5000;

    /**
     * Opens the detail screen for a tapped supporting story.
     */
    private final OnStorySelected storySelectedListener = new OnStorySelected()
    {
        @Override
        public void onStorySelected(Story selectedStory)
        {
            startActivity(BlogDetailActivity.getStartIntent(getActivity(), selectedStory));
        }
    };
    @InjectView(R.id.story_pager)
    ViewPager featuredStoryPager;
    @InjectView(R.id.story_recycler)
    RecyclerView supportingStoryRecycler;
    //Adapters and Lists
    private List<Story> featuredStoryList;
    private FeaturedStoryAdapter featuredStoryAdapter;
    private List<Story> supportingStoryList;
    private SupportingStoryAdapter supportingStoryAdapter;
    private AutoscrollDelegate autoscroller;
    //Layout managers
    private RecyclerView.LayoutManager supportingStoryLayoutManager;

    /**
     * Creates a new instance.
     *
     * @return New instance of the fragment.
     */
    public static ExpertBlogFragment newInstance()
    {
        return new ExpertBlogFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so BlogChange events are received
        // even while this page is off screen in the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        //Inflate and inject the layout
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expert_blog, container, false);
        ButterKnife.inject(this, layout);

        //Setup the various RecyclerViews
        initializeFeaturedStories();
        // Lists and adapters must exist before the request below, because its result arrives as a
        // BlogChange event that fills them.
        initializeSupportingStories();

        //Get Blog Data for this store
        BlogActionCreator.requestAllBlogs(Settings.getInstance().getStoreId());

        return layout;
    }

    /**
     * Both sections are rebuilt with fresh lists, adapters and a new autoscroller before being
     * filled. On failure both sections are left empty.
     */
    public void onEventMainThread(BlogChange event)
    {
        initializeFeaturedStories();
        initializeSupportingStories();

        Log.d("event updates","successful == "+event.wasSuccessful());
        if(event.wasSuccessful())
        {
            displayStories(BlogData.getInstance().getCache().getItems());
        }
        else
        {
            // something went wrong.
            Log.w("event updates", "blog request failed", event.getError());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // autoscroller is created in onCreateView, so this relies on the view having been created
        // first.
        autoscroller.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        autoscroller.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The listener is detached before the delegate is destroyed.
        featuredStoryPager.removeOnPageChangeListener(autoscroller);
        autoscroller.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getTitleResource()
    {
        return R.string.drawer_item_blog;
    }

    @Override
    public int getMenuResource()
    {
        return R.menu.menu_blog;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem)
    {
        //Handle edit action
        if (menuItem != null && menuItem.getItemId() == R.id.action_edit)
        { startActivity(new Intent(getActivity(), DepartmentInterestActivity.class)); }

        return super.onMenuItemClick(menuItem);
    }

    /**
     * Initialize the featured story component of the fragment.
     */
    @UiThread
    private void initializeFeaturedStories()
    {
        //Setup the featured story pager
        featuredStoryList = new ArrayList<>();
        // The autoscroller of an earlier run stops for good; a resumed page starts the new one.
        if (autoscroller != null)
        {
            featuredStoryPager.removeOnPageChangeListener(autoscroller);
            autoscroller.onDestroy();
        }
        // Advances the featured pager every SCROLL_INTERVAL_MS, which is 5000 ms.
        autoscroller = new AutoscrollDelegate(featuredStoryPager, SCROLL_INTERVAL_MS);
        featuredStoryPager.addOnPageChangeListener(autoscroller);
        if (isResumed())
        { autoscroller.onResume(); }
        ViewPagerUtils.setCustomScroller(featuredStoryPager,
                new ViewPagerScroller(getActivity(), new AccelerateDecelerateInterpolator()));
        // The child FragmentManager is used because the featured pages are nested inside this
        // fragment.
        featuredStoryAdapter = new FeaturedStoryAdapter(this.getChildFragmentManager(), featuredStoryList);
        featuredStoryPager.setAdapter(featuredStoryAdapter);
        // ViewPager calls transformPage for each page on every scroll step. Each call resets that
        // page's bar to 0 and starts a new animation to 100, so every page view must contain
        // R.id.progressBar.
        featuredStoryPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position)
            {
                // Get these views and inject some changes
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                progressBar.setMax(100);
                progressBar.setProgress(0);

                ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 100); // see this max value coming back here, we animate towards that value
                // The bar fills just as the next auto-scroll happens.
                animation.setDuration(SCROLL_INTERVAL_MS);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
        });
    }

    /**
     * Initialize the supporting story component of the fragment.
     */
    @UiThread
    private void initializeSupportingStories()
    {
        //Setup the supporting story RecyclerView
        supportingStoryList = new ArrayList<>();
        // Horizontal, not reversed.
        supportingStoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        supportingStoryAdapter = new SupportingStoryAdapter(supportingStoryList, storySelectedListener);
        supportingStoryRecycler.setLayoutManager(supportingStoryLayoutManager);
        supportingStoryRecycler.setAdapter(supportingStoryAdapter);
    }

    /**
     * Display the specified stories in the UI.
     *
     * @param stories Stories to be displayed.
     */
    @UiThread
    private void displayStories(@NonNull final List<Story> stories)
    {
        //Construct the featured and supporting story lists
        final List<Story> featuredStories = new ArrayList<>();
        final List<Story> supportingStories = new ArrayList<>();
        // Splits on getFeatured; the original order is kept within each section.
        for (Story story : stories)
        {
            if (story.getFeatured())
            { featuredStories.add(story); }

            else
            { supportingStories.add(story); }
        }

        //Display the featured and supporting stories in the appropriate sections
        displayFeaturedStories(featuredStories);
        displaySupportingStories(supportingStories);
    }

    /**
     * Display the specified stories in the featured blog section.
     *
     * @param featuredStories List of featured stories to be displayed.
     */
    @UiThread
    private void displayFeaturedStories(@NonNull final List<Story> featuredStories)
    {
        Log.d("blog update", "featured stories updated");
        // The list is refilled in place rather than replaced, since this is the instance that was
        // handed to the adapter.
        featuredStoryList.clear();
        featuredStoryList.addAll(featuredStories);
        featuredStoryAdapter.notifyDataSetChanged();
    }

    /**
     * Display the specified stories in the supporting blog section.
     *
     * @param supportingStories List of supporting stories to be displayed.
     */
    @UiThread
    private void displaySupportingStories(@NonNull final List<Story> supportingStories)
    {
        Log.d("blog update", "supporting stories updated");
        // Refilled in place for the same reason as the featured list.
        supportingStoryList.clear();
        supportingStoryList.addAll(supportingStories);
        supportingStoryAdapter.notifyDataSetChanged();
    }
}
