/*
 * Simulates a ball flying from a start point to a target in fixed steps, with a height that rises
 * and then falls, plus a shadow on the ground. A ballInit overload sets the start, the target and
 * the arc height, and then calDiff turns the distances into 14-bit fixed-point increments per
 * step. update applies those increments, and getX, getY and the shadow getters read the resulting
 * position. All state lives in instance fields, so ballInit must run before update, and each new
 * throw needs a new ballInit call.
 */
package com.garlevel.util;

public class ParabolicPath {

	
	int _iInitialX = 400;
	int _iInitialY = 200;
	private int _iFinalX = 200;
	int _iFinalY = 200;

	int _iInitialHeight = 0;
	int _iMaxHeight = 30;
	int _iFinalHeight = 0;

	/**
	 * Accumulators advanced by update; getX and getY add their 14-bit integer part to the start
	 * point.
	 */
	int _iCurrentX = 400;
	int _iCurrentY = 200;
	int _iCurrentHeight = 0;
	
	int iCoordinateXAdder = 0;
	int iCoordinateYAdder = 0;
	int iCoordinateZAdder1 = 0;
	int iCoordinateZAdder2 = 0;
	int iTotalPoints = 0;
	int iReductionFactor1 = 0;
	int iReductionFactor2 = 0;

	int _iAngularAngle = 0;
	int _iVerticalAngle = 0;
	int _iVelocity = 0;

	/**
	 * update clears this once iStep reaches iHalf, and only ballInit sets it again, so the ball
	 * never rises a second time within one throw.
	 */
	boolean onFirstHalf = true;
	boolean hasFall = false;
	int iHalf;
	int iStep;
	/**
	 * Shadow line through the start and the target, with slope mShadow in 14-bit fixed point and
	 * intercept cShadow, so shadowY follows the ground beneath the ball.
	 */
	int mShadow, cShadow;
	int shadowX, shadowY;

	public int getX() {
		if (hasFall()) {
			return getiFinalX();
		} else {
			// Once the ball has fallen, x snaps to the target so truncated increments cannot leave
			// it off the target.
			return _iInitialX + (_iCurrentX >> 14);
		}
	}

