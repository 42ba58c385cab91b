/*
 * Supplies the payment editing fragment. It edits the Payment sent under "PAYMENT" in the
 * launching intent, or opens an empty editor to record a new payment.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.billing.PaymentEditFragment;

public class PaymentNewActivity extends SingleFragmentActivity<Payment> {
    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment already in the content container is returned untouched, so the intent is read
        // only when a fragment must be built.
        if (fragment == null) {
            // The null check on extras comes before containsKey, so an intent launched without
            // extras takes the empty path instead of throwing.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PAYMENT")) {
                fragment = PaymentEditFragment.newInstanceWithItem(PaymentEditFragment.class, (Payment) getIntent().getExtras().getParcelable("PAYMENT"));
            } else {
                fragment = PaymentEditFragment.newInstance(PaymentEditFragment.class);
            }
        }
        return fragment;
    }
}
