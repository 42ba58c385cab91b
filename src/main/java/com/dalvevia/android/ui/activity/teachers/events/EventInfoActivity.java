/*
 * Shows details for the event passed in the intent, using the teacher version of the info fragment
 * or the parent version depending on the current user's permission.
 */
package com.dalvevia.android.ui.activity.teachers.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.events.EventInfoFragment;

public class EventInfoActivity extends SingleFragmentActivity<Event> {
    @Override
    protected Fragment createFragment(Bundle bundle) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The intent must carry the event as a Parcelable under "event".
            Event event = getIntent().getExtras().getParcelable("event");

            // The permission string is compared with the Teacher enum's toString(); any other
            // value, including an unknown one, gets the parents fragment.
            if (App.getCurrentUser().getPermission().equals(User.Permission.Teacher.toString())) {
                fragment = EventInfoFragment.newInstance(event);
            } else {
                fragment = com.dalvevia.android.ui.fragment.parents.events.EventInfoFragment.newInstance(event);
            }
        }
        return fragment;
    }
}
