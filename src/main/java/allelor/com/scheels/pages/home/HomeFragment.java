/*
 * Builds the home screen, which has a store card with a map and contact details plus photo tiles
 * for offers, events, blogs and the website. onCreateView binds the views, logs a screen view, and
 * asks HomeSelectionController for a query that it passes to HomeActionCreator. The reply arrives
 * as a HomeChange on the default EventBus and is routed from HomeData into the cards. Section
 * slugs are matched to tiles through cardMap. Tapping a tile posts a DrawerMenuEvent rather than
 * navigating directly.
 */
package allelor.com.scheels.pages.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.home.HomeQuery;
import com.allelor.scheelscore.dto.home.Section;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.util.SectionTransformer;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import allelor.com.scheels.R;
import allelor.com.scheels.analytics.pageview.GATracker;
import allelor.com.scheels.flux.entities.beacon.BeaconChange;
import allelor.com.scheels.flux.entities.home.HomeActionCreator;
import allelor.com.scheels.flux.entities.home.HomeChange;
import allelor.com.scheels.flux.entities.home.HomeData;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.store.StoreDetailActivity;
import allelor.com.scheels.pages.store.StoreSelectionActivity;
import allelor.com.scheels.util.SafeAccess;
import allelor.com.scheels.util.fragment.AbstractNavFragment;
import allelor.com.scheels.util.map.MapComponentFactory;
import allelor.com.scheels.view.LabeledPhotoCard;
import allelor.com.scheels.view.StoreCard;

public class HomeFragment extends AbstractNavFragment {

    @InjectView(R.id.store_card)
    StoreCard storeCard;

    @InjectView(R.id.current_offer)
    LabeledPhotoCard offerCard;
    @InjectView(R.id.upcoming_event)
    LabeledPhotoCard eventCard;
    @InjectView(R.id.expert_blog)
    LabeledPhotoCard blogCard;
    @InjectView(R.id.website)
    LabeledPhotoCard websiteCard;

    private HomeSelectionController homeSelectionController;
    /**
     * Maps a section slug from the home response to the tile that shows it; the entries are put
     * again on every onCreateView, replacing them with the newly bound cards.
     */
    private Map<String, LabeledPhotoCard> cardMap = new HashMap<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here rather than with the view, so HomeChange and BeaconChange reach the
        // fragment until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, homeView);
        // The store map follows this fragment's lifecycle. It is created here with the saved
        // state, resumed and paused in onResume and onPause, and destroyed with the view.
        storeCard.getStoreMap().onCreate(savedInstanceState);
        // These keys are compared with Section.getSlug() in setupSectionCard to pick the tile for
        // each section.
        cardMap.put("current_offers", offerCard);
        cardMap.put("upcoming_events", eventCard);
        cardMap.put("expert_blogs", blogCard);
        cardMap.put("shop_scheels", websiteCard);

        //GOOGLE ANALYTICS
        try {
            GATracker.PAGE.getTracker().setScreenName("HomeActivity");
            GATracker.PAGE.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity()).dispatchLocalHits();
        } catch (Exception ex) {
            // analytics failures are ignored
        }

        // The callback may run at once, for an explicitly chosen store, or later once a network
        // location arrives. Either way, the query goes straight to HomeActionCreator and the
        // answer comes back through onEventMainThread(HomeChange).
        homeSelectionController = new HomeSelectionController(getActivity());
        homeSelectionController.getStoreQuery(new HomeSelectionController.QueryCallback() {
            @Override
            public void preparedQuery(HomeQuery query) {
                HomeActionCreator.requestHome(query);
            }
        });

        return homeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        storeCard.getStoreMap().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        storeCard.getStoreMap().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        storeCard.getStoreMap().onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the controller's context reference before leaving the bus.
        homeSelectionController.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*

                        ~ ACTION CREATOR ~

     */

    public void onEventMainThread(HomeChange changeEvent) {
        // A failed load leaves the cards as they were; on success the home is read from the
        // HomeData singleton, not from the event itself.
        if (changeEvent.wasSuccessful()) {
            routeHomeResponse(HomeData.getInstance().getHome());
        }
    }

    public void onEventMainThread(BeaconChange event) {
        // Only logs whether beacons were fetched; nothing on screen changes.
        Log.d("beacons pulled", String.valueOf(event.wasSuccessful()));
    }

    /*

                        ~ RESPONSE ROUTING ~

     */

    protected void routeHomeResponse(Home home) {
        setupStoreCard(home.getStore());
        // Each keyed section is handed to setupSectionCard and writes only to the tile for its own
        // slug, so the order of the values does not affect the result.
        Map<String, Section> sectionMap = SectionTransformer.createKeyedSections(home.getSections());
        for (Section section : sectionMap.values()) {
            setupSectionCard(section);
        }
    }

    protected void setupStoreCard(final Store store) {
        storeCard.setStoreName(store.getName());
        storeCard.setStoreContact(store.getPhone());
        storeCard.setStoreHours(store.getHours());

        storeCard.getStoreMap().setClickable(false);
        // The map arrives later through this callback; the store parameter is final so the
        // callback can read its coordinates then.
        storeCard.getStoreMap().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng storeCoordinates = MapComponentFactory.createCoordinate(store.getLatitude(), store.getLongitude());

                // createCoordinate may return null, and in that case the map is left with no
                // marker and no camera move.
                if (storeCoordinates != null) {
                    MarkerOptions markerOptions = MapComponentFactory.createMarker(storeCoordinates);

                    googleMap.addMarker(markerOptions);
                    googleMap.moveCamera(MapComponentFactory.getMovementInstructions(storeCoordinates));
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                }
            }
        });

        storeCard.setStoreActionListener(new StoreCard.OnStoreActionListener() {
            @Override
            public void onSettingsSelected() {
                // The settings action opens store selection, while tapping the card opens the
                // detail screen for this same store.
                startActivity(new Intent(getActivity(), StoreSelectionActivity.class));
            }

            @Override
            public void onCardSelected() {
                startActivity(StoreDetailActivity.getStartIntent(getActivity(), store));
            }
        });
    }

    protected void setupSectionCard(Section section) {

        // Every tile shares homeTileListener, which tells the tiles apart by view id.
        LabeledPhotoCard card = cardMap.get(section.getSlug());

        card.setLabel(section.getTitle());
        card.setOnClickListener(homeTileListener);
        card.setPhoto(Picasso.with(getActivity()).load(SafeAccess.emptyToNull(section.getImageUrl())));
    }

    @Override
    public int getTitleResource() {
        return R.string.drawer_item_home;
    }

    /*

                        ~ LISTENERS ~

     */

    protected final View.OnClickListener homeTileListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each known tile id posts one DrawerMenuEvent on the default bus and leaves the page
            // switch to its subscribers, so the tiles act like drawer entries. A null view or any
            // other id does nothing.
            if(v != null) {
                switch (v.getId()){
                    case R.id.current_offer:
                        EventBus.getDefault().post(DrawerMenuEvent.OFFER);
                        break;

                    case R.id.upcoming_event:
                        EventBus.getDefault().post(DrawerMenuEvent.EVENT);
                        break;

                    case R.id.expert_blog:
                        EventBus.getDefault().post(DrawerMenuEvent.BLOG);
                        break;

                    case R.id.website:
                        EventBus.getDefault().post(DrawerMenuEvent.WEB);
                        break;
                }
            }
        }
    };
}
