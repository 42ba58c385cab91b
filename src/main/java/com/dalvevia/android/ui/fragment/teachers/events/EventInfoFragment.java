/*
 * Shows the details of one calendar event passed in as a Parcelable argument and links to its
 * students, its attendance note and an edit screen. onCreateView binds the passed event at once
 * and then starts EventLoaderCallback, which fetches the full event by id and binds it again. The
 * screen therefore fills from the argument first and is then refreshed from the server. The
 * attendance button opens a teacher or parent attendance note depending on the user's permission.
 * The edit menu action replaces this fragment with EventNewFragment for the current event.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.teachers.students.FixedStudentsListActivity;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.fragment.parents.events.AttendanceNoteFragment;

public class EventInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * EventLoaderCallback replaces this with the fetched event, so the click handlers and the edit
     * action use the server copy once loading has finished.
     */
    Event event;
    private Button attendanceButton;
    private Button attendeesButton;
    private TextView categoryText;
    private TextView costText;
    private TextView dateText;
    private TextView descriptionText;
    private TextView locationText;
    private TextView timeText;
    private TextView titleText;

    @Override
    public Integer getTitleResId() {
        return R.string.event;
    }

    /**
     * The event travels in the arguments bundle under the item key, so the fragment still has it
     * if the system re-creates the fragment.
     */
    public static EventInfoFragment newInstance(Event item) {
        EventInfoFragment fragment = new EventInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu so that onCreateOptionsMenu can add the edit action.
        setHasOptionsMenu(true);
        this.event = (Event) getArguments().getParcelable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_info, null);
        this.titleText = (TextView) v.findViewById(R.id.event_title);
        this.dateText = (TextView) v.findViewById(R.id.event_date);
        this.timeText = (TextView) v.findViewById(R.id.event_time);
        this.locationText = (TextView) v.findViewById(R.id.location);
        this.descriptionText = (TextView) v.findViewById(R.id.event_description);
        this.categoryText = (TextView) v.findViewById(R.id.event_category);
        this.costText = (TextView) v.findViewById(R.id.event_cost);
        this.attendeesButton = (Button) v.findViewById(R.id.button_attendees);
        this.attendanceButton = (Button) v.findViewById(R.id.button_attendance);
        this.attendeesButton.setOnClickListener(this);
        this.attendanceButton.setOnClickListener(this);
        // Must follow the findViewById calls above, because bindEvent writes to those fields.
        bindEvent(this.event);
        // The passed event must carry a non-null id, because intValue unboxes it.
        loadEvent(this.event.getId().intValue());
        return v;
    }

    private void loadEvent(int id) {
        new ProgressDialogTask(getActivity(), new EventLoaderCallback(this, id)).execute();
    }

    final void bindEvent(Event event) {
        this.titleText.setText(event.getBrief_desc());
        this.dateText.setText(event.getDate());
        // Only the exact string Y marks an all-day event; any other value, including null, shows
        // the time row.
        if ("Y".equals(event.getAll_day_event())) {
            this.timeText.setVisibility(View.GONE);
        } else {
            this.timeText.setVisibility(View.VISIBLE);
            // The time is formatted by the current user's own settings and prefixed with @.
            this.timeText.setText("@" + App.getCurrentUser().formatTime(event.getDateTime()));
        }
        this.descriptionText.setText(event.getLong_desc());
        this.categoryText.setText(event.getCategory_name());
        // Cost shows only when present and above zero: null or 0.0 hides the row, while 12.5 shows
        // the user's formatted amount.
        if (event.getCost() != null && event.getCost().floatValue() > 0.0f) {
            this.costText.setText(App.getCurrentUser().formatAmount(event.getCost().floatValue()));
            this.costText.setVisibility(View.VISIBLE);
        } else {
            this.costText.setVisibility(View.GONE);
        }
        this.locationText.setText(event.getLocation_name());
        this.attendeesButton.setText(event.getCommaSeparatedStudentNames());
        this.attendanceButton.setText(String.valueOf(event.getEvent_status()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_attendees) {
            openAttendees();
        } else if (view.getId() == R.id.button_attendance) {
            openAttendance();
        }
    }

    private void openAttendees() {
        // Does nothing when the event has no students, whether the array is null or empty.
        if (this.event.getStudents() != null && this.event.getStudents().length != 0) {
            FixedStudentsListActivity.launch(getActivity(), this.event.getStudents());
        }
    }

    private void openAttendance() {
        // The permission string is compared with the Teacher constant's toString. Teachers get
        // TeacherAttendanceNoteFragment, any other permission gets the parents'
        // AttendanceNoteFragment, and both receive the current event as their item.
        replaceFragment(App.getCurrentUser().getPermission().equals(User.Permission.Teacher.toString()) ? ItemEditFragment.newInstanceWithItem(TeacherAttendanceNoteFragment.class, this.event) : ItemEditFragment.newInstanceWithItem(AttendanceNoteFragment.class, this.event));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the item_info menu, whose action_edit entry is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.item_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // Opens the edit form in place of this screen with the current event, which is the
            // fetched copy if loading has finished.
            replaceFragment(EventNewFragment.newInstanceWithItem(EventNewFragment.class, this.event));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
