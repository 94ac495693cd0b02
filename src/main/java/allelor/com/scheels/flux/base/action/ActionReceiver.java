package allelor.com.scheels.flux.base.action;

/**
 * Stores implement this to receive every Action posted on the event bus.
 */
public interface ActionReceiver {
    /**
     * Application action handler. This method should set off the flow to {@code StoreChange}
     * that eventually leads to a UI update.
     * @param action action
     */
    void onEventMainThread(Action action);
}
