/*
 * Hosts a single audio-recording fragment. When a recording is to be uploaded, it returns the
 * recording's file URI to the caller as the result and closes.
 */
package com.dalvevia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.RecordAudioFragment;
import com.dalvevia.android.ui.fragment.RecordingListener;

import java.io.File;

public class RecordAudioActivity extends SingleFragmentActivity<Fee> implements RecordingListener {

	@Override
	protected Fragment createFragment(Bundle savedInstanceState) {
		// Reusing a fragment already in R.id.content, as after recreation, avoids creating a
		// second recorder.
		RecordAudioFragment fragment = (RecordAudioFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		if (fragment == null) {
			String defaultPath = new File(this.getFilesDir(),"recorded_audio").getAbsolutePath();
			fragment = RecordAudioFragment.newInstance(defaultPath);
		}
		return fragment;
	}

	@Override
	public void uploadRecording(String file) {
		Intent resultIntent = new Intent();

		// The caller receives the recording as a file URI in the result data.
		resultIntent.setData(Uri.fromFile(new File(file)));
		setResult(RESULT_OK,resultIntent);
		finish();

	}
}
