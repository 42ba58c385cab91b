/*
 * Opens InvoiceListActivity for a row tapped in InvoicesHistoryFragment's list, passing that row's
 * flp id as the "flp" extra.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.dalvevia.android.entities.InvoiceFlp;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceListActivity;
import com.dalvevia.android.ui.adapters.DataItem;

class InvoicesHistoryClickListener implements OnItemClickListener {

    final InvoicesHistoryFragment fragment;

    InvoicesHistoryClickListener(InvoicesHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Section headers are ignored. Any other position must wrap an InvoiceFlp in a DataItem,
        // or the cast fails.
        if (!fragment.adapter.isSectionHeader(position)) {
            InvoiceFlp selectedFlp = (InvoiceFlp) ((DataItem) fragment.adapter.getItemAt(position)).getItem();
            Intent intent = new Intent(fragment.getActivity(), InvoiceListActivity.class);
            intent.putExtra("flp", selectedFlp.getFlp_id());
            fragment.startActivity(intent);
        }
    }
}
