/*
 * Dialog fragment for choosing students from the current teacher's active list, in single or
 * multiple choice mode. newInstance packs the preselected students, the mode and other values into
 * the arguments. onAttach finds the listener on the target fragment or on the activity, and
 * onCreate unpacks the mode and the preselection. onCreateDialog shows an alert dialog whose OK
 * button stays disabled until StudentsLoadCallback fills the list, and OK reports the adapter's
 * selection to the listener.
 */
package com.dalvevia.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.adapters.StudentSelectAdapter;

import java.util.Arrays;

public class StudentPickerFragment extends DialogFragment {
    /**
     * Shared by all instances. It is null until a load succeeds, and each later successful load
     * replaces it with the fetched students.
     */
    static Student[] cachedStudents = null;
    StudentsSelectedListener listener;

    ListView listView;
    StudentSelectAdapter adapter;
    Student[] selectedStudents;
    boolean multipleChoice;

    public static StudentPickerFragment newInstance(int teacherId, String status, boolean multipleChoice) {
        return newInstance(null, teacherId, status, multipleChoice);
    }

    public static StudentPickerFragment newInstance(Student[] selectedStudents, int teacherId, String status, boolean multipleChoice) {
        StudentPickerFragment fragment = new StudentPickerFragment();
        Bundle b = new Bundle();
        b.putParcelableArray("selected_students", selectedStudents);
        b.putInt("teacherid", teacherId);
        b.putString("status", status);
        b.putBoolean("multipleChoice", multipleChoice);

        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        multipleChoice = b.getBoolean("multipleChoice");
        Parcelable[] parcelables = b.getParcelableArray("selected_students");
        // Converts the parcelable array into a Student array, so every element must be a Student;
        // a missing preselection stays null.
        selectedStudents = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Student[].class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The target fragment takes precedence over the activity; when neither implements the
        // listener, attaching fails with an exception.
        if (this.getTargetFragment() != null && this.getTargetFragment() instanceof StudentsSelectedListener) {
            listener = (StudentsSelectedListener) getTargetFragment();
        } else if (activity instanceof StudentsSelectedListener) {
            listener = (StudentsSelectedListener) activity;
        } else {
            throw new IllegalStateException("target fragment or target activity must implement OnStudentsSelectedListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new OkClickListener(this));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new StudentCancelClickListener(this));
        alertDialogBuilder.setTitle(getString(R.string.studentspickerfragment_title));

        listView = new ListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        alertDialogBuilder.setView(listView);

        // Uses show() rather than create() because an AlertDialog's buttons exist only after it is
        // shown, and OK has to be disabled before the load finishes.
        AlertDialog alertDialog = alertDialogBuilder.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        loadStudents(alertDialog);

        return alertDialog;
    }

    void loadStudents(AlertDialog dialog) {
        new ProgressDialogTask<>(getActivity(), new StudentsLoadCallback(this, dialog)).execute();
    }

    public static Student[] getCachedStudents() {
        return cachedStudents;
    }
}
