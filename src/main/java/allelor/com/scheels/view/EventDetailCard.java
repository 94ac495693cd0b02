/*
 * Card that inflates a layout holding a single text view and puts whatever string it is given into
 * it. Every constructor runs init first, so the text view is found before fillWithCrap or
 * getResourceValue can be used.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import allelor.com.scheels.R;

public class EventDetailCard extends CardView {

  private TextView dumpingGrounds;

  public EventDetailCard(Context context) {
    super(context);
    init(context);
  }

  public EventDetailCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public EventDetailCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_event_detail_card, this, true);
    dumpingGrounds = (TextView) findViewById(R.id.dumping_grounds);
  }

  protected String getResourceValue(@StringRes int stringResId) {
    // Resolves a string resource through this view's resources, so the result follows the
    // context's locale.
    return getResources().getString(stringResId);
  }

  public void fillWithCrap(String content) {
    dumpingGrounds.setText(content);
  }
}
