/*
 * Static helpers for reading level data and testing collisions. The stream readers decode
 * little-endian integers, including a three-byte form whose last byte marks a negative value, and
 * also sign-magnitude integers, booleans and length-prefixed strings. intToBytes writes the
 * matching layouts. The geometry tests cover points, rectangles, lines and circles, and several
 * first shift an x coordinate by a RunnerManager camera offset.
 */
package com.garlevel.runner.util;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.runner.RunnerManager;

import java.io.InputStream;

public class Util {
	
	/**
	 * Edges count as inside. While either engine flag is set, the rectangle's x moves by camera
	 * offset 2. With x 10, w 20 and offset 100, the point's x must lie in 110 to 130.
	 */
	public static boolean isInRect(int x,int y,int w,int h,int x1,int y1){
		if(BountyHunterEngine.isIstrainEnter() || BountyHunterEngine.isIsCharoitEnter()){
			x = x + RunnerManager.getManager().getCurrentCamX(2);
		}
		if(x1>=x && x1<=x+w && y1>=y && y1<=y+h)
			return true;
		else 
			return false;
	}
	
	public static boolean isInRectforXY(int x,int y,int w,int h,int x1,int y1,int count){
		if(BountyHunterEngine.isIstrainEnter() || BountyHunterEngine.isIsCharoitEnter()){
			x1 = x1 + RunnerManager.getManager().getCurrentCamX(2);
		}
		if(x1>=x && x1<=x+w && y1>=y && y1<=y+h)
			return true;
		else 
			return false;
	}
	
	public static boolean textToBool(String bool){
		if(bool.toLowerCase().equals("false")){
			return false;
		}else if(bool.toLowerCase().equals("true")){
			return true;
		}else
			return false;
		
	}
	
	public static int getTextValue(String val){
		try{
			return Integer.parseInt(val.trim());
		}
		catch(Exception ex){
			return 0;
		}
	}
	
	public static int read(InputStream is ,int size)throws Exception{
		byte[] buffer = new byte[size];
		is.read(buffer);               
		return byteToint(buffer, size);
	}
	/**
	 * Byte 0 is the lowest, so size 2 with bytes 0x34, 0x12 gives 0x1234 (4660). Size 3 keeps a
	 * 2-byte magnitude and negates it when the third byte is 1, so 5, 0, 1 gives -5. Sizes outside
	 * 1 to 4 give 0.
	 */
	public static int byteToint(byte [] buffer,  int size){
		int dest = 0;
		if(size <= 0)
			return 0;
		else if(size == 1){
			dest += (buffer[0] &0xFF);
		}
		else if(size == 2){
			dest += (buffer[0] &0xFF) + ((buffer[1] &0xFF) << 8);
		}
		else if (size == 3){
			
			dest += (buffer[0] &0xFF) + ((buffer[1] &0xFF) << 8);
			
			if(buffer[2] == 1)
				dest = dest * -1;
		}
		else if (size == 4){
			dest += (buffer[0] &0xFF) + ((buffer[1] &0xFF) << 8) + ((buffer[2] &0xFF) << 16) + ((buffer[3] &0xFF) << 24);
		}
			
		return dest;
	}
	
	public static StringBuffer stringBuffer = new StringBuffer();
	/**
	 * Reads a length-prefixed string of single-byte characters.
	 */
	public static String readString(InputStream is)throws Exception{
		// The one-byte length limits strings to 255 characters, and each byte is widened straight
		// to a char. Because the buffer is shared, calls must not overlap.
		int stringLength = read(is, 1);
		if(stringLength==0)
			return "";
		int ch=0;
		stringBuffer.delete(0, stringBuffer.length());
		while(ch<stringLength){
			stringBuffer.append((char)is.read());
			ch++;
		}
		return stringBuffer.toString();
	}
	
	public static boolean readBool(InputStream is)throws Exception{
		return (read(is, 1)==1);
	}
	
	public static boolean isRectCollision(int sx1, int sy1, int sw1, int sh1, int sx2, int sy2, int sw2, int sh2, int camIndex){
    	
        sx1 = sx1 -RunnerManager.getManager().getCurrentCamX(camIndex);
        boolean collided = singleRectCollision(sx1, sy1, sw1, sh1, sx2, sy2, sw2, sh2);
        if(!collided){
        	collided = singleRectCollision(sx2, sy2, sw2, sh2, sx1, sy1, sw1, sh1);
        }
		return collided;
	}

