// Stand-in for Play services' com.google.android.gms.gcm.GoogleCloudMessaging (Play services cannot run here).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

/**
 * Registration ids are derived from this device (its ANDROID_ID, or else an id kept for this install)
 * and the sender ids, so the same device and senders always get the same id.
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
            // no ANDROID_ID (as on a bare host): an id made once for this install and kept
            SharedPreferences prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
            androidId = prefs.getString("install_id", null);
            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
                prefs.edit().putString("install_id", androidId).commit();
            }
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
