/*
 * Base class for the app's services: each one registers itself with the shared image loader on
 * create and unregisters on destroy.
 */
package com.dalvevia.android.services;

import android.app.Service;

import com.dalvevia.android.App;

public abstract class AppService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		App.getImageLoader().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.getImageLoader().unregister(this);
	}

}