	/**
	 * Touching edges count as overlap: (0,0,10,10) and (10,5,4,4) pass all four tests.
	 */
	public static boolean singleRectCollision(int sx1, int sy1, int sw1, int sh1, int sx2, int sy2, int sw2, int sh2){
		boolean collided=false;

		if(sx1<=sx2+sw2 &&
				sx1+sw1>=sx2 &&
				sy1<=sy2+sh2 &&
				sy1+sh1>=sy2){

			collided=true;
		}else{
			collided=false;
		}
		return collided;
	}
	
	
	/**
	 * A line whose endpoints both lie beyond the same side of the box is rejected first. Otherwise
	 * the line hits when the corner values from getFx include both one that is >= 0 and one that
	 * is <= 0.
	 */
	public static boolean lineToRectangle(int lx1, int ly1, int lx2, int ly2, int x, int y, int w, int h, int camIndex) {
		if (lx1 > x + w && lx2 > x + w) {
			return false;
		} else if (lx1 < x && lx2 < x) {
			return false;
		} else if (ly1 > y + h && ly2 > y + h) {
			return false;
		} else if (ly1 < y && ly2 < y) {
			return false;
		}

		int fx1 = getFx(lx1, ly1, lx2, ly2, x, y);
		int fx2 = getFx(lx1, ly1, lx2, ly2, x + w, y);
		int fx3 = getFx(lx1, ly1, lx2, ly2, x, y + h);
		int fx4 = getFx(lx1, ly1, lx2, ly2, x + w, y + h);

		if ((fx1 >= 0 || fx2 >= 0 || fx3 >= 0 || fx4 >= 0)
				&& (fx1 <= 0 || fx2 <= 0 || fx3 <= 0 || fx4 <= 0))

		{
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Implicit equation of the line through both endpoints: it is zero on the line and has
	 * opposite signs on opposite sides. For (0,0)-(10,10) it is 10x - 10y, so the point (5,2)
	 * gives 30.
	 */
	public static int getFx(int lx1, int ly1, int lx2, int ly2, int x, int y) {
		return (ly2 - ly1) * x + (lx1 - lx2) * y + (lx2 * ly1 - lx1 * ly2);
	}	
	
	public static boolean circleToRectangle(int cx, int cy, int cr, int x, int y, int w, int h, int camIndex) {
		cx = cx - RunnerManager.getManager().getCurrentCamX(camIndex);
		cx = cx - x;
		cy = cy - y;
		// Distances from the rectangle centre, with halves truncated for odd sizes. Take a 10x10
		// box at the origin, camera offset 0, r 3 and centre (12,12): both distances are 7, so the
		// shape is neither rejected nor within 5 on an axis. The corner test then gives 2²+2²=8 <=
		// 9, which returns true.
		int cX = Math.abs(cx - w / 2);
		int cY = Math.abs(cy - h / 2);
		if(cX > (w / 2 + cr)){
			return false;
		}else if(cY > (h / 2 + cr)){
			return false;
		}else if(cX <= (w / 2)){
			return true;
		}else if(cY <= (h / 2)){
			return true;
		} else{			
			return (((cX - w / 2) * (cX - w / 2) + (cY - h / 2) * (cY - h / 2)) <= (cr * cr));
		}
	}
	
	
	/**
	 * The top bit is the sign and the rest is the magnitude, so one byte 0x85 gives -5.
	 */
	public static int bytesToIntWithSign(InputStream is,int noBytes)throws Exception{
		
		int value=read(is, noBytes);
		int sign=0;
		int paddedValue=0;
		if(noBytes==1){
			sign=value&0x80;
			paddedValue=value&0x7F;
		}else if(noBytes==2){
			sign=value&0x8000;
			paddedValue=value&0x7FFF;
		}else if(noBytes==3){
			sign=value&0x800000;
			paddedValue=value&0x7FFFFF;
		}else if(noBytes==4){
			sign=value&0x80000000;
			paddedValue=value&0x7FFFFFFF;
		}
		
		if(sign!=0)
			paddedValue=-1*paddedValue;
		
		
		return paddedValue;
		
	}
	
	
	/**
	 * Writes the magnitude low byte first, and only the 3-byte form stores the sign, as a third
	 * byte of 1. So -5 becomes 5, 0, 1, which byteToint reads back as -5. Other sizes return the
	 * initial one-byte zero array.
	 */
	public static byte[] intToBytes(int value,int numBytes){
		byte buffer[]=new byte [1];		
		
		boolean isNegative=false;
		if(value<0){
			isNegative=true;
			value=-1*value;
		}
			
		   
		switch(numBytes){
			
		case 1 :
				
			    buffer=new byte[1];
			    buffer[0]=(byte)(value &0xFF);
			   
			    break;
			    
		case 2 : 
			  	buffer=new byte[2];
			  	buffer[0]=(byte)(value &0xFF);
			  	value=value >> 8; 
			    buffer[1]=(byte)(value &0xFF);
			    break;
			
		case 3 : 
		  	     buffer=new byte[3];
		  	     buffer[0]=(byte)(value &0xFF);
		  	     value=value >> 8;
			     buffer[1]=(byte)(value &0xFF);
			     if(isNegative)	
			    	 buffer[2]=1;
			     else
			    	 buffer[2]=0;
			     break;
			     
		case 4 :
			     buffer=new byte[4];
			     buffer[0]=(byte)(value &0xFF);
			     value=value >> 8;
			    
			     buffer[1]=(byte)(value &0xFF);
			     value=value >> 8;
			     
			     buffer[2]=(byte)(value &0xFF);
			     value=value >> 8;
			     
			     buffer[3]=(byte)(value &0xFF);
			      
		}
		    
		return buffer;
		}
		
	
	
	
}
