/*
 * Store card showing the store name, phone, hours and a map, with one click listener shared by the
 * card and the map thumbnail. Clicks are routed by view id to the two callbacks of
 * OnStoreActionListener, set through setStoreActionListener. Because the listener field is read at
 * click time, it can be set or replaced after the card is built.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import allelor.com.scheels.R;

public class StoreCard extends CardView {

  private         OnStoreActionListener actionListener;
  private         ImageView settingsThumb;
  private         MapView   storeMap;
  private         TextView  storeName;
  private         TextView  storeContact;
  private         TextView  storeHours;
  /**
   * Field initializers run after the CardView constructor and before init, so this listener exists
   * when init attaches it.
   */
  protected       View.OnClickListener storeActionListner = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Clicks are dropped while no listener is set.
      if (actionListener != null) {
        // Only the thumbnail has this id; every other click comes from the card itself.
        if(v.getId() == R.id.map_thumb) {
          actionListener.onSettingsSelected();
        } else {
          actionListener.onCardSelected();
        }
      }
    }
  };

  public StoreCard(Context context) {
    super(context);
    init(context);
  }

  public StoreCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public StoreCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  protected void init(Context context) {
    View layout = LayoutInflater.from(context).inflate(R.layout.view_store_card, this, true);
    settingsThumb = (ImageView) layout.findViewById(R.id.map_thumb);
    storeMap = (MapView) layout.findViewById(R.id.map_view);
    storeName = (TextView) layout.findViewById(R.id.store_label);
    storeContact = (TextView) layout.findViewById(R.id.store_number);
    storeHours = (TextView) layout.findViewById(R.id.store_time);

    settingsThumb.setOnClickListener(storeActionListner);
    // The card's own click reaches the same listener, which then picks onCardSelected.
    setOnClickListener(storeActionListner);
  }

  public void setStoreActionListener(OnStoreActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public void setStoreName(String storeName) {
    this.storeName.setText(storeName);
  }

  public void setStoreContact(String storeContact) {
    this.storeContact.setText(storeContact);
  }

  public void setStoreHours(String storeHours) {
    this.storeHours.setText(storeHours);
  }

  public MapView getStoreMap() {
    return storeMap;
  }


  public interface OnStoreActionListener {
    void onCardSelected();

    void onSettingsSelected();
  }
}
