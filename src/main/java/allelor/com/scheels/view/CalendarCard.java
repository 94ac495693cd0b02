/*
 * A CardView that inflates its own content in every constructor and exposes setters for the start
 * and end text and for the button's listener. init attaches view_calendar_card to the card itself
 * and keeps the three child views, so the setters work any time after construction.
 */
package allelor.com.scheels.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import allelor.com.scheels.R;

/**
 * Card with an event's start and end and an add-to-calendar button, built from view_calendar_card.
 */
public class CalendarCard extends CardView {

  private TextView start;
  private TextView end;
  private View     calendarButton;

  public CalendarCard(Context context) {
    super(context);
    init(context);
  }

  public CalendarCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // With attachToRoot true, the card becomes the parent and the returned view is the card
    // itself, so the lookups below search its new children.
    View layout = LayoutInflater.from(context).inflate(R.layout.view_calendar_card, this, true);
    start = (TextView) layout.findViewById(R.id.calendar_start);
    end = (TextView) layout.findViewById(R.id.calendar_end);
    calendarButton = layout.findViewById(R.id.calendar_add);
  }

  public void setStart(String start) {
    this.start.setText(start);
  }

  public void setEnd(String end) {
    this.end.setText(end);
  }

  /**
   * Only the add-to-calendar button reports taps, not the rest of the card.
   */
  public void setCalendarClickListener(View.OnClickListener listener) {
    calendarButton.setOnClickListener(listener);
  }
}
