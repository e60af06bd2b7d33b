/*
 * Integer math and timing helpers: bounded random values, a yielding busy-wait, table-based sine
 * and cosine, and point and rectangle collision tests. It also provides an approximate vector
 * length and a bitwise integer square root. Sine and cosine read a single quarter-wave table in
 * MathUtility and mirror it into the other three quadrants. Every method is static, and the only
 * state is a private Random.
 */
package com.garlevel.util;

import java.util.Random;

public class Utility {

    private static Random random = new Random();
    
    public static int getRandom(int startIndex, int endIndex){
        // The result lies in [startIndex, endIndex - 2], so 0 and 5 give 0..3. A span of exactly 1
        // makes the divisor 0 and throws ArithmeticException.
        return startIndex + Math.abs(random.nextInt()) % (endIndex - startIndex - 1);
    }
    
    public static int getRandomFoodItems(){
        // Returns 1, 2 or 3.
        return (Math.abs(random.nextInt()) % 3) + 1;
    }
    
    public static void threadWaitTime(int milsecond){
        long currenttime = System.currentTimeMillis();
        // Spins the calling thread for at least milsecond milliseconds, yielding on each pass;
        // zero or a negative value returns at once.
        while (System.currentTimeMillis() - currenttime < milsecond) {
            Thread.yield();
        }
    }
    
    public static int sin(int angle) {
        // Whole turns are removed only above 360, so 725 becomes 5 while 360 itself is left as is;
        // the mask with the table precision is applied afterwards.
        if(angle > 360){
            int n = angle/360;
            angle = angle - (360 * n);
        }
        angle &= (MathUtility.kMath_BinAnglePrecision - 1);
        // The first quarter reads the table directly and the second reads it backward from 180;
        // the last two quarters repeat these with the sign flipped.
        if (angle < MathUtility.kMath_BinAngle90) {
            return MathUtility.Table_Sin_Cos[angle];
        } else if (angle < MathUtility.kMath_BinAngle180) {
            return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - angle];
        } else if (angle < MathUtility.kMath_BinAngle270) {
            return -MathUtility.Table_Sin_Cos[angle - MathUtility.kMath_BinAngle180];
        }
        return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle360 - angle];
    }
    
    public static  int cos(int angle) {
        
        if(angle > 360){
            int n = angle/360;
            angle = angle - (360 * n);
        }
        angle &= (MathUtility.kMath_BinAnglePrecision - 1);
        // Cosine reads the same table from the other end: 90 - angle in the first quarter, then
        // shifted and negated copies in the others.
        if (angle < MathUtility.kMath_BinAngle90) {
            return (MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - angle]);
        } else if (angle < MathUtility.kMath_BinAngle180) {
            return -MathUtility.Table_Sin_Cos[angle - MathUtility.kMath_BinAngle90];
        } else if (angle < MathUtility.kMath_BinAngle270) {
            return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - angle];
        }
        return MathUtility.Table_Sin_Cos[angle - MathUtility.kMath_BinAngle270];
    }
    
    // rectangle coordinate and size that we have to check . i.e. { rx1 ,ry1 ,rw1, rh1 }
    // rx1, ry1 is top left corner
    // and other rectangle { rx ,ry ,rw, rh }
    // rx, ry is top left corner
    
    public static int collisionRectTORect(int rx1, int ry1, int rw1, int rh1,
                            int rx, int ry, int rw, int rh) {
        
        // Returns 1 as soon as one of nine sample points of the second rectangle lies inside the
        // first, edges inclusive, and 2 when none does. The points are the corners, the edge
        // midpoints and the centre, with midpoints rounded down by >> 1.
        if (checkCollision(rx1, ry1, rw1, rh1, rx, ry))// Top left corner1
            return 1;
        else {

            if (checkCollision(rx1, ry1, rw1, rh1, rx, ry + (rh >> 1)))// left_mid
                                                                        // point
                return 1;
            else {
                if (checkCollision(rx1, ry1, rw1, rh1, rx, ry + rh))// Bottom left
                                                    // corner
                    return 1;
                else {
                    if (checkCollision(rx1, ry1, rw1, rh1, rx + (rw >> 1), ry))// top_mid
                                                                // point
                        return 1;
                    else {
                        if (checkCollision(rx1, ry1, rw1, rh1, (rx + (rw >> 1)),
                                                (ry + (rh >> 1))))// mid point
                            return 1;
                        else {
                            if (checkCollision(rx1, ry1, rw1, rh1, rx + (rw >> 1), ry
                                                    + rh))// bottom_mid point
                                return 1;
                            else {
                                if (checkCollision(rx1, ry1, rw1, rh1, rx + rw, ry)){
                                    
                                    return 1;// Top right corner
                                }
                                else {
                                    if (checkCollision(rx1, ry1, rw1, rh1, rx + rw, ry + (rh >> 1)))// right_mid
                                                                                // point
                                        return 1;
                                    else {
                                        if (checkCollision(rx1, ry1, rw1, rh1, rx + rw,
                                                                ry + rh))// Bottom
                                                                // right
                                                                // corner
                                            return 1;
                                        else
                                            return 2;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }
    
    public static int approx_distance(int dx, int dy) {

        if (dx < 0) {
            dx = -dx;
        }
        if (dy < 0) {
            dy = -dy;
        }
        if (dx < dy) {
            int temp = dx;
            dx = dy;
            dy = temp;
        }

        // The shifts give (246 * larger + 102 * smaller) / 256, about 0.96 and 0.40: for 3 and 4,
        // (984 + 306) >> 8 = 5.
        return ((dx << 8) + (dx << 3) - (dx << 4) - (dx << 1) + (dy << 7)
                - (dy << 5) + (dy << 3) - (dy << 1)) >> 8;

    }
    
    public static boolean checkCollision(int x,int y,int w,int h,int px,int py){
        // Edges are inclusive, the same test as Util.isInRect.
        if(px>=x && px<=(x+w)){
            if(py>=y && py<=(y+h)){
                return true;
            }
        }
        return false;
    }
    
    // integer square root, one result bit per step
    public static int sqrt(int s) {

        int root = 0;
        // The starting bit is 1 << 28, so every non-negative int is covered, and a negative input
        // returns 0. Example: 10 gives 3.
        for (int bit = 268435456; bit != 0; bit >>= 2) {
            int trial = root + bit;
            root >>= 1;
            if (trial <= s) {
                s -= trial;
                root += bit;
            }
        }
        return root;
    }
    
    public static int square(int value){
        
        // Overflows for magnitudes above 46340.
        return value *value;
    }

}
