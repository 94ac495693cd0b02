/*
 * Binds views from StoreDetailActivity's layout to the activity's fields and clears them again.
 * inject finds each id with findRequiredView, which makes ButterKnife fail when the view is
 * absent. castView then converts the view to the field's declared type; the three icon fields are
 * plain View, so the found view is assigned as is. reset sets all nine fields back to null, so the
 * activity holds no view references after unbinding.
 */
package allelor.com.scheels.pages.store;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class StoreDetailActivity$$ViewInjector<T extends StoreDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for each lookup; the quoted text names the field in any error
        // ButterKnife reports.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.map, "field 'map'");
        target.map = finder.castView(view, R.id.map, "field 'map'");
        view = finder.findRequiredView(source, R.id.address_data, "field 'addressData'");
        target.addressData = finder.castView(view, R.id.address_data, "field 'addressData'");
        view = finder.findRequiredView(source, R.id.phone_data, "field 'phoneData'");
        target.phoneData = finder.castView(view, R.id.phone_data, "field 'phoneData'");
        view = finder.findRequiredView(source, R.id.website_data, "field 'websiteData'");
        target.websiteData = finder.castView(view, R.id.website_data, "field 'websiteData'");
        view = finder.findRequiredView(source, R.id.hours_data, "field 'hoursData'");
        target.hoursData = finder.castView(view, R.id.hours_data, "field 'hoursData'");
        view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
        target.addressIcon = view;
        view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
        target.phoneIcon = view;
        view = finder.findRequiredView(source, R.id.website_icon, "field 'websiteIcon'");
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
