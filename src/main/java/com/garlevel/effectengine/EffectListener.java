package com.garlevel.effectengine;

/**
 * Called from inside Effect.paint, after the current time frame is drawn.
 */
public interface EffectListener {

	/** Called when a playback without loop has shown its last time frame. */
	void effectOver();

	/** Called each time the effect moves to another time frame. */
	void effectTimeFrameChanged(int index);
}
