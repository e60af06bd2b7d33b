/*
 * Custom control with a fixed size of Constants.BOX_WIDTH by BOX_HEIGHT that draws the
 * wanted-poster selection image at its top-left corner.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;

public class SelectionBox extends CustomControl {

	int iD;
	int[] rect = { 60, 61, 62, 63, 64, 65 };

	public SelectionBox(int ID) {
		super(ID);
		this.iD = ID;
	}

	@Override
	public void paint(Canvas canvas, android.graphics.Paint paint) {

		// The color is set on the same Paint that is passed to drawBitmap.
		paint.setColor(0xFFFEF700);
		GraphicsUtil.drawBitmap(canvas,Constants.WANTED_POSTER_SELECTION_IMAGE.getImage(),0, 0, 0, paint);

	}

	@Override
	public void setGrayScale(boolean on) {

	}

	@Override
	public int getPreferredWidth() {
		return Constants.BOX_WIDTH;
	}

	@Override
	public int getPreferredHeight() {
		return Constants.BOX_HEIGHT;
	}

	@Override
	public int getClassCode() {
		return -1;
	}

}
