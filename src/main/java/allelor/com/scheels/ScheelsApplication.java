package allelor.com.scheels;

import android.app.Application;

import com.allelor.scheelscore.DeviceConfig;
import com.google.android.gms.analytics.GoogleAnalytics;

import allelor.com.scheels.analytics.pageview.GATracker;
import allelor.com.scheels.beacon.service.BeaconMonitoringService;
import allelor.com.scheels.flux.entities.beacon.BeaconData;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.flux.entities.home.HomeData;
import allelor.com.scheels.flux.entities.interest.InterestData;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.flux.entities.store.StoreData;
import allelor.com.scheels.notification.push.ParsePushStrategy;
import allelor.com.scheels.util.platform.PlatformUtils;

/**
 * The Application named in the manifest. onCreate sets up what the screens and services expect to
 * be ready: the device identity, the page tracker, the flux stores, push and the beacon service.
 */
public class ScheelsApplication extends Application {

    private static final String VISA_URL = "https://www.store.example/visa";
    private static final String WEBSITE_URL = "https://www.store.example";
    private static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";

    private static ScheelsApplication instance;

    /**
     * The running instance; null until onCreate has run.
     */
    public static ScheelsApplication get() {
        return instance;
    }

    public static String getVisaUrl() {
        return VISA_URL;
    }

    public static String getWebsiteUrl() {
        return WEBSITE_URL;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Every Scheels request carries this identity through ScheelsInterceptor.
        PlatformUtils platformUtils = new PlatformUtils(this);
        DeviceConfig.setDeviceId(platformUtils.getDeviceId());
        DeviceConfig.setPlatform(platformUtils.getPlatformName());
        DeviceConfig.setVersion(platformUtils.getVersionName());

        GATracker.PAGE.initialize(GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID));

        // Each flux store registers on the bus when first created and misses any action posted
        // before that, while the pages only reach a store once it has emitted a change. Creating
        // them here lets them receive the first requests' answers.
        HomeData.getInstance();
        StoreData.getInstance();
        BlogData.getInstance();
        EventData.getInstance();
        OfferData.getInstance();
        BeaconData.getInstance();
        InterestData.getInstance();

        ParsePushStrategy.initialize(this, null);

        // The service starts the ranging and the recurring upload, device and cache tasks.
        startService(BeaconMonitoringService.getStartIntent(this));
    }
}
