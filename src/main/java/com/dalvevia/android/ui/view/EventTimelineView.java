/*
 * Draws one hour as a horizontal bar. It paints a background fill, then one colored block per
 * added event from its start minute to its end minute, a text label under the bar and a small tick
 * under the bar's left end. addBlock and clearBlocks change the blocks, and each triggers a
 * redraw. onSizeChanged caches the size that onDraw scales minutes against. One backPaint and one
 * textPaint are recolored many times in each draw.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;

import java.util.ArrayList;

/**
 * Only a Context constructor exists, so instances are made in code; inflating from layout XML
 * requires a constructor that also takes an AttributeSet.
 */
public class EventTimelineView extends View {

	private int viewWidth;
	private int viewHeight;

	private int backColor = 0xffedf0f5;
	private int frontCancelColor = 0xffff0000;
	private int frontColor = 0xff456797;

	private int textColor = 0xff747474;
	private int textSize = 14;
	private int textPadding = 0;
	private String text = "10:00 PM";

	/**
	 * Drawn in insertion order, so a later block covers an earlier one where they overlap.
	 */
	private ArrayList<EventBlock> blocks = new ArrayList<>();

	private Paint textPaint;
	private Paint backPaint;
	private Paint frontPaint;

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(final int backColor) {
		this.backColor = backColor;
		backPaint.setColor(backColor);
		invalidate();
		requestLayout();
	}

	public int getFrontCancelColor() {
		return frontCancelColor;
	}

	public void setFrontCancelColor(final int frontCancelColor) {
		this.frontCancelColor = frontCancelColor;
		invalidate();
		requestLayout();
	}

	public int getFrontColor() {
		return frontColor;
	}

	public void setFrontColor(final int frontColor) {
		this.frontColor = frontColor;
		frontPaint.setColor(frontColor);
		invalidate();
		requestLayout();
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(final int textColor) {
		this.textColor = textColor;
		textPaint.setColor(textColor);
		invalidate();
		requestLayout();
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
		invalidate();
		requestLayout();
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(final int textSize) {
		this.textSize = textSize;
		textPaint.setTextSize(textSize);
		invalidate();
		requestLayout();
	}

	public int getTextPadding() {
		return textPadding;
	}

	public void setTextPadding(final int textPadding) {
		this.textPadding = textPadding;
		invalidate();
		requestLayout();
	}

	public EventTimelineView(final Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Must run in the constructor: the setters call methods on these paints and would fail while
	 * they are still null.
	 */
	private void initPaints() {

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);

		backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backPaint.setColor(backColor);

		frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		frontPaint.setColor(frontColor);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final Paint.FontMetrics fm = textPaint.getFontMetrics();
		final float descent = fm.descent;

		// Reset first because the shared backPaint still holds the tick color from the previous
		// draw.
		backPaint.setColor(backColor);
		canvas.drawRect(0, 0, viewWidth, viewHeight, backPaint);

		// Leaves room for one line of text under the bar: height 60, textSize 14 and descent 4
		// give a bar from 0 to 42.
		final float barHeight = viewHeight - (descent + textSize);

		for (final EventBlock block : blocks) {

			// Enum.valueOf throws if the event's status name matches no Status constant.
			backPaint.setColor(getResources().getColor(Event.Status.valueOf(block.event.getEvent_status()).getColor()));
			// Minutes scale to width: width 300, start 15 and end 30 give x from 75 to 150.
			canvas.drawRect(
					viewWidth * block.getStart() / 60f, 0,
					viewWidth * block.getEnd() / 60f, barHeight, backPaint
					);

			// Only an explicit start gets the 4-pixel marker; a null start draws from minute 0
			// with none.
			if (block.start != null) {
				backPaint.setColor(getResources().getColor(R.color.event_start));
				canvas.drawRect(
						viewWidth * block.getStart() / 60f, 0,
						viewWidth * block.getStart() / 60f + 4, barHeight, backPaint
						);
			}

			textPaint.setColor(getResources().getColor(R.color.event_initials));
			final String initials = block.event.getCommaSeparatedContactInitials();
			// Initials start 4 pixels right of the block's start, with their baseline on the bar's
			// bottom edge.
			canvas.drawText(initials, block.getStart() * viewWidth / 60f + 4, barHeight, textPaint);
		}

		// Reset because the loop left textPaint in the initials color.
		textPaint.setColor(textColor);
		canvas.drawText(text, 0, viewHeight, textPaint);

		backPaint.setColor(getResources().getColor(R.color.event_tick_mark));
		canvas.drawRect(0, barHeight, 4, barHeight + 6, backPaint);
	}

	public void clearBlocks() {
		blocks.clear();
		invalidate();
	}

	public void addBlock(final Integer start, final Integer end, final Event event) {
		blocks.add(new EventBlock(this, start, end, event));
		invalidate();
	}
}
