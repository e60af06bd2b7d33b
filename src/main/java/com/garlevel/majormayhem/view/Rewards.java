package com.garlevel.majormayhem.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

/**
 * Draws a spinning fan of six thin triangles around the centre of a daily-reward card icon, sized
 * to that icon.
 */
public class Rewards extends CustomControl {

	public static int PADDING=Util.getScaleValue(12,Constants.xScale);
	boolean showEffect=false;
	int rotatingAngle=10;
	int tringlesCount=6;
	/**
	 * Both radii are half the icon width, so the triangle tips trace a circle.
	 */
	int RADIUS1 = Constants.DILYREWARD_CARD_ICON.getWidth()>>1;
	int RADIUS2 = Constants.DILYREWARD_CARD_ICON.getWidth()>>1;
	/**
	 * Passed to the sin and cos calls as an angle, so each triangle spans this many degrees of
	 * arc.
	 */
	int tringleWidth = Util.getScaleValue(10, Constants.xScale);
	
	public boolean isShowEffect() {
		return showEffect;
	}

	public void setShowEffect(boolean showEffect) {
		this.showEffect = showEffect;
	}

	public Rewards()  {
		super();
	}

	public void setGrayScale(boolean isGrayScale) {

	}

	public void paint(Canvas canvas, Paint paint) {
		if(isVisible()){
		paintTringLeEffect(canvas, paint,
				Constants.DILYREWARD_CARD_ICON.getWidth()>>1,Constants.DILYREWARD_CARD_ICON.getHeight()>>1);
		}
	}
	
public void paintTringLeEffect(Canvas canvas,Paint paint,int centerX,int centerY){
	// Rotation advances 10 degrees per paint and wraps to 0 at 360.
	rotatingAngle+=10;
	if(rotatingAngle>=360){
		rotatingAngle=0;
	}
	int startAngle  =0;
	startAngle = rotatingAngle;
	for(int i =0; i<tringlesCount; i++){
	// Triangles are spaced 360/6 = 60 degrees apart. For example, with rotatingAngle at 20, the
	// first triangle starts at 80 and the last at 380.
	startAngle += 360/tringlesCount;
	// The >>14 removes the fixed-point scale of the ProjectileMotion sin and cos results.
	int pointX = centerX+  ((RADIUS1 *	ProjectileMotion.cos(startAngle))>>14);
	int pointY = centerY+ ((RADIUS2 *	ProjectileMotion.sin(startAngle))>>14);
	
	int pointX1 = centerX + ((RADIUS1 *	ProjectileMotion.cos(startAngle+     tringleWidth))>>14);
	int pointY1 = centerY + ((RADIUS2 *	ProjectileMotion.sin(startAngle+     tringleWidth))>>14);
	
	paint.setColor(0xAAEEDA77);
	GraphicsUtil.fillTriangle(canvas, paint, centerX,centerY,pointX,pointY,pointX1,pointY1);
	}
}
	

	@Override
	public int getPreferredHeight() {
		return Constants.DILYREWARD_CARD_ICON.getHeight();
	}

	@Override
	public int getPreferredWidth() {
		return Constants.DILYREWARD_CARD_ICON.getWidth();
	}

	public int getClassCode() {
		return -1;
	}

}
