/*
 * Drives a practice timer that lives in PracticeLoggerService. onStart binds the service through
 * TimerServiceConnection, which stores it in the service field, installs a TimerListener that
 * pushes each elapsed value to showElapsed, and redraws. onStop detaches the listener and unbinds.
 * Clicks are ignored until the service is bound. The start/stop and pause buttons send
 * ButtonAction events to the service and redraw. Report saves the elapsed time through
 * PracticeLogSaveTask, but only when the timer is not counting and the time is non-zero.
 */
package com.dalvevia.android.ui.fragment.parents.practice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.services.ButtonAction;
import com.dalvevia.android.services.PracticeLoggerService;
import com.dalvevia.android.services.TimerState;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PracticeLogTimerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until TimerServiceConnection sets it; onClick checks it before any use.
     */
    PracticeLoggerService service = null;

    private Button startStopButton;
    private Button pauseButton;
    private Button reportButton;
    private TextView dateView;
    private TextView counterView;

    /**
     * The same connection instance must be used to bind and to unbind, so it is created once per
     * fragment.
     */
    private ServiceConnection connection = new TimerServiceConnection(this);

    /**
     * Read by PracticeLogSaveTask as the student the log is saved for.
     */
    int studentId;

    @Override
    public void onStop() {
        super.onStop();
        if (service != null) {
            // Detaches the listener so the service stops pushing times to this fragment while it
            // is stopped.
            service.setListener(null);
        }
        getActivity().unbindService(connection);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent serviceIntent = new Intent(getActivity(), PracticeLoggerService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback then
        // hands it over.
        getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public Integer getTitleResId() {
        return R.string.practice_log_timer;
    }

    public static PracticeLogTimerFragment newInstance(Integer student_id) {
        PracticeLogTimerFragment fragment = new PracticeLogTimerFragment();
        Bundle args = new Bundle();
        args.putInt("student_id", student_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getInt returns 0 when "student_id" is missing.
        studentId = getArguments().getInt("student_id");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = layoutInflater.inflate(R.layout.fragment_parents_practice_log_timer, null);
        startStopButton = (Button) mainLayout.findViewById(R.id.start_stop);
        pauseButton = (Button) mainLayout.findViewById(R.id.pause);
        reportButton = (Button) mainLayout.findViewById(R.id.report_time);
        dateView = (TextView)mainLayout.findViewById(R.id.practice_date);
        counterView = (TextView) mainLayout.findViewById(R.id.counter);

        pauseButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        startStopButton.setOnClickListener(this);

        dateView.setText(SimpleDateFormat.getDateInstance().format(Calendar.getInstance().getTime()));
        // Shows zero until the connected service reports its real elapsed time.
        showElapsed(0);
        return mainLayout;
    }

    @Override
    public void onClick(View view) {
        if (service == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.start_stop:
                // When the timer is stopped or paused, the service is started through its static
                // start; when counting, the service stops itself. In both cases the startstop
                // event is then sent to the bound instance.
                if(service.getState() != TimerState.counting) {
                    PracticeLoggerService.start(this.getActivity());
                } else {
                    service.stopSelf();
                }
                handleAction(ButtonAction.startstop);
                break;
            case R.id.pause:
                handleAction(ButtonAction.pauseresume);
                break;
            case R.id.report_time:
                // Saving is refused while counting and a toast asks to stop first; a paused or
                // stopped timer may report.
                if (service.getState() == TimerState.counting) {
                    ToastUtils.showShort(getActivity(), getString(R.string.fragment_practice_log_stop_before));
                } else {
                    saveTime(service.getElapsed());
                }
                break;
        }
    }

    private void saveTime(long elapsed) {
        // A zero elapsed time saves nothing. PracticeLogSaveTask divides by 60 into whole minutes,
        // so 150 is saved as 2.
        if(elapsed != 0) {
            ProgressDialogTask task = new ProgressDialogTask(getActivity(), new PracticeLogSaveTask(this, elapsed));
            task.execute();
        }
    }

    /**
     * The service handles the event first, so the counter and buttons are redrawn from its new
     * state.
     */
    private void handleAction(ButtonAction action) {
        service.handleEvent(action);
        showElapsed(service.getElapsed());
        refreshButtons();
    }

    /**
     * Also called by TimerServiceConnection on connect, so the service must be set. When stopped,
     * the button shows a green Start; otherwise a blue Stop. Pause reads Resume only while paused.
     */
    final void refreshButtons() {
        startStopButton.setText(isStopped() ?  R.string.fragment_practice_log_start :  R.string.fragment_practice_log_stop);
        pauseButton.setText(isNotPaused() ? R.string.fragment_practice_log_pause :  R.string.fragment_practice_log_resume);
        startStopButton.setBackgroundResource(isStopped() ?  R.drawable.button_green : R.drawable.button_blue);
    }

    private boolean isStopped() {
        return service.getState() == TimerState.stopped;
    }

    private boolean isNotPaused() {
        return service.getState() != TimerState.paused;
    }

    /**
     * Called on every tick through TimerListener, as well as after actions and on connect.
     */
    final void showElapsed(long elapsed) {
        counterView.setText(PracticeLoggerService.formatDuration(elapsed));
    }
}
