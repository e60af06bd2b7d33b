/*
 * Separating-axis collision tests for polygons given as parallel x and y coordinate arrays.
 * getAxes turns each polygon's edges into perpendicular axes, project reduces a polygon to its min
 * and max along one axis, and overlap or projOverlap compare two such ranges. All work goes
 * through shared static scratch arrays, and results are left in the static fields overlap,
 * mtvSmallestAxesX and mtvSmallestAxesY, so each call overwrites the last one and calls must not
 * run concurrently. completeSat needs overlap on every axis and yields a push-out vector, while
 * the CheckCanCollide variants stop at the first overlapping axis.
 */
package com.garlevel.util;

public class VectorUtil {
    
    /**
     * Polygons with more corners than this overflow the scratch arrays with
     * ArrayIndexOutOfBoundsException.
     */
    private static final int MAX_EDGES_SUPPORT               = 50;
    /**
     * Axes of the first polygon from the latest call; they stay readable after a test.
     */
    public static       int[] firstEdgesX                    = new int[MAX_EDGES_SUPPORT];
    public static       int[] firstEdgesY                    = new int[MAX_EDGES_SUPPORT];
    private static      int[] secondEdgesX                   = new int[MAX_EDGES_SUPPORT];
    private static      int[] secondEdgesY                   = new int[MAX_EDGES_SUPPORT];
    private static      int[] projection1                    = new int[2];
    private static      int[] projection2                    = new int[2];
    
    /**
     * Set to Integer.MAX_VALUE at the start of each test. After a successful completeSat it holds
     * the smallest overlap found, negated by calculateChanges.
     */
    public static       int overlap;
    /**
     * Axis, not normalised, on which completeSat found the smallest overlap.
     */
    public static       int mtvSmallestAxesX;
    public static       int mtvSmallestAxesY;
    
    
    /**
     * Returns true at the first axis, from either polygon, on which the two projections overlap,
     * and false only when they are disjoint on every axis.
     */
    public static boolean CheckCanCollide(int[] rect1xPOLY, int[] rect1yPOLY, int[] rect2xPOLY, int[] rect2yPOLY) {
        overlap = Integer.MAX_VALUE;
        int firstEdgeLength = getAxes(rect1xPOLY, rect1yPOLY, firstEdgesX, firstEdgesY);
        int secondEdgeLength = getAxes(rect2xPOLY, rect2yPOLY, secondEdgesX, secondEdgesY);
        for (int i = 0; i < firstEdgeLength; i++) {
            project(firstEdgeLength, rect1xPOLY, rect1yPOLY, firstEdgesX[i],
                    firstEdgesY[i], projection1);
            project(secondEdgeLength, rect2xPOLY, rect2yPOLY, firstEdgesX[i],
                    firstEdgesY[i], projection2);
            if (VectorUtil.overlap(projection1, projection2)){
                return true;
            }
        }
        for (int i = 0; i < secondEdgeLength; i++) {
            project(firstEdgeLength, rect1xPOLY, rect1yPOLY, secondEdgesX[i],
                    secondEdgesY[i], projection1);
            project(secondEdgeLength, rect2xPOLY, rect2yPOLY, secondEdgesX[i],
                    secondEdgesY[i], projection2);
            if (VectorUtil.overlap(projection1, projection2)){
                return true;
            }
        }
        return false;
    }
    
