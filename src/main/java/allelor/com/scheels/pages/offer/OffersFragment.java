/*
 * Shows a store's offers in one list, filtered by three tabs: all, in store and online.
 * onCreateView builds the tabs and an empty list backed by displayedOffers. It then asks
 * OfferActionCreator for every offer for the store id held in Settings. When an OfferChange
 * arrives on the main thread, the fragment splits the whole OfferData cache into per-type lists in
 * offerSegments and refills displayedOffers with the list for the selected tab. Later tab switches
 * refill from those same segments, and tapping an offer opens WebActivity.
 */
package allelor.com.scheels.pages.offer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.offer.Offer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.flux.entities.offer.OfferActionCreator;
import allelor.com.scheels.flux.entities.offer.OfferChange;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.pages.offer.segment.OfferType;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.fragment.AbstractNavFragment;
import allelor.com.scheels.util.simple.SimpleTabListener;
import allelor.com.scheels.view.OfferTab;

public class OffersFragment extends AbstractNavFragment {

    @InjectView(R.id.tabs)
    TabLayout tabLayout;
    @InjectView(R.id.recycler)
    RecyclerView offerRecycler;

    /**
     * Kept so the tab listener can tell which tab was selected by comparing references.
     */
    private TabLayout.Tab tabAll, tabStore, tabOnline;

    private RecyclerView.LayoutManager offerLayoutManager;
    private OfferAdapter offerAdapter;

    /**
     * Stays null until the first OfferChange. After that it holds a list for every OfferType.
     */
    private EnumMap<OfferType, List<Offer>> offerSegments;
    /**
     * The same list object the adapter reads. It is refilled in place and never replaced.
     */
    private List<Offer> displayedOffers;

    /**
     * The callback that will be called anytime an offer in the list is selected.
     */
    protected final OnOfferSelected offerListener = new OnOfferSelected() {
        @Override
        public void onOfferSelected(Offer offer) {
            // Opens WebActivity with the tapped offer's title and URL, using the activity the
            // fragment is attached to at the time of the tap.
            startActivity(WebActivity.getStartIntent(
                    OffersFragment.this.getActivity(), offer.getTitle(), offer.getUrl(), null));
        }
    };

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so OfferChange events can arrive across view
        // recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_offers, container, false);
        ButterKnife.inject(this, layout);

        // Both setup steps use fields that ButterKnife.inject has just bound, so they must run
        // after it.
        initializeTabs(tabLayout);
        initializeOffers();

        // The return value is not used. The list fills only when onEventMainThread later receives
        // an OfferChange.
        OfferActionCreator.requestAllOffers(Settings.getInstance().getStoreId());
        return layout;
    }

    public void onEventMainThread(OfferChange event) {
        // Reads the whole cache rather than the event, and shows the segment of the selected tab.
        offerSegments = filterOffers(OfferData.getInstance().getCache().getItems());
        // Runs the tab-selection logic on the tab that is currently selected. Example: with Store
        // at position 1 selected, tabStore is passed in and the STORE segment is shown.
        new OfferTabListener().onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public int getTitleResource() {
        return R.string.drawer_item_offer;
    }

    /**
     * Each tab shows a custom OfferTab view, and the same string serves as its content
     * description.
     */
    protected TabLayout.Tab createTab(@StringRes int stringResId) {
        TabLayout.Tab tab = tabLayout.newTab();
        OfferTab offerTabView = new OfferTab(getActivity(), stringResId);
        tab.setCustomView(offerTabView);
        tab.setContentDescription(stringResId);
        return tab;
    }

    protected void initializeTabs(TabLayout tabLayoutContainer) {
        // When the container is null, tab setup is skipped and the three tab fields stay null.
        if (tabLayoutContainer != null) {
            tabAll = createTab(R.string.offer_tab_all);
            tabStore = createTab(R.string.offer_tab_store);
            tabOnline = createTab(R.string.offer_tab_online);

            tabLayoutContainer.addTab(tabAll);
            tabLayoutContainer.addTab(tabStore);
            tabLayoutContainer.addTab(tabOnline);

            // setOnTabSelectedListener replaces any listener that was set before.
            tabLayoutContainer.setOnTabSelectedListener(new OfferTabListener());
        }
    }

    protected void initializeOffers() {
        displayedOffers = new ArrayList<>();

        offerLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter is given displayedOffers itself, so displayNewOffers can update it with a
        // notify call alone.
        offerAdapter = new OfferAdapter(displayedOffers, offerListener);

        offerRecycler.setLayoutManager(offerLayoutManager);
        offerRecycler.setAdapter(offerAdapter);
    }

    /**
     * Example: A has instore and online true, B has only instore true, and C has neither. That
     * gives ALL=[A,B,C], STORE=[A,B] and ONLINE=[A]. An offer can appear in both STORE and ONLINE.
     */
    protected EnumMap<OfferType, List<Offer>> filterOffers(@NonNull List<Offer> offers) {
        EnumMap<OfferType, List<Offer>> keyedOffers = new EnumMap<>(OfferType.class);

        //Prepopulate all of the types, that way we can rest assured that every one will be non-null
        for (OfferType type : OfferType.values()) {
            keyedOffers.put(type, new ArrayList<Offer>());
        }

        // ALL keeps every offer in its input order, whatever its flags are.
        keyedOffers.get(OfferType.ALL).addAll(offers);

        for (Offer offer : offers) {
            // An unset (null) flag counts as false, as in OfferEvaluator.
            if (Boolean.TRUE.equals(offer.getInstore())) {
                keyedOffers.get(OfferType.STORE).add(offer);
            }

            if (Boolean.TRUE.equals(offer.getOnline())) {
                keyedOffers.get(OfferType.ONLINE).add(offer);
            }
        }

        return keyedOffers;
    }

    protected void displayNewOffers(List<Offer> nextOffersPage) {
        // The list is cleared and refilled in place, so the adapter's reference stays valid. The
        // argument must not be displayedOffers itself, or clear would empty it before addAll runs.
        displayedOffers.clear();
        displayedOffers.addAll(nextOffersPage);
        offerAdapter.notifyDataSetChanged();
    }

    /**
     * The functionality that needs to happen on every tab selection.  This currently only manages
     * which offers are being displayed to the user
     */
    protected final class OfferTabListener extends SimpleTabListener {
        /**
         * A tab that matches none of the three stored tabs is ignored.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //No offers have been loaded yet
            if (offerSegments == null) {
                return;
            }
            if (tab == tabAll) {
                displayNewOffers(offerSegments.get(OfferType.ALL));
            } else if (tab == tabStore) {
                displayNewOffers(offerSegments.get(OfferType.STORE));
            } else if (tab == tabOnline) {
                displayNewOffers(offerSegments.get(OfferType.ONLINE));
            }
        }
    }
}
