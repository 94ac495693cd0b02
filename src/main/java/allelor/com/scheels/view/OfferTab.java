/*
 * Tab view that inflates a layout with one title text view. The constructor taking a string
 * resource sets the title right after init, since setTitle needs the text view that init finds.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import allelor.com.scheels.R;

public class OfferTab extends FrameLayout {

  private TextView titleField;

  public OfferTab(Context context) {
    super(context);
    init(context);
  }

  public OfferTab(Context context, @StringRes int stringResId) {
    super(context);
    init(context);
    setTitle(stringResId);
  }

  public OfferTab(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public OfferTab(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    titleField = (TextView) inflater.inflate(R.layout.view_offer_tab, this, true)
                                    .findViewById(R.id.tab_title);

    // Full width and content height become the default params; adding this tab without explicit
    // params keeps them.
    setLayoutParams(new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setTitle(@StringRes int stringResId) {
    titleField.setText(stringResId);
  }
}
