/*
 * A custom control that plays one star effect, shared by every instance, over the new boss
 * unlocked screen. The effect is drawn only while MissionSelectionMenu reports a newly unlocked
 * boss and the effect has not finished. The control's size is taken from the new boss icon, which
 * is loaded on first use.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.miniframework.controls.CustomControl;

public class StarAnimationControl extends CustomControl{

	/**
	 * Static, so each constructor call replaces the effect for all instances, and reset acts on
	 * the most recently created one.
	 */
	private static Effect starEfect;
	
	public StarAnimationControl(int id) {
		super(id);
		try {
			starEfect = Constants.WIN_STAR_EFFECT.createEffect(3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void reset(){
		// At least one instance must have been constructed first, or the field is still null.
		starEfect.reset();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Once the effect ends, nothing is drawn until reset is called.
		if(MissionSelectionMenu.getInstance().isIsnewBossUnlock() && !starEfect.isEffectOver()){
			starEfect.paint(canvas, 0, 0, false, paint);
			
		}
		
			
	}
	
	@Override
	public void setGrayScale(boolean grayscale) {
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// The icon is loaded lazily so size queries work before anything else loads it.
		if(Constants.NEW_BOSS_UNLOCKED_ICON.isNull()){
			Constants.NEW_BOSS_UNLOCKED_ICON.loadImage();
		}
		return Constants.NEW_BOSS_UNLOCKED_ICON.getHeight();
	}

	@Override
	public int getPreferredWidth() {
		if(Constants.NEW_BOSS_UNLOCKED_ICON.isNull()){
			Constants.NEW_BOSS_UNLOCKED_ICON.loadImage();
		}
		
		return Constants.NEW_BOSS_UNLOCKED_ICON.getWidth();
	}


}
