/*
 * Shows one invoice, chosen by the int id in the arguments, as a list, and offers menu actions to
 * resend it or preview it as a PDF. onCreateView starts loadInvoice, whose InvoiceLoadCallback
 * later sets invoice and the adapter of listView. The resend and preview callbacks both read
 * invoiceId. loadInvoice and previewInvoice share loadTask, so starting either one cancels the
 * task the other started.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class InvoiceFragment extends BaseFragment {

    Invoice invoice;

    ListView listView;

    @Override
    public Integer getTitleResId() {
        return R.string.invoice;
    }

    int invoiceId;

    public static InvoiceFragment newInstance(int invoiceId) {
        InvoiceFragment fragment = new InvoiceFragment();
        Bundle data = new Bundle();
        data.putInt("id", invoiceId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        invoiceId = getArguments().getInt("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_invoice, null);

        listView = (ListView) view.findViewById(R.id.list);
        loadInvoice();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.invoice, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items and passes every other item to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_resend) {
            resendInvoice();
        } else if (id == R.id.action_preview) {
            previewInvoice();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Not stored in loadTask, so a resend runs alongside any load or preview and is never
     * cancelled by them.
     */
    private void resendInvoice() {
        new ProgressDialogTask(getActivity(), new ResendInvoiceCallback(this)).execute();
    }

    /**
     * Holds the last load or preview task, so that only one of them is kept running at a time.
     */
    private ProgressDialogTask loadTask;

    void loadInvoice() {
        // Cancels the previous task unless it was already cancelled, then replaces it.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        loadTask = new ProgressDialogTask(getActivity(), new InvoiceLoadCallback(this));
        loadTask.execute();
    }

    void previewInvoice() {
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = new ProgressDialogTask(getActivity(), new PreviewInvoiceCallback(this));
        loadTask.execute();
    }
}
