/*
 * Card with a photo and a text label. Both label overloads write the same text view, one from a
 * plain string and one from a string resource. setPhoto passes the image view to a Picasso
 * request, which loads the picture into it asynchronously.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.RequestCreator;

import allelor.com.scheels.R;

public class LabeledPhotoCard extends CardView {

  private TextView  label;
  private ImageView photo;

  public LabeledPhotoCard(Context context) {
    super(context);
    init(context);
  }

  public LabeledPhotoCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LabeledPhotoCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Runs from each constructor; the photo and label views must be found here before any setter
   * works.
   */
  protected void init(Context context) {
    View layout = LayoutInflater.from(context).inflate(R.layout.view_labeled_photo_card, this, true);
    photo = (ImageView) layout.findViewById(R.id.photo_image);
    label = (TextView) layout.findViewById(R.id.photo_label);
  }

  public void setLabel(String text) {
    label.setText(text);
  }

  public void setLabel(@StringRes int stringRes) {
    label.setText(stringRes);
  }

  public void setPhoto(RequestCreator picassoRequest) {
    // Calling into starts the request; the photo appears once Picasso finishes loading, not on
    // return.
    picassoRequest.into(photo);
  }
}
