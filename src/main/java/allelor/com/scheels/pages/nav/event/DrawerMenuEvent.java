/*
 * The drawer destinations; their ordinals are used as row positions in the drawer list.
 */
package allelor.com.scheels.pages.nav.event;

public enum DrawerMenuEvent {
    HOME, BLOG, EVENT, OFFER, VISA, WEB
}
