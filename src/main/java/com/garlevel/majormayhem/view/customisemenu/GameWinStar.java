/*
 * A menu control that plays a win-star effect centred in its bounds. The constructor builds effect
 * variant 1 and sizes the control from its collision rectangle 2. setEffect(0) also builds variant
 * 0, which paint shows only once the parent container, set through parentContainer, has finished
 * its start animation; until then, and for any other argument, paint shows variant 1.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class GameWinStar extends CustomControl {

	Effect winEffect;
	int[] rect = new int[4];
	int ID;
	int newWidth;
	Effect winEffect1;
	Container parentContainer;
	ScrollableContainer con;

	public GameWinStar(int id) {
		super(id);
		ID = id;
		// rect is still all zeros at this point, so newWidth is 0.
		newWidth = rect[2];
		try {

			winEffect1 = Constants.WIN_STAR_EFFECT.createEffect( 1);

			winEffect1.getCollisionRect(2,
					winEffect1.getTimeFrameId(), 0, rect, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parentContainer(Container containerToSet) {
		parentContainer = containerToSet;

	}
	/**
	 * rect is read from variant 1 last, so after this call the preferred size always comes from
	 * variant 1, even when variant 0 was just created.
	 */
	public void setEffect(int i) {
		try {
           winEffect = null;
           winEffect1.reset();
           if(i == 0){
        	   winEffect = (Constants.WIN_STAR_EFFECT.createEffect( i));
        	   winEffect.reset();
        	   winEffect.getCollisionRect(2, winEffect.getTimeFrameId(),
           				0, rect, 0);
           }
           winEffect1.getCollisionRect(2, winEffect1.getTimeFrameId(),
       				0, rect, 0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGrayScale(boolean grayscale) {

	}

	@Override
	public int getClassCode() {
		return -1;
	}

	@Override
	public int getPreferredHeight() {
		return rect[3];
	}

	@Override
	public int getPreferredWidth() {
		return rect[2];
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		
		// While variant 0 plays, rect is refreshed from its current frame on each paint, so the
		// preferred size and draw centre follow that frame.
		if (winEffect != null && parentContainer != null 
				&& parentContainer.getStartAnimation().isAnimationOver() ) {
			winEffect.getCollisionRect(2, winEffect.getTimeFrameId(),
     				0, rect, 0);
			winEffect.paint(g, 0 + (getPreferredWidth() >> 1), 0
					+ (getPreferredHeight() >> 1), false, paint);
		} else {
			winEffect1.paint(g, 0 + (getPreferredWidth() >> 1), 0
					+ (getPreferredHeight() >> 1), false, paint);
		}
	}

}
