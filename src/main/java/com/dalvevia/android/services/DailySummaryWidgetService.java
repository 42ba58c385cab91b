/*
 * Hands every widget collection request a new DailySummaryFactory built from the application
 * context and the request's intent.
 */
package com.dalvevia.android.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DailySummaryWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new DailySummaryFactory(this, getApplicationContext(), intent);
	}

}
