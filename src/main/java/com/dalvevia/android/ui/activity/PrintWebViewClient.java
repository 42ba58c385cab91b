package com.dalvevia.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the document to the print dialog page once it has loaded, through the AndroidPrintDialog
 * interface, and opens a barcode scanner app for the page's scan links (result 65743).
 */
class PrintWebViewClient extends WebViewClient {
    private static final String DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
    private static final String SCAN_URL = "http://zxing.appspot.com";
    final PrintDialogActivity activity;

    PrintWebViewClient(PrintDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(SCAN_URL)) {
            Intent scan = new Intent("com.google.zxing.client.android.SCAN");
            scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
            try {
                activity.startActivityForResult(scan, 65743);
                return true;
            } catch (ActivityNotFoundException e) {
                // No scanner app: the page handles the link itself.
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (DIALOG_URL.equals(url)) {
            view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
                    + "window.AndroidPrintDialog.getType(), window.AndroidPrintDialog.getTitle(), "
                    + "window.AndroidPrintDialog.getContent(), window.AndroidPrintDialog.getEncoding()))");
            view.loadUrl("javascript:window.addEventListener('message', "
                    + "function(evt){window.AndroidPrintDialog.onPostMessage(evt.data)}, false)");
        }
    }
}
