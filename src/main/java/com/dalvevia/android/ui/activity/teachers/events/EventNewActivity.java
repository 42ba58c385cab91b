/*
 * Opens the new-event screen, which may start from a chosen date. Callers use startForResult so
 * the result goes back to the fragment that launched it. createFragment builds the
 * EventNewFragment unless one already sits in R.id.content.
 */
package com.dalvevia.android.ui.activity.teachers.events;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.events.EventNewFragment;

import org.joda.time.LocalDate;

public class EventNewActivity extends SingleFragmentActivity<Event> {
    public static void startForResult(Fragment host, int requestCode, LocalDate initialDate)
    {
        Intent intent = new Intent(host.getActivity(), EventNewActivity.class);
        // A null date is left out of the intent instead of being stored as a null extra.
        if (initialDate != null) {
            intent.putExtra("initialDate", initialDate);
        }
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment(Bundle bundle) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The date is read from the bundle passed to createFragment, not from the intent; if
            // the bundle is missing or has no "initialDate", the fragment gets null.
            LocalDate initialDate = bundle != null && bundle.containsKey("initialDate")
                    ? (LocalDate)bundle.getSerializable("initialDate")
                    : null;
            fragment = EventNewFragment.newInstance(initialDate);
        }
        return fragment;
    }

}
