/*
 * Deletes one student on the server. When the server answers true, it reloads the current status
 * tab, removes the swiped row from the adapter, shows a confirmation toast and lets the swipe
 * helper finish its pending dismiss. A false answer leaves the list and the pending swipe
 * untouched, and an exception shows its message in a toast.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class DeleteStudentCallback implements ServerCallback<Boolean>
{
    final StudentDeleteClickListener parent;
    final int studentId;
    final int position;

    DeleteStudentCallback(StudentDeleteClickListener parent, int studentId, int position)
    {
        this.parent = parent;
        this.studentId = studentId;
        this.position = position;
    }

    @Override
    public Boolean execute()
    {
        return deleteStudentRemote();
    }

    @Override
    public void onSuccess(Boolean aBoolean)
    {
        onDeleted((Boolean) aBoolean);
    }

    public Boolean deleteStudentRemote()
    {
        StudentApi api = (StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
        return api.deleteStudent(App.getCurrentUser().getToken(), studentId);
    }

    public void onDeleted(Boolean result)
    {
        if (result)
        {
            // addTab starts a fresh fetch for currentStatus. When that fetch arrives, showStudents
            // replaces the adapter, so notifyItemRemoved below only affects the current adapter
            // until then.
            parent.fragment.addTab(parent.fragment.currentStatus);
            parent.fragment.adapter.notifyItemRemoved(position);
            ToastUtils.showShort(parent.fragment.getActivity(), parent.fragment.getString(R.string.student_deleted));
            parent.touchHelper.processPendingDismisses();
        }
    }

    @Override
    public void onError(Exception ex)
    {
        ex.printStackTrace();
        ToastUtils.showShort(parent.fragment.getActivity(), ex.getMessage());
    }
}
