/*
 * Loads the current teacher's payment categories and fills the note fragment's payment_category
 * field with them. The user is captured when the loader is built. execute fetches the categories
 * with that user's token and teacher id, and onSuccess installs an adapter and preselects the
 * first category.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.PaymentCategory;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.PaymentCategoryAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class PaymentCategoryLoader implements ServerCallback<PaymentCategory[]> {
    final BaseAttendanceNoteFragment fragment;
    /**
     * Taken at construction, so a later change of current user does not affect this load.
     */
    User user;

    PaymentCategoryLoader(BaseAttendanceNoteFragment baseattendancenotefragment) {
        super();
        fragment = baseattendancenotefragment;
        user = App.getCurrentUser();
    }

    @Override
    public PaymentCategory[] execute() throws ServerException {
    	return fetchPaymentCategories2();
    }

    public PaymentCategory[] fetchPaymentCategories2() throws ServerException{
    PaymentApi api=(PaymentApi) MthApi.getApi(ApiTypes.PAYMENT_API);
    PaymentCategory[] categories=api.fetchPaymentCategories(user.getToken(), user.getTeacher_id());
	return categories;
    }

    @Override
    public void onSuccess(PaymentCategory[] paymentCategs) {
        ArrayList<PaymentCategory> categList = new ArrayList<PaymentCategory>(Arrays.asList(paymentCategs));
        // The adapter needs the activity, so a reply that arrives after detachment changes
        // nothing.
        if (fragment.getActivity() != null)
        {
            PaymentCategoryAdapter adapter= new PaymentCategoryAdapter(fragment.getActivity(), categList);
            fragment.payment_category.setAdapter(adapter);
            // With no categories the adapter is still set, but the field text is left as it was.
            if (categList.size()>0)
            {
            	PaymentCategory category=categList.get(0);
                fragment.payment_category.setText(category.getPayment_category());
            }
        }
    }

	@Override
	public void onError(Exception ex) {
		   // Errors only show a toast with the exception message.
		   ToastUtils.showShort(fragment.getActivity(),  ex.getMessage());				
	}
    
	
	
}
