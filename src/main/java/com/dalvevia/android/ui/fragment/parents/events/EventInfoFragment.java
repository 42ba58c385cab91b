/*
 * Shows one event's details. newInstance puts the event into the arguments under "item", and
 * onCreate reads it back. onCreateView finds the views, fills them at once from that copy, and
 * then starts EventLoadTask. EventLoadTask fetches the event again by id, stores the result in the
 * event field and calls bindEvent again. The attendees button lists the event's students in a
 * dialog, and the attendance button opens AttendanceNoteFragment for the current event.
 */
package com.dalvevia.android.ui.fragment.parents.events;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

public class EventInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-visible so EventLoadTask can replace it with the fetched copy. The click handlers
     * use whichever copy is current.
     */
    Event event;
    private TextView titleView;
    private TextView dateView;
    private TextView timeView;
    private TextView locationView;
    private TextView descriptionView;
    private TextView categoryView;
    private Button attendeesButton;
    private Button attendanceButton;
    private TextView costView;

    @Override
    public Integer getTitleResId() {
        return R.string.event;
    }

    public static EventInfoFragment newInstance(Event event) {
        EventInfoFragment fragment = new EventInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // Arguments must hold a parcelable "item", as newInstance guarantees; event.getId() below
        // needs it to be non-null.
        event = getArguments().getParcelable("item");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View eventLayout = layoutInflater.inflate(R.layout.fragment_event_info, null);
        titleView = (TextView) eventLayout.findViewById(R.id.event_title);
        dateView = (TextView) eventLayout.findViewById(R.id.event_date);
        timeView = (TextView) eventLayout.findViewById(R.id.event_time);
        locationView = (TextView) eventLayout.findViewById(R.id.location);
        descriptionView = (TextView) eventLayout.findViewById(R.id.event_description);
        categoryView = (TextView) eventLayout.findViewById(R.id.event_category);
        costView = (TextView) eventLayout.findViewById(R.id.event_cost);

        attendeesButton = (Button) eventLayout.findViewById(R.id.button_attendees);
        attendanceButton = (Button) eventLayout.findViewById(R.id.button_attendance);

        attendeesButton.setOnClickListener(this);
        attendanceButton.setOnClickListener(this);

        // All views must be looked up before this call, since bindEvent writes to each of them.
        // Binding the argument copy first fills the screen before the server answers.
        bindEvent(event);

        loadEvent(event.getId());

        return eventLayout;
    }

    private void loadEvent(int id) {
        // ProgressDialogTask drives EventLoadTask's execute, onSuccess and onError callbacks.
        ProgressDialogTask task =
                new ProgressDialogTask(getActivity(),
                        new EventLoadTask(this, id));
        task.execute();
    }

    /**
     * Called from onCreateView and again by EventLoadTask after loading, so it must work on views
     * that are already filled.
     */
    final void bindEvent(Event item) {
        titleView.setText(item.getBrief_desc());
        dateView.setText(item.getDate());
        // Only the exact value "Y" hides the time. Any other value, null included, shows it as "@"
        // followed by the current user's formatted time.
        if ("Y".equals(item.getAll_day_event())) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText("@" + App.getCurrentUser().formatTime(item.getDateTime()));
        }
        descriptionView.setText(item.getLong_desc());
        categoryView.setText(item.getCategory_name());
        // A null or zero cost hides the cost row. A cost of 12.5 is shown through the current
        // user's formatAmount.
        if (item.getCost() != null && item.getCost().floatValue() > 0) {
            costView.setText(App.getCurrentUser().formatAmount(Float.valueOf(item.getCost()).floatValue()));
            costView.setVisibility(View.VISIBLE);
        } else {
            costView.setVisibility(View.GONE);
        }
        locationView.setText(item.getLocation_name());
        attendeesButton.setText(item.getCommaSeparatedStudentNames());
        attendanceButton.setText(String.valueOf(item.getEvent_status()));
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view id; clicks from any other view do nothing.
        if (view.getId() == R.id.button_attendees) {
            showAttendees();
        } else if (view.getId() == R.id.button_attendance) {
            showAttendance();
        }
    }

    private void showAttendees() {
        // With no students (null or an empty array), no dialog is shown.
        if (event.getStudents() == null || event.getStudents().length == 0) {
            return;
        }

        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getActivity(),
                android.R.layout.simple_list_item_1, event.getStudents());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each student is shown as one text row using ArrayAdapter's toString of the element. The
        // rows have no click handler, and only the OK button acts.
        AlertDialog alert = builder.setAdapter(adapter, null)
                .setPositiveButton(R.string.ok, new DismissClickListener(this)).create();
        alert.show();
    }

    private void showAttendance() {
        // Passes the current event, which is the loaded copy if EventLoadTask has finished.
        replaceFragment(ItemEditFragment.newInstanceWithItem(AttendanceNoteFragment.class, event));
    }

    /**
     * Adds no items and only defers to the base class. The menu is switched off in onCreate
     * anyway.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }
}
