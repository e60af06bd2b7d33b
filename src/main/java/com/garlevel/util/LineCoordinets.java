/*
 * Moves a point along a straight line in fixed point with 14 fractional bits. setLineParameters
 * computes per-step increments so the longer axis moves one pixel per step. UpdateLinePixels and
 * SkipLinePixels add those increments and convert back to pixels, and lineOver reports when the
 * point has passed the end.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

/**
 * LineCoordinets Class: Stores coordinate, current coordinate, and other
 * information of a line
 */
public class LineCoordinets {
	/**
	 * Accumulator in 1/16384-pixel units: seeded with the initial coordinate and advanced by the
	 * adder. The pixel position is the initial coordinate plus this value shifted right by 14.
	 */
	private int	_iCurrentX;

	private int	_iCurrentY;

	private int	_iCurrentPixelX;

	private int	_iCurrentPixelY;

	private int	_iInitialX;

	private int	_iInitialY;

	private int	_iFinalX;

	private int	_iFinalY;

	/**
	 * Per-step increment in 1/16384 pixel: 16384 on the major axis and the scaled ratio on the
	 * minor axis, negated when the line heads toward smaller values.
	 */
	private int	iCoordinateXAdder;

	private int	iCoordinateYAdder;

	/**
	 * True when the final X is larger; it selects which comparison in UpdateLinePixels detects
	 * overshoot.
	 */
	private boolean	xDirection;

	private boolean	yDirection;

	private GAnim gAnimLine;

	private int finalDistance;

	public boolean	lineOver	= false;

	/**
	 * Counts the calls skipped while UpdateLinePixels is given a negative rate.
	 */
	public int		_iLineDealyCnt;

	/**
	 * Side of the square, centred on the current pixel, that SkipLinePixels tests for collision.
	 */
	public static final int		LINE_END_CHECK_RECT_WIDTH	= 6;

	/**
	 * 
	 * @param iInitialX
	 * @param iInitialY
	 * @param iFinalX
	 * @param iFinalY
	 */
	public void setLineParameters(int iInitialX, int iInitialY, int iFinalX, int iFinalY) {
		_iLineDealyCnt = 0;

		this._iCurrentX = iInitialX;
		this._iInitialX = iInitialX;
		this._iCurrentY = iInitialY;
		this._iInitialY = iInitialY;
		this._iFinalX = iFinalX;
		this._iFinalY = iFinalY;

		xDirection = this._iInitialX < this._iFinalX ? true : false;
		yDirection = this._iInitialY < this._iFinalY ? true : false;

		// start of the code for line drawing
		int xDiff = Math.abs(this._iFinalX - this._iInitialX);
		int yDiff = Math.abs(this._iFinalY - this._iInitialY);
		// Example from (0,0) to (10,4): xDiff 10 is at least yDiff 4, so XAdder is 16384 and
		// YAdder is (4<<14)/10 = 6553, which is one pixel in x and about 0.4 in y per step.
		if (xDiff >= yDiff && xDiff != 0) {
			iCoordinateXAdder = (xDiff << 14) / xDiff;
			iCoordinateYAdder = (yDiff << 14) / xDiff;
		} else if (xDiff < yDiff && yDiff != 0) {
			iCoordinateXAdder = (xDiff << 14) / yDiff;
			iCoordinateYAdder = (yDiff << 14) / yDiff;
		} else  {
			if (xDiff == 0) {
				iCoordinateXAdder = 0;
			}
			if (yDiff == 0) {
				iCoordinateYAdder = 0;
				iCoordinateXAdder = 0;
			}
		}
		// The sign is applied after the divisions so they work on non-negative magnitudes.
		if (this._iFinalX < this._iInitialX)
			iCoordinateXAdder = 0 - iCoordinateXAdder;

		if (this._iFinalY < this._iInitialY)
			iCoordinateYAdder = 0 - iCoordinateYAdder;

		_iLineDealyCnt = 0;

		lineOver = false;

		finalDistance = Utility.approx_distance(iInitialX - iFinalX, iInitialY - iFinalY);
	}

