/*
 * Shows billing grouped by student for a transaction passed in the launching intent, reusing any
 * fragment already in the content container.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.billing.BillingByStudentFragment;

public class PaymentListByStudentsActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Extras must exist. A missing "transaction" key gives null, which is passed to the
            // fragment as is, and any other stored type fails the cast.
            fragment = BillingByStudentFragment.newInstance((Transaction) getIntent().getExtras().getParcelable("transaction"));
        }
        return fragment;
    }
}
