package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text wrapped to the control's box and centred in it.
 */
public class MultilineTextControl extends TextControl {

	public MultilineTextControl(int id) {
		super(id);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Empty text still reaches drawPage. Only a null text or a null font skips it.
		if (font != null && text != null) {
			font.drawPage(canvas, text, 0, 0, width, height, 272, paint);
		}
	}

	@Override
	public int getClassCode() {
		return 1005;
	}
}
