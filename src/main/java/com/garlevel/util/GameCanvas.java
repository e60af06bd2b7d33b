/*
 * Abstract base for the game's screen logic driven by DrawView: subclasses supply painting, the
 * per-frame update, touch handlers and the hideNotify/showNotify pause pair. The constructor
 * stores the context in a static field and initialises SoundManager with it, so getWidth and
 * getHeight work only after some canvas has been built. getNewInstance always returns the
 * BountyHunterCanvas instance.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.majormayhem.helper.SoundManager;

public abstract class GameCanvas   {
	public static final int FPS = 5;
	// miliseconds
	public static final int WAIT_TIME = 200;
	public abstract void hideNotify();
	public abstract void showNotify();
	
	public abstract void paint(Canvas g);
	
	public abstract void update();
	
	
	public abstract void pointerDragged(int xPos, int yPos);

	public abstract void pointerPressed(int xPos, int yPos);

	public abstract void pointerReleased(int xPos, int yPos);
	
	public abstract int getSplashScreenId();
	
	protected static Context context;
	protected DrawView parentView;
	public static boolean shutDown;
	
	
	
	protected GameCanvas(Context contex){
		GameCanvas.context=contex;
		SoundManager.getInstance().initSounds(context);
	}
	
	public void setParent(DrawView parentView) {
		this.parentView = parentView;
	}
	public static int getWidth() {
		// The longer display side counts as width and the shorter as height, so a 480x800 portrait
		// display reports width 800 and height 480.
		Display display = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
		return Math.max(display.getWidth(), display.getHeight());
	}
	
	public static int getHeight() {
		Display display = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
		return Math.min(display.getWidth(), display.getHeight());
	}
	public void shutDown(){
		// Static, so shutting one instance down sets the flag for every canvas.
		shutDown=true;
	}
	public static GameCanvas getNewInstance(Context context){
		return BountyHunterCanvas.getInstance(context);
	}
	public void accelorometerListener(int accelorometerValue){
		
	}
}
