package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

//fb ads interface 
/**
 * The Class AppOnFBFullscreenAd.
 */
public class AppOnFBFullscreenAd extends AppOnFullScreenAbstractAd{
	
	/** The m interstitial. */
	InterstitialAd mInterstitial;
	
	/** Maximum number of load attempts. */
	private static int MAX_TRY = 1;
	
	/** The listener. */
	 ApponAdsListener listener;
	 
	 /** The loading counter. */
	 private int loadingCounter = 0;

	/**
	 * Instantiates a new app on fb fullscreen ad.
	 *
	 * @param activity the activity
	 * @param listener the listener
	 */
	public AppOnFBFullscreenAd(Activity activity,
			ApponAdsListener listener) {
		super(activity, listener);
		
		// Every instance shares one static MAX_TRY, so setRetryCount on any instance changes the
		// retry limit for all of them.
		mInterstitial = new InterstitialAd(activity, "YOUR_FB_PLACEMENT_ID");
		mInterstitial.setAdListener(new FBAdListener());
		this.listener = listener;
		loadingCounter = 0;
	}
	
	/**
	 * Internal load.
	 */
	private void internalLoad(){
		// The counter counts every load request, the first one included, so MAX_TRY is the total
		// number of attempts and not the retries after the first.
		mInterstitial.loadAd();
		loadingCounter++;
	}
	
	/**
	 * Fetch ad.
	 */
	@Override
	public void fetchAd()
	{
		// Resetting here gives each fetch a full set of attempts, even if an earlier fetch used
		// them up.
		loadingCounter = 0;
		internalLoad();
	}
	
	/**
	 * Checks if is ad loaded.
	 *
	 * @return true, if is ad loaded
	 */
	@Override
	public boolean isAdLoaded(){
		return mInterstitial.isAdLoaded();
	}
	
	/**
	 * Display ad.
	 */
	@Override
	public void displayAd(){
		mInterstitial.show();
	}
	
	/**
	 * Forwards interstitial events to the ads listener and retries
	 * failed loads up to MAX_TRY times.
	 */
	class FBAdListener implements InterstitialAdListener {

		@Override
		public void onAdClicked(Ad arg0) {
			listener.adClicked(getName());
			
		}

		/*
		 * Ad handling
		 */
		@Override
		public void onAdLoaded(Ad arg0) {
			// A successful load clears the counter, so the next failure starts a fresh round of
			// attempts.
			loadingCounter = 0;
			listener.adLoaded(getName());
			
		}

		@Override
		public void onError(Ad arg0, AdError adError) {
			
			// With MAX_TRY = 1, the first failure reports adFailedToLoad straight away. With
			// MAX_TRY = 3, up to three loads run before the listener hears of a failure.
			if(loadingCounter<MAX_TRY) {
				internalLoad();
			}
			else
				listener.adFailedToLoad(getName());
			
		}

		@Override
		public void onInterstitialDismissed(Ad arg0) {
			// A dismissed interstitial is spent, so the listener is asked to load a new one.
			listener.requestReload(getName());
		}

		@Override
		public void onInterstitialDisplayed(Ad arg0) {
		}
	}
	
	
	/**
	 * Sets the retry count.
	 *
	 * @param retryCnt the new retry count
	 */
	@Override
	public void setRetryCount(int retryCnt) {
		MAX_TRY = retryCnt;
	}
	
	/**
	 * Gets the retray count.
	 *
	 * @return the retray count
	 */
	@Override
	public int getRetrayCount() {
		return MAX_TRY;
	}

}
