/*
 * Feeds rows to a home-screen collection widget that lists the logged-in user's events for the
 * current date. onDataSetChanged fetches the events from the calendar API into the shared events
 * array. getCount and getViewAt read only from that array. Each row shows the event's brief
 * description and either an all-day label or a time formatted by the current user. Each row also
 * gets a fill-in intent with action DISPLAY_EVENT_INFO that carries the event. Row ids are plain
 * positions because the whole array is replaced on every reload.
 */
package com.dalvevia.android.services;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.requests.Request.Order;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.entities.User.Permission;

import java.util.Calendar;
import java.util.Date;

class DailySummaryFactory implements RemoteViewsService.RemoteViewsFactory {

	private final Context context;
	/**
	 * Read from the launching intent; it falls back to INVALID_APPWIDGET_ID when the extra is
	 * absent.
	 */
	private final int widgetId;

	private Event[] events;
	final DailySummaryWidgetService service;

	public DailySummaryFactory(DailySummaryWidgetService service,
			Context applicationContext, Intent intent) {
		this.service = service;
		// Starts empty so that getCount returns 0 before the first onDataSetChanged runs.
		this.events = new Event[0];
		context = applicationContext;
		widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
	}

	@Override
	public void onCreate() {
	}

	/**
	 * Reloads events for the current date. With no logged-in user the list is emptied; when the
	 * call throws, the previous array stays in place.
	 */
	@Override
	public void onDataSetChanged() {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		User user = App.getCurrentUser();
		if (user != null) {
			try {
				CalendarApi api = (CalendarApi) MthApi
						.getApi(ApiTypes.CALENDAR_API);
				// Permission.valueOf throws for a string that matches no constant. The catch below
				// handles that too, so the previously loaded array stays shown.
				events = api.getEventsByDate(
						user.getToken(),
						Permission.valueOf(user.getPermission()),
						user.getId(), date, 0, 100, Order.ASC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			events = new Event[0];
		}
	}

	@Override
	public void onDestroy() {
		// Drops the array when the widget host destroys this factory.
		events = null;
	}

	@Override
	public int getCount() {
		return events.length;
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews retval = new RemoteViews(context.getPackageName(), R.layout.widget_daily_summary_item);
		// The host only asks for positions 0 to getCount() - 1 of the array loaded last.
		Event event = events[position];
		retval.setTextViewText(R.id.event_name, event.getBrief_desc());
		// Only the exact string "Y" counts as all-day. Null, "y" or any other value takes the
		// timed branch.
		if ("Y".equals(event.getAll_day_event())) {
			retval.setTextViewText(R.id.time, service.getString(R.string.summary_all_day));
		} else {
			// The time is formatted through the logged-in user; with none, it is left blank.
			User user = App.getCurrentUser();
			retval.setTextViewText(R.id.time, user != null ? user.formatTime(event.getDateTime()) : "");
		}
		Intent intent = new Intent();
		intent.setAction("DISPLAY_EVENT_INFO");
		intent.putExtra("event", event);
		// A fill-in intent only takes effect when merged with a pending-intent template set on the
		// collection view by whoever configures the widget.
		retval.setOnClickFillInIntent(R.id.item, intent);
		return retval;
	}

	@Override
	public RemoteViews getLoadingView() {
		// Null makes the widget host use its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, which is why hasStableIds reports false.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

}
