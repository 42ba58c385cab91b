/*
 * Supplies the invoice creation fragment without any item or intent data, returning any fragment
 * already in the content container.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.fragment.teachers.billing.InvoiceCreateFragment;

public class InvoiceCreateActivity extends SingleFragmentActivity<Invoice> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The concrete fragment type is passed as a class to the shared factory on
            // ItemEditFragment, rather than a factory on InvoiceCreateFragment itself being
            // called.
            fragment = ItemEditFragment.newInstance(InvoiceCreateFragment.class);
        }
        return fragment;
    }
}
