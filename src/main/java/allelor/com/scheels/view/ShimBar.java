package allelor.com.scheels.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import allelor.com.scheels.R;

/**
 * Toolbar that shows its title in its own inflated TextView.
 */
public class ShimBar extends Toolbar {

  private TextView shimTitle;

  public ShimBar(Context context) {
    super(context);
    init(context);
  }

  public ShimBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ShimBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }


  /**
   * Toolbar's constructor already calls the title setters below for a title or title colour set
   * in XML, so the first of them inflates the title and later calls keep it.
   */
  private void init(Context context) {
    if (shimTitle != null) return;
    LayoutInflater.from(context).inflate(R.layout.view_toolbar_title_shim, this, true);
    shimTitle = (TextView) findViewById(R.id.title);
  }


  /**
   * The title setters go to the inflated TextView, not Toolbar's built-in title. Callers of the
   * Toolbar API therefore update the custom title.
   */
  @Override public void setTitle(int resId) {
    init(getContext());
    shimTitle.setText(resId);
  }

  @Override public void setTitle(CharSequence title) {
    init(getContext());
    shimTitle.setText(title);
  }


  /**
   * Applies the style to the inflated title so it matches what setTitle writes.
   */
  @Override public void setTitleTextAppearance(Context context, int resId) {
    init(getContext());
    shimTitle.setTextAppearance(context, resId);
  }

  @Override public void setTitleTextColor(int color) {
    init(getContext());
    shimTitle.setTextColor(color);
  }
}
