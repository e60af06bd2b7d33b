/*
 * Integer helpers for aiming a throw: a launch speed for a fixed angle, a launch angle for a given
 * speed, a time to the apex, and the distance, power and square-root routines they share.
 */
package com.garlevel.util;

public class ProjectileMotionUtil {
	public static int calculateTAtMaxHeight(int iVerticalAngle,int iVelocity){
		int t;
		int iCount =	iVelocity<<7;
		iCount		=	iCount * ProjectileMotion.sin(iVerticalAngle)/10;
		iCount 		=	iCount>>14;	
		t=iCount;
		return t;
	}
	
	public static int calculateVelocity(int x1,int y1,int x2,int y2, int iBallPickHeight ){
		// The speed needed for a fixed 70-degree launch: the distance less iBallPickHeight, times
		// 10, divided by the squared sine, then square-rooted.
		int velocity =  approx_distance(x2-x1, y2-y1);
		velocity =velocity -(iBallPickHeight);
		velocity =velocity *10;
		velocity = 	velocity<<14;
		velocity = velocity/((ProjectileMotion.sin(70) * ProjectileMotion.sin(70))>>14);
		velocity = sqrt(velocity);
		return velocity;
	}
	
	public static int getStrikeAngle( int x2 ,int y2, int x3, int y3, int side){
		int angle = 0;
		// Discriminant of the launch-angle formula with gravity 10, side as the speed and y2 - y3
		// as the rise; the angle is atan((side² + root) / (10·dx)), and 180·7/22 converts radians
		// to degrees.
		int i = pow(side,4)-((pow(x3-x2,2)*10) + (pow(side,2)*2*(y2-y3)))*10;
		angle =  (sqrt(i));
		// a target straight above or below the strike point is reached by a vertical shot
		if(x3==x2){
			return 90;
		}
		angle =  (pow(side,2)+angle)<<12;
		angle =  (angle/((x3-x2)*10));
		angle =  MathFP.atan(angle);
		angle =180*7*angle/22;
		angle >>= 12;
		
		return angle;
	}
	
	public static int approx_distance( int dx, int dy ) 
	{
		int min, max, approx;

		if ( dx < 0 ) dx = -dx;
		if ( dy < 0 ) dy = -dy;

		if ( dx < dy )
		{
			min = dx;
			max = dy;
		} else {
			min = dy;
			max = dx;
		}

		// about 0.96 * max + 0.4 * min, using shifts only
		approx = (max << 8) + (max << 3) - (max << 4) - (max << 1)
				+ (min << 7) - (min << 5) + (min << 3) - (min << 1);

		// For dx 3 and dy 4, approx is 1290, which shifts down to 5.
		return ( approx >> 8 );
	}
	
	private static int pow(int i,int j){
		// Any j of 1 or less returns i unchanged.
		int ret=i;
		for(int in=1;in<j;in++){
			ret=i*ret;
		}
		return ret;
	}

	public  static int sqrt(int a)
	{
		int root = 0; 
		int bit; 
		int trial; 

		// bit-by-bit integer square root, starting at the highest even power of two
		for (bit = 1 << 28; bit != 0; bit >>= 2)
		{
			trial = root + bit; 
			root >>= 1; 
			if (trial <= a)
			{
				a -= trial; 
				root += bit;   
			}
        }                           
			return root; 
	}	
	
}
