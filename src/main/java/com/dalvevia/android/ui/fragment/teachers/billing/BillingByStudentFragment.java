/*
 * Shows one student's billing history, with the name taken from the Transaction in the arguments
 * and the bills and balance taken from a server call. newInstance stores the transaction, onCreate
 * reads it back, and onCreateView builds the list, attaches the swipe and tap listeners, then
 * calls loadBills. BillsLoadCallback later fills the package-visible fields bills, balance and
 * billsAdapter and calls updateBalance, so the views must exist before that load returns.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.ui.adapters.BillAdapter;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;

public class BillingByStudentFragment extends BaseFragment {

    @Override
    public Integer getTitleResId() {
        return R.string.transactions_list;
    }

    Transaction transaction;

    /**
     * Reset to 0 by each successful load and passed to updateBalance as the delta.
     */
    float balance;

    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    BillAdapter billsAdapter;
    RecyclerView.OnItemTouchListener itemTouchListener;
    RecyclerScrollListener<RecyclerViewAdapter> balanceLoader;

    private TextView balanceView;

    /**
     * Filled by BillsLoadCallback on success; BillSelectableChecker indexes into it by row
     * position.
     */
    ArrayList<Bill> bills;

    public static BillingByStudentFragment newInstance(Transaction transaction) {
        BillingByStudentFragment fragment = new BillingByStudentFragment();
        Bundle args = new Bundle();
        args.putParcelable("transaction", transaction);
        fragment.setArguments(args);
        return fragment;
    }

    protected void loadBills() {
        new ProgressDialogTask(getActivity(), new BillsLoadCallback(this)).execute();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments, because onCreateView reads the
        // transaction's name.
        transaction = getArguments().getParcelable("transaction");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_by_students, null);

        TextView studentName = (TextView) view.findViewById(R.id.student_name);
        balanceView = (TextView) view.findViewById(R.id.balance);

        studentName.setText(transaction.getFirst() + " " + transaction.getLast());

        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        FragmentActivity activity = getActivity();
        // The swipe listener wraps the RecyclerView and asks BillSelectableChecker which rows can
        // be dismissed. It serves as the touch listener and, through createScrollListener, as the
        // scroll listener.
        balanceLoader = new RecyclerScrollListener<>(new RecyclerViewAdapter(recyclerView), new BillSelectableChecker(this));
        itemTouchListener = new RecyclerItemClickListener(activity, new TransactionItemClickListener(this, activity));
        recyclerView.setOnTouchListener(balanceLoader);
        recyclerView.setOnScrollListener((RecyclerView.OnScrollListener) balanceLoader.createScrollListener());
        recyclerView.addOnItemTouchListener(itemTouchListener);

        // Runs last, after the layout manager is set, because the callback attaches its adapter to
        // recyclerView.
        loadBills();
        return view;
    }

    /**
     * Shows the first bill's payments minus its charges, less delta; only the first bill is read.
     * Example: payments 120, charges 150 and delta 0 give -30, shown in the default locale's
     * currency in the negative colour.
     */
    final void updateBalance(ArrayList<Bill> bills, float delta) {
        float balance;

        if (bills.size() > 0) {
            balance = bills.get(0).getTotal_payments();
            balance -= bills.get(0).getTotal_charges();
            balance -= delta;
            // turns a negative zero into a positive one
            balance += 0.0F;
        } else {
            // No bills means a zero balance, which gets the positive colour because zero passes
            // the check below.
            balance = 0;
        }

        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        balanceView.setText(currencyInstance.format(balance));
        if (balance >= 0) {
            balanceView.setTextColor(getResources().getColor(R.color.amount_positive));
        } else {
            balanceView.setTextColor(getResources().getColor(R.color.amount_negative));
        }
    }
}