	/**
	 * 
	 * @param iInitialX
	 * @param iInitialY
	 * @param iFinalX
	 * @param iFinalY
	 * @param lineGAnim
	 * @param index
	 */
	public void setLineParameters(int iInitialX, int iInitialY, int iFinalX, int iFinalY, GTantra lineGAnim, int index) {
		// Same computation as the four-argument version, plus a GAnim built from the given GTantra
		// and index.
		this.gAnimLine = new GAnim(lineGAnim, index);
		this._iCurrentX = iInitialX;
		this._iInitialX = iInitialX;
		this._iCurrentY = iInitialY;
		this._iInitialY = iInitialY;
		this._iFinalX = iFinalX;
		this._iFinalY = iFinalY;

		xDirection = this._iInitialX < this._iFinalX ? true : false;
		yDirection = this._iInitialY < this._iFinalY ? true : false;

		// start of the code for line drawing
		int xDiff = Math.abs(this._iFinalX - this._iInitialX);
		int yDiff = Math.abs(this._iFinalY - this._iInitialY);
		if (xDiff >= yDiff && xDiff != 0) {
			iCoordinateXAdder = (xDiff << 14) / xDiff;
			iCoordinateYAdder = (yDiff << 14) / xDiff;
		} else if (xDiff < yDiff && yDiff != 0) {
			iCoordinateXAdder = (xDiff << 14) / yDiff;
			iCoordinateYAdder = (yDiff << 14) / yDiff;
		} else if (xDiff == 0 || yDiff == 0) {
			if (xDiff == 0) {
				iCoordinateXAdder = 0;
			}
			if (yDiff == 0) {
				iCoordinateYAdder = 0;
				iCoordinateXAdder = 0;
			}
		}
		if (this._iFinalX < this._iInitialX)
			iCoordinateXAdder = 0 - iCoordinateXAdder;

		if (this._iFinalY < this._iInitialY)
			iCoordinateYAdder = 0 - iCoordinateYAdder;

		_iLineDealyCnt = 0;

		finalDistance = Utility.approx_distance(iInitialX - iFinalX, iInitialY - iFinalY);

		lineOver = false;
	}
	
	public void reverse() {
		// Uses the four-argument overload, so gAnimLine is kept and movement restarts from the old
		// final point.
		setLineParameters(_iFinalX, _iFinalY, _iInitialX, _iInitialY);
	}

	/**
	 * 
	 * @param iAdder
	 */
	public void UpdateLinePixels(int iAdder) {
		// A negative rate means slow motion: with -3 the first three calls only count up
		// _iLineDealyCnt and the fourth moves one step. A positive rate moves that many steps in
		// one call.
		if (iAdder < 0) {
			if (_iLineDealyCnt < Math.abs(iAdder)) {
				_iLineDealyCnt++;
				return;
			}
			_iLineDealyCnt = 0;
		}
		if (iAdder < 0)
			iAdder = 1;
		for (int cnt = 0; cnt < iAdder; cnt++) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
		}
		_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
		_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);

		// lineOver latches until setLineParameters runs again. It turns true when either axis goes
		// strictly past its final coordinate, so landing exactly on the end does not count.
		if (!lineOver) {
			if (xDirection == true) {
				lineOver = (getiCurrentPixelX() > _iFinalX);
			} else {
				lineOver = (getiCurrentPixelX() < _iFinalX);
			}
			if (!lineOver) {
				if (yDirection == true) {
					lineOver = (getiCurrentPixelY() > _iFinalY);
				} else {
					lineOver = (getiCurrentPixelY() < _iFinalY);
				}
			}
		}

	}

	public void SkipLinePixels(int width , int height) {
		// Steps at least once, then keeps stepping until Utility.checkCollision returns true for
		// the square around the pixel against width and height; lineOver is not updated.
		do {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
			_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);
		} while (!Utility.checkCollision(_iCurrentPixelX - (LINE_END_CHECK_RECT_WIDTH >> 1),
				_iCurrentPixelY - (LINE_END_CHECK_RECT_WIDTH >> 1), LINE_END_CHECK_RECT_WIDTH, LINE_END_CHECK_RECT_WIDTH,width, height));
	}

	public void SkipLinePixels(int iAdder) {
		// Moves iAdder steps without touching lineOver or the delay counter.
		for (int cnt = 0; cnt < iAdder; cnt++) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
			_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);
		}
	}

	public int getiCurrentPixelX() {
		return _iCurrentPixelX;
	}

	public int getiCurrentPixelY() {
		return _iCurrentPixelY;
	}

	/**
	 * 
	 * @param _iCurrentPixelX
	 */
	public void setiCurrentPixelX(int _iCurrentPixelX) {
		this._iCurrentPixelX = _iCurrentPixelX;
	}

	/**
	 * 
	 * @param _iCurrentPixelY
	 */
	public void setiCurrentPixelY(int _iCurrentPixelY) {
		this._iCurrentPixelY = _iCurrentPixelY;
	}

	/**
	 * 
	 * @param _iInitialY
	 */
	public void setiInitialY(int _iInitialY) {
		this._iInitialY = _iInitialY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiFinalX() {
		return _iFinalX;
	}

	public int getiFinalY() {
		return _iFinalY;
	}

	/**
	 * 
	 * @return the gAnimLine
	 */
	public GAnim getgAnimLine() {
		return gAnimLine;
	}

}
