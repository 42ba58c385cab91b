/*
 * Lists the invoices for one flp id, which newInstance puts in the arguments. onCreateView gives
 * the indexable list a linear layout, fast scroll and a tap listener that opens the chosen
 * invoice, then calls loadInvoices. When the request returns, InvoicesForFlpLoadCallback fills the
 * adapter and listView fields. The add action opens InvoiceCreateActivity for a result with
 * request code 200, and a refresh reloads the list.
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
import com.dalvevia.android.ui.adapters.InvoiceListAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

public class InvoicesForFlpFragment extends BaseListFragment {

    @Override
    public Integer getTitleResId() {
        return R.string.title_invoices_for_student;
    }

    int flpId;

    InvoiceListAdapter adapter;

    IndexableListView listView;

    public static InvoicesForFlpFragment newInstance(int flpId) {
        InvoicesForFlpFragment fragment = new InvoicesForFlpFragment();
        Bundle data = new Bundle();
        data.putInt("flp_id", flpId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 when the key is absent, so the list would then load for flp id 0.
        flpId = getArguments().getInt("flp_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_invoices, null);

        listView = (IndexableListView) view.findViewById(R.id.list);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setIsFastScrollEnabled(true);
        listView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new InvoicesForFlpClickListener(this)));

        loadInvoices();

        return view;
    }

    void loadInvoices() {
        new ProgressDialogTask(getActivity(), new InvoicesForFlpLoadCallback(this)).execute();
    }

    @Override
    protected void onAddClicked() {
        startActivityForResult(new Intent(getActivity(), InvoiceCreateActivity.class), 200);
    }

    @Override
    public void onRefresh() {
        // Each refresh starts a new request with its own progress dialog; earlier requests are not
        // cancelled.
        loadInvoices();
    }
}
