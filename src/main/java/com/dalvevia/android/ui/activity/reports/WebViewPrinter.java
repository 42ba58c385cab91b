/*
 * Prints a file. On API 21 and above it loads the file into a new off-screen WebView; once the
 * page loads, PrintPageClient calls printWebView, clears the stored WebView and deletes the file.
 * Below API 21 it starts PrintDialogActivity with the file, the MIME type and the title instead.
 * printWebView creates a print job from the WebView using the system PrintManager.
 */
package com.dalvevia.android.ui.activity.reports;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.PrintDialogActivity;

import java.io.File;

public class  WebViewPrinter{

    Context context;
    /**
     * Holds the printing WebView while its page loads asynchronously; PrintPageClient sets it back
     * to null after printing.
     */
    WebView webView;



    public WebViewPrinter(Context context_){

        context = context_;

    }

    public void print(final File file_,final String mimeType_ ,final String text_) {
        // WebView.createPrintDocumentAdapter(String), used in printWebView, exists only from API
        // 21.
        if (Build.VERSION.SDK_INT >= 21) {

            // Create a WebView object specifically for printing
            webView = new WebView(context);

            webView.setWebViewClient(new PrintPageClient(this,text_,file_));

            webView.loadUrl("file://" + Uri.fromFile(file_).getPath());



            // Keep a reference to WebView object until you pass the PrintDocumentAdapter

        }
        else{
            // The MIME type is used only on this branch; the WebView branch loads the file as it
            // is.
            PrintDialogActivity.start(context, file_,mimeType_, text_);
        }
    }

        @TargetApi(21)
    final void printWebView(WebView webView_, String text_){
            // PRINT_SERVICE is a static constant, read here through the context instance.
            PrintManager printManager = (PrintManager) context.getSystemService(context.PRINT_SERVICE);

            // Get a print adapter instance
            PrintDocumentAdapter printAdapter = null;
            // text_ becomes the document name shown by the print framework.
            printAdapter = webView_.createPrintDocumentAdapter(text_);


            // Create a print job with name and adapter instance
            String jobName = context.getString(R.string.app_name) + " Document";
            // The job name is the app_name string followed by " Document"; the attributes are the
            // builder's defaults, leaving page settings to the print dialog.
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());

    }


}
