package com.garlevel.gtantra;

public interface GAnimListener {

	/** Called when a playback passes its last step (each round when looping). */
	void animationOver(GAnim anim);

	/** Called each time the step changes. */
	void frameChanged(GAnim anim);
}
