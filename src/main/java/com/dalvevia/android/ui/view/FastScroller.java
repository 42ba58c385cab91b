/*
 * Draws and drives a fast-scroll index over a RecyclerView. It shows a faint track at the right
 * edge that lists the adapter's section labels, and while the finger drags it shows a large
 * centered bubble with the section under it. The host view forwards touches to handleTouch and
 * calls drawScroller from its own drawing. trackRect exists only after setBounds, so setBounds
 * must run before the scroller leaves the hidden state. A four-state machine sets alpha, and
 * FastScrollerHandler animates the fades, sharing state and alpha through package-private fields.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

public class FastScroller {
	/**
	 * Holds one of the four constants below. setState and FastScrollerHandler both read and change
	 * it.
	 */
	int state = STATE_HIDDEN;
	public static final int STATE_HIDDEN = 0;
	public static final int STATE_VISIBLE = 1;
	public static final int STATE_DRAGGING = 2;
	public static final int STATE_FADING = 3;

	/**
	 * Opacity from 0 to 1 for the track and its labels. The handler animates it during fade-in and
	 * fade-out.
	 */
	float alpha;
	private int viewWidth;
	private int viewHeight;
	private RectF trackRect;
	/**
	 * Index into sections for the preview bubble, or -1 when no drag is under way. No bubble is
	 * drawn at -1.
	 */
	private int currentSection = -1;
	private boolean dragging = false;
	RecyclerView recyclerView = null;
	private float density ;
	private float scaledDensity;
	private float sectionWidth;
	private float padding;
	private SectionIndexer sectionIndexer = null;
	private String[] sections = null;
	/**
	 * Message 0 is the only animation tick. Because scheduleFade removes it before sending, at
	 * most one tick is ever pending.
	 */
	private Handler handler = new FastScrollerHandler(this);
	private float bubblePadding;
	
	/**
	 * Sizes are dp scaled by display density: the track is 20 dp wide with 10 dp margins, and the
	 * bubble has 5 dp padding. Sections are read here only if rv already has its adapter.
	 */
	public FastScroller(Context context, RecyclerView rv) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		recyclerView = rv;
		setAdapter(recyclerView.getAdapter());
		
		sectionWidth = 20 * density;
		padding = 10 * density;
		bubblePadding = 5 * density;
	}
	
	public void drawScroller(Canvas canvas) {
		if (state == STATE_HIDDEN) {
			return;
		}
		
		Paint paint = new Paint();
		paint.setColor(0xff000000);
		// Even at full alpha the track reaches only 64 of 255, so it stays faint over the list.
		paint.setAlpha((int) (64 * alpha));
		paint.setAntiAlias(true);
		canvas.drawRoundRect(trackRect, 5 * density, 5 * density, paint);
		
		if (sections != null && sections.length > 0) {
			if (currentSection >= 0) {
				Paint previewPaint = new Paint();
				previewPaint.setColor(0xff000000);
				previewPaint.setAlpha(96);
				previewPaint.setAntiAlias(true);
				previewPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
				
				Paint previewTextPaint = new Paint();
				previewTextPaint.setColor(0xffffffff);
				previewTextPaint.setAntiAlias(true);
				previewTextPaint.setTextSize(50 * scaledDensity);
				
				float previewTextWidth = previewTextPaint.measureText(sections[currentSection]);
				// The bubble is a square whose side is the text line height plus padding on both
				// sides, centered in the view. Example: padding 10 px, ascent -46 and descent 12
				// give 2*10 + 12 + 46 = 78 px.
				float previewSize = 2 * bubblePadding + previewTextPaint.descent() - previewTextPaint.ascent();
				RectF previewRect = new RectF((viewWidth - previewSize) / 2, (viewHeight - previewSize) / 2,
						(viewWidth - previewSize) / 2 + previewSize, (viewHeight - previewSize) / 2 + previewSize);
				
				canvas.drawRoundRect(previewRect, 5 * density, 5 * density, previewPaint);
				canvas.drawText(sections[currentSection], previewRect.left + (previewSize - previewTextWidth) / 2 - 1, previewRect.top + bubblePadding - previewTextPaint.ascent() + 1, previewTextPaint);
			}
			
			Paint textPaint = new Paint();
			textPaint.setColor(0xffffffff);
			textPaint.setAlpha((int) (255 * alpha));
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(12 * scaledDensity);
			
			// Each label gets an equal slice of the track inside the top and bottom padding, and
			// textPadding centers the line in its slice. Example: a 600 px track, 20 px padding
			// and 26 sections give (600 - 40) / 26 ≈ 21.5 px per label.
			float sectionHeight = (trackRect.height() - 2 * padding) / sections.length;
			float textPadding = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;
			for (int i = 0; i < sections.length; i++) {
				float textWidth = textPaint.measureText(sections[i]);
				canvas.drawText(sections[i], trackRect.left + (sectionWidth - textWidth) / 2, trackRect.top + padding + i * sectionHeight + textPadding - textPaint.ascent(), textPaint);
			}
		}
		
	}
	
	/**
	 * Returns true when it consumes the event. A down inside a shown track starts a drag and jumps
	 * to the section under the finger. Moves during a drag keep jumping. An up ends the drag,
	 * clears the bubble and starts the fade-out. All other events return false so the list still
	 * gets them.
	 */
	public boolean handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (state != STATE_HIDDEN && isInTrack(ev.getX(), ev.getY())) {
				setState(STATE_DRAGGING);
				dragging = true;
				currentSection = getSectionIndex(ev.getY());
				if (sectionIndexer != null) {
					// Maps the section index to an adapter position and jumps there at once,
					// without a smooth scroll.
					recyclerView.scrollToPosition(sectionIndexer.getPositionForSection(currentSection));
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				currentSection = -1;
			}
			
			if (state == STATE_DRAGGING) {
				setState(STATE_FADING);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				if (isInTrack(ev.getX(), ev.getY())) {
					currentSection = getSectionIndex(ev.getY());
					if (sectionIndexer != null) {
						recyclerView.scrollToPosition(sectionIndexer.getPositionForSection(currentSection));
					}
				}
				// While dragging, moves are consumed even outside the track
				return true;
			}
			break;
		}
		
		return false;
	}
	
	/**
	 * Places the track along the right edge, sectionWidth wide and inset by padding on the right,
	 * top and bottom. Example: width 1080, padding 20 and sectionWidth 40 put the track from 1020
	 * to 1060.
	 */
	public void setBounds(int width, int height, int top, int inset) {
		viewWidth = width;
		viewHeight = height;
		trackRect = new RectF(width - padding - sectionWidth, padding, width - padding, height - padding);
	}
	
	/**
	 * From hidden this starts the fade-in. While visible or dragging it changes nothing.
	 */
	public void show() {
		if (state == STATE_HIDDEN) {
			setState(STATE_VISIBLE);
		} else if (state == STATE_FADING) {
			// Restarts the fade-out delay
			setState(STATE_FADING);
		}
	}
	
	/**
	 * Only a dragging scroller is moved to fading. Other states are left to their own ticks.
	 */
	public void hide() {
		if (state == STATE_DRAGGING) {
			setState(STATE_FADING);
		}
	}
	
	/**
	 * An adapter that is not a SectionIndexer leaves the earlier indexer and sections in place.
	 * The cast needs getSections to return a String array.
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			sectionIndexer = (SectionIndexer) adapter;
			sections = (String[]) sectionIndexer.getSections();
		}
	}
	
	/**
	 * Values outside the four constants are ignored. Entering visible sets alpha to 0 and ticks at
	 * once so the handler fades in. Entering fading sets alpha to 1 and waits 3000 ms before the
	 * handler fades out. Hidden and dragging cancel any pending tick.
	 */
	void setState(int state) {
		if (state < STATE_HIDDEN || state > STATE_FADING) {
			return;
		}
		this.state = state;
		
		switch (this.state) {
		case STATE_HIDDEN:
			handler.removeMessages(0);
			break;
		case STATE_VISIBLE:
			alpha = 0;
			scheduleFade(0);
			break;
		case STATE_DRAGGING:
			handler.removeMessages(0);
			break;
		case STATE_FADING:
			alpha = 1;
			scheduleFade(3000);
			break;
		}
	}
	
	/**
	 * Horizontally only the left edge is tested, so any x right of it counts, the right margin
	 * included.
	 */
	public boolean isInTrack(float x, float y) {
		return x >= trackRect.left && y >= trackRect.top && y <= trackRect.top + trackRect.height(); 
	}
	
	/**
	 * Turns y into a section index and clamps it to the first or last section in the padding
	 * bands. It returns 0 when there are no sections. Example: top 20, padding 20, height 560 and
	 * 26 sections give a slice of 520 / 26 = 20, so y 300 gives (300 - 40) / 20 = 13.
	 */
	private int getSectionIndex(float y) {
		if (sections == null || sections.length == 0 || y < trackRect.top + padding) {
			return 0;
		}
		if (y >= trackRect.top + trackRect.height() - padding) {
			return sections.length - 1;
		}
		return (int) ((y - trackRect.top - padding) / ((trackRect.height() - 2 * padding) / sections.length));
	}

	/**
	 * Replaces any pending tick with one that fires delay ms from now on the uptime clock.
	 */
	void scheduleFade(long delay) {
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}
}
