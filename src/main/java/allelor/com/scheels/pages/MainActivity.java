package allelor.com.scheels.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.ScheelsApplication;
import allelor.com.scheels.analytics.pageview.GAPageTracker;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.pages.blog.ExpertBlogFragment;
import allelor.com.scheels.pages.event.EventsFragment;
import allelor.com.scheels.pages.home.HomeFragment;
import allelor.com.scheels.pages.home.HomeFragmentAdapter;
import allelor.com.scheels.pages.nav.NavDrawerFragment;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.nav.event.NavDrawerEventReceiver;
import allelor.com.scheels.pages.offer.OffersFragment;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.util.fragment.AbstractNavFragment;
import allelor.com.scheels.view.ShimBar;

/**
 * This is the root entry point for the application, where most of the primary interaction takes
 * place, specifically navigating between the various "feature" pages like home, blog, event, offer, etc.
 * <p>
 * Much bespoke navigation, state management, etc. takes place in this class, using the event bus for
 * communication of deeper interactions.
 */
public class MainActivity extends AppCompatActivity implements NavDrawerEventReceiver
{
    /**
     * Key for the initial DrawerMenuEvent extra; the value is read back with getSerializable and
     * cast, so it must be a DrawerMenuEvent.
     */
    private static String BUNDLE_MENU_KEY = "DRAWER_MENU_EVENT";

    //Views
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.drawer_content)
    ViewGroup drawerContent;
    @InjectView(R.id.toolbar)
    ShimBar toolbar;
    @InjectView(R.id.pager)
    ViewPager pager;

    //Components
    private List<AbstractNavFragment> homeFragments;
    private BeaconInteractor beaconInteractor;

    /**
     * Creates the intent for starting this activity. Takes an event that specifies the
     * initial location within the feature pages to be navigated to.
     * @param context The current context.
     * @param initialLocation Initial location within the feature pages to be set to.
     * @return The newly created Intent for starting the activity.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final DrawerMenuEvent initialLocation)
    {
        return new Intent(context, MainActivity.class).putExtra(BUNDLE_MENU_KEY, initialLocation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered only in onDestroy, so drawer events are received even
        // while the activity is paused.
        EventBus.getDefault().register(this);
        // Must run before setupToolbarNavigation and the pager setup, because the injected view
        // fields are null until then.
        ButterKnife.inject(this);

        setupToolbarNavigation();
        createDrawerFragment();

        //Configure the Home pager with fragments
        homeFragments = new ArrayList<>();
        // The order of this list defines the pager indexes used in onEventMainThread: 0 home, 1
        // blog, 2 events, 3 offers. Keep the two in step.
        homeFragments.add(HomeFragment.newInstance());
        homeFragments.add(ExpertBlogFragment.newInstance());
        homeFragments.add(EventsFragment.newInstance());
        homeFragments.add(OffersFragment.newInstance());
        pager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(), homeFragments));
        // A limit equal to the page count keeps all four pages alive, so switching pages never
        // recreates them.
        pager.setOffscreenPageLimit(homeFragments.size());

        //Set the initial screen
        DrawerMenuEvent initialPage = DrawerMenuEvent.HOME;
        final Bundle args = getIntent().getExtras();
        // Without the extra the activity opens on HOME.
        if (args != null && args.containsKey(BUNDLE_MENU_KEY))
        {
            initialPage = (DrawerMenuEvent) args.getSerializable(BUNDLE_MENU_KEY);
        }

        //Act as if we received an event to set the view to the initial page
        onEventMainThread(initialPage);

        //Setup the Beacon listener
        beaconInteractor = new BeaconInteractor(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        beaconInteractor.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        beaconInteractor.onPause();
    }

    @Override
    public void onBackPressed()
    {
        //If we're on the first page, behave normally
        if (pager.getCurrentItem() == 0)
        {
            super.onBackPressed();
        }

        //Otherwise, go back to the home page
        else
        { onEventMainThread(DrawerMenuEvent.HOME); }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        beaconInteractor.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the navigation drawer fragment for the current activity.
     */
    protected void createDrawerFragment()
    {
        // Uses the framework FragmentManager for the drawer, while the pager pages use the support
        // FragmentManager.
        getFragmentManager().beginTransaction().replace(R.id.drawer_content, NavDrawerFragment.newInstance()).commit();
    }

    /**
     * Can be used to check if the drawer is currently open.
     * @return Whether or not the drawer is currently open.
     */
    protected boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(drawerContent);
    }

    /**
     * Can be used to programatically open or close the drawer.
     * @param shouldBeOpen Whether or not the drawer should be opened or closed.
     */
    protected void setDrawerOpen(final boolean shouldBeOpen)
    {
        if (shouldBeOpen)
        { drawerLayout.openDrawer(drawerContent); }

        else
        { drawerLayout.closeDrawer(drawerContent); }
    }

    /**
     * Setup the navigation component of the toolbar to toggle the drawer.
     */
    protected void setupToolbarNavigation()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            { setDrawerOpen(!isDrawerOpen()); }
        });
    }

    /**
     * Configures the toolbar to have the same appearance as specified in the passed argument.
     * @param screenConfig Screen configuration to be applied to the toolbar.
     */
    protected void configureToolbarForFragment(@NonNull final AbstractNavFragment screenConfig)
    {
        toolbar.setTitle(screenConfig.getTitleResource());
        // The previous screen's menu is always cleared; a menu resource of 0 means the screen has
        // no menu.
        toolbar.getMenu().clear();
        if (screenConfig.getMenuResource() != 0)
        {
            toolbar.inflateMenu(screenConfig.getMenuResource());
            toolbar.setOnMenuItemClickListener(screenConfig);
        }
    }

    /**
     * A null event is ignored. Pager switches are not animated. VISA and WEB open a WebActivity
     * and return early, leaving the pager, toolbar and drawer untouched.
     */
    @Override
    public void onEventMainThread(final DrawerMenuEvent event)
    {
        //If the event is null, do nothing
        if (event == null)
        { return; }

        //Set the title and the view according to the event
        switch (event)
        {
            case HOME:
                pager.setCurrentItem(0, false);
                GAPageTracker.trackScreenEncounter("Home Page");
                break;
            case BLOG:
                pager.setCurrentItem(1, false);
                GAPageTracker.trackScreenEncounter("Blog Page");
                break;
            case EVENT:
                pager.setCurrentItem(2, false);
                GAPageTracker.trackScreenEncounter("Events Page");
                break;
            case OFFER:
                pager.setCurrentItem(3, false);
                GAPageTracker.trackScreenEncounter("Offers Page");
                break;
            case VISA:
                startActivity(WebActivity.getStartIntent(this, getText(R.string.drawer_item_visa).toString(), ScheelsApplication.getVisaUrl(), null));
                return;
            case WEB:
                startActivity(WebActivity.getStartIntent(this, getText(R.string.drawer_item_web).toString(), ScheelsApplication.getWebsiteUrl(), null));
                return;
            default: break;
        }

        //Set the toolbar appearance for the current screen
        final AbstractNavFragment currentFragment = homeFragments.get(pager.getCurrentItem());
        if (currentFragment != null)
        { configureToolbarForFragment(currentFragment); }

        //Close the drawer
        setDrawerOpen(false);
    }
}
