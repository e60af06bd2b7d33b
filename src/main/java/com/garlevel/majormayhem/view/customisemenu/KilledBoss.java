/*
 * A menu control that draws one of two images depending on its layout id. Id 4 draws a boss sprite
 * frame chosen by the static initBoss call, and id 7 draws the killed-boss icon. Any other id
 * draws nothing but still reports the icon's size.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;

public class KilledBoss extends CustomControl {
     int ID;
     /**
      * Static, so every instance draws the boss most recently passed to initBoss; that call must
      * happen before an id 4 control is measured or painted.
      */
     private static int bossID;
     // stand animation frame of each boss in the boss sprite
     private static int[] bossArray = {6, 3, 0, 5, 4, 1};
     
	public KilledBoss(int id) {
		super(id);
		ID = id;
	}
	
	/**
	 * Maps a boss index to its sprite frame; for example, initBoss(2) selects frame 0.
	 */
	public static void initBoss(int currentBossId){
		
		bossID = bossArray[currentBossId];
	}
	
	
	@Override
	public void setGrayScale(boolean grayscale) {}

	@Override
	public int getClassCode() {
		return -1;
	}

	@Override
	public int getPreferredHeight() {
		if(ID==4){
			return BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.getFrameHeight(bossID);
			}
			else{
				return Constants.BOSS_KILLED_ICON.getHeight();        
			}
	}

	@Override
	public int getPreferredWidth() {
		if(ID==4){
			return BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.getFrameWidth(bossID);
			}
			else{
				return Constants.BOSS_KILLED_ICON.getWidth();        
			}
		
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		
		if(ID==4){
	
			// The frame is drawn with x at half the frame width and y at the full frame height.
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.DrawFrame(g, bossID,0 + (getPreferredWidth()>>1),
				 		0 + getPreferredHeight(), 0);
		}
		else if(ID==7){
			GraphicsUtil.drawBitmap(g, Constants.BOSS_KILLED_ICON.getImage(), 0, 0, 0);
		}
		
		
	}

}
