/*
 * Prints a local file by loading the Google Cloud Print dialog page in a WebView with JavaScript
 * enabled, where a PrintJsInterface is exposed to the page as "AndroidPrintDialog". start packs
 * the file URI, MIME type, title and temp path into the intent. onCreate reads the temp path back,
 * and onDestroy deletes that file.
 */
package com.dalvevia.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvevia.android.R;

import java.io.File;

/**
 * This activity will attempt to print the file specified in the intent.
 */
public class PrintDialogActivity extends Activity {

	private WebView webView;
	Intent intent;
	private File tempFile;

	public static void start(Context context, File temp, String mime, String title) {
		// The file URI and MIME type go into the intent's data and type. tmp_path is kept
		// separately so onDestroy can find and delete the file.
		Uri uri = Uri.fromFile(temp);

		Intent intent = new Intent(context, PrintDialogActivity.class);
		intent.setDataAndType(uri, mime);
		intent.putExtra("title", title);
		intent.putExtra("tmp_path", temp.getPath());

		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_dialog);
		webView = (WebView) findViewById(R.id.webview);
		intent = getIntent();

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		webView.addJavascriptInterface(new PrintJsInterface(this),
				"AndroidPrintDialog");

		Bundle extras = intent.getExtras();
		tempFile = new File(extras.getString("tmp_path"));

		webView.setWebViewClient(new PrintWebViewClient(this));
		webView.loadUrl("https://www.google.com/cloudprint/dialog.html");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a successful result for request 65743 is used, and its SCAN_RESULT text is loaded
		// only when it is an http or https URL.
		if (requestCode == 65743 && resultCode == RESULT_OK) {
			String contents = intent.getStringExtra("SCAN_RESULT");
			if (isWebUrl(contents)) {
				webView.loadUrl(contents);
			}
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        tempFile.delete();
		timber.log.Timber.d("Temporary file deleted: " + tempFile.getPath());
	}


}
