/*
 * Handles taps on fee list rows, choosing by the id of the tapped view. The delete confirm button
 * starts a server delete behind a progress dialog, the undo button restores the swiped row, and
 * any other view opens the editor for that fee.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.content.Intent;
import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.activity.teachers.fee.FeeNewActivity;

class FeeItemClickListener implements com.swipe.dismiss.OnItemClickListener {
    final FeeListFragment fragment;
    final com.swipe.dismiss.RecyclerScrollListener swipeHelper;

    FeeItemClickListener(FeeListFragment fragment_, com.swipe.dismiss.RecyclerScrollListener swipeHelper_) {
        fragment = fragment_;
        swipeHelper = swipeHelper_;
    }


    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.delete_confirm) {
            int itemId = fragment.fees.get(position).getFee_id();
            ProgressDialogTask task = new ProgressDialogTask(fragment.getActivity(), new FeeDeleteCallback(this, itemId, position));
            task.execute();
        } else if (view.getId() == R.id.delete_undo) {
            swipeHelper.undoPendingDismiss();
        } else {
            Fee fee = fragment.fees.get(position);
            Intent intent = new Intent(fragment.getActivity(), FeeNewActivity.class);
            intent.putExtra("FEE", fee);
            // A negative amount marks a credit: -20.0 opens the credit form and 15.0 the fee form.
            // Request code 200 matches openFeeEditor.
            intent.putExtra("IS_CREDIT", fee.getCharge_amount().floatValue() < 0);
            fragment.startActivityForResult(intent, 200);
        }
    }

}
