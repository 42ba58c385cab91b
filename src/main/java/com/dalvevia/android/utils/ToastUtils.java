package com.dalvevia.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * ToastUtils shows toasts using a single shared Toast instance.
 */
public class ToastUtils {

    // used for updating just the toast text instead of recreating it for each request
    private static Toast toast;

    /**
     * Show a toast with given text.
     *
     * @param context context
     * @param text    message that will be shown
     */
    public static void showShort(final Context context, final String text) {

        if (text != null) {
            // The toast is created once, with the context and duration of the first call. Later
            // calls reuse that duration, including showLong after showShort.
            if (toast == null && context != null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            }

            // If the first call has a null context, nothing is shown. Null text is always ignored.
            if (toast != null) {
                toast.setText(text);
                toast.show();
            }
        }
    }

    /**
     * Show a toast with given text.
     *
     * @param context context
     * @param text    message that will be shown
     */
    public static void showLong(final Context context, final String text) {

        if (text != null) {
            // LENGTH_LONG applies only when this is the first call, because the toast is shared.
            if (toast == null && context != null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            }

            if (toast != null) {
                toast.setText(text);
                toast.show();
            }
        }
    }
}
