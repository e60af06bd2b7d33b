package com.garlevel.effectengine;

/**
 * The effects of one .effect file, by id.
 */
public class EffectGroup {

	Effect[] effects = new Effect[0];

	/** A fresh playback of effect id, independent of every other. */
	public Effect createEffect(int id) {
		// An id the file skipped holds null here, and copying it throws.
		return new Effect(effects[id]);
	}

	/** The one shared playback of effect id. */
	public Effect getEffect(int id) {
		return effects[id];
	}
}
