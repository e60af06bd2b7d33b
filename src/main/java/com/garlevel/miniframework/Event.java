package com.garlevel.miniframework;

/**
 * What a control raised: 0 click, 1 focus moved to the source, 2 toggle flipped, 4 tap on a
 * touch-selectable control, 5 the control was shown (its container's start animation ended).
 */
public class Event {

	private int eventId;
	private Control source;

	/**
	 * The source is the control that raised the event, not the container that dispatches it.
	 */
	public Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
