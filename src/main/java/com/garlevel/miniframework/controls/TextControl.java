/*
 * Draws a string in a GFont, centred horizontally by its measured width and vertically by the font
 * height. The loader supplies the font from a font slot, and nothing is drawn without a font or
 * with null text.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

/**
 * One line of text in a GFont, centred in the control's box.
 */
public class TextControl extends Control {

	/**
	 * Starts empty rather than null, so a control painted before setText still draws.
	 */
	protected String text = "";
	protected GFont font;

	public TextControl(int id) {
		super(id);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (font != null && text != null) {
			// Example: a box 100 wide and a string 40 wide give x = (100 - 40) >> 1 = 30.
			font.drawString(canvas, text, (width - font.getStringWidth(text)) >> 1, (height - font.getFontHeight()) >> 1, 0, paint);
		}
	}

	@Override
	public int getClassCode() {
		return 1001;
	}
}
