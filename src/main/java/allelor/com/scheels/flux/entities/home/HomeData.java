/*
 * Singleton store holding the most recent Home received through a GET_HOME action, and emitting a
 * HomeChange after each such action.
 */
package allelor.com.scheels.flux.entities.home;

import com.allelor.scheelscore.dto.home.Home;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.Store;

public class HomeData extends Store {

    private static HomeData instance;
    /**
     * Stays null until the first successful GET_HOME; a failed one keeps the previous value.
     */
    private Home home = null;

    public static HomeData getInstance() {
        if(instance == null)
            instance = new HomeData();
        return instance;
    }
    private HomeData() {}

    public Home getHome() {
        return home;
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);

        switch(action.getType()) {
            case HomeAction.GET_HOME:
                HomeAction homeAction = new HomeAction(action);
                if(homeAction.wasSuccessful()) {
                    home = homeAction.getSuccess().getPayload();
                    emitStoreChange(new HomeChange(homeAction));
                } else {
                    // Listeners receive the RetrofitError here, while the previously loaded Home
                    // stays readable through getHome.
                    emitStoreChange(new HomeChange(homeAction.getFailure(), homeAction));
                }
                break;
        }
    }

}