    public static boolean CheckCanCollideInXDirection(int[] rect1xPOLY, int[] rect1yPOLY, int[] rect2xPOLY, int[] rect2yPOLY) {
        overlap = Integer.MAX_VALUE;
        int firstEdgeLength = getAxes(rect1xPOLY, rect1yPOLY, firstEdgesX,
                firstEdgesY);
        int secondEdgeLength = getAxes(rect2xPOLY, rect2yPOLY, secondEdgesX,
                secondEdgesY);
        for (int i = 0; i < firstEdgeLength; i++) {
            // Only the axes of edges 0 and 2 are used; for a four-corner polygon listed in order,
            // these are the normals of two opposite edges.
            if( i == 0 || i == 2) {
                project(firstEdgeLength, rect1xPOLY, rect1yPOLY,
                        firstEdgesX[i], firstEdgesY[i], projection1);
                project(secondEdgeLength, rect2xPOLY, rect2yPOLY,
                        firstEdgesX[i], firstEdgesY[i], projection2);
                if (VectorUtil.overlap(projection1, projection2)) {
                    return true;
                }
            }
        }
        for (int i = 0; i < secondEdgeLength; i++) {
            if( i == 0 || i == 2) {
                project(firstEdgeLength, rect1xPOLY, rect1yPOLY,
                        secondEdgesX[i], secondEdgesY[i], projection1);
                project(secondEdgeLength, rect2xPOLY, rect2yPOLY,
                        secondEdgesX[i], secondEdgesY[i], projection2);
                if (VectorUtil.overlap(projection1, projection2)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static boolean CheckCanCollideInYDirection(int[] rect1xPOLY, int[] rect1yPOLY, int[] rect2xPOLY, int[] rect2yPOLY) {
        overlap = Integer.MAX_VALUE;
        int firstEdgeLength = getAxes(rect1xPOLY, rect1yPOLY, firstEdgesX,
                firstEdgesY);
        int secondEdgeLength = getAxes(rect2xPOLY, rect2yPOLY, secondEdgesX,
                secondEdgesY);
        for (int i = 0; i < firstEdgeLength; i++) {
            // Only edges 1 and 3 are used, the other pair of opposite edges of a four-corner
            // polygon.
            if(i == 1 || i == 3) {
                project(firstEdgeLength, rect1xPOLY, rect1yPOLY,
                        firstEdgesX[i], firstEdgesY[i], projection1);
                project(secondEdgeLength, rect2xPOLY, rect2yPOLY,
                        firstEdgesX[i], firstEdgesY[i], projection2);
                if (VectorUtil.overlap(projection1, projection2)) {
                    return true;
                }
            }
        }
        for (int i = 0; i < secondEdgeLength; i++) {
            if(i == 1 || i == 3) {
                project(firstEdgeLength, rect1xPOLY, rect1yPOLY,
                        secondEdgesX[i], secondEdgesY[i], projection1);
                project(secondEdgeLength, rect2xPOLY, rect2yPOLY,
                        secondEdgesX[i], secondEdgesY[i], projection2);
                if (VectorUtil.overlap(projection1, projection2)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Check Collide and if found store change in x and y direction in change
     * and return true; if no collide return false
     */
    public static boolean completeSat(int[] rect1xPOLY, int[] rect1yPOLY, int[] rect2xPOLY, int[] rect2yPOLY, int[] change) {
        overlap = Integer.MAX_VALUE;
        int overlapInner;
        int firstEdgeLength = getAxes(rect1xPOLY, rect1yPOLY, firstEdgesX,
                firstEdgesY);
        int secondEdgeLength = getAxes(rect2xPOLY, rect2yPOLY, secondEdgesX,
                secondEdgesY);
        for (int i = 0; i < firstEdgeLength; i++) {
            project(firstEdgeLength, rect1xPOLY, rect1yPOLY, firstEdgesX[i],
                    firstEdgesY[i], projection1);
            project(secondEdgeLength, rect2xPOLY, rect2yPOLY, firstEdgesX[i],
                    firstEdgesY[i], projection2);

            // Computed before the separation check but kept only when the ranges overlap. The
            // smallest absolute overlap across both polygons wins, and a tie keeps the earlier
            // axis because the comparison is strict.
            overlapInner = projOverlap(projection1[0],projection1[1], projection2[0],projection2[1]);
            // One separating axis proves there is no contact, so the method returns at once and
            // leaves change untouched.
            if (!(VectorUtil.overlap(projection1, projection2))) {
                return false;
            }
            
            else if (Math.abs(overlapInner) < Math.abs(overlap)) {
                overlap = overlapInner;
                VectorUtil.mtvSmallestAxesX = firstEdgesX[i];
                VectorUtil.mtvSmallestAxesY = firstEdgesY[i];
            }
        }
        for (int i = 0; i < secondEdgeLength; i++) {
            project(firstEdgeLength, rect1xPOLY, rect1yPOLY, secondEdgesX[i],
                    secondEdgesY[i], projection1);
            project(secondEdgeLength, rect2xPOLY, rect2yPOLY, secondEdgesX[i],
                    secondEdgesY[i], projection2);

            overlapInner = projOverlap(projection1[0],projection1[1], projection2[0],projection2[1]);
            if (!(VectorUtil.overlap(projection1, projection2))) {
                return false;
            }
            else if (Math.abs(overlapInner) < Math.abs(overlap)) {
                overlap = overlapInner;
                VectorUtil.mtvSmallestAxesX = secondEdgesX[i];
                VectorUtil.mtvSmallestAxesY = secondEdgesY[i];
            }
            
        }

        // Reached only when every axis of both polygons overlaps.
        calculateChanges(change);
        
        return true;
    }
    
    private static void calculateChanges(int[] change){
        int lenghthMTAPOLY = 0;
        int mx = VectorUtil.mtvSmallestAxesX, my = VectorUtil.mtvSmallestAxesY;
        int mv2 = mx * mx + my * my;

        // Length term of the winning axis, taken through MathFP.sqrt with the same << 7 and >> 7
        // scaling as dot. When it is 0, change keeps whatever it held before.
        lenghthMTAPOLY = MathFP.sqrt(mv2 << 7) >> 7;
        if (lenghthMTAPOLY != 0) {

            // The negated value is written back to the static field, so callers read the negated
            // overlap afterwards.
            overlap = -overlap;

            // Axis times overlap divided by the length term, in << 14 fixed point and then shifted
            // back. The product of axis component and overlap must stay below 131072 in magnitude,
            // or the shift overflows.
            int mvx = (mtvSmallestAxesX * overlap << 14) / lenghthMTAPOLY;
            int mvy = (mtvSmallestAxesY * overlap << 14) / lenghthMTAPOLY;



            change[0] = (mvx >> 14);
            change[1] = (mvy >> 14);
        }
    }
    
    static void project(int polySize, int[] polygonCornersX,
            int[] polygonCornersY, int axisX, int axisY, int[] recievedarray) {
        // Seeds min and max with the first corner, so at least one corner is required; only the
        // first polySize corners are read.
        int min = dot(polygonCornersX[0], polygonCornersY[0], axisX, axisY);
        int max = min;
        int p;
        for (int i = 0; i < polySize; i++) {
            p = dot(polygonCornersX[i], polygonCornersY[i], axisX, axisY);
            if (p < min) {
                min = p;
            }
            if (p > max) {
                max = p;
            }
        }
        recievedarray[0] = min;
        recievedarray[1] = max;
    }

    static int dot(int vx, int vy, int ax, int ay) {
        // Dot product divided by the axis-length term, shifted << 7 before and >> 7 after to keep
        // precision. The dot product must stay below 2^24 in magnitude, or the shift overflows,
        // and a zero length term returns the shifted dot product undivided.
        int v2 = (vx * ax + vy * ay) << 7;
        int a2 = (ax * ax + ay * ay) << 7;
        if((MathFP.sqrt(a2) >> 7) != 0) {
            return ((v2 / (MathFP.sqrt(a2) >> 7)) >> 7);
        }
        else
            return v2;        
    }

    private static int getAxes(int[] vx, int[] vy, int[] resx, int[] resy) {
        // Edge i runs from corner i to corner i + 1, with the last edge wrapping back to corner 0.
        for (int i = 0; i < vx.length; i++) {
            int nextIndex = i + 1;
            if (nextIndex == vx.length) {
                nextIndex = 0;
            }
            resx[i] = vx[nextIndex] - vx[i];
            resy[i] = vy[nextIndex] - vy[i];
        }
        int dx;
        // Each edge (x, y) becomes its perpendicular (-y, x). For the square (0,0), (10,0),
        // (10,10), (0,10), edge (10,0) gives axis (0,10) and edge (0,10) gives (-10,0).
        for (int i = 0; i < vx.length; i++) {
            dx = resx[i];
            resx[i] = -resy[i];
            resy[i] = dx;
        }
        // One axis per corner, so resx and resy must hold at least vx.length entries.
        return vx.length;
    }
    
    public static int getCenter(final int[] vectors){
        // Integer mean with truncation; an empty array divides by zero and throws
        // ArithmeticException.
        int res = 0;
        for (int i = 0; i < vectors.length; i++) {
            res += vectors[i];
        }
        res /= vectors.length;
        return res;
    }

    static boolean contains(int p, int[] range) {
        int min = range[0];
        int max = range[1];
        boolean isinBtw = false;
        // Accepts the range in either order, with both ends inclusive.
        if (max < min) {
            min = range[1];
            max = range[0];
        }
        if (p >= min && p <= max) {
            return true;
        }
        return isinBtw;
    }
    
    static boolean overlap(int[] r1, int[] r2){
        // Two ranges overlap when any endpoint of one lies inside the other, so touching ranges
        // such as [0,5] and [5,9] count.
        if(contains(r1[0], r2)){
            return true;
        }
        if(contains(r1[1], r2)){
            return true;
        }
        if(contains(r2[0], r1)){
            return true;
        }
        if(contains(r2[1], r1)){
            return true;
        }
        return false;
    }
    
    private static int projOverlap(int ranges1,int ranges2, int ranges3,int ranges4){
        
        // Takes min1, max1, min2, max2 and returns the signed penetration with the smaller size.
        // [0,10] against [6,20] gives near -4 and away 20, so -4; [10,20] against [0,14] gives
        // away 4 and near -20, so 4.
        int awayOverlap = ranges4- ranges1;
        int nearOverlap = ranges3 - ranges2;
        if(awayOverlap >= -nearOverlap ) {
            return nearOverlap;
            
        }
        else {
            return awayOverlap;
        }
            
    }
}
