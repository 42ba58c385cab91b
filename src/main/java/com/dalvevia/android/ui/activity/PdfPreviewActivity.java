/*
 * Shows a PDF, given by the "pdf_url" extra, in a WebView by rendering it through the Google Docs
 * viewer. Its print action downloads the file and hands it to PdfDownloadCallback. The WebView is
 * paused and resumed along with the activity.
 */
package com.dalvevia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.BaseActivity;

public class PdfPreviewActivity extends BaseActivity {

	private String pdfUrl;
	private WebView webView;


	public static void start(Context context, String url) {
		Intent intent = new Intent(context, PdfPreviewActivity.class);
		intent.putExtra("pdf_url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		pdfUrl = getIntent().getExtras().getString("pdf_url");
		loadPreview(pdfUrl);
	}


	private void printPdf(String url) {
		OkHttpClient client = new OkHttpClient();
		// Each print builds a new client and enqueues the request, so the download runs
		// asynchronously and its result reaches PdfDownloadCallback.
		client.newCall(new Request.Builder()
				.url(url)
				.addHeader("Content-Type", "application/pdf")
				.build())
				.enqueue(new PdfDownloadCallback(this, url));
	}

	private void loadPreview(String url) {
		// The viewer page needs JavaScript. Zoom gestures stay on while the on-screen zoom buttons
		// are hidden.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Uri.encode escapes the PDF URL so its own ? and & stay inside the url parameter;
		// "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
		webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
		// Shows a progress dialog while each page loads.
		webView.setWebViewClient(new PdfWebViewClient(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pdf_preview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id==R.id.action_print){
			printPdf(pdfUrl);
		}

		// Runs after printing too, so the base class still sees every item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();

	}
}
