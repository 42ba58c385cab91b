/*
 * Builds the form for creating or editing a calendar Event and sends the result to the calendar
 * API. newInstance puts an optional start date into the arguments, onCreate reads it back, and
 * createEmptyItem uses it when a new item is built. onCreateView fills the widgets from item and
 * attaches listener objects that are each given this fragment. readItem copies the widgets back
 * into the same item, and getValidationError checks one view at a time. save decides the edit
 * scope before saveWithScope stores it for updateItem, and both insertItem and updateItem ask the
 * daily summary widget to refresh after the server call.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.view.FloatLabelEditText;
import com.dalvevia.android.ui.view.ParseEditText;
import com.dalvevia.android.ui.view.ScopeDialogBuilder;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class EventNewFragment extends ItemEditFragment<Event> implements StudentsSelectedListener {
    @Bind(R.id.event_end_date) TextView event_end_date;
    @Bind(R.id.time_unit) TextView time_unit;
    @Bind(R.id.event_frequency) ParseEditText event_frequency;
    @Bind(R.id.weekdays) ViewGroup workdaysWrapper;
    @Bind(R.id.month_repeat_by) RadioGroup month_repeat_by;
    @Bind(R.id.repeat_dow) RadioButton repeat_dow;
    @Bind(R.id.repeat_dom) RadioButton repeat_dom;
    @Bind(R.id.event_repeat) Spinner event_repeat;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.event_name) EditText event_name;
    @Bind(R.id.event_category) Spinner event_category;
    @Bind(R.id.event_location) Spinner event_location;
    @Bind(R.id.event_edit_date) Button event_date;
    @Bind(R.id.event_time) Button event_time;
    @Bind(R.id.event_time_wrapper) View event_time_wrapper;
    @Bind(R.id.event_cost) EditText event_cost;
    @Bind(R.id.event_students) TextView event_students;
    @Bind(R.id.all_day_event) CheckBox all_day_event;
    @Bind(R.id.event_duration_hours) ParseEditText event_duration_hours;
    @Bind(R.id.event_duration_minutes) ParseEditText event_duration_minutes;
    @Bind(R.id.recurring_event) CheckBox recurring_event;
    @Bind(R.id.recurrence_data_wrapper) View recurrence_data_wrapper;
    @Bind(R.id.choose_or_all) RadioGroup choose_or_all;
    @Bind(R.id.participants) RadioButton choose_students;
    @Bind(R.id.booking) RadioButton for_all_students;
    @Bind(R.id.students_wrapper) View students_wrapper;
    @Bind(R.id.max_participants_wrapper) View max_participants_wrapper;
    @Bind(R.id.online_booking) RadioGroup online_booking;
    @Bind(R.id.max_participants) FloatLabelEditText max_participants;

    /**
     * Scope dialog shown by save for recurring edits; kept so onPause can cancel it.
     */
    private AlertDialog dialog;
    /**
     * Start date from the arguments; null is allowed, and createEmptyItem then replaces it with
     * today.
     */
    private LocalDate date = null;
    /**
     * Scope passed to editEvent in updateItem; saveWithScope sets it just before the base save,
     * and insertItem does not use it.
     */
    Event.Scope scope = null;

    private static final Integer defaultFrequency = 1;

    /**
     * A null date is allowed. getArguments is used directly, so the base newInstance is expected
     * to have attached an arguments Bundle; Joda's LocalDate is Serializable, so it fits in the
     * Bundle.
     */
    public static EventNewFragment newInstance(LocalDate date) {
        EventNewFragment fragment = (EventNewFragment) newInstance(EventNewFragment.class);
        final Bundle args = fragment.getArguments();
        args.putSerializable("date", date);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // date is read before super.onCreate, so createEmptyItem already sees the argument date if
        // the base onCreate builds the item.
        final Bundle args = getArguments();
        date = (LocalDate) args.getSerializable("date");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_event_edit, null);
        ButterKnife.bind(this, view);

        // Both radio groups get their listeners before the initial check calls further down, so
        // those calls can reach the listeners too.
        choose_or_all.setOnCheckedChangeListener(new OnlineBookingCheckListener(this));
        online_booking.setOnCheckedChangeListener(new MaxParticipantsToggleListener(this));

        event_date.setOnClickListener(new DatePickerClickListener(this));
        event_time.setOnClickListener(new TimePickerClickListener(this));
        event_students.setOnClickListener(new OpenDialogClickListener(this));

        // The checkbox is ticked whenever the stored repeat type tag differs from the none tag,
        // including when the stored tag is null.
        recurring_event.setChecked(!Event.RepeatType.none.getTag().equals(item.getRepeat_type()));
        recurring_event.setOnClickListener(new CheckBoxClickListener(this));

        all_day_event.setOnClickListener(new CompoundButtonClickListener(this));

        event_name.setText(item.getBrief_desc());
        if (item.getCost() != null) {
            // String concatenation turns the Float into text, e.g. 12.5 becomes "12.5"; a missing
            // cost shows as an empty field, which readItem turns back into null.
            event_cost.setText("" + item.getCost());
        } else {
            event_cost.setText("");
        }
        // All-day is stored as the strings "Y" and "N"; anything other than "Y", including null,
        // leaves the box unticked.
        all_day_event.setChecked("Y".equals(item.getAll_day_event()));
        event_students.setText(item.getCommaSeparatedStudentNames());
        event_duration_hours.setText("" + item.getDurationHours());
        event_duration_minutes.setText("" + item.getDurationMinutes());

        updateTimeVisibility(all_day_event.isChecked());

        // Both buttons carry the same Date as their tag. readItem takes the date value from the
        // date button's tag and the time value from the time button's tag, so each picker must
        // update its own button's tag.
        event_date.setTag(item.getDateTime());
        event_time.setTag(item.getDateTime());

        // A null frequency leaves the field as laid out; for a repeating event, getValidationError
        // then asks for a frequency when the field is empty.
        if (item.getFrequency() != null)
            event_frequency.setText("" + item.getFrequency());
        // The watcher is added after the initial setText, so filling the field from item does not
        // notify it.
        event_frequency.addTextChangedListener(new FrequencyWatcher(this));

        if (item.getMax_participants() != null) {
            max_participants.setText(String.valueOf(item.getMax_participants()));
        } else {
            // An event without a stored limit starts with 1 in the field.
            max_participants.setText("1");
        }
        // The tag, not the text, carries the end date: getValidationError tests the tag for null,
        // and "Not set" below is only what the user sees.
        event_end_date.setTag(item.getEnd_date());
        event_end_date.setOnClickListener(new EndDateClickListener(this));

        if (item.getEnd_date() != null) {
            event_end_date.setText(SimpleDateFormat.getDateInstance().format(item.getEnd_date()));
        } else {
            event_end_date.setText("Not set");
        }
        updateRepeatDescription();

        // Weekday boxes, month options and the spinner all start from item's stored repeat type;
        // setupRepeatSpinner has to run before onRecurringChanged, which reads the spinner's
        // selected item when the box is ticked.
        updateWorkdays(item.getRepeat_type());
        updateMonthRepeatVisibility(item.getRepeat_type());
        setupRepeatSpinner();
        loadCategories();
        loadLocations();

        // When ticked, this rewrites item's repeat type from the spinner; since setupRepeatSpinner
        // selected the matching entry, the type normally stays the same, but an unmatched type
        // becomes the spinner's first entry.
        onRecurringChanged(recurring_event.isChecked());
        // The date button's tag is the Date set from item above, so both buttons start out showing
        // the stored date and time.
        showDateTime((Date) event_date.getTag());
        choose_or_all.check(item.getBooking_type() == Event.BookingType.participants ? R.id.participants : R.id.booking);
        // require_registration is checked when the item's registration flag is true, allow_all
        // otherwise; readItem and the max participants check compare against the same id.
        online_booking.check(item.getRegistration() ? R.id.require_registration : R.id.allow_all);

        onFormChanged();
        return view;
    }

    /**
     * getValidationError uses event_time_wrapper's visibility to decide whether the duration
     * fields are checked, so hiding it here also turns off those checks.
     */
    void updateTimeVisibility(boolean all_day) {
        event_time_wrapper.setVisibility(all_day ? View.GONE : View.VISIBLE);
        event_duration_hours.setVisibility(all_day ? View.GONE : View.VISIBLE);
        event_duration_minutes.setVisibility(all_day ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps item's repeat type in step with the checkbox and spinner: ticked takes the spinner's
     * selected type, unticked stores none. The month options, weekday boxes and description are
     * then redrawn from that value, so callers only pass the checkbox state.
     */
    void onRecurringChanged(boolean checked) {
        if (checked) {
            item.setRepeat_type(((Event.RepeatType) event_repeat.getSelectedItem()).getTag());
        } else {
            item.setRepeat_type(Event.RepeatType.none.getTag());
        }
        final String repeat_type = item.getRepeat_type();
        item.setRepeat_type(repeat_type);
        updateMonthRepeatVisibility(repeat_type);
        updateWorkdays(repeat_type);
        updateRepeatDescription();
        recurrence_data_wrapper.setVisibility(
                checked ? View.VISIBLE : View.GONE);
    }

    /**
     * The date uses the default locale's date format; the time is formatted by the current user's
     * formatTime.
     */
    private void showDateTime(Date date) {
        event_date.setText(SimpleDateFormat.getDateInstance().format(date));
        event_time.setText(App.getCurrentUser().formatTime(date));
    }

    /**
     * Runs EventCategoryLoaderCallback inside a ProgressDialogTask tied to the host activity;
     * readItem later reads the category spinner's selected id and text.
     */
    void loadCategories() {
        new ProgressDialogTask(getActivity(), new EventCategoryLoaderCallback(this)).execute();
    }

    /**
     * Same pattern for locations, whose spinner readItem reads for the location id and name.
     */
    void loadLocations() {
        new ProgressDialogTask(getActivity(), new EventLocationLoaderCallback(this)).execute();
    }

    @Override
    public Integer getTitleResId() {
        return isEditing() ? R.string.edit_event : R.string.add_event;
    }

    /**
     * A new event gets the argument date, or today, and a time at the top of the next hour. For
     * example, 14:37 gives 15:00. At 23:20 on today's date this gives 00:00 on the next day.
     */
    @Override
    protected Event createEmptyItem() {
        final Event event = new Event();
        if (date == null) {
            date = LocalDate.now();
        }
        LocalDateTime time = LocalDateTime.now();
        // The one-hour shift changes the date only when it is today; for another date the date
        // stays and only the time moves, e.g. tomorrow with now at 14:37 gives tomorrow at 15:00.
        if (date.equals(time.toLocalDate())) {
            date = time.plusHours(1).toLocalDate();
        }
        event.setDateValue(date.toDate());
        time = time.plusHours(1)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0);
        // Date and time are stored as separate values, matching readItem, which takes them from
        // two different button tags.
        event.setTimeValue(time.toDate());
        event.setRepeat_type(Event.RepeatType.none.getTag());
        // The new event belongs to the current user's teacher id.
        event.setUser_id(App.getCurrentUser().getTeacher_id());
        event.setAll_day_event("N");
        event.setFrequency(defaultFrequency);
        // Starting with participants booking means getValidationError requires at least one chosen
        // student until the user switches to booking.
        event.setBooking_type(Event.BookingType.participants);
        return event;
    }

    /**
     * After the base call, editEvent sends the item with the scope stored by saveWithScope. The
     * widget refresh is requested whatever editEvent returns, but a ServerException from either
     * call skips it and reaches the caller.
     */
    @Override
    protected boolean updateItem(Event event) throws ServerException {
        super.updateItem(event);
        boolean success = ((CalendarApi)MthApi.getApi(MthApi.ApiTypes.CALENDAR_API))
                .editEvent(App.getCurrentUser().getToken(), event, scope);
        DailySummaryWidgetProvider.requestUpdate(getActivity());
        return success;
    }

    /**
     * Same flow as updateItem but through addEvent, which takes no scope.
     */
    @Override
    protected boolean insertItem(Event event) throws ServerException {
        super.insertItem(event);
        final boolean success = ((CalendarApi)MthApi.getApi(MthApi.ApiTypes.CALENDAR_API))
                .addEvent(App.getCurrentUser().getToken(), event);
        DailySummaryWidgetProvider.requestUpdate(getActivity());
        return success;
    }

    /**
     * Writes the widgets into item itself and returns that same object, so the caller's item and
     * the result are one instance.
     */
    @Override
    protected Event readItem() {
        final Event event = item;
        if (!recurring_event.isChecked()) {
            event.setRepeat_type(Event.RepeatType.none.getTag());
        } else if (Event.RepeatType.monthly.getTag().equals(event.getRepeat_type())) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(event.getDateTime());
            event.setNth_day(cal.get(Calendar.DAY_OF_WEEK_IN_MONTH));
            event.setNth(cal.get(Calendar.DAY_OF_MONTH));
            event.setDay(
                    new SimpleDateFormat("EEEE").format(event.getDateTime()));
            // The two radio buttons share one group, so at most one of these applies; if neither
            // is checked, month_repeat keeps its earlier value.
            if (repeat_dow.isChecked()) {
                event.setMonth_repeat(Event.MonthRepeat.byday.toString());
            }
            if (repeat_dom.isChecked()) {
                event.setMonth_repeat(Event.MonthRepeat.bynumber.toString());
            }
        }

        // An empty name falls back to the chosen students' names.
        if (event_name.length() > 0) {
            event.setBrief_desc(event_name.getText().toString());
        } else {
            event.setBrief_desc(item.getCommaSeparatedStudentNames());
        }
        event.setAll_day_event(all_day_event.isChecked() ? "Y" : "N");
        // Date and time come from the two button tags, so a picker that changed only its own
        // button's tag changes only that part; the start date copies the date tag.
        event.setDateValue((Date) event_date.getTag());
        event.setTimeValue((Date) event_time.getTag());
        event.setStart_date((Date) event_date.getTag());
        if (event_cost.length() > 0) {
            // Text that Float.parseFloat cannot read, such as "abc", throws NumberFormatException
            // out of readItem; an empty field stores null.
            event.setCost(Float.parseFloat(event_cost.getText().toString()));
        } else {
            event.setCost(null);
        }

        event.setDurationHours(event_duration_hours.getIntValue());
        event.setDurationMinutes(event_duration_minutes.getIntValue());
        // Spinner row ids are cast to int for the category and location ids, and the shown text is
        // stored as the name.
        event.setCategory_id((int) event_category.getSelectedItemId());
        event.setCategory_name(event_category.getSelectedItem().toString());
        event.setLocation_id((int) event_location.getSelectedItemId());
        event.setLocation_name(event_location.getSelectedItem().toString());
        event.setMax_participants(max_participants.getIntValue());
        event.setBooking_type(
                choose_or_all.getCheckedRadioButtonId() == R.id.participants
                        ? Event.BookingType.participants : Event.BookingType.booking);
        event.setRegistration(online_booking.getCheckedRadioButtonId() == R.id.require_registration);

        return event;
    }

    /**
     * Returns null when the view passes, otherwise a message. Branches are tried in order, and
     * only the first one matching the view's id applies. Duration checks run only while the time
     * section is visible, i.e. the event is not all-day, and repeat checks only when item's repeat
     * type is not none, which onRecurringChanged keeps current.
     */
    @Override
    protected String getValidationError(View view) {
        String error = null;
        if (view.getId() == event_students.getId()) {
            // With participants booking and no students on item, the students view gets the
            // literal message "error".
            error = choose_or_all.getCheckedRadioButtonId() == R.id.participants &&
                    (item.getStudents() == null ||
                            item.getStudents().length == 0 ) ? "error" : null;
        } else if (event_time_wrapper.getVisibility() == View.VISIBLE && view.getId() == event_duration_hours.getId()) {
            if (event_duration_hours.length() <= 0)
                error = getString(R.string.validation_error);
        } else if (event_time_wrapper.getVisibility() == View.VISIBLE && view.getId() == event_duration_minutes.getId()) {
            if (event_duration_minutes.length() <= 0)
                error = getString(R.string.validation_error);
        } else if (view.getId() == event_name.getId()) {
            if (event_name.length() <= 0)
                error = getString(R.string.event_name_is_required);
        } else {
            boolean repeating = !Event.RepeatType.none.getTag().equals(item.getRepeat_type());
            if (repeating && view.getId() == event_frequency.getId() && event_frequency.length() == 0) {
                error = getString(R.string.fragment_event_repeat_enter_freq);
            } else if (repeating && view.getId() == event_end_date.getId() && event_end_date.getTag() == null) {
                error = getString(R.string.fragment_event_repeat_enter_end_data);
            } else if (repeating && view.getId() == event_repeat.getId() &&
                    event_repeat.getSelectedItem().toString().equals(Event.RepeatType.none.toString())) {
                error = getString(R.string.fragment_event_repeat_enter_recurrence_type);
            } else if (view.getId() == choose_or_all.getId() && choose_or_all.getCheckedRadioButtonId() == R.id.participants &&
                    (item.getStudents() == null || item.getStudents().length == 0)) {
                error = getString(R.string.fragment_event_select_students);
            } else if (view.getId() == max_participants.getId() && online_booking.getCheckedRadioButtonId() == R.id.require_registration) {
                // A limit is checked only when registration is required; any value of 0 or less
                // fails.
                if (max_participants.getIntValue() <= 0)
                    error = getString(R.string.fragment_event_max_participants);
            } else if (view.getId() == event_time.getId() && !all_day_event.isChecked() && event_time.getTag() == null) {
                error = getString(R.string.fragment_event_time);
            }
        }
        return error;
    }

    /**
     * Only monthly repeats show the month options. A stored month_repeat of bynumber ticks
     * day-of-month, and any other value, including null, ticks day-of-week. The listener is
     * attached after the buttons are set, so on the first call setting them does not notify it.
     */
    private void updateMonthRepeatVisibility(String value) {
        if (!Event.RepeatType.monthly.getTag().equals(value)) {
            month_repeat_by.setVisibility(View.GONE);
        } else {
            boolean bynumber = Event.MonthRepeat.bynumber.toString().equals(
                    item.getMonth_repeat());
            repeat_dom.setChecked(bynumber);
            repeat_dow.setChecked(!bynumber);
            month_repeat_by.setVisibility(View.VISIBLE);
            month_repeat_by.setOnCheckedChangeListener(
                    new MonthRepeatListener(this));
        }
    }

    /**
     * Shows seven weekday checkboxes for weekly repeats, reusing existing children of
     * workdaysWrapper by index and creating only missing ones, so repeated calls do not add
     * duplicates.
     */
    private void updateWorkdays(String value) {
        if (!Event.RepeatType.weekly.getTag().equals(value)) {
            workdaysWrapper.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String[] workdays = getResources().getStringArray(R.array.weekdays);
        for (int i = 0; i < 7; i++) {
            CheckBox checkbox = (CheckBox) workdaysWrapper.getChildAt(i);
            if (checkbox == null) {
                checkbox = new CheckBox(getActivity());
                checkbox.setTextColor(
                        getResources().getColor(R.color.graytext));
                checkbox.setLayoutParams(params);
                workdaysWrapper.addView(checkbox);
            }
            // repeat_days is read as one character per day, 'y' meaning ticked, and needs at least
            // seven characters when not empty; e.g. "nynnnnn" ticks only the box at index 1. An
            // empty value leaves the boxes as they were.
            if (!TextUtils.isEmpty(item.getRepeat_days())) {
                checkbox.setChecked(item.getRepeat_days().charAt(i) == 'y');
            }
            // Each box is tagged with its index 0 to 6, the same position it reads from
            // repeat_days.
            checkbox.setTag(i);
            checkbox.setText(workdays[i]);
            checkbox.setOnCheckedChangeListener(new WorkdaysCheckListener(this));
        }
        workdaysWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * none is left out of the spinner because the checkbox stands for no repeat. If no entry's tag
     * matches item's type, the spinner stays on its first entry, which onRecurringChanged uses as
     * soon as the box is ticked.
     */
    private void setupRepeatSpinner() {
        List<Event.RepeatType> types = new ArrayList<Event.RepeatType>();
        for (Event.RepeatType repeatType : Event.RepeatType.values())
            if (repeatType != Event.RepeatType.none)
                types.add(repeatType);

        ArrayAdapter<Event.RepeatType> adapter =
                new ArrayAdapter<Event.RepeatType>(
                        getActivity(), R.layout.simple_spinner_dropdown_item, types);
        event_repeat.setAdapter(adapter);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getTag().equals(item.getRepeat_type())) {
                event_repeat.setSelection(i);
                break;
            }
        }
    }

    /**
     * A change on the repeat spinner reruns onRecurringChanged so item's repeat type and the
     * dependent views follow the new selection before the base handling.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == event_repeat.getId()) {
            onRecurringChanged(recurring_event.isChecked());
        }
        super.onItemSelected(adapterView, view, i, l);
    }

    /**
     * Hides the description for non-repeating items; otherwise sets the unit label and a
     * description built without the "Every" prefix.
     */
    final void updateRepeatDescription() {
        if (Event.RepeatType.none.getTag().equals(item.getRepeat_type())) {
            description.setVisibility(View.GONE);
        } else {
            time_unit.setText(repeatUnit(item));
            description.setText(describeRepeat(item, false));
            description.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the repeat tag to its unit text; an unknown or none tag gives an empty string.
     */
    private static String repeatUnit(Event event) {
        return Event.RepeatType.yearly.getTag().equals(event.getRepeat_type()) ? "years on" :
                Event.RepeatType.monthly.getTag().equals(event.getRepeat_type()) ? "months on" :
                Event.RepeatType.weekly.getTag().equals(event.getRepeat_type()) ? "weeks on" :
                        Event.RepeatType.daily.getTag().equals(event.getRepeat_type()) ? "days" :
                                "";
    }

    /**
     * With withEvery true, builds text such as "Every 2 weeks on Monday,Wednesday until <date>".
     * None or an unknown tag gives an empty string. Daily repeats add nothing after the prefix, so
     * without withEvery a daily event with no end date yields an empty string.
     */
    public static String describeRepeat(Event event, boolean withEvery) {
        if (Event.RepeatType.none.getTag().equals(event.getRepeat_type()))
            return "";

        Event.RepeatType repeatType = null;
        for (Event.RepeatType type : Event.RepeatType.values()) {
            if (type.getTag().equals(event.getRepeat_type())) {
                repeatType = type;
                break;
            }
        }

        if (repeatType == null) return "";

        Date d = event.getDateTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        StringBuilder repeatDescription = new StringBuilder();
        if (withEvery) {
            repeatDescription.append("Every ")
                    .append(event.getFrequency())
                    .append(' ')
                    .append(repeatUnit(event))
                    .append(' ');
        }
        // DateFormatSymbols weekday names are indexed by the Calendar constants, with Sunday at 1
        // and index 0 unused, hence the i + 1 below: repeat_days position 0 is Sunday.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        switch (repeatType) {
            case yearly:
                // Yearly text is the short month name, the day of month and a dot.
                repeatDescription.append(new SimpleDateFormat("MMM").format(cal.getTime())).append(" ").append(cal.get(Calendar.DAY_OF_MONTH)).append(".");
                break;
            case monthly:
                if (Event.MonthRepeat.bynumber.toString().equals(event.getMonth_repeat())) {
                    repeatDescription.append("day ").append(cal.get(Calendar.DAY_OF_MONTH));
                } else {
                    // By-day monthly text is the week-in-month number and the weekday name, e.g.
                    // "the 3. Friday".
                    repeatDescription.append("the ").append(cal.get(Calendar.DAY_OF_WEEK_IN_MONTH)).append(". ").append(weekdays[cal.get(Calendar.DAY_OF_WEEK)]);
                }
                break;
            case weekly:
                if (!TextUtils.isEmpty(event.getRepeat_days())) {
                    for (int i = 0; i < 7; i++)
                        if (event.getRepeat_days().charAt(i) == 'y')
                            repeatDescription.append(weekdays[i + 1]).append(',');
                    // Only the trailing comma left by the loop is removed; if no day is 'y',
                    // nothing was appended and nothing is removed.
                    if (repeatDescription.length() > 0 && repeatDescription.charAt(repeatDescription.length() - 1) == ',') {
                        repeatDescription.deleteCharAt(repeatDescription.length() - 1);
                    }
                }
                break;
        }
        if (event.getEnd_date() != null) {
            repeatDescription.append(" until ").append(
                    SimpleDateFormat.getDateInstance().format(event.getEnd_date()));
        }
        return repeatDescription.toString();
    }

    /**
     * A scope dialog still open when the fragment pauses is cancelled; save builds a new one next
     * time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Only editing an existing repeating event asks which occurrences the change applies to,
     * through a dialog whose ScopeListener gets this fragment; new events and single events save
     * at once with the current scope.
     */
    @Override
    public void save() {
        if (isEditing() && !Event.RepeatType.none.getTag().equals(item.getRepeat_type())) {
            dialog = new ScopeDialogBuilder(getActivity(), R.string.recurring_save_confirm_title, new ScopeListener(this)).createDialog();
            dialog.show();
        } else {
            saveWithScope(Event.Scope.current);
        }
    }

    /**
     * The scope must be stored before the base save, because updateItem reads this field rather
     * than taking it as a parameter.
     */
    void saveWithScope(Event.Scope scope) {
        this.scope = scope;
        super.save();
    }

    /**
     * Stores the picked students on item and refreshes the names shown. First and last names come
     * from getFirst and getLast, falling back to the student_ fields when those are null.
     */
    @Override
    public void onStudentsSelected(StudentPickerFragment fragment, Student[] result) {
        boolean addedAll = false;
        for (Student student : result) {
            String first = student.getFirst() != null ? student.getFirst() : student.getStudent_first();
            String last = student.getLast() != null ? student.getLast() : student.getStudent_last();
            // The "All students" entry stands for every cached student
            if(first.equals("All") && last.equals("students")) {
                item.setStudents(StudentPickerFragment.getCachedStudents());
                addedAll = true;
                break;
            }
        }

        // Without the "All students" entry, the picked array is stored as given.
        if(!addedAll) item.setStudents(result);
        event_students.setText(item.getCommaSeparatedStudentNames());
        // An empty event name is filled with the first student's name; a name already typed is
        // kept.
        if (result.length >= 1 && event_name.length() == 0) {
            event_name.setText(item.getFirstStudentName());
        }
        onFormChanged();
    }
}
