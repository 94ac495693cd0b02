package allelor.com.scheels.flux.entities.home;

import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.home.HomeQuery;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.model.HomeModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.ActionCreator;
import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.setting.Settings;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActionCreator extends ActionCreator {

    private static final HomeModel homeModel = new HomeModel();

    private HomeActionCreator(){}

    public static void requestHome(final HomeQuery query)
    {
        homeModel.getHome(query, new Callback<Data<Home>>() {
            @Override
            public void success(Data<Home> homeData, Response response) {
                // The store id comes from the response rather than the query. It is saved before
                // the post, so handlers of this action read the new id. isExplicit is passed
                // through unchanged. Pages and beacons loaded for a previously saved store are
                // asked for again under the new one.
                final int storeId = homeData.getData().getStore().getId();
                final boolean storeChanged = storeId != Settings.getInstance().getStoreId();
                Settings.getInstance().setStoreId(storeId, query.isExplicit());
                if (storeChanged) {
                    ApplicationActionCreator.replaceStaleData(storeId);
                }
                EventBus.getDefault().post(new HomeAction.Builder(HomeAction.GET_HOME).withSuccess(homeData.getData(), response).build());
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures post the same action type, so HomeData handles both outcomes in one
                // case.
                EventBus.getDefault().post(new HomeAction.Builder(HomeAction.GET_HOME).withFailure(error).build());
            }
        });
    }
}
