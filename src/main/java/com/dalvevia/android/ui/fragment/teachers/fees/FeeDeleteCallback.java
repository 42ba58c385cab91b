/*
 * Deletes one fee on the server and, once the call reports success, removes that row from the list
 * fragment. execute makes the request through FeeApi with the current user's token, and onSuccess
 * hands the Boolean to onDeleted.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class FeeDeleteCallback implements ServerCallback {
    final FeeItemClickListener owner;
    final int position;
    final int feeId;

    FeeDeleteCallback(FeeItemClickListener owner_, int feeId_, int position_) {
        owner = owner_;
        feeId = feeId_;
        position = position_;
    }

    @Override
    public Object execute() {
        return execute2();
    }

    @Override
    public void onSuccess(Object value) {
        onDeleted((Boolean) value);
    }

    /**
     * Make a request on this thread to delete the fee.
     *
     * @return True if the fee was deleted.
     */
    public Boolean execute2() {
        return ((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).deleteFee(feeId, App.getCurrentUser().getToken());
    }


    /**
     * A false result leaves the list unchanged and shows no message. On true, the list entry and
     * the adapter row are removed at the same position before the pending swipe dismiss is
     * processed, so the row and the backing list stay aligned.
     */
    public void onDeleted(Boolean result) {
        if (result) {
            owner.fragment.fees.remove(position);
            owner.fragment.adapter.notifyItemRemoved(position);
            ToastUtils.showShort(owner.fragment.getActivity(), owner.fragment.getString(R.string.fee_deleted));
            owner.swipeHelper.processPendingDismisses();
        }
    }

    @Override
    public void onError(Exception result) {
        // On an error the stack trace is printed and the message is shown, and the row stays in
        // place.
        result.printStackTrace();
        ToastUtils.showShort(owner.fragment.getActivity(), result.getMessage());
    }
}
