/*
 * Receiver for DrawerMenuEvent on the main thread; @Keep stops shrinking from removing the method.
 */
package allelor.com.scheels.pages.nav.event;

import android.support.annotation.Keep;

public interface NavDrawerEventReceiver {

    @Keep
    void onEventMainThread(DrawerMenuEvent navDrawerItem);

}
