/*
 * Card that shows a map with an icon, a label and a location text beneath it. Each constructor
 * inflates the layout and caches the four child views; the setters write into those children, and
 * getMap hands the MapView to the caller.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import allelor.com.scheels.R;

public class LabeledMapCard extends CardView {

  private MapView  map;
  private ImageView locationIcon;
  private TextView  locationLabel;
  private TextView  locationData;

  public LabeledMapCard(Context context) {
    super(context);
    init(context);
  }

  public LabeledMapCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LabeledMapCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    View layout = LayoutInflater.from(context).inflate(R.layout.view_labeled_map, this, true);
    map = (MapView) layout.findViewById(R.id.map);
    locationIcon = (ImageView) layout.findViewById(R.id.icon);
    locationLabel = (TextView) layout.findViewById(R.id.label);
    locationData = (TextView) layout.findViewById(R.id.data);
  }

  /**
   * The card does not drive the map; the Maps library requires its holder to forward lifecycle
   * calls such as onCreate and onResume to this MapView.
   */
  public MapView getMap() {
    return map;
  }

  public void setLocationIcon(@DrawableRes int drawableResId) {
    locationIcon.setImageResource(drawableResId);
  }

  public void setLocationLabel(String label) {
    // Label and data are separate text views, so each can change without touching the other.
    locationLabel.setText(label);
  }

  public void setLocationData(String location) {
    locationData.setText(location);
  }
}
