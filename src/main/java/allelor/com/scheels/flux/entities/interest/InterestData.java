/*
 * Singleton store that keeps one store id's department list in an Association cache. It replaces
 * that list on each successful GET_ALL_INTEREST action and emits an InterestChange for success and
 * failure alike.
 */
package allelor.com.scheels.flux.entities.interest;

import com.allelor.scheelscore.dto.department.Department;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.base.store.Store;

public class InterestData extends Store {

    private static InterestData instance;
    private final Association<Department> cache = new Association<>();

    public static InterestData getInstance() {
        if(instance == null)
            instance = new InterestData();
        return instance;
    }
    private InterestData() {}

    public Association<Department> getCache() {
        return cache;
    }

    @Override
    public void onEventMainThread(Action action) {
        // Switching on a null String throws NullPointerException, so actions without a type are
        // dropped here. Unlike the other stores, this handler does not call the superclass first.
        if(action == null || action.getType() == null) return;

        switch(action.getType()) {
            case InterestAction.GET_ALL_INTEREST:
                InterestAction interestAction = new InterestAction(action);
                if(interestAction.wasSuccessful()) {
                    cache.set(interestAction.getStoreId(), interestAction.getSuccess().getPayload());
                    emitStoreChange(new InterestChange(interestAction));
                } else {
                    // A failed load leaves the previous cache in place.
                    emitStoreChange(new InterestChange(interestAction.getFailure(), interestAction));
                }
                break;
        }
    }
}
