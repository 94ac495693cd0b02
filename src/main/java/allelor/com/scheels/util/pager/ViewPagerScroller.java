package allelor.com.scheels.util.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller that takes every page change slower, at a fixed duration. Set it on a ViewPager with
 * ViewPagerUtils.setCustomScroller.
 */
public class ViewPagerScroller extends Scroller {

  private static final int SCROLL_DURATION_MS = 1000;

  public ViewPagerScroller(Context context) {
    super(context);
  }

  public ViewPagerScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  /**
   * The duration ViewPager asks for (at most 600 ms) is replaced with SCROLL_DURATION_MS.
   */
  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MS);
  }
}
