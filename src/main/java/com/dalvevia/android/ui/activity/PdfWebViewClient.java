/*
 * Shows a progress dialog in PdfPreviewActivity from the moment a page starts loading until it
 * finishes.
 */
package com.dalvevia.android.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvevia.android.R;

class PdfWebViewClient extends WebViewClient {

    private ProgressDialog progressDialog;
    final PdfPreviewActivity activity;

    PdfWebViewClient(PdfPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A dialog still showing from an earlier start, such as a redirect, is dismissed so only
        // one stays on screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_preview));
        progressDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Relies on onPageStarted having run first to create the dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
