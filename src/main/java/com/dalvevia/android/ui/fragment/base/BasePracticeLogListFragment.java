/*
 * Shows a student's practice logs in a RecyclerView, with a message instead when there are none.
 * Every view creation and every refresh runs the server call behind a progress dialog: execute
 * calls fetchPracticeLogs, which returns null unless overridden, and onSuccess replaces the
 * adapter with one built from the result. One data observer is attached to the current adapter,
 * detached in onStop and reattached in onStart, with adapterObserverRegistered tracking its state.
 * Subclasses supply the layout and react to selection and data changes through the abstract hooks,
 * and the add action opens the practice timer for the same student.
 */
package com.dalvevia.android.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.ui.activity.parents.practice.PracticeLogTimerActivity;
import com.dalvevia.android.ui.adapters.PracticeLogAdapter;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows list of practice logs
 */
public abstract class BasePracticeLogListFragment extends BaseListFragment implements ServerCallback<PracticeLog[]> {

    /**
     * Read from the "student_id" argument in onCreate; Bundle.getInt gives 0 when the key is
     * missing.
     */
    protected int studentId;

    @Bind(R.id.nopracticelogs)
    protected View messageNoPracticeLogs;

    @Bind(R.id.list)
    protected RecyclerView recyclerView;

    protected PracticeLogAdapter adapter;
    protected ArrayList<PracticeLog> practiceLogs;


    @Override
    public PracticeLog[] execute() throws ServerException {
        return fetchPracticeLogs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the observer after a stop; the flag keeps it from being registered twice on
        // the same adapter.
        if(adapter != null && !adapterObserverRegistered) {
            adapter.registerAdapterDataObserver(adapterObserver);
            adapterObserverRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // hasObservers is checked before unregistering, and the flag is cleared so onStart
        // registers again.
        if(adapter != null && adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserverRegistered = false;
        }
    }

    /**
     * One observer instance serves every adapter; onSuccess attaches it to each newly built one.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new ListDataObserver(this);
    private boolean adapterObserverRegistered;

    @Override
    public Integer getTitleResId() {
        return R.string.practice_log;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; a null getArguments() throws here.
        studentId = getArguments().getInt("student_id");
    }

    @Override
    public void onRefresh() {
        loadPracticeLogs();
    }

    void loadPracticeLogs() {
        ServerCallback<PracticeLog[]> callback = this;
        // The fragment itself is the ServerCallback, so the task's result arrives in onSuccess or
        // onError.
        new ProgressDialogTask(getActivity(), callback).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), null);
        ButterKnife.bind(this, root);

        messageNoPracticeLogs.setVisibility(View.GONE);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);

	    // The same scroll listener handles raw touches on the list and is handed to the click
	    // listener below.
	    com.swipe.dismiss.RecyclerScrollListener scrollListener = new com.swipe.dismiss.RecyclerScrollListener<>(
			    new com.swipe.dismiss.adapter.RecyclerViewAdapter(recyclerView),
			    new PracticeLogSelectionListener(this));
        recyclerView.setOnTouchListener(scrollListener);


        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new PracticeLogClickListener(this, scrollListener))
        );

        // Every view creation starts a fresh load, as onRefresh() does.
        loadPracticeLogs();
        return root;
    }

    protected abstract void onPracticeLogsChanged();

    protected abstract void onPracticeLogSelected(PracticeLog practiceLog);

    protected abstract int getLayoutResId();

    @Override
    protected void onAddClicked() {
        Intent intent = new Intent(getActivity(), PracticeLogTimerActivity.class);
        intent.putExtra("studentid", studentId);
        // The timer activity receives the student id under the "studentid" extra and is started
        // for a result.
        startActivityForResult(intent, 200);
    }

    /**
     * Returns null here; a subclass that overrides it supplies the logs the load shows.
     */
    public PracticeLog[] fetchPracticeLogs() throws ServerException {
        return null;
    }

    @Override
    public void onSuccess(PracticeLog[] result) {
        // Copies the result into a new mutable list and builds a fresh adapter around it,
        // replacing any previous one.
        practiceLogs = new ArrayList<>(Arrays.asList(result));
        adapter = new PracticeLogAdapter(getActivity(), practiceLogs);
        adapter.registerAdapterDataObserver(adapterObserver);
        adapterObserverRegistered = true;
        recyclerView.setAdapter(adapter);

        // Exactly one of the message and the list is visible: an empty result shows the message
        // and hides the list.
        messageNoPracticeLogs.setVisibility(
                practiceLogs.size() > 0 ? View.GONE : View.VISIBLE
        );
        recyclerView.setVisibility(
                practiceLogs.size() > 0 ? View.VISIBLE : View.GONE
        );

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(Exception e) {
        // A failure only shows the exception message in a short toast; the current list stays as
        // it was.
        ToastUtils.showShort(getActivity(), e.getMessage());
    }

}
