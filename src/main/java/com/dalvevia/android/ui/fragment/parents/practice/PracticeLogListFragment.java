/*
 * Lists a student's practice logs for parents, newest first. newInstance stores the student id in
 * the arguments. The base class calls execute, which delegates to fetchPracticeLogs. That method
 * queries PracticeLogApi with today's date, the current user's token and permission, the studentId
 * field, and descending order. Add opens PracticeLogTimerActivity for a result, while selecting a
 * log or a change to the logs does nothing here.
 */
package com.dalvevia.android.ui.fragment.parents.practice;

import android.content.Intent;
import android.os.Bundle;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.parents.practice.PracticeLogTimerActivity;
import com.dalvevia.android.ui.fragment.base.BasePracticeLogListFragment;

import java.util.Date;

public class PracticeLogListFragment extends BasePracticeLogListFragment {
    public static PracticeLogListFragment newInstance(Integer studentId) {
        PracticeLogListFragment fragment = new PracticeLogListFragment();
        Bundle args = new Bundle();
        // putInt unboxes studentId, so a null id throws here.
        args.putInt("student_id", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PracticeLog[] execute() throws ServerException {
        return fetchPracticeLogs();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_parents_practice_log;
    }

    @Override
    public PracticeLog[] fetchPracticeLogs() throws ServerException {
        // Today's date in BaseEntity's JSON date format is sent as the date parameter.
        String dateStr = BaseEntity.getJsonFormattedDate(new Date());
        PracticeLogApi api = (PracticeLogApi) MthApi.getApi(MthApi.ApiTypes.PRACTICE_LOG_API);
        // Permission.valueOf throws IllegalArgumentException if the user's permission string does
        // not match an enum constant name exactly.
        return api.listPracticeLogsForMe(App.getCurrentUser().getToken(),
                dateStr, User.Permission.valueOf(App.getCurrentUser().getPermission()),
                studentId, Request.Order.DESC);
    }

    @Override
    protected void onPracticeLogSelected(PracticeLog item) {
    }

    @Override
    protected void onPracticeLogsChanged() {
    }

    @Override
    protected void onAddClicked() {
        Intent serviceIntent = new Intent(getActivity(), PracticeLogTimerActivity.class);
        serviceIntent.putExtra("studentid", studentId);
        // Request code 200. After a save, PracticeLogSaveTask sets RESULT_OK on its activity
        // before going back.
        startActivityForResult(serviceIntent, 200);
    }
}