	public int getY() {
		int ret =  _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14)
					- _iInitialHeight;
		// After the apex, screen y is clamped at the target y, which is the same condition hasFall
		// checks.
		if(!onFirstHalf)
		{
			if(ret >=_iFinalY)
				return _iFinalY;
		}
		return ret;

	}

	public int getiVelocity() {
		return _iVelocity;
	}

	public void ballInit(int x, int y, int targetX, int targetY, int height) {
		
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = x;
		shadowX =x;
		_iInitialY = y;
		shadowY =y;

		_iCurrentX = x;
		_iCurrentY = y;

		_iVelocity = 0;
		_iInitialHeight = 0;
		_iCurrentHeight = 0;
		// The arc must be taller than the vertical gap: for y 200, targetY 100 and height 30, the
		// height becomes 105.
		if (Math.abs(y - targetY) > height) {
			height = Math.abs(y - targetY) + 5;
		}
		_iFinalHeight = height;
		int[] iFinalPoint = new int[] { targetX, targetY };
		
		// only the shadow line uses the shifted x, to avoid dividing by zero
		if (targetX == x) {
			targetX += 1;
		}
		// shadow line y = m * x + c, with the slope in 14-bit fixed point
		mShadow = ((y - targetY) << 14) / (x - targetX);
		cShadow = targetY - ((mShadow * targetX) >> 14);

		_iMaxHeight = _iInitialHeight + height;
		setiFinalX(iFinalPoint[0]);
		_iFinalY = iFinalPoint[1];

		calDiff(_iInitialX, getiFinalX(), _iInitialY, _iFinalY,
				_iInitialHeight, _iMaxHeight, _iFinalHeight);

	}
	
	public void ballInit(int initX, int initY, int iAngularAngle,	int iVerticalAngle, int iVelocity, int iInitialHeight,int iFinalHeight) {
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = initX;
		_iInitialY = initY;

		_iCurrentX = initX;
		_iCurrentY = initY;

		_iAngularAngle = iAngularAngle;
		_iVerticalAngle = iVerticalAngle;
		_iVelocity = iVelocity;
		_iInitialHeight = iInitialHeight;
		_iCurrentHeight = 0;
		_iFinalHeight = iFinalHeight;
		_iMaxHeight = iInitialHeight + iFinalHeight;

		FinalPoint(initX, initY, iAngularAngle, iVerticalAngle, iVelocity);

		calDiff(_iInitialX, getiFinalX(), _iInitialY, _iFinalY,_iInitialHeight, _iMaxHeight, _iFinalHeight);
	}
	
	public void calDiff(int initX, int finalX, int initY, int finalY,
			int initHeight, int  maxHeight, int finalHeight){
		// The step count is the largest of the horizontal gap a, the vertical gap b and t (the
		// rise plus the fall), so no axis moves more than one unit per step.
		int a = Math.abs(finalX - initX);
		int b = Math.abs(finalY - initY);
		
		int h1 = Math.abs((maxHeight + (maxHeight - initHeight) - initHeight));
		int h2 = Math.abs((maxHeight + (maxHeight - initHeight) - initHeight));
		
		int t = h1 + h2;
		
		int iCoordinateXAdderTemp = 0;
		int iCoordinateYAdderTemp = 0;
		int iCoordinateZAdder1Temp = 0;
		int iCoordinateZAdder2Temp = 0;
		int iTotalPointsTemp = 0;
		int iReductionFactor1Temp = 0;
		int iReductionFactor2Temp = 0;
		
		// For start 400,200, target 200,200 and height 30: a is 200, b is 0, h1 and h2 are 60 and
		// t is 120, giving 200 steps, an x increment of 16384 (negated later), a height increment
		// of (60<<14)/100 = 9830 and a reduction of 98.
		if ((a >= b) && (a >= t)) {
			
			iTotalPointsTemp = a;

			iCoordinateXAdderTemp = (a<<14) / a;
			iCoordinateYAdderTemp = (b<<14) / a;
			
			// The height rises over half the steps, and the reduction shrinks the increment to
			// about zero by the apex; tempCount is zero, and this division throws
			// ArithmeticException, when the step count is below 2.
			int tempCount = a / 2;
			iCoordinateZAdder1Temp = (h1 << 14) / tempCount;
			iCoordinateZAdder2Temp  = (h2 << 14) / tempCount ;

			iReductionFactor1Temp = (2 * iCoordinateZAdder1Temp) / a;
			iReductionFactor2Temp = (2 * iCoordinateZAdder2Temp) / a;

		} else if ((b >= a) && (b >= t)) {
			iTotalPointsTemp = b;

			iCoordinateXAdderTemp = (a << 14) / b;
			iCoordinateYAdderTemp = (b << 14) / b;
			
			int tempCount = b / 2;
			iCoordinateZAdder1Temp = (h1 << 14) / tempCount;
			iCoordinateZAdder2Temp  = (h2 << 14) / tempCount;

			iReductionFactor1Temp = (2 * iCoordinateZAdder1Temp) / b;
			iReductionFactor2Temp = (2 * iCoordinateZAdder2Temp) / b;

		} else if ((t >= a) && (t >= b)) {
			iTotalPointsTemp = t;

			iCoordinateXAdderTemp = (a<< 14)/ t;
			iCoordinateYAdderTemp = (b<< 14)/ t;
			
			int tempCount = t / 2;
			iCoordinateZAdder1Temp = (h1 << 14)/ tempCount;
			iCoordinateZAdder2Temp  = (h2 << 14)/ tempCount;

			iReductionFactor1Temp = (2 * iCoordinateZAdder1Temp) / t;
			iReductionFactor2Temp = (2 * iCoordinateZAdder2Temp) / t;
		}
		

		// The gaps were taken as absolute values, so direction is restored here by negating the
		// increments.
		if (finalX < initX) {
			iCoordinateXAdderTemp = 0 - iCoordinateXAdderTemp;
		}

		if (finalY < initY) {
			iCoordinateYAdderTemp = 0 - iCoordinateYAdderTemp;
		}

		iCoordinateXAdder = iCoordinateXAdderTemp;
		iCoordinateYAdder = iCoordinateYAdderTemp;
		iCoordinateZAdder1 = iCoordinateZAdder1Temp;
		iCoordinateZAdder2 = iCoordinateZAdder2Temp;
		iTotalPoints = iTotalPointsTemp;
		iReductionFactor1 = iReductionFactor1Temp;
		iReductionFactor2 = iReductionFactor2Temp;
		
		iHalf = iTotalPoints/2;
		iStep =0;
	}

	public boolean isFalling() {
		return !onFirstHalf;
	}

	

	/**
	 * Each call runs four times noOfstep steps. For the first iHalf steps the height grows by a
	 * shrinking increment; after that the same increment is subtracted and grows again, mirroring
	 * the climb.
	 */
	public void update(int noOfstep) {
		for (int i = 2 ; i <6 ; i++) {
			for (int tss = 0; tss < noOfstep; tss++) {
				_iCurrentX += iCoordinateXAdder;
				_iCurrentY += iCoordinateYAdder;
				
				shadowX = getX() ;
				shadowY = ((mShadow * shadowX) >> 14) + cShadow;
				if (iStep < iHalf && onFirstHalf) {
					_iCurrentHeight += iCoordinateZAdder1;
					iCoordinateZAdder1 -= iReductionFactor1;
				} else {
					onFirstHalf = false;
					_iCurrentHeight -= iCoordinateZAdder1;
					iCoordinateZAdder1 += iReductionFactor2;
				}
				/* Decrement the number of iTotalPoints */
				iTotalPoints--;
				iStep++;
			}
		}
		
	}
	
	public int getShadowX() {
		if (hasFall()) {
			shadowX = getX();
		}
		
		return shadowX;
		
	}
	public int getShadowY() {
		if (hasFall()) {
			shadowY = getY();
		}
		return shadowY;
	}
	

	/**
	 * Counts as landed only after the apex and once getY has reached the target y.
	 */
	public boolean hasFall() {
		if (onFirstHalf
				|| (getY() < _iFinalY)) {
			return false;
		}
		return true;
	}
	public void FinalPoint(int iInitialPointX, int iInitialPointY,
			int iAngularAngle, int iVerticalAngle, int iVelocity) {

		// horizontal range of the throw, gravity taken as 10
		int range = (iVelocity * iVelocity * Utility.sin(iVerticalAngle * 2) / 10) >> 16;
		int a = Utility.cos(iAngularAngle) * range;
		int b = range * Utility.sin(iAngularAngle);
		// The sign is removed before the shift and restored after it, so negative components
		// truncate toward zero like positive ones instead of rounding down.
		int absA = Math.abs(a) >> 16;
		int absB = Math.abs(b) >> 16;
		
		setiFinalX(iInitialPointX + (a < 0 ? 0 - absA : absA));
		_iFinalY = iInitialPointY + (b < 0 ? 0 - absB : absB);
	}


	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiCurrentHeight() {
		return _iCurrentHeight ;
	}

	public int getiCurrentX() {
		return _iCurrentX;
	}

	public int getiCurrentY() {
		return _iCurrentY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiFinalHeight() {
		return _iFinalHeight;
	}

	public int getiFinalX() {
		return _iFinalX;
	}

	public void setiFinalX(int iFinalX) {
		_iFinalX = iFinalX;
	}
	
}
