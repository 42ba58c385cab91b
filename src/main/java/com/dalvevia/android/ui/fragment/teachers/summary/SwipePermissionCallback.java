/*
 * Tells the swipe listener whether a list row may be swiped away. The answer depends only on the
 * current user's permission, never on the position. onDismiss does nothing, because the row is
 * removed in DeleteEventTask after the server confirms the delete.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.swipe.dismiss.DismissCallbacks;
import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.dalvevia.android.App;
import com.dalvevia.android.entities.User;

class SwipePermissionCallback implements DismissCallbacks<RecyclerViewAdapter> {
    final DailySummaryFragment fragment;

    // Only teachers may swipe events away
    @Override
    public boolean canDismiss(int position) {
        // Matches the stored permission string against the name of User.Permission.Teacher.
        return App.getCurrentUser().getPermission().equals(User.Permission.Teacher.toString());
    }

    @Override
    public void onDismiss(RecyclerViewAdapter view, int position) {
    }

    SwipePermissionCallback(final DailySummaryFragment dailySummaryFragment) {
        this.fragment = dailySummaryFragment;
    }
}
