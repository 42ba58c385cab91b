/*
 * Shows one day of a teacher's events as a title, previous and next day buttons, a time schedule
 * and a swipeable list. The date comes from the arguments in onCreate and must be set before
 * onCreateView, which reads it. LoadEventsTask fills the events, adapter and schedule.
 * LoadStudentsTask sets hasStudents, which controls adding. The listeners and tasks in this
 * package read and write the package-private fields directly.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.swipe.dismiss.RecyclerScrollListener;
import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;
import com.dalvevia.android.ui.adapters.DailySummaryAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.fragment.base.EndlessScrollListener;
import com.dalvevia.android.ui.view.TimeSchedule;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.LocalDate;

public class DailySummaryFragment extends BaseListFragment {
	
	/**
	 * Day on display; shiftDay changes it and LoadEventsTask reads it when it builds its request.
	 */
	LocalDate date;
	
	@Bind(R.id.daily_summary_title)
	TextView daily_summary_title;

	@Override
	public Integer getTitleResId() {
		return R.string.daily_summary;
	};
	
	/**
	 * The date goes into the arguments as epoch milliseconds under "date", and onCreate reads it
	 * back; a null date throws at getTime.
	 */
	public static DailySummaryFragment newInstance(Date date, boolean hasMenu) {
		DailySummaryFragment fragment = new DailySummaryFragment();
		
		Bundle arguments = new Bundle();
		arguments.putLong("date", date.getTime());
		arguments.putBoolean("hasmenu", hasMenu);
		
		fragment.setArguments(arguments);
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle arguments = getArguments();
		// Building a LocalDate from milliseconds in the default time zone drops the time of day,
		// so only the calendar day is kept.
		date = new LocalDate(arguments.getLong("date"));
		setHasOptionsMenu(arguments.getBoolean("hasmenu"));
	}
	
	@Bind(R.id.list)
	RecyclerView recyclerView;
	
	/**
	 * Null until the first load succeeds, and updateTitle counts it as zero. LoadEventsTask
	 * replaces it, while DeleteEventTask removes single rows by index.
	 */
	ArrayList<Event> events;
	DailySummaryAdapter adapter;
	
	private EndlessScrollListener scrollListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_daily_summary, null);

		// Binding must come before updateDateButtons, which writes to the bound title and buttons.
		ButterKnife.bind(this, root);

		//Reset date text:
		updateDateButtons();

		LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());

		recyclerView.setLayoutManager(linearLayoutManager);

		// Swipe to delete events
		RecyclerScrollListener<RecyclerViewAdapter> swipeTouchListener = new RecyclerScrollListener<>(new RecyclerViewAdapter(recyclerView), new SwipePermissionCallback(this));
		recyclerView.setOnTouchListener(swipeTouchListener);
		recyclerView.setOnScrollListener((RecyclerView.OnScrollListener) swipeTouchListener.createScrollListener());
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new EventActionListener(this, swipeTouchListener)));
		
		// Both requests start here. hasStudents stays false until the student request succeeds, so
		// Add only shows the toast before that.
		loadEvents();
		
		//Needed to know if adding an event is allowed:
		loadStudents();

		return root;
	}

	@Bind(R.id.buttonPrev)
	Button btPrev;

	@Bind(R.id.buttonNext)
	Button btNext;
	
	/**
	 * Labels each button with the adjacent day it leads to, the day before or after date, in the
	 * medium date format of the default locale.
	 */
	private void updateDateButtons(){
		updateTitle();
		
		btPrev.setText(SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(date.plusDays(-1).toDate()));
		btNext.setText(SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(date.plusDays(1).toDate()));
	}

	@Bind(R.id.time_schedule)
	TimeSchedule time_schedule;

	/**
	 * Written only by LoadStudentsTask.onSuccess; false means Add shows a toast instead of opening
	 * the new-event screen.
	 */
	boolean hasStudents = false;

	private ProgressDialogTask eventsTask;

	void loadEvents() {
		// Any unfinished earlier load is cancelled before a load for the current date starts.
		if(eventsTask != null && !eventsTask.isCancelled()) {
			eventsTask.cancel(true);
		}
		
		eventsTask = new ProgressDialogTask(getActivity(), new LoadEventsTask(this));
		eventsTask.execute();
	}

	final void updateTitle() {
		// Each load sets events, so the count here is the number of rows on screen.
		int eventCount = events != null ? events.size() : 0;
		
		// Today gets its own wording, judged by LocalDate.now() in the default time zone; any
		// other day shows its formatted date with the count.
		if(date.equals(LocalDate.now())){
			daily_summary_title.setText(getString(R.string.fragment_daily_summary_events_today, eventCount));
		} else {
			String prettyDate = SimpleDateFormat.getDateInstance().format(date.toDate());
			daily_summary_title.setText(getString(R.string.fragment_daily_summary_events_on_day, eventCount, prettyDate));
		}
	}

	void loadStudents() {
		new ProgressDialogTask(getActivity(), new LoadStudentsTask(this)).execute();
	}

	@Override
	protected void onAddClicked() {
		if(hasStudents) {
			// Request code 200 is also the one EventActionListener uses when it opens an event's
			// details.
			EventNewActivity.startForResult(this, 200, date);
		} else {
			Toast.makeText(getActivity(), getString(R.string.you_must_create_students_before_adding_event), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh reloads only the events; hasStudents keeps its last value.
		loadEvents();
	}

	@OnClick(R.id.buttonPrev)
	void onPrevDay(){
		shiftDay(-1);
	}
	
	@OnClick(R.id.buttonNext)
	void onNextDay(){
		shiftDay(1);
	}
	
	/**
	 * amount is -1 or +1 from the buttons. The date changes first so that the labels and the new
	 * load both use the new day.
	 */
	private void shiftDay(int amount){
		date = date.plusDays(amount);
		updateDateButtons();
		loadEvents();
	}
}
