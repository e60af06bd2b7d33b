/*
 * Shakes the camera vertically: resetVibrate zeroes a static counter shared by all instances, each
 * update raises it toward ten, and getCamY adds an offset until it gets there.
 */
package com.garlevel.camera;

public class Camera {
	
	private static int camY;
	
	private static int vibCounter = 10;
	private static int MAX_VIB_CNT = 10;

	public static void portCameraSpeed() {
		
	}
	public void lockObject(CameraLockable lockable) {

	}
	public int getCamX() {
		return 0;
	}
	private boolean isVibrating(){
		return vibCounter < MAX_VIB_CNT;
	}
	public void resetVibrate(){
		vibCounter = 0;
	}
	public int getCamY() {
			int vibOffset = 0;
			if(isVibrating()){
				// Even counts give +5 and odd counts give -5, so the view flips each update.
				vibOffset = (vibCounter %2 == 0 )? 5: -5;
			}
			
			return camY + vibOffset;
		
	}
	public void update(int gameTime) {
		if(vibCounter < MAX_VIB_CNT){
			vibCounter++;
		}
		
	}
}
