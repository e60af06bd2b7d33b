/*
 * Custom control that draws the current boss's frame from the canvas's bossTatra set, choosing the
 * frame through bossArray indexed by BountyHunterCanvas.getCurrentBoss(). Its preferred size is
 * that frame's size, so it changes whenever the boss changes.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.miniframework.controls.CustomControl;

public class SelectBoss extends CustomControl {
	int ID;

	public SelectBoss(int ID) {
		super(ID);
		this.ID = ID;
	}

	@Override
	public void paint(Canvas _canvas, android.graphics.Paint mPaint) {
		// Draws at x = half the preferred width and y = the full preferred height.
		BountyHunterCanvas.getInstance(
				BountyHunterMidlet.getInstance()).bossTatra
				.DrawFrame(_canvas, bossArray[BountyHunterCanvas.getCurrentBoss()], (getPreferredWidth() >> 1) + 0,
				getPreferredHeight() + 0, 0);
	}

	@Override
	public void setGrayScale(boolean on) {
	}

	@Override
	public int getPreferredWidth() {
		return (BountyHunterCanvas.getInstance(BountyHunterMidlet
				.getInstance()).bossTatra
				.getFrameWidth(bossArray[BountyHunterCanvas.getCurrentBoss()]));
	}

	@Override
	public int getPreferredHeight() {
		return (BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra
				.getFrameHeight(bossArray[BountyHunterCanvas.getCurrentBoss()]));
	}

	@Override
	public int getClassCode() {
		return -1;
	}

	/**
	 * Boss 0 draws frame 6 and boss 1 draws frame 3; with six entries, only boss numbers 0 to 5
	 * are valid.
	 */
	private int bossArray[]={6,3,0,5,4,1};

}
