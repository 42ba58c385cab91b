/*
 * Tells the swipe-to-dismiss listener which bill rows may be swiped, using the fragment's shared
 * bills list; a dismissal itself does nothing.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.DismissCallbacks;
import com.dalvevia.android.entities.Bill;

class BillSelectableChecker implements DismissCallbacks<RecyclerViewAdapter> {

    final BillingByStudentFragment fragment;

    BillSelectableChecker(BillingByStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int position) {
        // Positions past the end of the list are refused; any other row qualifies only when its
        // payment id is non-zero.
        return position < fragment.bills.size() ? fragment.bills.get(position).getPayment_id().intValue() != 0 : false;
    }

    @Override
    public void onDismiss(RecyclerViewAdapter holder, int position) {
        // leave empty
    }
}
