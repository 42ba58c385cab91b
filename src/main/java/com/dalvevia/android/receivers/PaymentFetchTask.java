/*
 * The payment counterpart of EventFetchTask. Off the main thread, it loads the payment whose id
 * came in the push message, using the signed-in user's token and id. When the payment is found, it
 * posts a PaymentNotificationTask to the handler. The receiver argument is not stored.
 */
package com.dalvevia.android.receivers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.entities.Payment;

class PaymentFetchTask implements Runnable {
    final int id;
    final Bundle extras;
    final Handler mainHandler;
    final Context context;
    final String message;

    PaymentFetchTask(GcmBroadcastReceiver receiver, int id, Bundle extras, Handler mainHandler, Context context, String message) {
        this.id = id;
        this.extras = extras;
        this.mainHandler = mainHandler;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            PaymentApi api = (PaymentApi) MthApi.getApi(MthApi.ApiTypes.PAYMENT_API);
            // Needs a signed-in user for the token and id.
            if (App.getCurrentUser() == null) {
                return;
            }
            // The call takes the token, the user's id and the payment id from the message, and
            // yields a single Payment.
            Payment payment = api.fetchPayments(App.getCurrentUser().getToken(), App.getCurrentUser().getId(), id);
            if (payment == null) {
                // A missing payment is reported with the raw extras, and no notification is shown.
                com.crashlytics.android.Crashlytics.logException(new IllegalStateException("GCM received, but payment not found. extras=" + extras));
            } else {
                mainHandler.post(new PaymentNotificationTask(this, payment));
            }
        } catch (ServerException e) {
            // Only ServerException is caught, and its trace is printed.
            e.printStackTrace();
        }
    }
}
