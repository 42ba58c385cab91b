package com.dalvevia.android.ui.view;

import com.dalvevia.android.entities.Event;

/**
 * Objects of this class contain everything we need to know about how to draw
 * a specific colored block within an {@link EventTimelineView}.
 */
class EventBlock {

	final EventTimelineView owner;

	/**
	 * The minute (0-59) at which to start drawing the block.
	 * The null is shorthand for 0.
	 */
	Integer start;

	/**
	 * The minute (1-60) at which to stop drawing the block.
	 * The null is short hand for 60.
	 */
	Integer end;

	/**
	 * The event that represents the colored block.
	 */
	Event event;

	public EventBlock(final EventTimelineView owner, final Integer start, final Integer end, final Event event) {
		this.owner = owner;
		this.start = start;
		this.end = end;
		this.event = event;
	}

	/**
	 * A null start maps to 0, the left edge. The value is not clamped, and the view scales it by
	 * width / 60.
	 */
	public int getStart() {
		return start == null ? 0 : start;
	}

	/**
	 * A null end maps to 60, the right edge. For example, end 30 on a 600 px view stops at x =
	 * 300.
	 */
	public int getEnd() {
		return end == null ? 60 : end;
	}
}
