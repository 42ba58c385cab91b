/*
 * Shows the list's fast scroller each time the list is flung, if it has one. It then calls the
 * base listener, which reports the fling as not handled.
 */
package com.dalvevia.android.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class IndexableListFlingListener extends GestureDetector.SimpleOnGestureListener {
		final IndexableListView listView;
	
		IndexableListFlingListener(IndexableListView listView) {
			this.listView = listView;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (listView.fastScroller != null) {
				listView.fastScroller.show();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
