/*
 * Shows one invoice's details under a title from a string resource. It places an invoice fragment,
 * built from the intent's "invoice_id", into the content container.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.fragment.teachers.billing.InvoiceFragment;

public class InvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_containing_fragment);
        setTitle(getString(R.string.title_invoice_detail));
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it by itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment == null) {
                // Extras must be present, and a missing "invoice_id" yields 0.
                fragment = InvoiceFragment.newInstance(getIntent().getExtras().getInt("invoice_id"));
            }
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }
    }
}
