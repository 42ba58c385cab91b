/*
 * Hosts the mileage map fragment and closes the screen when request 101 returns anything but
 * success. onCreate places the fragment in the content container. onActivityResult shows a long
 * toast with the location message and then finishes.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.fragment.MileageMapFragment;
import com.dalvevia.android.utils.ToastUtils;

public class MileageMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_containing_fragment);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it into the content container, and adding another would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment == null) {
                fragment = new MileageMapFragment();
            }
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The super call comes first, so its handling still runs even when the check below then
        // finishes the activity. Any other request code, or an OK result, falls through unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        // The map cannot be used without the location, so leave when request 101 was not accepted
        if (requestCode == 101 && resultCode != Activity.RESULT_OK) {
            ToastUtils.showLong(this, getString(R.string.location_is_required));
            finish();
        }
    }
}
