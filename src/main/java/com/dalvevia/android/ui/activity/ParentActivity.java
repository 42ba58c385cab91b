/*
 * Hosts the parent-side navigation screen. createTabs lists the tabs, createFragment builds the
 * fragment for a content tab, and onMenuAction handles the tabs that act instead of showing
 * content. Recordings are uploaded through a FileUploaderService that is bound between onStart and
 * onStop, and ParentServiceConnection stores the bound service in fileUploader. A captured video
 * becomes pendingUpload. It is shown as a naming dialog at once if the service is bound, or by the
 * connection once binding completes. Tab ids are ParentMenuItem ordinals, not list positions.
 */
package com.dalvevia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.services.FileUploaderService;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.fragment.RecordAudioFragment;
import com.dalvevia.android.ui.fragment.RecordingListener;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.fragment.parents.billing.BillingFragment;
import com.dalvevia.android.ui.fragment.parents.events.EventsListFragment;
import com.dalvevia.android.ui.fragment.folder.FolderFragment;
import com.dalvevia.android.ui.fragment.parents.practice.PracticeLogListFragment;
import com.dalvevia.android.ui.fragment.teachers.files.FileBrowserFragment;
import com.dalvevia.android.ui.fragment.teachers.metronome.MetronomeFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ParentActivity extends NavigationActivity implements RecordingListener {
	private MenuTab metronomeTab;
	FileUploaderService fileUploader;
	/**
	 * Upload arguments waiting for the service to bind. They are set back to null once the naming
	 * dialog has been shown, so each upload is offered once.
	 */
	Bundle pendingUpload;

	@Override
	public void uploadRecording(String file) {
		String url = Uri.fromFile(new File(file)).toString();
		fileUploader.showNameDialog(this, url, ".m4a", 0);
	}


	/**
	 * Holds this activity so its callback can set fileUploader and show any pendingUpload.
	 */
	private ServiceConnection serviceConnection = new ParentServiceConnection(this);
	@Override
	public void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE creates the service if needed, and each bind here is matched by the
		// unbind in onStop.
		bindService(new Intent(this, FileUploaderService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}
	@Override
	public void onStop() {
		super.onStop();
		unbindService(serviceConnection);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		this.defaultTab = 0;
		super.onCreate(savedInstanceState);
	}


	// positions in the tab list: metronome tab or the first tab
	@Override
	protected int getDefaultTabPosition() {
		// "ACTION_METRONOME", compared ignoring case, gives 1, which is the metronome tab. Any
		// other action, or null, gives 0, which is the events tab.
		return "ACTION_METRONOME".equalsIgnoreCase(getIntent().getAction()) ? 1 : 0;
	}

	public static void start(Context context, String action) {
		final Intent intent = new Intent(context, ParentActivity.class);
		intent.setAction(action);
		// NEW_TASK lets a non-activity context start this screen. CLEAR_TOP drops activities above
		// an existing instance instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	@Override
	public Fragment createFragment(int item) {
		BaseFragment fragment = null;
		// Only the PRACTICE branch reads this user, passing its id to the practice log.
		final User currentUser = App.getCurrentUser();
		// Ids are compared with ParentMenuItem ordinals, for example EVENTS is 1 and METRONOME is
		// 8. HELP, LOGOUT, VIDEO and unknown ids match no branch and return null.
		if (item == ParentMenuItem.BILLING.ordinal()) {
			fragment = new BillingFragment();
			App.getSettings().trackEvent("Menu action", "Billing", null);
		} else if (item == ParentMenuItem.EVENTS.ordinal()) {
			fragment = new EventsListFragment();
			App.getSettings().trackEvent("Menu action", "Events", null);
		} else if (item == ParentMenuItem.PRACTICE.ordinal()) {
			fragment = PracticeLogListFragment.newInstance(currentUser.getId());
			App.getSettings().trackEvent("Menu action", "Practice", null);

		} else if (item == ParentMenuItem.AUDIO.ordinal()) {
			// Recordings default to a recorded_audio path inside the app's private files
			// directory.
			String defaultPath = new File(this.getFilesDir(),"recorded_audio").getAbsolutePath();
			fragment = RecordAudioFragment.newInstance(defaultPath);
		} else if (item == ParentMenuItem.FILES_AREA.ordinal()) {
			fragment = FolderFragment.loadFolder(0);
			App.getSettings().trackEvent("Menu action", "Files", null);
		} else if (item== ParentMenuItem.METRONOME.ordinal()){
			fragment = MetronomeFragment.newInstance();
			App.getSettings().trackEvent("Menu action", "Metronome", null);
		}
		return fragment;
	}


	@Override
	public boolean onMenuAction(int item) {
		boolean handled = true;
		if (item == ParentMenuItem.HELP.ordinal()) {
			openFeedback();
			App.getSettings().trackEvent("Menu action", "Help", null);
		} else if (item == ParentMenuItem.LOGOUT.ordinal()) {
			confirmLogout();
			App.getSettings().trackEvent("Menu action", "Logout", null);
		} else if (item == ParentMenuItem.VIDEO.ordinal()) {
			recordVideo();
		} else {
			handled = false;
		}
		return handled;
	}

	private void recordVideo() {
		Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Starting only when some app can handle the capture intent avoids an
		// ActivityNotFoundException when no camera app is installed.
		if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
			// Request code 101 is the value onActivityResult matches to treat the result as a
			// video.
			startActivityForResult(takeVideoIntent, 101);
		}
	}

	@Override
	protected List<MenuTab> createTabs() {
		// Kept in a field; it sits at list position 1, the value getDefaultTabPosition returns for the
		// metronome action.
		metronomeTab = new MenuTab(ParentMenuItem.METRONOME.ordinal(), R.drawable.metronome_tab, getString(R.string.menu_metronome));
		MenuTab[] tabs = new MenuTab[]{
				new MenuTab(ParentMenuItem.EVENTS.ordinal(), R.drawable.tab_event, getString(R.string.menu_schedule)),
				metronomeTab,
				new MenuTab(ParentMenuItem.PRACTICE.ordinal(), R.drawable.tab_practice, getString(R.string.menu_practice)),
				new MenuTab(ParentMenuItem.AUDIO.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_record_audio)),
				new MenuTab(ParentMenuItem.VIDEO.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_record_video)),
				new MenuTab(ParentMenuItem.FILES_AREA.ordinal(), R.drawable.files_area, getString(R.string.menu_files_area)),
				new MenuTab(ParentMenuItem.BILLING.ordinal(), R.drawable.tab_billing, getString(R.string.menu_billing)),
				new MenuTab(ParentMenuItem.HELP.ordinal(), R.drawable.help_tab, getString(R.string.menu_help)),
				new MenuTab(ParentMenuItem.LOGOUT.ordinal(), R.drawable.ic_logout, getString(R.string.menu_logout))
		};
		// Array order is the on-screen order, and getDefaultTabPosition's positions index into it; it
		// differs from the enum order.
		return Arrays.asList(tabs);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed captures are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
				// The capture's URI string is what gets uploaded, and the extension .mp4 is chosen
				// from the request code.
				String sourceUri = intent.getDataString();
				String name = FileBrowserFragment.getFileName(this, Uri.parse(sourceUri));
				String ext = "";
				switch (requestCode) {
					case 101: ext = ".mp4"; break;
					default:
						if(!name.contains(".")){
							throw new IllegalArgumentException("unsupported file extension: " + name);
						}
				}
				// Stored first so the upload waits until the service binds if it is not bound yet.
				// It is cleared right after a dialog shows it.
				pendingUpload = FileUploaderService.createArguments(sourceUri, ext, 0);
				if (fileUploader != null) {
					FileUploaderService.showNameDialogFromBundle(fileUploader, this, pendingUpload);
					pendingUpload = null;
				}
			}
		}
	}
}
