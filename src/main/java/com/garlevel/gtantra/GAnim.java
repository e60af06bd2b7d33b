package com.garlevel.gtantra;

import android.graphics.Canvas;

/**
 * Plays one animation of a GTantra. Each render draws the frame of the current step and then
 * moves to the next step; a playback without loop stops on its last step and is then over until
 * reset.
 */
public class GAnim {

	private GTantra tantra;
	private int animId;
	private int[] steps;
	private int step;
	private boolean animationOver;
	private boolean animRendering;
	private GAnimListener listener;

	public GAnim(GTantra tantra, int animId) {
		this.tantra = tantra;
		reInit(animId);
	}

	/**
	 * Switches to another animation of the same tantra; callers reset afterwards.
	 */
	public void reInit(int animId) {
		this.animId = animId;
		steps = tantra.getAnimation(animId);
		// The over and rendering flags are kept; only reset clears them.
		step = 0;
	}

	public void reset() {
		step = 0;
		animationOver = false;
		animRendering = false;
	}

	/**
	 * Draws the current step's frame with its pivot at (x, y), then advances; flags (always 0)
	 * are not used.
	 */
	public void render(Canvas c, int x, int y, int flags, boolean loop) {
		animRendering = true;
		// Drawing comes before advancing, so the first render shows step 0.
		tantra.DrawFrame(c, steps[step], x, y, flags);
		// Once over, the last step is drawn on every render with no listener calls.
		if (animationOver) {
			return;
		}
		if (step < steps.length - 1) {
			step++;
		} else if (loop) {
			step = 0;
		} else {
			animationOver = true;
			if (listener != null) {
				listener.animationOver(this);
			}
			return;
		}
		if (listener != null) {
			// Wrapping to step 0 while looping reports animationOver before frameChanged.
			if (step == 0) {
				listener.animationOver(this);
			}
			listener.frameChanged(this);
		}
	}

	public int getAnimId() {
		return animId;
	}

	/** The frame id of the current step. */
	public int getCurrentFrame() {
		return steps[step];
	}

	/** The current step, counted from 0. */
	public int getAnimationCurrentCycle() {
		return step;
	}

	public int getFrameAtIndex(int index) {
		return steps[index];
	}

	/**
	 * Moves to a step. A value past the last step is taken as a frame id and moves to the step
	 * that shows that frame (the hero hands back a run frame id this way).
	 */
	public void setCurrentFrame(int n) {
		// A value below steps.length is always taken as a step, even if it is also a frame id.
		if (n >= steps.length) {
			for (int i = 0; i < steps.length; i++) {
				if (steps[i] == n) {
					n = i;
					break;
				}
			}
		}
		// A frame id no step shows falls through to here: 7 with 5 steps goes to step 2. A
		// negative n leaves a negative step, which the next render throws on.
		step = n % steps.length;
	}

	public int getCurrentFrameMinimumX() {
		return tantra.getFrameMinimumX(getCurrentFrame());
	}

	public int getCurrentFrameMinimumY() {
		return tantra.getFrameMinimumY(getCurrentFrame());
	}

	public int getCurrentFrameHeight() {
		return tantra.getFrameHeight(getCurrentFrame());
	}

	public boolean isAnimationOver() {
		return animationOver;
	}

	/** True from the first render until reset. */
	public boolean isAnimRendering() {
		return animRendering;
	}

	public void setAnimListener(GAnimListener listener) {
		this.listener = listener;
	}
}
