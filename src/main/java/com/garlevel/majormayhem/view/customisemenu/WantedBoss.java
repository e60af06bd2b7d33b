/*
 * A custom control that draws one boss frame from the canvas's bossTatra, chosen by the control's
 * id. The constructor finds the id's position in bossID, and that position picks a frame from
 * bossArray. Size queries and painting all read that same frame.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.effectengine.Effect;
import com.garlevel.miniframework.controls.CustomControl;

public class WantedBoss extends CustomControl {

	/**
	 * Control ids this control recognises; the position of a matching id indexes bossArray.
	 */
	int[] bossID= { 6, 13, 21, 28, 36, 43 };
	int[] collsionRect = new int[4];
	int iD;
	Effect ripEffect;
	/**
	 * Frame numbers paired by position with bossID; for example, id 21 is at position 2, which
	 * selects frame 0.
	 */
	private int[] bossArray = {  6, 3,0, 5,4 , 1 };
	private int index;

	public WantedBoss(int id) {
		super(id);
		this.iD=id;
		// An id not in bossID leaves index at 0, so frame 6 is drawn.
		for (int i = 0; i < bossID.length; i++) {
			if(this.iD==bossID[i]){
				index = i;
				break;
			}
		}

	}



	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The frame is drawn with half its width and its full height as coordinates.
		BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
				.bossTatra.DrawFrame(canvas, bossArray[index], 0 + (getPreferredWidth() >> 1), 0 + (getPreferredHeight()), 0);
		
	}

	public int getPreferredHeight() {
		return BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
				.bossTatra.getFrameHeight(bossArray[index]);
	};

	public int getPreferredWidth() {
		return BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
				.bossTatra.getFrameWidth(bossArray[index]);
	};



	@Override
	public void setGrayScale(boolean grayscale) {

	}

	@Override
	public int getClassCode() {
		return -1;
	}

}
