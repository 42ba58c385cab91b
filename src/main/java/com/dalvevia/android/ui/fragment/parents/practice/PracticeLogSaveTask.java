package com.dalvevia.android.ui.fragment.parents.practice;

import android.app.Activity;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

import java.util.Calendar;

/**
 * Saves the timed practice as a log dated now, then closes the timer screen.
 */
class PracticeLogSaveTask implements ServerCallback {
    final PracticeLogTimerFragment fragment;
    final long elapsed;
    User user;

    PracticeLogSaveTask(PracticeLogTimerFragment practiceLogTimerFragment, long elapsed) {
        this.fragment = practiceLogTimerFragment;
        this.elapsed = elapsed;
        this.user = App.getCurrentUser();
    }

    @Override
    public Object execute() {
        return saveLog();
    }

    @Override
    public void onSuccess(Object result) {
        onSaved((Boolean)result);
    }

    public Boolean saveLog() {
        PracticeLog practiceLog = new PracticeLog();
        // The log's date is when it is saved. Minutes truncate: elapsed 150 gives 2, and anything
        // under 60 gives 0.
        practiceLog.setDate(Calendar.getInstance().getTime());
        // elapsed time converted to whole minutes
        practiceLog.setMinutes((int) (elapsed / 60));

        // send practice log to server
        PracticeLogApi api = (PracticeLogApi) MthApi.getApi(MthApi.ApiTypes.PRACTICE_LOG_API);
        // The token comes from the current user at save time. The teacher and family ids come from
        // the user captured at creation, the student id from the timer screen.
        return api.addPracticeLog(App.getCurrentUser().getToken(), practiceLog,
                user.getTeacher_id(), user.getId(), fragment.studentId);
    }

    /**
     * On any completed call, sets RESULT_OK and leaves the timer screen.
     */
    public void onSaved(Boolean result) {
        ToastUtils.showShort(fragment.getActivity(), fragment.getString(R.string.itemeditfragment_item_added));
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getHostActivity().onBackPressed();
    }

    @Override
    public void onError(Exception ex) {
        // On failure the screen stays open and only the message is shown.
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }
}
