/*
 * Navigation drawer row that inflates its own layout of a colored indicator, an icon and a label.
 * Every constructor runs init, so the child views exist before any setter is called; the setters
 * only change how those children look.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allelor.com.scheels.R;

public class DrawerItemView extends LinearLayout {

  private View      indicator;
  private ImageView icon;
  private TextView  text;

  public DrawerItemView(Context context) {
    super(context);
    init(context);
  }

  public DrawerItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DrawerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  protected void init(Context context) {
    // Attaching to this view makes the layout's root a child of the row, so later lookups search
    // that subtree.
    View layout = LayoutInflater.from(context).inflate(R.layout.view_drawer_item, this, true);
    indicator = layout.findViewById(R.id.tab_indicator);
    icon = (ImageView) layout.findViewById(R.id.tab_icon);
    text = (TextView) layout.findViewById(R.id.tab_label);
  }

  public void setIndicator(boolean visible) {
    // The indicator view stays in place either way; only its background switches between dark red
    // and transparent, so toggling does not shift the layout.
    if (visible) {
      indicator.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
    } else {
      indicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
  }

  public void setIcon(@DrawableRes int resId) {
    icon.setImageResource(resId);
  }

  public void setLabel(@StringRes int stringResId) {
    text.setText(stringResId);
  }
}
