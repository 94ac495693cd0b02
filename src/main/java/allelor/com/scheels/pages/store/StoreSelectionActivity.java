/*
 * Shows a list of stores the user can pick from in three ways: tapping a row, searching from the
 * toolbar menu, or asking for the store matching the device's network location. Each of these
 * paths ends in storeListener, which asks for confirmation and then saves the store id, closes the
 * screen and requests a store change. The list is filled through the event bus. onCreate registers
 * and requests stores, and each StoreChange event copies the cached store data into the shared
 * stores list that both the adapter and the search read. Beacon handling follows the activity
 * lifecycle callbacks.
 */
package allelor.com.scheels.pages.store;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.store.StoresQuery;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.StoreModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.flux.entities.store.StoreActionCreator;
import allelor.com.scheels.flux.entities.store.StoreChange;
import allelor.com.scheels.flux.entities.store.StoreData;
import allelor.com.scheels.search.fragment.SearchFragment;
import allelor.com.scheels.search.fragment.SearchSelectionListener;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.location.LocationUtil;
import allelor.com.scheels.util.location.SimpleLocationListener;
import allelor.com.scheels.view.ShimBar;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreSelectionActivity extends FragmentActivity{

    /**
     * Filled by ButterKnife.inject in onCreate, so they are null before it runs; they are
     * package-visible so the generated injector can assign them.
     */
    @InjectView(R.id.store_selection_toolbar) ShimBar storeToolbar;
    @InjectView(R.id.store_recycler) RecyclerView storeRecycler;
    @InjectView(R.id.location_fab) FloatingActionButton locationFab;

    private StoreModel storeModel;
    private StoreAdapter storeAdapter;
    private RecyclerView.LayoutManager storeLayoutManager;
    private LocationUtil locationUtil;
    private BeaconInteractor beaconInteractor;

    /**
     * A single list instance, created in initializeStores and handed to the adapter;
     * updateStoreData refills it in place, so the adapter and any later search see the same
     * contents.
     */
    private List<Store> stores;

    private View.OnClickListener navigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    private Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Wraps the contents of stores as they are when the menu is tapped; the item id is not
            // checked, so any menu item opens the search.
            StoreSearchable searchableStores = new StoreSearchable(stores);
            SearchFragment<Store> fragment = new SearchFragment<Store>();
            fragment.initialize(searchableStores, new SearchSelectionListener<Store>() {
                @Override
                public void onSearchItemSelected(Store store) {
                    // A search pick goes through the same confirmation dialog as a tap on a row.
                    storeListener.onStoreSelected(store);
                }
            });

            fragment.show(getSupportFragmentManager(), null);
            return false;
        }
    };

    private OnStoreSelectedListener storeListener = new OnStoreSelectedListener() {
        // Only the Confirm button commits a choice; the dialog has no other button, so dismissing
        // it changes nothing.
        @Override
        public void onStoreSelected(final Store store) {
            //Ask for confirmation
            new AlertDialog.Builder(StoreSelectionActivity.this)
                    .setMessage("You have selected " + store.getName())
                    .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Saves the id first, then closes this screen, then requests the store
                            // change with the same id.
                            Settings.getInstance().setStoreId(store.getId(), true);
                            StoreSelectionActivity.this.finish();
                            ApplicationActionCreator.requestStoreChange(store.getId());
                        }
                    })
                    .show();
        }
    };

    private View.OnClickListener locationFabListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The result arrives in locationListener below.
            locationUtil.getLocationFromNetwork(locationListener);
        }
    };

    private SimpleLocationListener locationListener = new SimpleLocationListener(){
        @Override
        public void onLocationChanged(Location location) {
            super.onLocationChanged(location);
            // A null location is ignored, so the store query only runs with real coordinates.
            if(location != null) {
                // Queries stores by the device's latitude and longitude; the reply goes to
                // nearestStoreResponse.
                storeModel.getStores(new StoresQuery.Builder().byCoordinates(location.getLatitude(), location.getLongitude()), nearestStoreResponse);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    };

    private retrofit.Callback<DataCollection<Store>> nearestStoreResponse = new retrofit.Callback<DataCollection<Store>>() {
        @Override
        public void success(DataCollection<Store> storeDataCollection, Response response) {
            // This local list shadows the activity's stores field and does not replace the
            // displayed list.
            List<Store> stores = storeDataCollection.getData();
            if(stores != null && stores.size() > 0){
                // Uses the first returned store: marks it in the list, then asks for confirmation
                // just as a tap would. A null or empty result does nothing.
                storeAdapter.setSelectedStore(stores.get(0).getId());
                storeAdapter.notifyDataSetChanged();
                storeListener.onStoreSelected(stores.get(0));
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.inject, and injection must happen before the
        // initialize methods, which use the bound views.
        setContentView(R.layout.activity_store_selection);
        configureEntranceAnimation();
        ButterKnife.inject(this);

        beaconInteractor = new BeaconInteractor(this);

        storeModel = new StoreModel();
        initializeToolbar();
        initializeStores();
        initializeLocationFab();

        // Registers before requesting stores so that the resulting StoreChange event has a
        // subscriber.
        EventBus.getDefault().register(this);
        // A query built with no criteria set.
        StoreActionCreator.requestStores(new StoresQuery.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        beaconInteractor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beaconInteractor.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconInteractor.onDestroy();
        // Matches the register in onCreate, so no further events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //Flux
    public void onEventMainThread(StoreChange changeEvent){
        // EventBus calls this on the main thread for each StoreChange; the event itself is not
        // read, only the current cache.
        updateStoreData(StoreData.getInstance().getCache());
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after super.onBackPressed so that it applies to the finish
        // that call starts.
        super.onBackPressed();
        configureExitAnimation();
    }

    private void initializeToolbar(){
        storeToolbar.setTitle(R.string.store_selection_title);
        storeToolbar.setNavigationOnClickListener(navigationListener);
        storeToolbar.setOnMenuItemClickListener(menuListener);
        storeToolbar.inflateMenu(R.menu.menu_store_selection);
    }

    private void initializeStores(){
        storeLayoutManager = new LinearLayoutManager(this);
        storeRecycler.setLayoutManager(storeLayoutManager);
        stores = new ArrayList<>();
        // The adapter holds the same list object, so any change to stores must be followed by
        // notifyDataSetChanged.
        storeAdapter = new StoreAdapter(stores, storeListener);
        storeRecycler.setAdapter(storeAdapter);
    }

    private void updateStoreData(List<Store> newStores){
        // Cleared and refilled rather than reassigned, which keeps the reference held by the
        // adapter valid.
        stores.clear();
        stores.addAll(newStores);
        storeAdapter.notifyDataSetChanged();
        // Highlights whichever store matches the saved store id.
        storeAdapter.setSelectedStore(Settings.getInstance().getStoreId());
    }

    private void initializeLocationFab(){
        // locationFabListener uses locationUtil, so the button only works once this has run.
        locationUtil = new LocationUtil(this);
        locationFab.setOnClickListener(locationFabListener);
    }

    private void configureEntranceAnimation(){
        // Slides this screen in from the bottom while the screen underneath plays the lameduck
        // animation.
        this.overridePendingTransition(R.anim.complete_slide_in_bottom,
                R.anim.lameduck_animation);
    }

    private void configureExitAnimation(){
        // On exit the returning screen plays the lameduck animation while this one slides out to
        // the bottom.
        this.overridePendingTransition(R.anim.lameduck_animation, R.anim.complete_slide_out_bottom);
    }
}
