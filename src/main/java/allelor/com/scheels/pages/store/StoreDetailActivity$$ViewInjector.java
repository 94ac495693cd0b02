package allelor.com.scheels.pages.store;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import allelor.com.scheels.R;
import allelor.com.scheels.view.ShimBar;

/**
 * Binds the views of StoreDetailActivity by id. Every lookup is required, so inject fails if the
 * layout lacks any of these ids.
 */
public class StoreDetailActivity$$ViewInjector<T extends StoreDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (ShimBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.map, "field 'map'");
        target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
        view = (View) finder.findRequiredView(source, R.id.address_data, "field 'addressData'");
        target.addressData = (TextView) finder.castView(view, R.id.address_data, "field 'addressData'");
        view = (View) finder.findRequiredView(source, R.id.phone_data, "field 'phoneData'");
        target.phoneData = (TextView) finder.castView(view, R.id.phone_data, "field 'phoneData'");
        view = (View) finder.findRequiredView(source, R.id.website_data, "field 'websiteData'");
        target.websiteData = (TextView) finder.castView(view, R.id.website_data, "field 'websiteData'");
        view = (View) finder.findRequiredView(source, R.id.hours_data, "field 'hoursData'");
        target.hoursData = (TextView) finder.castView(view, R.id.hours_data, "field 'hoursData'");
        view = (View) finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
        // The icons are plain Views, so no cast is needed.
        target.addressIcon = view;
        view = (View) finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
        target.phoneIcon = view;
        view = (View) finder.findRequiredView(source, R.id.website_icon, "field 'websiteIcon'");
        target.websiteIcon = view;
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.map = null;
        target.addressData = null;
        target.phoneData = null;
        target.websiteData = null;
        target.hoursData = null;
        target.addressIcon = null;
        target.phoneIcon = null;
        target.websiteIcon = null;
    }
}
