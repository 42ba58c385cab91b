/*
 * Shows one student's details, identified by the id in the fragment arguments, and links out to
 * phone, SMS, email, maps, notes, events, the practice log and the edit screen. onCreateView binds
 * every view, registers this fragment as their click handler and starts two ProgressDialogTask
 * loads, StudentLoadTask and NextEventLoadTask. showStudent then fills the views from a Student
 * and recomputes which contact buttons and whether the maps button are usable. Actions that need
 * the loaded student, such as maps, email and the practice log, check the student field for null
 * first.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.fragment.teachers.events.EventListFragment;
import com.dalvevia.android.ui.fragment.teachers.practice_log.PracticeLogListFragment;
import com.dalvevia.android.utils.Interleaver;
import com.dalvevia.android.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StudentInfoFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Package-private and never assigned in this class. It is null until set, which hasLocation,
     * openPracticeLog and sendEmail guard against.
     */
    Student student;
    private Button emailButton;
    private TextView addressView;
    private View emailLabel;
    private View phoneLabel;
    private Button phoneButton;
    Button eventsButton;
    private TextView birthDateView;
    private TextView skillView;
    private TextView instrumentView;
    private TextView nameView;
    /**
     * Read from the arguments in onCreate. It is used for both loads and for the events list, so
     * those work before student is set.
     */
    private int studentId;
    private TextView parentNameView;
    private Button notesButton;
    private TextView notesView;
    private Button practiceButton;
    private ImageButton mapsButton;

    @Override
    public Integer getTitleResId()
    {
        return R.string.student_info;
    }

    /**
     * Stores the id under the studentid key that onCreate reads.
     */
    public static StudentInfoFragment newInstance(int studentId)
    {
        StudentInfoFragment f = new StudentInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("studentid", studentId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle saved)
    {
        super.onCreate(saved);
        this.studentId = this.getArguments().getInt("studentid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved)
    {
        View view = inflater.inflate(R.layout.fragment_student_info, null);
        this.phoneLabel = view.findViewById(R.id.call_label);
        this.emailLabel = view.findViewById(R.id.send_label);
        this.parentNameView = (TextView) view.findViewById(R.id.parentname);
        this.nameView = (TextView) view.findViewById(R.id.student_name);
        this.instrumentView = (TextView) view.findViewById(R.id.instrument);
        this.skillView = (TextView) view.findViewById(R.id.skill);
        this.birthDateView = (TextView) view.findViewById(R.id.birthDate);
        this.addressView = (TextView) view.findViewById(R.id.address);
        this.notesView = (TextView) view.findViewById(R.id.notes);
        this.phoneButton = (Button) view.findViewById(R.id.buttonPhone);
        this.emailButton = (Button) view.findViewById(R.id.buttonEmail);
        this.eventsButton = (Button) view.findViewById(R.id.buttonEvents);
        this.practiceButton = (Button) view.findViewById(R.id.buttonPractice);
        this.notesButton = (Button) view.findViewById(R.id.buttonNotes);
        this.mapsButton = ((ImageButton) view.findViewById(R.id.imageMaps));
        // Hidden until a student with a location is shown (see showStudent).
        mapsButton.setVisibility((hasLocation()) ? View.VISIBLE : View.GONE);
        this.phoneButton.setOnClickListener(this);
        this.emailButton.setOnClickListener(this);
        this.eventsButton.setOnClickListener(this);
        this.practiceButton.setOnClickListener(this);
        this.notesButton.setOnClickListener(this);
        this.mapsButton.setOnClickListener(this);
        // Both loads start on every view creation, so returning to this fragment fetches the
        // student again.
        this.loadStudent(this.studentId);
        this.loadParentInfo(this.studentId);
        return view;
    }

    private void loadStudent(int studentId)
    {
        new ProgressDialogTask(getActivity(), new StudentLoadTask(this, studentId)).execute();
    }

    private void loadParentInfo(int studentId)
    {
        new ProgressDialogTask(getActivity(), new NextEventLoadTask(this, studentId)).execute();
    }

    /**
     * Expects a non-null student. The parent record, instrument, skill, birthday, address and
     * phone may each be missing, and are then hidden or replaced with fallback text.
     */
    void showStudent(Student student)
    {
        String name = student.getStudent_first() + " " + student.getStudent_last();
        this.nameView.setText(name);
        if (student.getFlp() != null)
        {
            this.parentNameView.setText(student.getFlp().getFirst() + " " + student.getFlp().getLast());
        }
        else
        {
            this.parentNameView.setText(getString(R.string.studentinfofragment_flp_not_known));
        }
        this.instrumentView.setText(student.getInstrument());
        // TextUtils.isEmpty treats null and an empty string alike, so a missing instrument hides
        // the row.
        this.instrumentView.setVisibility((TextUtils.isEmpty(student.getInstrument())) ? View.GONE : View.VISIBLE);
        this.skillView.setText(student.getSkill_level());
        this.skillView.setVisibility((TextUtils.isEmpty(student.getSkill_level())) ? View.GONE : View.VISIBLE);
        setDateText(this.birthDateView, student.getBirthday());
        // The address comes from the parent record, which may be missing.
        String address = (student.getFlp() == null) ? "" : Interleaver.interleave(new String[]{"\n", ", ", " "},
                student.getFlp().getAddress(),
                student.getFlp().getCity(),
                student.getFlp().getState(),
                student.getFlp().getZip()
        );
        // Interleaver receives the separators and the four address parts, and an empty result
        // hides the view below.
        this.addressView.setText(address);
        this.addressView.setVisibility((!TextUtils.isEmpty(address)) ? View.VISIBLE : View.GONE);
        this.emailButton.setText(student.getStudent_email());
        String text = student.getAnyPhone();
        // Normalising null to an empty string matters for the tag. onClick reads the tag with
        // String.valueOf, which turns a null tag into the text null, whereas the empty string lets
        // showPhoneDialog show the unknown-number toast.
        if (text == null) text = "";
        this.phoneButton.setText(text);
        this.phoneButton.setTag(text);
        this.notesView.setText(student.getNotes());
        // Recomputed now that the student's coordinates can be checked; onCreateView only sets the
        // initial state.
        mapsButton.setVisibility((hasLocation()) ? View.VISIBLE : View.GONE);
        // Must run after the phone and email texts are set, because it reads them back from the
        // buttons.
        updateContactButtons();
    }

    /**
     * A button with empty text is disabled and its label hidden. For example, a student without an
     * email address gets a disabled email button and no send label.
     */
    private void updateContactButtons()
    {
        boolean value = !TextUtils.isEmpty(this.phoneButton.getText());
        this.phoneButton.setEnabled(value);
        this.phoneLabel.setVisibility((value) ? View.VISIBLE : View.GONE);
        value = !TextUtils.isEmpty(this.emailButton.getText());
        this.emailButton.setEnabled(value);
        this.emailLabel.setVisibility((value) ? View.VISIBLE : View.GONE);
    }

    private void setDateText(TextView textView, Date date)
    {
        if (date == null)
        {
            textView.setText("Date unknown");
        }
        else
        {
            // getDateInstance uses the default style and locale, so the text follows the device
            // settings.
            String text = SimpleDateFormat.getDateInstance().format(date);
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on view id. The phone number comes from the tag set in showStudent rather
        // than from the student field.
        if (view.getId() == R.id.buttonEmail)
        {
            this.sendEmail();
        }
        else if (view.getId() == R.id.buttonPhone)
        {
            showPhoneDialog(String.valueOf(view.getTag()));
        }
        else if (view.getId() == R.id.buttonPractice)
        {
            openPracticeLog();
        }
        else if (view.getId() == R.id.buttonEvents)
        {
            openEvents();
        }
        else if (view.getId() == R.id.buttonNotes)
        {
            openNotes();
        }
        else if (view.getId() == R.id.imageMaps)
        {
            openMaps();
        }
        else
        {
            // Any unmatched view only tells that the feature is not available.
            BaseActivity.showNotImplemented(this.getActivity());
        }
    }

    private boolean hasLocation()
    {
        // Both coordinates must be present; if either is missing, the maps button is hidden and
        // openMaps does nothing.
        return (student != null) && (student.getLatitude() != null) && (student.getLongitude() != null);
    }

    private void openMaps()
    {
        if (hasLocation())
        {
            replaceFragment(StudentLocationFragment.newInstance(student.getLatitude(), student.getLongitude()));
        }
    }

    private void openNotes()
    {
        replaceFragment(ItemEditFragment.newInstanceWithItem(StudentNoteFragment.class, student));
    }

    private void openEvents()
    {
        Bundle bundle = new Bundle();
        // Uses studentId from the arguments under the student_id key, so the events list can open
        // before the student is set.
        bundle.putInt("student_id", studentId);
        replaceFragment((EventListFragment) EventListFragment.instantiate(getActivity(), EventListFragment.class.getName(), bundle));
    }

    private void openPracticeLog()
    {
        if (student != null)
        {
            // The practice log gets the id and both names, so it needs the loaded student.
            replaceFragment(PracticeLogListFragment.newInstance(student.getId(), student.getStudent_first(), student.getStudent_last()));
        }
    }

    private void showPhoneDialog(String phoneNumber)
    {
        // An empty number only shows a toast, and no dialog opens.
        if (TextUtils.isEmpty(phoneNumber))
        {
            Toast.makeText(getActivity(), getString(R.string.studentinfo_phone_number_unknown), Toast.LENGTH_SHORT).show();
        }
        else
        {
            ArrayAdapter adapter = new ArrayAdapter<>(
                    getActivity(),
                    android.R.layout.simple_list_item_1,
                    new String[]{"Phone", "SMS"}
            );
            // One ContactDialogListener handles both the picked row, Phone or SMS, and the cancel
            // button.
            DialogInterface.OnClickListener listener = new ContactDialogListener(this, phoneNumber);
            new AlertDialog.Builder(getActivity())
                    .setAdapter(adapter, listener)
                    .setNegativeButton(R.string.cancel, listener)
                    .create()
                    .show();
        }
    }

    private void sendEmail()
    {
        if (this.student != null)
        {
            // ACTION_SEND with text/plain and the address in EXTRA_EMAIL lets the user pick any
            // app that handles it. With none installed, startActivity throws
            // ActivityNotFoundException, which is shown as a toast.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{this.student.getStudent_email()});
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException anfe)
            {
                ToastUtils.showShort(getActivity(), anfe.getMessage());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the item_info menu, whose edit action is handled below.
        inflater.inflate(R.menu.item_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean answer;
        if (item.getItemId() == R.id.action_edit)
        {
            // Opens the edit screen with the current student, while other items go to the base
            // class.
            replaceFragment(StudentEditFragment.newInstanceWithItem(StudentEditFragment.class, student));
            answer = true;
        }
        else
        {
            answer = super.onOptionsItemSelected(item);
        }
        return answer;
    }
}
