/*
 * Moves a point along x, y and z together in fixed point with 12 fractional bits, using the same
 * stepping as LineWalker. update commits a number of cycles, while dummyUpdate only previews the
 * accumulators after that many cycles.
 */
package com.garlevel.util;

import com.garlevel.bountyhunter.Constants;

public class LineWalkerWithZ
{
    private static final int FP = 12;
    private int initialX;
    private int initialY;
    private int initialZ;
    private int finalX;
    private int finalY;
    private int finalZ;
    private int currentX;
    private int currentY;
    private int currentZ;
    
    private int dummycurrentX;
    private int dummycurrentY;
    private int dummycurrentZ;
    
    private int xAdder;
    private int yAdder;
    private int zAdder;
    private int totalPoints;
    private int steps;
    
    public void init(int initialX, int initialY, int initialZ, int finalX, int finalY, int finalZ)
    {
    	this.initialX = initialX;
    	this.initialY = initialY;
    	this.finalX = finalX;
    	this.finalY = finalY;
    	this.initialZ = initialZ;
    	this.finalZ = finalZ;
    	
    	init();
    }
    
    private void init()
    {
    	steps = 0;
    	currentZ = 0;
    	currentX = 0;
    	currentY = 0;
    	
        int width = Math.abs(initialX - finalX);
        int height = Math.abs(initialY - finalY);
        int zDiff = Math.abs(initialZ - finalZ);
        
        
        // The step count is the longest of the three distances; a tie of width and height takes
        // width.
        if(width >= height && width > zDiff){
			this.totalPoints = width;
		} else if(height > width && height > zDiff ) {
			this.totalPoints = height;
		} else {
			// Ties the first two tests miss fall through to zDiff: width 10, height 5 and zDiff 10
			// take zDiff.
			this.totalPoints = zDiff;
		}        
        
        // When the vertical distance is under a quarter of Constants.SCREEN_HEIGHT, z is ignored
        // for the step count. For example, width 40, height 20 and zDiff 100 give 40 steps, so
        // zAdder is (100<<12)/40 = 10240, which is 2.5 units of z per step.
        if(height < (Constants.SCREEN_HEIGHT >> 2)){
			this.totalPoints = width > height ? width : height ; 
		} 
        
        // Also reached when only z differs and the override above applied, since that override
        // ignores zDiff.
        if( totalPoints == 0)
        {
            steps = totalPoints + 1;
            return;
        }
        
        xAdder = (width << FP) / (totalPoints);
        yAdder = (height << FP) / (totalPoints);
        zAdder = (zDiff << FP) / (totalPoints);
        
        if( finalX < initialX)
        {
        	xAdder = -xAdder;
        }
        
        if( finalY < initialY)
        {
        	yAdder = -yAdder;
        }
        
        if( finalZ < initialZ)
        {
        	zAdder = -zAdder;
        }
        
    }
    
   
    public int getX()
    {
    	return initialX + (currentX >> FP);
    }
    
    public int getY()
    {
    	return initialY + (currentY >> FP);
    }
    
    public int getZ()
    {
    	return initialZ + (currentZ >> FP);
    }
    
    public void update(int cycles)
    {
    	// Like LineWalker, nothing clamps cycles, so the point can overshoot the end.
    	currentX += (xAdder * cycles  );
    	currentY += (yAdder * cycles );
    	currentZ += (zAdder * cycles );
    	 
    	steps += cycles;
    }
    
    public void dummyUpdate(int cycles)
    {
    	// The dummy fields hold unscaled accumulators relative to the start, not coordinates;
    	// steps is unchanged, so isOver is unaffected.
    	dummycurrentX = currentX + (xAdder * cycles  );
    	dummycurrentY = currentY + (yAdder * cycles );
    	dummycurrentZ = currentZ + (zAdder * cycles );
    }
    
    public boolean isOver()
    {
    	return steps >= totalPoints;
    }

	
	public int getDummycurrentX() {
		return dummycurrentX;
	}

	public void setDummycurrentX(int dummycurrentX) {
		this.dummycurrentX = dummycurrentX;
	}

	public int getDummycurrentY() {
		return dummycurrentY;
	}

	public void setDummycurrentY(int dummycurrentY) {
		this.dummycurrentY = dummycurrentY;
	}

	
	
}
