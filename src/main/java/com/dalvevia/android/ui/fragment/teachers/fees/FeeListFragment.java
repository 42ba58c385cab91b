/*
 * Lists the teacher's fees and credits in a RecyclerView with swipe-to-dismiss rows. onCreateView
 * wires one swipe helper into the touch, scroll and click listeners, then starts FeeLoadCallback,
 * which later fills fees and adapter. FeeDeleteCallback and FeeItemClickListener read and change
 * those same fields, which stay null until the first load succeeds. The options menu opens
 * FeeNewActivity for a new fee or credit.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.activity.teachers.fee.FeeNewActivity;
import com.dalvevia.android.ui.adapters.FeesAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class FeeListFragment extends BaseListFragment {

    /**
     * Replaced as a whole by each successful load; row positions from the adapter index into it.
     */
    ArrayList<Fee> fees;
    FeesAdapter adapter;
    RecyclerView feeList;

    @Override
    public Integer getTitleResId() {
        return R.string.fees_credits_title;
    }

    public static FeeListFragment newInstance() {
        FeeListFragment frag = new FeeListFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.list_fees_credits, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The credit and fee actions open the same activity with different flags; other menu items
        // go to the base class.
        if (item.getItemId() == R.id.action_issue_credit) {
            openFeeEditor(true);
        } else if (item.getItemId() == R.id.action_charge_fee) {
            openFeeEditor(false);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fees, null);
        feeList = (RecyclerView) view.findViewById(R.id.list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(getActivity());
        feeList.setLayoutManager(layoutManager);
        // The same helper instance must reach the touch listener, the scroll listener and the item
        // click listener, because undo and the delete callback act on its pending dismiss state.
        com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter> swipeHelper = new com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter>(
                new com.swipe.dismiss.adapter.RecyclerViewAdapter(feeList),
                new FeeSwipeCallback(this));
        feeList.setOnTouchListener(swipeHelper);
        feeList.setOnScrollListener((RecyclerView.OnScrollListener) swipeHelper.createScrollListener());
        feeList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new FeeItemClickListener(this, swipeHelper)));

        // A new load starts on each view creation and on each refresh.
        loadFees();

        return view;
    }

    void loadFees() {
        ProgressDialogTask loadFees = new ProgressDialogTask(getActivity(), new FeeLoadCallback(this));
        loadFees.execute();
    }

    /**
     * IS_CREDIT tells the editor which form to show, and request code 200 is shared with the row
     * click path.
     */
    protected void openFeeEditor(boolean isCredit) {
        Intent intent = new Intent(getActivity(), FeeNewActivity.class);
        intent.putExtra("IS_CREDIT", isCredit);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onRefresh() {
        loadFees();
    }

    @Override
    protected void onAddClicked() {

    }


}
