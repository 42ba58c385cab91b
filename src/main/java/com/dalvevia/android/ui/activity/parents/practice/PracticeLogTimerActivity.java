/*
 * Hosts the practice-log timer screen as a single fragment, reusing the one already in the content
 * container or creating it for the student id passed in the launching intent's extras.
 */
package com.dalvevia.android.ui.activity.parents.practice;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.parents.practice.PracticeLogTimerFragment;

public class PracticeLogTimerActivity extends SingleFragmentActivity<PracticeLog> {

    /**
     * Supplies the fragment for the content container; savedInstanceState is not read here.
     */
    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Reuse a fragment already restored by the fragment manager
        if (fragment == null) {
            // Requires the intent to carry extras, because getExtras() returns null without them
            // and this line then throws; a missing "studentid" key yields 0.
            fragment = PracticeLogTimerFragment.newInstance(getIntent()
                    .getExtras().getInt(
                            "studentid"));
        }
        return fragment;
    }

}
