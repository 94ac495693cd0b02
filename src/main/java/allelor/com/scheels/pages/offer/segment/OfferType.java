/*
 * Three offer kinds, ALL, STORE and ONLINE, carrying no extra data.
 */
package allelor.com.scheels.pages.offer.segment;

public enum  OfferType {
    ALL, STORE, ONLINE
}
