/*
 * Hosts the game screen. onCreate wraps the GameCanvas kept in the static savedObject in a
 * DrawView, places it full-screen in a RelativeLayout, takes a dim wake lock, runs the reward
 * check and reads the premium flag from GlobalStorage. onPause saves the canvas back to
 * savedObject, calls hideNotify and stops the draw thread. onResume calls showNotify if the canvas
 * was paused, then restarts the thread. The static helpers reach the activity through the static
 * instance assigned in onCreate, so they throw NullPointerException before any activity has been
 * created.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.UUID;

public abstract class GameActivity extends AppOnAdActivity implements RewardCallBack , RewardedVideoAdListener  {
	public static Handler		handler						= new Handler();

	/**
	 * Holds the most recently created activity; every static helper below dereferences it.
	 */
	private static GameActivity instance;

	/**
	 * Recomputed on every onCreate; only the exact string "true" stored under "premium" sets it.
	 */
	public static boolean		premiumVesion				= false;

	/**
	 * Static, so it outlives the activity. onPause sets it while the canvas is live, and onResume
	 * and notifyDestroyed clear it.
	 */
	public static boolean		wasPaused;

	/**
	 * Written only by ScreenReceiver; only USER_PRESENT sets it to true.
	 */
	public static boolean		wasScreenOn					= true;
	protected PowerManager.WakeLock mWakeLock;

	private void checkTapJoyPoints() {
	}
	public  abstract void onBackPressed();


	/**
	 * Carries the GameCanvas from one activity instance to the next. onCreate passes it into
	 * DrawView and then replaces it with the view's canvas, and notifyDestroyed casts it to
	 * GameCanvas.
	 */
	public static Object		savedObject;

	private DrawView			canvas;
	/**
	 * Once set by notifyDestroyed, onPause no longer saves or hides the canvas and onResume no
	 * longer re-shows it.
	 */
	private boolean				destroied					= false;

	private static boolean      failedToLoadLeadderboardAd  = false;
	private RewardEngine rewardEngin=new RewardEngine();
	public boolean				OnHomeKeyPressed			= false;
	RelativeLayout ll;
	LayoutParams lp=null;

	
	public void onCreate(Bundle icicle) {
		// An exception from the superclass onCreate is printed and swallowed so the rest of the
		// setup still runs.
		try {
			super.onCreate(icicle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		instance = this;
			
		Resources.init(this);
		// savedObject is null on first launch; after recreation it holds the previous canvas, so
		// the game state carries over.
		canvas = new DrawView(this, savedObject);
		savedObject = canvas.getCanvas();

		PowerManager pm = (PowerManager) GameActivity.this.getSystemService(Context.POWER_SERVICE);
		// Keeps the screen from fully sleeping while the game runs; released in destory or, at
		// the latest, in onDestroy.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		
		ll=new RelativeLayout(this);
        this.setContentView(ll);
        int width = LayoutParams.FILL_PARENT;
        int height = LayoutParams.FILL_PARENT;
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll.addView(canvas,lp);
        
        width = LayoutParams.WRAP_CONTENT;
        height = LayoutParams.WRAP_CONTENT;
         
        lp = new LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        rewardEngin.checkReward(this,this,true);
        premiumVesion = false;
        // A missing value or any string other than "true" leaves the game non-premium.
        String premium=(String)GlobalStorage.getInstance().getValue("premium");
        if(premium!=null&&premium.equals("true")){
        	premiumVesion=true;
        }
        if(!premiumVesion){
        	try {
				Class.forName("android.util.Base64");
			} catch (Exception e) {}
        }
         
	}
	/**
	 * True from the end of onResume until onPause.
	 */
	private boolean isForground=false;
	public boolean isInForground() {
		return isForground;
	}
	
	
	public static void disableAdvertise(){
		
	}
	public static void enableAdvertise(){
		
		
	}

	public void setAdMobLeftTop() {
		
	}
	public static void showRewardedVideoAds() {
		// The current activity is registered as listener before each show, so callbacks reach
		// whichever instance is live at call time.
		RewardedVideoAd.getInstance().setListener(getInstance());
		RewardedVideoAd.getInstance().showRewardedAd();
	}
	
	private void resetAdMobAds(){
		// Does nothing unless the static failure flag is set; the posted task clears the flag on
		// the handler's thread.
		if(handler!=null&&failedToLoadLeadderboardAd&&ll!=null){
			try {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
				        failedToLoadLeadderboardAd=false;
				        int width = LayoutParams.WRAP_CONTENT;
				        int height = LayoutParams.WRAP_CONTENT;
				         
						LayoutParams lp = new LayoutParams(width, height);
				        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public abstract void currencyReceived(int amount_earned);
	
	/**
	 * Returns false and does nothing when apponAds reports offline. When online it always opens
	 * the page, but the 50-unit reward is granted only once: FBLike is stored before the thread
	 * starts, so a second call finds it set. currencyReceived runs on a background thread about
	 * two seconds later, so implementations that touch views must post to the UI thread.
	 */
	public boolean doFaceBookLike(){
		if( apponAds.isOnline()){
    		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/appongames"));
    		startActivity(i);
    		if(!isFBLiked()){
    			GlobalStorage.getInstance().addValue("FBLike","true");
    			
    			Runnable runnable = new Runnable(){
                    
    				@Override
    				public void run() {
    					try {
							Thread.sleep(2000);
						} catch (Exception e) {
						}
    					currencyReceived(50);	
    				}
    			};
    			new Thread(runnable).start();
    		}
    		return true;
    	}
		
		return false;
	}
	
	@Override
	public GoogleApiClient getApiClient() {
		return super.getApiClient();
	}
	
	public boolean isFBLiked(){
		// Any stored value counts, not just "true".
		if(GlobalStorage.getInstance().getValue("FBLike")!=null)
			return true;
		return false;
	}
	
	
	public static GameActivity getInstance() {
		return instance;
	}

	
	public void print(int[] x,int y[]){
		StringBuffer sb=new StringBuffer();
		// Loops over y's length, so x must be at least as long as y or an
		// ArrayIndexOutOfBoundsException is thrown.
		for(int i=0;i<y.length;i++){
			sb.append("{"+x[i]+","+y[i]+"},");
		}
	}
	
	public DrawView getCanvas() {
		return canvas;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static void callBrowser(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		instance.startActivity(i);

	}

	/**
	 * Returns the raw display size in its current orientation, unlike GameCanvas, which orders the
	 * sides as landscape.
	 */
	public static int getHeight() {
		return instance.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getWidth() {
		return instance.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static WindowManager getManager() {
		return instance.getWindowManager();
	}

	public static void showInfoAlert(final String message) {

		// The dialog is built inside the posted task, so instance must still be a live activity
		// when that task runs.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		        builder.setTitle("Information");
		        builder.setMessage(message);
		        
		        builder.setCancelable(true);
		        builder.setPositiveButton("OK",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                    dialog.cancel();
		                }
		            });
		        
		        AlertDialog alertDialog = builder.create();
		        alertDialog.show();
		      
		     
			}
		});
		
	        
	}

	protected void onPause() {
		super.onPause();
		// The canvas is saved before hideNotify, so a recreated activity picks up the same game;
		// the draw thread is stopped even after destruction.
		if (canvas != null && destroied == false) {
			wasPaused = true;

			savedObject = canvas.getCanvas();
			canvas.getCanvas().hideNotify();

		}
		if (canvas != null) {
			canvas.threadStop();
		}
		isForground=false;
	}

	public void notifyDestroyed() {
		// Exceptions from destory are swallowed, so the destroyed flag and the canvas shutDown
		// still take effect.
		try {
			destory();
		} catch (Exception e) {}
		destroied = true;
		if (savedObject != null) {
			((GameCanvas) savedObject).shutDown();
		}
		wasPaused = false;
	}

	public void destory() {
		if(mWakeLock!=null)
			mWakeLock.release();
		// Sound is torn down only when sound is not switched off.
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().destroySound();
		}
	}

	public String getIMEINumber() {

		// Returns the "uid" kept in GlobalStorage. The first call creates a random UUID string and
		// stores it, so later calls return the same value. If ID is still null after that,
		// including after an exception, the current time in milliseconds is stored instead.
		String ID = (String) GlobalStorage.getInstance().getValue("uid");
		try {
			if (ID == null) {
				if (ID == null)
					ID = UUID.randomUUID().toString();
				if (ID != null)
					GlobalStorage.getInstance().addValue("uid", ID);
			}
			if (ID == null) {
				ID = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", ID);
			}
		} catch (Exception e) {
			if (ID == null) {
				ID = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", ID);
			}
		} finally {
			if (ID == null) {
				ID = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", ID);
			}

		}

		Log.v("UUID", "id: " + ID);
		return ID;
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requests a 32-bit RGBA surface once the window exists.
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	protected void onResume() {
		super.onResume();
		// Runs before the null check below, so canvas must already have been set by onCreate.
		getCanvas().invalidate();
		checkTapJoyPoints();
		// The canvas is re-shown only after a pause of a live activity; the draw thread restarts
		// either way.
		if (wasPaused == true && destroied == false) {
			canvas.getCanvas().showNotify();
			wasPaused = false;
			refreshView();
		}
		if (canvas != null) {
			canvas.threadStart();
		}
		isForground=true;
	}

	public void refreshView() {
		// invalidate is posted to the handler rather than called directly, so callers on other
		// threads can use this.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				canvas.invalidate();
			}
		});
	}
	
	public static boolean isApplicationSentToBackground(final Context context) {
		// Always false, so USER_PRESENT always re-shows the canvas.
		return false;
	}
	public class ScreenReceiver extends BroadcastReceiver {

		 @Override
		 public void onReceive(Context context, Intent intent) {
			 // Every screen event stops the current sound first. Screen off and screen on both
			 // stop background music and clear wasScreenOn; USER_PRESENT calls showNotify on the
			 // BountyHunterCanvas.
			 String action = intent.getAction();
			 SoundManager.getInstance().stopSound();
		     if ( action.equals(Intent.ACTION_SCREEN_OFF) ) {
		    	 wasScreenOn = false;
		    	 SoundManager.getInstance().stopBgSound();
		     } else if ( action.equals(Intent.ACTION_SCREEN_ON) ) {
		    	 wasScreenOn = false;
		    	 SoundManager.getInstance().stopBgSound();
		     } else if ( action.equals(Intent.ACTION_USER_PRESENT) ) {
		    	 wasScreenOn = true;
		    	 if (!isApplicationSentToBackground(context)) {
		    		 BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).showNotify();
		    	 }
		     }
		 }
		 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroy() {
		// The wake lock is released only if still held, before the superclass teardown.
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		super.onDestroy();
	}
	
}
