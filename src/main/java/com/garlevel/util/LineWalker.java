/*
 * Walks a straight line in fixed point with 12 fractional bits. init sets increments so the longer
 * axis advances one pixel per cycle, update adds them, and getX and getY return the start plus the
 * accumulated offset. isOver turns true once the step count reaches the longer axis length.
 */
package com.garlevel.util;

public class LineWalker
{
    private static final int FP = 12;
    private int initialX;
    private int initialY;
    private int finalX;
    private int finalY;
    private int currentX;
    private int currentY;
    private int xAdder;
    private int yAdder;
    private int totalPoints;
    private int steps;
    
    public void init(int initialX, int initialY, int finalX, int finalY)
    {
    	this.initialX = initialX;
    	this.initialY = initialY;
    	this.finalX = finalX;
    	this.finalY = finalY;
    	
    	init();
    }
    
    private void init()
    {
    	steps = 0;
    	currentX = 0;
    	currentY = 0;
    	
        int width = Math.abs(getInitialX() - finalX);
        int height = Math.abs(getInitialY() - finalY);
        
        // Example from (0,0) to (8,2): totalPoints is 8, xAdder 4096 and yAdder 1024, so after 4
        // cycles getX is 4 and getY is 1.
        totalPoints = Math.max(width, height);
        
        //Hack
        if( totalPoints == 0)
        {
            // Start equals end, so steps is set to 1 and isOver is true at once; the adders are
            // not recomputed.
            steps = totalPoints + 1;
            return;
        }
        
        xAdder = (width << FP) / (totalPoints);
        yAdder = (height << FP) / (totalPoints);
        
        if( finalX < getInitialX())
        {
        	xAdder = -xAdder;
        }
        
        if( finalY < getInitialY())
        {
        	yAdder = -yAdder;
        }
        
    }
    
   
    public int getX()
    {
    	return getInitialX() + (currentX >> FP);
    }
    
    public int getY()
    {
    	return getInitialY() + (currentY >> FP);
    }
    
    public void update(int cycles)
    {
    	// Nothing clamps cycles, so one large update can move the point past the final coordinate.
    	currentX += (xAdder * cycles  );
    	currentY += (yAdder * cycles );
    	 
    	steps += cycles;
    }
    
    public boolean isOver()
    {
    	return steps >= totalPoints;
    }

	/**
	 * @return the initialX
	 */
	public int getInitialX() {
		return initialX;
	}

	/**
	 * @return the initialY
	 */
	public int getInitialY() {
		return initialY;
	}
	
	
}
