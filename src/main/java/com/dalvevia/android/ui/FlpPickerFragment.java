/*
 * Dialog fragment that lets the user pick one Flp item. newInstance stores a teacher id and a
 * status in the arguments, and onCreate reads them back. onCreateDialog builds an alert dialog
 * around a list view and starts loadFlps, whose progress-dialog task fills that list through
 * FlpLoadCallback. A tap reports the item through the listener given to setListener and closes the
 * dialog.
 */
package com.dalvevia.android.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Flp;

public class FlpPickerFragment extends DialogFragment {
    FlpSelectionListener listener;
    private int teacherId;
    private String status;

    ArrayAdapter<Flp> adapter;
    ListView listView;

    public static FlpPickerFragment newInstance(int teacherId, String status) {
        FlpPickerFragment fragment = new FlpPickerFragment();
        Bundle args = new Bundle();
        args.putInt("teacherid", teacherId);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(FlpSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        teacherId = b.getInt("teacherid");
        status = b.getString("status");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new FlpCancelClickListener(this));
        alertDialogBuilder.setTitle(getString(R.string.flpspickerfragment_title));

        // The list view must exist before loadFlps runs, because the load callback sets its
        // adapter on this field.
        listView = new ListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        listView.setOnItemClickListener(new FlpItemClickListener(this));

        alertDialogBuilder.setView(listView);

        AlertDialog alertDialog = alertDialogBuilder.create();

        loadFlps();

        return alertDialog;
    }

    void loadFlps() {
        // Runs on every call to onCreateDialog, so a recreated dialog fetches the list again.
        new ProgressDialogTask<Flp[]>(getActivity(), new FlpLoadCallback(this)).execute();
    }

}
