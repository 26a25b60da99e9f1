/*
 * Attaches six display fields of StatisticsListActivity to views in a given tree and sends taps on
 * four other views to the activity's onClick. The clickable views have no fields in the activity,
 * so onClick can tell them apart only by the id of the View it receives. This binder keeps those
 * views privately so unbind can remove their listeners. Construction binds once, and unbind clears
 * fields and listeners and may run only once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.calendar.CalendarView;

/**
 * Binds the six view fields of StatisticsListActivity and routes clicks on select_calendar_layout,
 * select_region_layout, calendar_empty and confirm to StatisticsListActivity.onClick(View).
 */
public class StatisticsListActivity_ViewBinding implements Unbinder {
  private StatisticsListActivity target;

  private View selectCalendarLayoutView;
  private View selectRegionLayoutView;
  private View calendarEmptyView;
  private View confirmView;

  public StatisticsListActivity_ViewBinding(StatisticsListActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsListActivity_ViewBinding(final StatisticsListActivity target, View source) {
    this.target = target;

    View view;
    // The calendar, its container and the four text views are display-only here; this binder gives
    // none of them a listener.
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
    target.mCalendarContent = Utils.findRequiredViewAsType(source, R.id.calendar_content, "field 'mCalendarContent'", LinearLayout.class);
    target.mSelectCalendar = Utils.findRequiredViewAsType(source, R.id.select_calendar, "field 'mSelectCalendar'", TextView.class);
    target.mTurnoverAmount = Utils.findRequiredViewAsType(source, R.id.turnover_amount, "field 'mTurnoverAmount'", TextView.class);
    target.mTurnoverArea = Utils.findRequiredViewAsType(source, R.id.turnover_area, "field 'mTurnoverArea'", TextView.class);
    target.mSelectRegion = Utils.findRequiredViewAsType(source, R.id.select_region, "field 'mSelectRegion'", TextView.class);
    // The description names only the method because no field receives this view; it appears only
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.select_calendar_layout, "method 'onClick'");
    selectCalendarLayoutView = view;
    // The debounced listeners share one enabled flag, so a tap on any of these views briefly
    // blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_region_layout, "method 'onClick'");
    selectRegionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_empty, "method 'onClick'");
    calendarEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendar = null;
    target.mCalendarContent = null;
    target.mSelectCalendar = null;
    target.mTurnoverAmount = null;
    target.mTurnoverArea = null;
    target.mSelectRegion = null;

    // Removing the listeners needs the views kept above, because the activity has no fields for
    // them.
    selectCalendarLayoutView.setOnClickListener(null);
    selectCalendarLayoutView = null;
    selectRegionLayoutView.setOnClickListener(null);
    selectRegionLayoutView = null;
    calendarEmptyView.setOnClickListener(null);
    calendarEmptyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
