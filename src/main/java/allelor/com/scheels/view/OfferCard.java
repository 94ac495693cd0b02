/*
 * Offer card that shows an image, a title and a category. Each constructor inflates the layout and
 * caches the three child views, and the setters fill them; the image is loaded by handing the
 * image view to a Picasso request.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.RequestCreator;

import allelor.com.scheels.R;

public class OfferCard extends CardView {

  private ImageView offerPhoto;
  private TextView  offerTitle;
  private TextView offerCategory;

  public OfferCard(Context context) {
    super(context);
    init(context);
  }

  public OfferCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public OfferCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    View layout = LayoutInflater.from(context).inflate(R.layout.view_offer_card, this, true);
    offerPhoto = (ImageView) layout.findViewById(R.id.photo);
    offerTitle = (TextView) layout.findViewById(R.id.title);
    // The category text goes into the view whose id is type.
    offerCategory = (TextView) layout.findViewById(R.id.type);
  }

  public void setPhoto(RequestCreator requestCreator) {
    // The request loads asynchronously, so the image may show after this call returns.
    requestCreator.into(offerPhoto);
  }

  public void setTitle(String title) {
    offerTitle.setText(title);
  }

  public void setCategory(String category) {
    offerCategory.setText(category);
  }
}
