/*
 * Lists invoices for the integer "flp" value carried in the launching intent, reusing a fragment
 * already in the content container.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.billing.InvoicesForFlpFragment;

public class InvoiceListActivity extends SingleFragmentActivity<Student>{

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The extras are read without a null check, so the intent must supply them. An absent
            // "flp" reads as 0.
            fragment = InvoicesForFlpFragment.newInstance(getIntent().getExtras().getInt("flp"));
        }
        return fragment;
    }
}
