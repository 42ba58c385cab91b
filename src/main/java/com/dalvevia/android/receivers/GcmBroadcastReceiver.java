/*
 * Handles Google Cloud Messaging broadcasts. A registration broadcast stores the new registration
 * id through GcmRegistrar. A data message is sorted by its "message" extra, compared
 * case-insensitively with two fixed titles. Lesson reminders and payment receipts fetch the
 * related record on a background thread and notify from the main thread, while any other text is
 * shown at once as an announcement. Send errors are only logged.
 */
package com.dalvevia.android.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.GcmRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Both sides are upper-cased before comparing, so "payment received" and "PAYMENT RECEIVED"
     * both match.
     */
    private final String paymentReceivedTitle = "Payment Received";
    private final String lessonReminderTitle = "Lesson reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);
        Logger.log("messageType=" + messageType);
        Logger.log("extras:" + intent.getExtras().toString());

        // Registration is tested first, by action, so the messageType checks below run only for
        // other broadcasts.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            Logger.log("registration ID received in broadcast receiver: " + registrationId);
            GcmRegistrar.storeRegistrationId(context, registrationId);
        } else if (messageType.equals("gcm")) {
            Logger.log("MESSAGE_TYPE_MESSAGE, extras=" + intent.getExtras().toString());
            // A data message without a "message" extra is dropped with no notification.
            if (intent.getStringExtra("message") != null) {
                String message = intent.getStringExtra("message").toUpperCase();
                if (message.equals(lessonReminderTitle.toUpperCase())) {
                    handleLessonMessage(context, intent.getExtras());
                } else if (message.equals(paymentReceivedTitle.toUpperCase())) {
                    handlePaymentMessage(context, intent.getExtras());
                } else {
                    showMessageNotification(context, intent.getExtras());
                }
            }
        } else if (messageType.equals("send_error")) {
            Logger.log("MESSAGE_TYPE_SEND_ERROR " + intent.getExtras().toString());
        }
    }

    private void showMessageNotification(Context context, Bundle extras) {

        String message = extras.getString("message");

        // A tap opens the app's own launch intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_ic_mth)
                        .setContentTitle(context.getString(R.string.notification_announcement))
                        .setContentText(String.valueOf(message))
                        .setContentIntent(pendingIntent);


        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1,
                builder.build());
    }

    private void handlePaymentMessage(Context context, Bundle extras) {
        String message = extras.getString("message");
        // A missing or non-numeric "id" throws NumberFormatException here, before any task starts.
        int id = Integer.parseInt(extras.getString("id"));

        // new Handler() binds to the calling thread's Looper, the main thread in onReceive, so the
        // notification task later runs there.
        Handler mainHandler = new Handler();
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new PaymentFetchTask(this, id, extras, mainHandler, context, message));
        // shutdown lets the queued task finish and then ends the executor's single thread, since
        // no other work is queued.
        exec.shutdown();
    }

    private void handleLessonMessage(Context context, Bundle extras) {
        String message = extras.getString("message");
        int id = Integer.parseInt(extras.getString("id"));

        Handler mainHandler = new Handler();
        ExecutorService exec = Executors.newSingleThreadExecutor();
        // Same hand-off as handlePaymentMessage, with EventFetchTask in place of PaymentFetchTask.
        exec.execute(new EventFetchTask(this, id, extras, mainHandler, context, message));
        exec.shutdown();
    }
}
