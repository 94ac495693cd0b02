package allelor.com.scheels.util.pager;

import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerUtils {

  private ViewPagerUtils() {}

  /**
   * ViewPager keeps its Scroller in the private field mScroller, so it is replaced by reflection.
   * If that fails, the pager keeps its own scroller.
   */
  public static void setCustomScroller(ViewPager pager, Scroller scroller) {
    try {
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);
      scrollerField.set(pager, scroller);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }
}
