/*
 * Shows one web page in a WebView, with a toolbar that can open the page in another app, share it
 * or copy its link. Callers build the launch intent with getStartIntent, and onCreate reads the
 * title, the url and an optional share link back from its extras. onCreate then configures the
 * WebView, wires pull-to-refresh and the toolbar, and loads the url. When a share link is given,
 * the toolbar actions use it in place of the page's current url. The refresh spinner follows the
 * page start and finish callbacks.
 */
package allelor.com.scheels.pages.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import allelor.com.scheels.R;
import allelor.com.scheels.analytics.pageview.GAPageTracker;
import allelor.com.scheels.util.intent.IntentFactory;
import allelor.com.scheels.view.ShimBar;

public class WebActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra keys that getStartIntent writes and onCreate reads back, so both sides use these
     * constants.
     */
    private static final String BUNDLE_TITLE_ID = "TITLE_KEY";
    private static final String BUNDLE_URL_ID = "URL_KEY";
    private static final String BUNDLE_SHAREABLE_ID = "SHAREABLE_KEY";

    @InjectView(R.id.root) ViewGroup rootLayout;
    @InjectView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.toolbar) ShimBar toolbar;
    @InjectView(R.id.webview) WebView webView;

    private String title;
    private String url;
    /**
     * Optional link for the toolbar actions; when it is null, getShareableUrl falls back to the
     * WebView's current url.
     */
    private String share;

    private IntentFactory intentFactory;

    protected View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    protected Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // A null item is ignored and ids not listed fall through the switch; the method always
            // reports the click as not consumed.
            if(menuItem != null) {
                switch (menuItem.getItemId()) {
                    case R.id.action_open:
                        Intent intent = intentFactory.openWebsite(getShareableUrl());
                        // Checks that some app can handle the intent before starting it, because
                        // starting an intent with no handler throws; otherwise a snackbar reports
                        // the failure.
                        if(intentFactory.canResolveHandler(intent)) {
                            startActivity(intent);
                        } else {
                            Snackbar.make(rootLayout, R.string.web_open_failed, Snackbar.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_share:
                        Intent shareIntent = intentFactory.openShare(getShareableUrl());
                        if(intentFactory.canResolveHandler(shareIntent)) {
                            startActivity(shareIntent);
                        } else {
                            Snackbar.make(rootLayout, R.string.web_share_failed, Snackbar.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_copy_link:
                        try {
                            // Any exception from the copy is caught and shown as the failure
                            // snackbar; the app name text is passed along with the url.
                            intentFactory.copyToClipboard(getText(R.string.app_name), getShareableUrl());
                            Snackbar.make(rootLayout, R.string.web_copy_success, Snackbar.LENGTH_SHORT).show();
                        } catch (Exception ex){
                            Snackbar.make(rootLayout, R.string.web_copy_failed, Snackbar.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            return false;
        }
    };

    /**
     * share may be null, while title and url are expected to be set; a null share leaves the
     * toolbar actions using whatever url the WebView is showing.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull String title, @NonNull String url, @Nullable String share) {
        return new Intent(context, WebActivity.class)
                .putExtra(BUNDLE_TITLE_ID, title)
                .putExtra(BUNDLE_URL_ID, url)
                .putExtra(BUNDLE_SHAREABLE_ID, share);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        ButterKnife.inject(this);

        intentFactory = new IntentFactory(this);

        // Each extra is read only if it is present, so a missing url leaves url null and no page
        // is loaded below.
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle.containsKey(BUNDLE_URL_ID)){
                url = bundle.getString(BUNDLE_URL_ID);
            }

            if(bundle.containsKey(BUNDLE_TITLE_ID)){
                title = bundle.getString(BUNDLE_TITLE_ID);
            }

            if(bundle.containsKey(BUNDLE_SHAREABLE_ID)){
                share = bundle.getString(BUNDLE_SHAREABLE_ID);
            }
        }

        // The views are already bound here, and initializeToolbar reads title, so it has to run
        // after the extras are read.
        configureWebViewSettings(webView.getSettings());
        initializeReloadCapabilities();
        initializeToolbar();

        if(url != null) {
            webView.loadUrl(URLUtil.guessUrl(url));
            // Tracks the raw url from the extras, not the guessed one.
            GAPageTracker.trackScreenEncounter("Web Page: ", url);
        }
    }

    /**
     * Turns on JavaScript, geolocation and DOM storage; overview mode with a wide viewport fits
     * the page to the screen width, and zoom uses the built-in controls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebViewSettings(WebSettings webSettings){
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    protected void initializeReloadCapabilities(){
        // Pulling down reloads the current page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // Turns the spinner on at every page start and off at every finish, so it also shows for
        // link navigations and not only after a pull.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the page, just as the refresh listener set in initializeReloadCapabilities does.
        webView.reload();
    }

    protected void initializeToolbar(){
        toolbar.inflateMenu(R.menu.menu_web);
        // The title comes from the extras and stays null if none was passed.
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(backListener);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    protected String getShareableUrl(){
        // Prefers the share link from the intent; otherwise it uses the url the WebView now shows,
        // which can differ from the launch url after navigation.
        return share != null ? share : webView.getUrl();
    }
}
