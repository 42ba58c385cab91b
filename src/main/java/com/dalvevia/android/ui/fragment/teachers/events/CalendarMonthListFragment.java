/*
 * Shows a scrollable list of calendar months for the current teacher and loads the dates that have
 * events within a window around today. onCreate sets the window to six months back and six ahead,
 * and updateDateRange turns those offsets into start and end dates. reloadEvents then runs a
 * ProgressDialogTask with an EventDatesLoadCallback built for that range, and onResume and
 * onRefresh reload the same range. loadAdjacentMonths reads the static scroll fields to widen the
 * window at either end, and ListScrollRunnable repositions the list after a backward extension.
 * Picking a date opens the new-event screen; unselecting a non-null date opens the daily summary.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.teachers.events.DailySummaryActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.view.OnDateChangeListener;
import com.dalvevia.android.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class CalendarMonthListFragment extends BaseListFragment implements OnDateChangeListener {
    /**
     * Static, so these scroll values are shared by every instance of this fragment;
     * loadAdjacentMonths compares them to decide whether the list sits at its first or last row.
     */
    static int firstVisibleItem;
    /**
     * Month offsets from the current month, shared by all instances because they are static;
     * onCreate resets them to -6 and 6.
     */
    private static int monthsAhead;
    private static int monthsBack;
    static int scrollState;
    static int totalItemCount;
    static int visibleItemCount;
    boolean loadEnabled = true;
    /**
     * Kept so that the next reload can cancel this load while it is still running.
     */
    private ProgressDialogTask loadTask;
    ListView monthList;
    private Date rangeEnd;
    private Date rangeStart;
    /**
     * Set when a backward extension starts and cleared by ListScrollRunnable, so further idle
     * callbacks at row 0 before the list is repositioned do not widen the range again.
     */
    boolean scrolledToTop = false;

    @Override
    public Integer getTitleResId() {
        return R.string.calendar_title;
    }

    @Override
    protected void onAddClicked() {
        openNewEventActivity(null);
    }

    @Override
    public void onRefresh() {
        reloadEvents(this.rangeStart, this.rangeEnd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The offsets must be set before updateDateRange, which reads them; this also drops any
        // extension made by an earlier instance.
        monthsBack = -6;
        monthsAhead = 6;
        updateDateRange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume with the current range, including on return from the new-event or
        // daily-summary screens.
        reloadEvents(this.rangeStart, this.rangeEnd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_month_list, null);
        this.monthList = (ListView) v.findViewById(R.id.month_list);
        return v;
    }

    /**
     * Sends the current user's token and teacher id with the range to the calendar API and returns
     * only the event dates of the response; a ServerException passes to the caller.
     */
    protected String[] fetchEventDates(Date startDate, Date endDate) throws ServerException {
        User user = App.getCurrentUser();
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).getEventDates(user.getToken(), user.getTeacher_id(), startDate, endDate).getEvent_dates();
    }

    void reloadEvents(Date start, Date end) {
        // A null or already cancelled task is left alone; any other task is cancelled before the
        // new one starts.
        if (!(this.loadTask == null || this.loadTask.isCancelled())) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new ProgressDialogTask(getActivity(), new EventDatesLoadCallback(this, start, end));
        this.loadTask.execute();
    }

    @Override
    public void onDateSelected(Date date) {
        openNewEventActivity(LocalDate.fromDateFields(date));
    }

    private void openNewEventActivity(LocalDate date) {
        // Request code 200 tags the new-event screen's result; the add button passes a null date.
        EventNewActivity.startForResult(this, 200, date);
    }

    @Override
    public void onDateUnselected(Date date) {
        // A null date opens nothing; otherwise the date travels as epoch milliseconds under the
        // date extra.
        if (date != null) {
            Intent activity = new Intent(getActivity(), DailySummaryActivity.class);
            activity.putExtra("date", date.getTime());
            startActivity(activity);
        }
    }

    // Extends the loaded range by six months when the list is scrolled to either end
    void loadAdjacentMonths() {
        // Runs only when the last row is visible and the list is idle. For
        // example, 13 rows, first visible 10 and 3 visible gives 13 - 10 == 3.
        if (totalItemCount - firstVisibleItem == visibleItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Widens only the forward end, for example from 6 to 12; the start month stays the
            // same.
            monthsAhead += 6;
            updateDateRange();
            reloadEvents(this.rangeStart, this.rangeEnd);
        }
        // scrolledToTop stops repeated idle callbacks at row 0 from widening the range more than
        // once before ListScrollRunnable runs.
        if (firstVisibleItem == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !this.scrolledToTop) {
            // Moves the start six months earlier, for example from -6 to -12.
            monthsBack -= 6;
            updateDateRange();
            reloadEvents(this.rangeStart, this.rangeEnd);
            // Posted with no delay, so the jump to row 6 runs after the current UI-thread work;
            // six rows is the number of months just added before the start.
            this.monthList.postDelayed(new ListScrollRunnable(this), 0);
            this.scrolledToTop = true;
        }
    }

    /**
     * On 15 March with offsets -6 and 6, the range runs from 1 September of the year before to
     * 15 September.
     */
    private void updateDateRange() {
        Calendar start = Calendar.getInstance();
        // Starts from the first of the current month, so the range begins on a month boundary.
        start.set(Calendar.DATE, 1);
        start.add(Calendar.MONTH, monthsBack);
        CalendarUtils.resetTime(start);
        Calendar end = Calendar.getInstance();
        // The end keeps today's day of month and time of day shifted by monthsAhead; only the
        // start has its time reset.
        end.add(Calendar.MONTH, monthsAhead);
        this.rangeStart = start.getTime();
        this.rangeEnd = end.getTime();
    }
}
