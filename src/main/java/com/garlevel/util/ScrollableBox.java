/*
 * Wraps a string into lines for a fixed-width box. When those lines are taller than the box, it
 * becomes a vertically scrolling viewport with arrow strips above and below. The scroll offset
 * scrolledY runs from 0 (first line at the top) down to -maxScrolledY, and paint applies it as a
 * canvas translation. paint records where the box was drawn, and pointerPressed and pointerDragged
 * hit-test against that position, so touch input only lines up with the box after at least one
 * paint. setHeight redoes the split between arrow strips and text area that the constructor makes.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;

public class ScrollableBox {
    
    /**
     * Wrapped lines, produced once in the constructor; actualHeight is their count times the font
     * height.
     */
    public String[] text;
    private GFont font;
    private int width;
    private int origionalHeight;
    private int actualHeight;
    
    
    private int anchor;
    
    private int scrolledY;
    private int lastY;
    private int startY;
    private int paintX, paintY;
    
    private boolean isScrollable;
    
    private Bitmap downArrow;
    
    private int maxScrolledY;
    private static final int ARROW_PADDING = 2;
    
    
    
    /**
     * Height of the visible text area: the full height less both arrow strips when scrollable,
     * otherwise the full height.
     */
    private int height;
    public ScrollableBox(String text, GFont font, int width, int height, Bitmap downArrow, int anchor) {
        this.font = font;
        com.garlevel.gtantra.LineEnumeration lineEnumaration = new com.garlevel.gtantra.LineEnumeration(font, text, width);
        String[] str = lineEnumaration.wrapText(text, width);
        this.text = str;
        origionalHeight = height;
        actualHeight = str.length * font.getFontHeight();
        this.anchor = anchor;
        if (height < actualHeight) {
            isScrollable = true;
            // Example: height 100 with a 10-pixel arrow gives startY 12 and a text area of 100 -
            // (20 + 4) = 76.
            startY = downArrow.getHeight() + ARROW_PADDING;
            height = height - ((downArrow.getHeight() << 1) + ARROW_PADDING * 2);
        }
        
        this.width = width;
        this.height = height;
        this.downArrow = downArrow;
        // Furthest the text can move up. It is zero or negative when the text fits, and then the
        // pointer methods return early and scrolledY stays 0.
        maxScrolledY = actualHeight - height;
        if (isScrollable) {
            // a scrollable box keeps only one of the anchor flags 1, 2 and 16, the last one set wins
            if ((anchor & 1) != 0) {
                anchor = 1;
            }
            if ((anchor & 2) != 0) {
                anchor = 2;
            }
            if ((anchor & 16) != 0) {
                anchor = 16;
            }
        }
        
        this.anchor = anchor;
    }
    
    
    /**
     * Recomputes the scroll state for a new box height and clears it again when the text now fits;
     * the anchor is not reduced here as it is in the constructor; scrolledY is brought back into
     * the new range (0 when the text fits).
     */
    public void setHeight(int height) {
        origionalHeight = height;
        if (height < actualHeight) {
            isScrollable = true;
            startY = downArrow.getHeight() + ARROW_PADDING;
            height = height - ((downArrow.getHeight() << 1) + ARROW_PADDING * 2);
        } else {
            isScrollable = false;
            startY = 0;
        }
        this.height = height;
        maxScrolledY = actualHeight - height;
        // Only the lower bound is enforced here: with maxScrolledY 50, an offset of -80 becomes
        // -50, while an offset already inside the range is kept.
        scrolledY = Math.max(scrolledY, Math.min(0, -maxScrolledY));
    }
    
    
    public void paint(Canvas c, int x, int y, Paint p) {
        
        // Saved for the hit tests in pointerPressed and pointerDragged.
        paintX = x;
        paintY = y;
        Rect r = c.getClipBounds();
        
        int clipX = r.left;
        int clipY = r.top;
        int clipW = r.width();
        int clipH = r.height();
        if (isScrollable) {
            // The top arrow appears only once the text has moved up, and the bottom one only while
            // more text lies below.
            if (scrolledY < 0) {
                Bitmap downArrow = this.downArrow;
                GraphicsUtil.drawRegion(c, downArrow, x + ((width - downArrow.getWidth()) >> 1), y, 2, 0);
            }
            if (scrolledY > -maxScrolledY) {
                Bitmap downArrow = this.downArrow;
                GraphicsUtil.drawBitmap(c, downArrow, x + ((width - downArrow.getWidth()) >> 1), y + (origionalHeight - this.downArrow.getHeight()), 0);
            }
        }
        // Drawing is clipped to the area between the arrow strips, then shifted by the negative
        // offset so earlier lines slide above the clip; the translate is undone before restore.
        c.save();
        c.clipRect(x, startY + y, x + width, startY + y + height);
        c.translate(0, scrolledY);
        
        font.drawPage(c, text, x, y + startY, width, height, anchor, p);
     
        
        c.translate(0, -scrolledY);
        c.restore();
    }
    
    
    public boolean isIsScrollable() {
        return isScrollable;
    }
    
    public int getWidth() {        
        return width;
    }
    
    
    public int getActualHeight() {
        return actualHeight;
    }
    
    
    public int getOrigionalHeight() {
        return origionalHeight;
    }


    public void pointerPressed(int x, int y) {
        if (!isScrollable) {
            return;
        }
        // Remembered so the next drag measures its movement from this point.
        lastY = y;
        // A tap in the top arrow strip scrolls back by the character height of 'a', stopping at 0;
        // a tap in the bottom strip scrolls forward by the same step, stopping at -maxScrolledY.
        if (Util.isInRect(paintX, paintY, width, downArrow.getHeight(), x, y)) {
            if (scrolledY < 0) {
                scrolledY = Math.min(0, scrolledY + font.getCharHeight('a'));
            }
        }
        if (Util.isInRect(paintX, paintY + origionalHeight - downArrow.getHeight(), width, downArrow.getHeight(), x, y)) {
            if (scrolledY > -maxScrolledY) {
                scrolledY = Math.max(-maxScrolledY, scrolledY - font.getCharHeight('a'));
            }
        }
    }
    
    
    public void pointerDragged(int x, int y) {
        if (!isScrollable) {
            return;
        }
        // lastY is updated even when the pointer is outside the box, so re-entering the box does
        // not cause a jump.
        int yDis = y - lastY;
        lastY = y;
        // Example: scrolledY -10 with a 15-pixel drag downward gives 5, which is clamped to 0.
        if (Util.isInRect(paintX, paintY, width, origionalHeight, x, y)) {
            int origional = scrolledY;
            origional += yDis;
            if (origional < -maxScrolledY) {
                origional = -maxScrolledY;
            } else if (origional > 0) {
                origional = 0;
            }
            scrolledY = origional;
        }
    }
}
