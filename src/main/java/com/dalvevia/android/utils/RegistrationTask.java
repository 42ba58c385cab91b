/*
 * Runs the GCM registration off the calling thread, then stores the new id and hands it to the
 * registrar for the server call.
 */
package com.dalvevia.android.utils;

import java.io.IOException;

class RegistrationTask implements Runnable {
    final GcmRegistrar registrar;
    final boolean enable;

    RegistrationTask(GcmRegistrar registrar, boolean enable) {
        this.registrar = registrar;
        this.enable = enable;
    }

    @Override
    public void run() {

        try {
            if (registrar.gcm == null) {
                registrar.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(registrar.activity
                        .getApplicationContext());
            }

            String regid = registrar.gcm.register("YOUR_GCM_SENDER_ID");
            GcmRegistrar.storeRegistrationId(registrar.activity, regid);

            registrar.registerWithServer(regid, enable);

        } catch (IOException ex) {
            // On IOException the failure is only printed; no id is stored and the server is not
            // contacted.
            ex.printStackTrace();
        }
    }
}
