/*
 * Shows one store: its name in the toolbar, the address, phone, website and hours as text, and a
 * map marker at its coordinates. The store comes in as a Serializable extra on the intent built by
 * getStartIntent, and onCreate fills the views only when that extra is present. Taps on the
 * address, phone and website icons, and on the toolbar menu, build intents through an
 * IntentFactory and start them only when canResolveHandler accepts them. The MapView and the
 * BeaconInteractor get the activity's lifecycle calls forwarded by hand.
 */
package allelor.com.scheels.pages.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.allelor.scheelscore.dto.store.Store;

import allelor.com.scheels.R;
import allelor.com.scheels.analytics.pageview.GAPageTracker;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.util.intent.BundleUtils;
import allelor.com.scheels.util.intent.IntentFactory;
import allelor.com.scheels.util.map.MapComponentFactory;
import allelor.com.scheels.view.ShimBar;

/**
 * A page to display details of a store.
 */
public class StoreDetailActivity extends AppCompatActivity {

    /**
     * Extra key shared by getStartIntent and onCreate, so the two must keep the same value.
     */
    private static final String BUNDLE_STORE_KEY = "STORE_DATA";

    @InjectView(R.id.toolbar)
    ShimBar toolbar;
    @InjectView(R.id.map)
    MapView map;
    @InjectView(R.id.address_data)
    TextView addressData;
    @InjectView(R.id.phone_data)
    TextView phoneData;
    @InjectView(R.id.website_data)
    TextView websiteData;
    @InjectView(R.id.hours_data)
    TextView hoursData;
    @InjectView(R.id.address_icon)
    View addressIcon;
    @InjectView(R.id.phone_icon)
    View phoneIcon;
    @InjectView(R.id.website_icon)
    View websiteIcon;

    /**
     * Stays null when the intent carried no store; then no data is shown and the icons get no
     * click listeners.
     */
    private Store store;
    private IntentFactory intentFactory;
    private BeaconInteractor beaconInteractor;

    /**
     * Creates an intent used for beginning the {@link StoreDetailActivity}.
     *
     * @param context the current context
     * @param store   the store to display details for
     */
    public static Intent getStartIntent(Context context, Store store) {
        // This putExtra overload needs Store to be Serializable or Parcelable, and onCreate reads
        // it back with getSerializable.
        return new Intent(context, StoreDetailActivity.class)
                .putExtra(BUNDLE_STORE_KEY, store);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        // Must follow setContentView because injection looks the views up in the inflated layout;
        // every view field used below relies on it.
        ButterKnife.inject(this);
        GAPageTracker.trackScreenEncounter("Store Information Page");
        intentFactory = new IntentFactory(this);

        // MapView needs its lifecycle calls forwarded, and onCreate has to reach it before
        // displayStoreData calls getMapAsync.
        map.onCreate(savedInstanceState);

        // The store is read only when BundleUtils reports the key; otherwise the field stays null.
        if (BundleUtils.contains(getIntent(), BUNDLE_STORE_KEY)) {
            store = (Store) getIntent().getExtras().getSerializable(BUNDLE_STORE_KEY);
        }

        // The toolbar is set up even without a store, so the back arrow still works.
        configureToolbar();
        if (store != null) {
            displayStoreData(store);
        }
        beaconInteractor = new BeaconInteractor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        beaconInteractor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        beaconInteractor.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        intentFactory.clear();
        beaconInteractor.onDestroy();
    }

    protected void configureToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.inflateMenu(R.menu.menu_store_detail);
    }

    protected void displayStoreData(@NonNull final Store data) {
        toolbar.setTitle(data.getName());
        // Attached only once store data exists; any menu item, whatever its id, shares the store's
        // website.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent shareIntent = intentFactory.openShare(data.getWebsite());
                if (intentFactory.canResolveHandler(shareIntent)) {
                    startActivity(shareIntent);
                }
                // Returns false for every item, even after the share was started.
                return false;
            }
        });

        // StoreFormatter writes missing address parts as empty text rather than the word null.
        addressData.setText(StoreFormatter.getCompleteAddress(data));
        phoneData.setText(data.getPhone());
        websiteData.setText(data.getWebsite());
        hoursData.setText(data.getHours());

        addressIcon.setOnClickListener(actionClickListener);
        phoneIcon.setOnClickListener(actionClickListener);
        websiteIcon.setOnClickListener(actionClickListener);

        // Coordinates are boxed Doubles; a null result from createCoordinate means the map gets no
        // marker and no camera move.
        displayStoreMapData(data.getLatitude(), data.getLongitude());
    }

    /**
     * The marker and camera move happen later, in the map-ready callback, not during this call.
     */
    protected void displayStoreMapData(Double latitude, Double longitude) {
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng storeCoordinates = MapComponentFactory.createCoordinate(latitude, longitude);
                if (storeCoordinates != null) {
                    MarkerOptions marker = MapComponentFactory.createMarker(storeCoordinates);
                    googleMap.addMarker(marker);
                    googleMap.moveCamera(MapComponentFactory.getMovementInstructions(storeCoordinates));
                }
            }
        });
    }

    /**
     * One listener serves all three icons and picks the intent by view id. It reads the store
     * field, which is set here because only displayStoreData attaches it, and that runs only after
     * a store was found.
     */
    protected View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent actionIntent;

            switch (v.getId()) {
                case R.id.address_icon:
                    actionIntent = intentFactory.openMap(store.getLatitude(), store.getLongitude(), store.getName());
                    break;
                case R.id.phone_icon:
                    actionIntent = intentFactory.openPhone(store.getPhone());
                    break;
                case R.id.website_icon:
                    actionIntent = intentFactory.openWebsite(store.getWebsite());
                    break;
                // Any other view id only logs a warning and starts nothing.
                default:
                    Log.w("StoreDetailActivity", "action click event was dropped.");
                    return;
            }

            // The intent is started only when canResolveHandler accepts it; otherwise the tap does
            // nothing.
            if (intentFactory.canResolveHandler(actionIntent)) {
                startActivity(actionIntent);
            }
        }
    };
}
