/*
 * Deletes one practice log on the server and, when the server reports success, removes that log
 * from the fragment's list and adapter. execute calls deleteLog, which sends the current user's
 * token and the log id to the practice log API. onSuccess casts the result to Boolean and hands it
 * to handleDeleted. onError prints the trace and shows the exception message as a short toast.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class PracticeLogDeleteCallback implements ServerCallback {

    final PracticeLogClickListener fragment;

    final int practiceLogId;

    final int position;

    final Object log;

    PracticeLogDeleteCallback(PracticeLogClickListener fragment, int practiceLogId, int position) {
        this.fragment = fragment;
        this.practiceLogId = practiceLogId;
        this.position = position;
        // The list must hold an entry at position when the callback is built. Keeping the object,
        // not just the position, lets handleDeleted find it again with indexOf after rows before
        // it have moved.
        this.log = fragment.fragment.practiceLogs.get(position);
    }

    @Override
    public Object execute() {
        return deleteLog();
    }

    @Override
    public void onSuccess(final Object result) {
        handleDeleted((Boolean) result);
    }

    public Boolean deleteLog() {
        return ((PracticeLogApi) MthApi.getApi(MthApi.ApiTypes.PRACTICE_LOG_API)).deletePracticeLog(
                App.getCurrentUser().getToken(), practiceLogId);
    }

    public void handleDeleted(final Boolean deleted) {
        // remove the deleted log from the list and refresh adapter
        if (deleted) {
            // The row is removed at the current position of the log captured when this callback was
            // built. The list shrinks before notifyItemRemoved so the adapter sees the new size.
            int index = fragment.fragment.practiceLogs.indexOf(log);
            if (index >= 0) {
                fragment.fragment.practiceLogs.remove(index);
                fragment.fragment.adapter.notifyItemRemoved(index);
            }
            fragment.listener.processPendingDismisses();
            if (fragment.fragment.isAdded()) {
                ToastUtils.showShort(fragment.fragment.getActivity(), fragment.fragment.getString(R.string.practice_log_item_deleted));
            }
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        ToastUtils.showShort(this.fragment.fragment.getActivity(), e.getMessage());
    }
}
