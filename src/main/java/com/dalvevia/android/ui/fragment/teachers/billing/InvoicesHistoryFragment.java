/*
 * Lists the invoice history of the current teacher, grouped by flp. onCreateView sets up the
 * indexable list with a linear layout, fast scroll and a tap listener that opens the tapped flp's
 * invoices, then calls loadHistory. InvoicesHistoryLoadCallback fills adapter and listView's
 * contents when the request returns. Add opens InvoiceCreateActivity with request code 200.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceCreateActivity;
import com.dalvevia.android.ui.adapters.InvoicesHistoryAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

public class InvoicesHistoryFragment extends BaseListFragment {

    @Override
    public Integer getTitleResId() {
        return R.string.title_invoices;
    }

    InvoicesHistoryAdapter adapter;

    IndexableListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_invoices, null);

        listView = (IndexableListView) view.findViewById(R.id.list);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setIsFastScrollEnabled(true);
        listView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new InvoicesHistoryClickListener(this)));

        // Called after the list is set up, because the callback attaches its adapter to listView.
        loadHistory();

        return view;
    }

    void loadHistory() {
        new ProgressDialogTask(getActivity(), new InvoicesHistoryLoadCallback(this)).execute();
    }

    @Override
    protected void onAddClicked() {
        startActivityForResult(new Intent(getActivity(), InvoiceCreateActivity.class), 200);
    }

    @Override
    public void onRefresh() {
        // A refresh starts a new request without cancelling any earlier one.
        loadHistory();
    }
}
