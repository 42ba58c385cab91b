/*
 * Hosts a DailySummaryFragment for the date passed in the launching intent.
 */
package com.dalvevia.android.ui.activity.teachers.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.summary.DailySummaryFragment;

import java.util.Date;

public class DailySummaryActivity extends SingleFragmentActivity<Event> {
    @Override
    protected Fragment createFragment(Bundle bundle) {
        // If a fragment is already in R.id.content, for example one the fragment manager restored,
        // it is reused instead of being replaced.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // "date" holds epoch milliseconds. If the extras lack it, getLong returns 0 and the
            // summary opens on Date(0).
            return DailySummaryFragment.newInstance(new Date(getIntent().getExtras().getLong("date")), false);
        }
        return fragment;
    }
}
