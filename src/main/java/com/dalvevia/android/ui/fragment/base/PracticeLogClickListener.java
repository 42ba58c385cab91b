/*
 * Handles clicks on practice log rows. The confirm button after a swipe deletes the log on the
 * server, undo restores the swiped row, and any other click passes the log to
 * onPracticeLogSelected. Unlike events, logs are deleted without asking for a scope.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;

class PracticeLogClickListener implements com.swipe.dismiss.OnItemClickListener {
    final BasePracticeLogListFragment fragment;
    final com.swipe.dismiss.RecyclerScrollListener listener;

    PracticeLogClickListener(BasePracticeLogListFragment basepracticeloglistfragment, com.swipe.dismiss.RecyclerScrollListener scrolllistener) {
        super();
        fragment = basepracticeloglistfragment;
        listener=scrolllistener;

    }

    private void deletePracticeLog(int position) {
        // The position is passed to PracticeLogDeleteCallback along with the id.
        int practiceLogId = fragment.practiceLogs.get(position).getId();
        ProgressDialogTask task=new ProgressDialogTask(fragment.getActivity(),new PracticeLogDeleteCallback(this,practiceLogId, position));
        task.execute();
    }

    @Override
    public void onItemClick(View view, int i) {
    	if (view.getId()==R.id.delete_confirm)
    	{
    		deletePracticeLog(i);
    	}
    	else if (view.getId()==R.id.delete_undo)
    	{
            listener.undoPendingDismiss();
    	}
    	else
    	{
            fragment.onPracticeLogSelected(fragment.practiceLogs.get(i));
    	}

    }
}
