/*
 * Connects the daily summary layout to DailySummaryFragment's view fields and day buttons. bind
 * looks up each view by id, casts it to the field's type and stores it on the fragment. The
 * previous and next buttons also get debounced click listeners that call onPrevDay and onNextDay.
 * unbind clears the same five fields, so the fragment holds no views after it.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class DailySummaryFragment$$ViewBinder<T extends DailySummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes the lookup fail, and the description string names the field and the
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.buttonPrev, "field 'btPrev' and method 'onPrevDay'");
    target.btPrev = finder.castView(view, R.id.buttonPrev, "field 'btPrev'");
    // The listener keeps the target fragment and forwards each accepted click to onPrevDay.
    view.setOnClickListener(new PrevDayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttonNext, "field 'btNext' and method 'onNextDay'");
    target.btNext = finder.castView(view, R.id.buttonNext, "field 'btNext'");
    view.setOnClickListener(new NextDayClickListener(this, target));
    target.daily_summary_title = finder.castView(finder.findRequiredView(source, R.id.daily_summary_title, "field 'daily_summary_title'"), R.id.daily_summary_title, "field 'daily_summary_title'");
    target.time_schedule = finder.castView(finder.findRequiredView(source, R.id.time_schedule, "field 'time_schedule'"), R.id.time_schedule, "field 'time_schedule'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.btPrev = null;
    target.btNext = null;
    target.daily_summary_title = null;
    target.time_schedule = null;
    target.recyclerView = null;
  }
}
