/*
 * Moves the scroller's fade on by one step per tick. When visible, alpha closes 20% of its gap to
 * 1 and, once above 0.9, snaps to 1 and switches to dragging. A tick in dragging switches to
 * fading, which waits 3 s. When fading, alpha loses 20% per tick and the scroller hides below 0.1.
 * Visible and fading ticks redraw the list and queue the next tick in 10 ms.
 */
package com.dalvevia.android.ui.view;

import android.os.Handler;
import android.os.Message;

class FastScrollerHandler extends Handler {
	final FastScroller scroller;

	FastScrollerHandler(FastScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (scroller.state) {
		case FastScroller.STATE_HIDDEN:
			return;
		case FastScroller.STATE_VISIBLE:
			scroller.alpha += (1 - scroller.alpha) * 0.2;
			if (scroller.alpha > 0.9) {
				scroller.alpha = 1;
				scroller.setState(FastScroller.STATE_DRAGGING);
			}
			scroller.recyclerView.invalidate();
			scroller.scheduleFade(10);
			break;
		case FastScroller.STATE_DRAGGING:
			scroller.setState(FastScroller.STATE_FADING);
			break;
		case FastScroller.STATE_FADING:
			scroller.alpha -= scroller.alpha * 0.2;
			if (scroller.alpha < 0.1) {
				scroller.alpha = 0;
				scroller.setState(FastScroller.STATE_HIDDEN);
			}
			scroller.recyclerView.invalidate();
			scroller.scheduleFade(10);
			break;
		}
	}
}
