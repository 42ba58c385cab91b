/*
 * Sends an announcement as a ServerCallback. The constructor copies the recipients' ids from the
 * label's tag and the typed message. execute sends both with the user's token through StudentApi.
 * onSuccess shows a toast and clears the recipients and the message; onError shows the error
 * message.
 */
package com.dalvevia.android.ui.fragment.teachers.announcement;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.utils.ToastUtils;

/**
 * Sends the typed message to the students held in the recipients label's tag.
 */
class AnnouncementSendTask implements ServerCallback<Boolean> {
    final AnnouncementNewFragment fragment;
    final int[] studentIds;
    final String message;

    AnnouncementSendTask(AnnouncementNewFragment fragment) {
        this.fragment = fragment;
        // The tag must hold a Student[] at this point; a null tag throws at students.length.
        Student[] students = (Student[]) fragment.tvstudents.getTag();
        studentIds = new int[students.length];
        for (int i = 0; i < students.length; i++) {
            studentIds[i] = students[i].getId();
        }
        // The message is captured here, so edits made while the request runs do not change what is
        // sent.
        message = fragment.etMessage.getText().toString();
    }

    @Override
    public Boolean execute() {
        return ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).sendAnnouncement(
                App.getCurrentUser().getToken(), studentIds, message);
    }

    @Override
    public void onSuccess(Boolean sent) {
        ToastUtils.showShort(fragment.getActivity(), fragment.getString(R.string.announcement_sent));
        // clearing the message also disables send again
        fragment.tvstudents.setTag(null);
        fragment.tvstudents.setText("");
        fragment.etMessage.setText("");
    }

    @Override
    public void onError(Exception e) {
        // The form is left unchanged, so the user can fix the text and send again.
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
