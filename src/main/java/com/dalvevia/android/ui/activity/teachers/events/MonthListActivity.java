/*
 * Hosts a CalendarMonthListFragment, which it creates with no arguments unless the fragment
 * manager already holds one in R.id.content.
 */
package com.dalvevia.android.ui.activity.teachers.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.events.CalendarMonthListFragment;

import java.util.Date;

public class MonthListActivity extends SingleFragmentActivity<Date>
{
    @Override
    protected Fragment createFragment(Bundle bundle) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = new CalendarMonthListFragment();
        }
        return fragment;
    }
}
