// Stand-in for Play services' com.google.android.gms.gcm.GoogleCloudMessaging (Play services cannot run here).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Registration ids are derived from this device (its ANDROID_ID) and the sender ids, so the same
 * device and senders always get the same id.
 */
public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return androidId + ":" + TextUtils.join(",", senderIds);
    }

    /**
     * @return the intent's "message_type" extra; a plain message has none and is "gcm"
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : "gcm";
    }
}
