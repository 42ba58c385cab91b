package com.dalvevia.android.ui.fragment.teachers.billing;

import com.b.a.a.a_2;
import com.b.a.h;
import com.dalvevia.android.entities.Bill;

/**
 * Only rows whose bill has a nonzero payment id count.
 */
class BillSelectableChecker implements h<a_2> {

    final BillingByStudentFragment fragment;

    BillSelectableChecker(BillingByStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(int position) {
        // Positions past the end of the bills list return false instead of throwing.
        return position < fragment.bills.size() ? fragment.bills.get(position).getPayment_id().intValue() != 0 : false;
    }

    @Override
    public void a(a_2 holder, int position) {
        // leave empty
    }
}
