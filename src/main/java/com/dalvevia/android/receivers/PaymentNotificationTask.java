/*
 * Shows the notification for a received payment, taking the context and title from its
 * PaymentFetchTask. Tapping it opens the per-student payment list for the payer.
 */
package com.dalvevia.android.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentListByStudentsActivity;

class PaymentNotificationTask implements Runnable {
    final PaymentFetchTask task;
    final Payment payment;

    PaymentNotificationTask(PaymentFetchTask task, Payment payment) {
        this.task = task;
        this.payment = payment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(task.context, PaymentListByStudentsActivity.class);
        // Only first, last and flp_id are copied into the Transaction, and the list screen
        // receives it under the "transaction" extra.
        Transaction transaction = new Transaction();
        transaction.setFirst(payment.getFirst());
        transaction.setLast(payment.getLast());
        transaction.setFlp_id(payment.getFlp_id());
        intent.putExtra("transaction", transaction);


        // Request code 0 with FLAG_UPDATE_CURRENT makes payment notifications share one
        // PendingIntent, so the newest payer's transaction replaces older extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(task.context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(task.context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_ic_mth)
                        .setContentTitle(String.valueOf(task.message))
                        .setContentIntent(pendingIntent);


        NotificationManager mNotificationManager =
                (NotificationManager) task.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // It reuses id 1, so it replaces any event or announcement notification already showing.
        mNotificationManager.notify(1,
                builder.build());
    }
}
