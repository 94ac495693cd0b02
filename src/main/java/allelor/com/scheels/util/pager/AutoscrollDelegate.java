/*
 * Advances a ViewPager one page at a time on a timer, wrapping to the first page after the last.
 * The inner runnable only changes the page and never reposts itself, so the next step is scheduled
 * when onPageScrollStateChanged sees the pager idle; this delegate must be the pager's page change
 * listener for scrolling to continue. onResume starts the cycle, onPause cancels it, and onDestroy
 * drops the pager and the pending post.
 */
package allelor.com.scheels.util.pager;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

public class AutoscrollDelegate extends ViewPager.SimpleOnPageChangeListener {

  private final int operationInterval;
  private final AutoscrollRunnable autoscrollRunnable;
  /**
   * Set by onPause and cleared by onResume; while true, an idle pager does not schedule another
   * step.
   */
  private boolean paused;

  public AutoscrollDelegate(@NonNull ViewPager pager, int scrollTime) {
    operationInterval = scrollTime;
    autoscrollRunnable = new AutoscrollRunnable(pager, operationInterval);
  }

  public void onResume() {
    paused = false;
    start();
  }

  public void onPause() {
    paused = true;
    autoscrollRunnable.handler.removeCallbacks(autoscrollRunnable);
  }

  public void onDestroy() {
    autoscrollRunnable.destroy();
  }

  @Override public void onPageScrollStateChanged(int state) {
    // A user drag cancels the pending step. When the pager settles, the step is scheduled again
    // unless the screen is paused, so each drag restarts the full interval.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      autoscrollRunnable.handler.removeCallbacks(autoscrollRunnable);
    } else if (state == ViewPager.SCROLL_STATE_IDLE && !paused) {
      autoscrollRunnable.handler.removeCallbacks(autoscrollRunnable);
      autoscrollRunnable.handler.postDelayed(autoscrollRunnable, operationInterval);
    }
  }

  protected void start() {
    // Removing first keeps at most one pending step, so repeated onResume calls do not stack
    // posts.
    autoscrollRunnable.handler.removeCallbacks(autoscrollRunnable);
    autoscrollRunnable.handler.postDelayed(autoscrollRunnable, operationInterval);
  }

  protected static class AutoscrollRunnable implements Runnable {

    private final int operationInterval;
    private final WeakReference<ViewPager> pager;
    /**
     * Handler() binds to the looper of the constructing thread, so run executes on that thread.
     */
    private final Handler handler;

    public AutoscrollRunnable(@NonNull ViewPager pager, int operationInterval) {
      this.operationInterval = operationInterval;
      this.pager = new WeakReference<>(pager);
      this.handler = new Handler();
    }

    @Override public void run() {
      int nextPage = pager.get().getCurrentItem() + 1;

      if (shouldReset(nextPage)) {
        nextPage = 0;
      }

      pager.get().setCurrentItem(nextPage);
    }

    protected boolean shouldReset(int desiredPage) {
      // Example: with 3 pages and page 2 showing, the desired page 3 exceeds 3 - 1 = 2, so run
      // wraps to page 0.
      return desiredPage > pager.get().getAdapter().getCount() - 1;
    }

    protected void destroy() {
      pager.clear();
      handler.removeCallbacks(this);
    }
  }
}
