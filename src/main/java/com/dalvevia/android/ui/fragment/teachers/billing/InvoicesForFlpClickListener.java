/*
 * Opens InvoiceActivity for an invoice tapped in InvoicesForFlpFragment's list, passing its id as
 * the "invoice_id" extra.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceActivity;
import com.dalvevia.android.ui.adapters.DataItem;

class InvoicesForFlpClickListener implements OnItemClickListener {
    final InvoicesForFlpFragment fragment;

    InvoicesForFlpClickListener(InvoicesForFlpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header positions carry no invoice and are skipped. Every other position must wrap an
        // Invoice in a DataItem, or the cast fails.
        if (!fragment.adapter.isSectionHeader(position)) {
            Invoice selectedInvoice = (Invoice) ((DataItem) fragment.adapter.getItemAt(position)).getItem();
            Intent intent = new Intent(fragment.getActivity(), InvoiceActivity.class);
            intent.putExtra("invoice_id", selectedInvoice.getId());
            fragment.startActivity(intent);
        }
    }
}
