/*
 * Decides when and which full-screen ad to show, and reports each attempt to Analytics. setup
 * creates AdsAI, starts an AdMob interstitial load and queues a waterfall load; attachActivity
 * supplies the host activity and starts the house ad. loadWaterfallAd throttles, resets level and
 * calls showWait, whose setShowDialog posts start(location) to the ads handler. start walks a
 * two-step fallback: a rewarded video or waterfall ad first, then the house ad, with adsLoadFailed
 * moving to the next step. loadAd separately shows a cached AdMob interstitial, and the shared
 * fields level, location, soFarAdsShown and the timestamps tie these paths together.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {

	/**
	 * Step of the fallback chain in start: it is incremented before each attempt, so 0 means video
	 * or waterfall next, 1 means house ad next, and 2 or more means nothing is left.
	 */
	private int level = 0;
	public static final int APP_MIDDLE = 1;
	public static final int APP_START = 0;
	public static final int APP_END = 2;
	private boolean isAbortOperation = false;
	private static final String TAG="Admob_G";
	/**
	 * Dismiss requests that arrived while no activity was attached, kept in arrival order for
	 * excecuteDismissEntry.
	 */
	private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();
	public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
	public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
	public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
	public static final int STATUS_NO_DIALOG = 3;

	/**
	 * Static, so every instance shares it even though setShowDialog writes it through this.
	 */
	private static int dialogStatus;
	private boolean waitUntilLoaded = false;
	AdsAI adsAI;
	/**
	 * Milliseconds of the last waterfall start or interstitial dismissal; loadWaterfallAd and
	 * loadAd both return early within MIDDLE_AD_TIME_DELAY of it.
	 */
	private long lastAdShownTime = 0;

	private static final int TOTAL_AD_NETWORKS=2;
	private static final int ID_MOPUB=0; 
	private static final int ID_HOUSE_AD=1;
	public static AppOnAds instance;
	HouseAdDialog dialog;
	/**
	 * Milliseconds of the last rewarded video shown, or of setup; start compares the time since it
	 * against the VIDEO_ADS_TIMING thresholds.
	 */
	public long videoAdsTimer=0;
	public static final int VERSION_NO=1;
	public static boolean ON_DEVICE_DEBUG=false;

	public static boolean showReminders=true;

	/**
	 * Time the last ad was reported as shown; it starts at -1, which is why the analytics methods
	 * force delay to 0 for the first ad.
	 */
	private long lastStoredTime=-1;
	public static boolean firstTimeSkipAd=false;
	/**
	 * Counts ad attempts, including empty-inventory failures and every loadAd call, and is used
	 * both as the analytics Index and against the house ad's getStartFrom.
	 */
	public static int soFarAdsShown = 0;

	public AppOnAds() {
		instance=this;
		overallTime=System.currentTimeMillis();
	}

	public void printMessage(String eventText, String[] vals) {
	}

	private long overallTime;
	private int lastLocation=0;
	/**
	 * Callers raise soFarAdsShown before calling, so Index is 1-based. The exit field is "true"
	 * only when the last requested location was APP_END. overalltime is whole seconds since
	 * construction.
	 */
	public void adShownForAnalytics(String addName) {
		long timeSpent=(System.currentTimeMillis()-overallTime)/1000;

		String outSideApp="false";
		if(lastLocation==APP_END){
			outSideApp="true";
		}

		String[] keys = { "Index", "Name", "geo", "delay","exit","overalltime" };
		// Integer division truncates: an ad 2,900 ms after the previous one reports delay 2.
		long delay = Long.valueOf((System.currentTimeMillis() - lastStoredTime))
				/ 1000;
		if (soFarAdsShown == 1) {
			delay = 0;
		}
		String[] vals = new String[] { "" + soFarAdsShown, addName,
				adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay,outSideApp,timeSpent+"" };
		Analytics.getInstance().logEventWithData("AdShownNew", keys, vals);
		printMessage("AdShownNew", vals);
	}

	/**
	 * Sends the same six fields as adShownForAnalytics under the event AdClickedNew.
	 */
	public void adClickedForAnalytics(String addName) {

		long timeSpent=(System.currentTimeMillis()-overallTime)/1000;

		String outSideApp="false";
		if(lastLocation==APP_END){
			outSideApp="true";
		}

		long delay = Long.valueOf((System.currentTimeMillis() - lastStoredTime))
				/ 1000;
		if (soFarAdsShown == 1) {
			delay = 0;
		}
		String[] keys = { "Index", "Name", "geo", "delay","exit","overalltime" };
		String[] vals = new String[] { "" + soFarAdsShown, addName,
				adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay,outSideApp,timeSpent+"" };
		Analytics.getInstance().logEventWithData("AdClickedNew", keys, vals);

		printMessage("AdClickedNew", vals);
	}

	/**
	 * Called by start when the house-ad step also finds nothing; addName is the waterfall ad that
	 * was loading, or "Unknown".
	 */
	public void inventryLeftEmptry(String addName) {

		long timeSpent=(System.currentTimeMillis()-overallTime)/1000;

		String outSideApp="false";
		if(lastLocation==APP_END){
			outSideApp="true";
		}

		long delay = Long.valueOf((System.currentTimeMillis() - lastStoredTime))
				/ 1000;
		if (soFarAdsShown == 1) {
			delay = 0;
		}
		String[] keys = { "Index", "Name", "geo", "delay","exit","overalltime" };
		String[] vals = new String[] { "" + soFarAdsShown, addName,
				adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay,outSideApp,timeSpent+"" };
		Analytics.getInstance().logEventWithData("EmptryInventryNew", keys,
				vals);

		printMessage("EmptryInventryNew", vals);

	}

	/**
	 * adsAI must be created before reloadMopubAd, because the posted task calls
	 * adsAI.loadWaterfallAD; loadAdmob needs AppOnAdActivity.getAdsActivity() to exist already.
	 */
	public void setup(Activity activity) {
		adsAI = new AdsAI(activity,this);

		loadAdmob();
		videoAdsTimer=System.currentTimeMillis();
		reloadMopubAd("First time");
	}

	public void reloadMopubAd(final String msg) {
		// Skips only when an activity is attached and offline; with no activity attached the load
		// is still posted.
		if (context != null && !isOnline())
			return;
		// Any exception while getting the handler or posting is swallowed, so the load is silently
		// skipped.
		try {
			AppOnAdActivity.getAdsActivity().getAdsHandler()
					.post(new Runnable() {

						@Override
						public void run() {
							adsAI.loadWaterfallAD();
							Log.v("ADS","Load mopub ad at: "+msg);						
						}
					});

		} catch (Exception e) {

		}

	}

	private AppOnAdActivity context;

	public void attachActivity(AppOnAdActivity context) {
		this.context = context;
		// Runs only once per instance, because houseAdInit stays true after the first
		// HouseAdDialog is created.
		setupHouseAd();
		
	}

	public AppOnAdActivity getContext() {
		return context;
	}
	
	public void dettachActivity() {
		// While context is null, start dismisses and returns, isOnline reports false and
		// setDismissDialog queues its requests.
		this.context = null;
	}

	public boolean isAbortOperation() {
		return isAbortOperation;
	}

	private int location;
	public void loadWaterfallAd(int location) {
		// lastLocation is updated even when the request is throttled below, so analytics see the
		// latest location requested.
		lastLocation=location;
		if(location!=APP_START)
		{
			waitUntilLoaded=false;
		}

		// Throttle is checked before the premium check, and lastAdShownTime is set before any ad
		// actually shows, so a request within the delay is ignored even if the previous one showed
		// nothing.
		if (System.currentTimeMillis() - this.lastAdShownTime < AdsConstants.MIDDLE_AD_TIME_DELAY) {
			return;
		}

		if(GameActivity.premiumVesion)
			return ;

		level = 0;
		this.location = location;
		this.isAbortOperation = false;
		this.lastAdShownTime = System.currentTimeMillis();
		showWait();
	}
	
	InterstitialAd mInterstitial;
	
	public void loadAd(int location) {
		
		try {
			if (GameActivity.premiumVesion) {
				return;
			}
			// Shares the MIDDLE_AD_TIME_DELAY window with loadWaterfallAd; dismissal of an interstitial
			// also resets lastAdShownTime.
			if (System.currentTimeMillis() - this.lastAdShownTime < AdsConstants.MIDDLE_AD_TIME_DELAY) {
				System.out.println("DEV_ADS loadAd return....");
				return;
			}
			
			System.out.println("DEV_ADS loadAd location :"+location);
			
			System.out.println("DEV_ADS loadAd isAlternate false");
			// Counted before knowing whether an interstitial is cached. lastAdShownTime is not set
			// here; the dismissal callback in loadAdmob sets it.
			soFarAdsShown++;
			
			AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
				
				@Override
				public void run() {
					
					// mInterstitial is read on the handler's thread, so an ad still loading when
					// the task runs is not shown.
					if (mInterstitial != null) {
						System.out.println("DEV_ADS mInterstitialVideos shwoing ............: ");
						mInterstitial.show(AppOnAdActivity.getAdsActivity());
						
						Analytics.getInstance().videoAdsShown();
					}
					
				}
			});
		} catch (Throwable e) {
		}

	}

	public static boolean isGooglePlayInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		// getPackageInfo throws when the package is absent, which is caught and treated as not
		// installed; the second package name is only tried after the first fails.
		try {
			app_installed = pm.getPackageInfo("com.android.vending",
					PackageManager.GET_ACTIVITIES) != null;
		} catch (Exception e) {
			app_installed = false;
		}

		if (!app_installed) {
			try {
				return pm.getPackageInfo("com.google.market",
						PackageManager.GET_ACTIVITIES) != null;
			} catch (Exception e) {
			}
		}
		return app_installed;
	}

	// level 0 tries a video or waterfall ad, level 1 falls back to the house ad
	private void start(int location) {
		// start re-enters itself through adsLoadFailed and the house-ad branch below, each time
		// with level already raised.
		lastLocation=location;
		if (isAbortOperation) {
			return;
		}

		// Skips one APP_START ad and clears the flag, so only the first start-location request is
		// skipped.
		if(firstTimeSkipAd){
			if(location == AppOnAds.APP_START){
				dismissWait();
				firstTimeSkipAd=false;
				return;
			}
		}

		if (context == null || !isOnline()) {
			dismissWait();
			return;
		}

		switch (this.level) {
		case 0:
			
			// Raised before trying, so any re-entry into start goes straight to the house-ad step.
			this.level++;
			
			long time=System.currentTimeMillis()-videoAdsTimer;
			
			// By operator precedence this reads (APP_END and ON_EXIT time passed and video
			// available) or (GENERAL time passed and video available).
			if(location==APP_END && time>AdsConstants.VIDEO_ADS_TIMING_ON_EXIT && RewardedVideoAd.getInstance().isAdAvailable()
					||(time>AdsConstants.VIDEO_ADS_TIMING_GENERAL) && RewardedVideoAd.getInstance().isAdAvailable()){
				videoAdsTimer=System.currentTimeMillis();
				RewardedVideoAd.getInstance().showAd();
				
				soFarAdsShown++;
				adShownForAnalytics(RewardedVideoAd.getInstance().getCurrentName());
				lastStoredTime = System.currentTimeMillis();
				return;
			}
			
			// When the house ad is due (count reached getStartFrom), loaded, one-time, alternate
			// and not over, the waterfall is skipped and start re-enters at level 1 to show the
			// house ad.
			if(dialog != null && soFarAdsShown >= dialog.getHouseAd().getStartFrom()
					&& dialog.getHouseAd().isAdLoaded()&&dialog.getHouseAd().isShowOneTime()&&!dialog.getHouseAd().isAdOver()&&dialog.getHouseAd().isAlternate()) {
				if (location == APP_START) {
					dismissWait();
				}
				start(location);
				return;
			}

			if (adsAI.isAdAvailable()) {
				try {
					if (!(location == APP_START && !adsAI.isAdAvailable())) {
						if (location == APP_START) {
							dismissWait();
						}
						soFarAdsShown++;
						// The name passed to analytics is whatever adsAI.showAd returns.
						adShownForAnalytics(adsAI.showAd());
						lastStoredTime = System.currentTimeMillis();

					} else {
						waitUntilLoaded = true;
					}
				} catch (Exception e) {
				}

			} else {
				// Moves on to the house-ad step via adsLoadFailed.
				adsLoadFailed("mopub Ad not cached yet",ID_MOPUB);
			}

			break;
		case 1:
			this.level++;
			// dialog being null falls to the else branch, which reports empty inventory.
			if (dialog != null && (dialog.getHouseAd().isAdLoaded()&&!dialog.getHouseAd().isAdOver() 
					|| dialog.getHouseAd().actualAdLoaded())) {
					soFarAdsShown++;
					adShownForAnalytics("HouseAd");
					lastStoredTime = System.currentTimeMillis();
					// A new waterfall load is queued after each house ad so the next request has
					// one ready.
					reloadMopubAd("Ad Shown just now");
				dismissWait();
				// Any status other than the wait dialog makes setShowDialog call showAdsDialogue
				// whatever the location.
				setShowDialog(STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);

				dialog.getHouseAd().houseAdShown();
				Analytics.getInstance().houseAdShown();
			} else {
				// Failures count too; adsLoadFailed here sees level 2 and stops the chain.
				soFarAdsShown++;
				reloadMopubAd("everything filed");
				Analytics.getInstance().leftAdInventryEmpty();
				adsLoadFailed("House Ad not cached yet",ID_HOUSE_AD);
				String adName=adsAI.getLoadingAd();
				if(adName==null)
				{
					adName="Unknown";
				}
				inventryLeftEmptry(adName);
			}

			break;

		default:
			break;
		}

	}

	private void adsLoadFailed(String msg,int id) {
		showToast("Failed::  " + level);
		// TOTAL_AD_NETWORKS of 2 bounds the chain: a failure at level 1 re-enters start, a failure
		// at level 2 ends it.
		if (this.level < TOTAL_AD_NETWORKS) {
			// Uses the stored location field, not the start parameter; loadWaterfallAd sets both to the
			// same value.
			this.start(location);
		}
	}

	public boolean isOnline() {
		if (this.context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up counts as online.
		if (netInfo != null
				&& (netInfo.isConnectedOrConnecting())) {
			return true;
		}
		return false;
	}

	private void showToast(String string) {
	}

	public void setShowDialog(int dialogStatus) {
		this.dialogStatus = dialogStatus;
		if (context != null) {
			// The wait dialog is shown only for APP_START; every other status is always shown.
			if (((location == APP_START)
					&& dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG
					|| dialogStatus != STATUS_SHOWING_COMMAN_WAIT_DIALOG) && context != null) {
				AppOnAdActivity.adsActivity.showAdsDialogue(dialogStatus);
			}
			// Posting the wait status is what actually starts the waterfall, so with no activity
			// attached start is never posted.
			if (dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
				try {
					AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {

									@Override
									public void run() {
										start(location);
									}
								});

				} catch (Exception e) {

				}

			}

		}

	}

	public void setDismissDialog(int dialogStatus) {
		// The shared status is cleared only if it still matches the status being dismissed.
		if (dialogStatus == AppOnAds.dialogStatus) {
			AppOnAds.dialogStatus = AppOnAds.STATUS_NO_DIALOG;
		}
		if (context != null) {
			if (location == APP_START
					&& dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
				AppOnAdActivity.adsActivity.dissmissAdsDialogue();
			}
		} else {
			// Without an activity the request is queued instead of dropped.
			dismissWaitList.add(dialogStatus);
		}
	}

	public void excecuteDismissEntry() {
		// Replays queued dismissals oldest first; it needs an attached activity, since with
		// context null setDismissDialog re-queues each entry.
		while (dismissWaitList.size() > 0) {
			setDismissDialog(dismissWaitList.get(0));
			dismissWaitList.remove(0);
		}
	}

	public void showWait() {
		if (isAbortOperation) {
			return;
		}
		// Entry from loadWaterfallAd: the wait status makes setShowDialog post start(location).
		this.setShowDialog(AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG);
	}

	public void dismissWait() {
		if (isAbortOperation) {
			return;
		}
	}

	public void adLoaded() {

	}

	public class PleaseWait extends Dialog {

		public PleaseWait(Context context) {
			super(context);

		}

	}

	private boolean houseAdInit = false;

	private void setupHouseAd() {
		
		try {
			// Creating HouseAdDialog needs the attached activity, so this waits for
			// attachActivity.
			if (!houseAdInit && context != null) {
				dialog = new HouseAdDialog(context);
				houseAdInit = true;
				final Timer t = new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer's own thread after 1 ms, not on the UI thread; the
						// Timer's thread ends after this single task.
						dialog.getHouseAd().loadAd();
						t.cancel();
					}
				}, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	
	public HouseAdDialog getHouseAdDialog() {
		return dialog;
	}
	
	public void openApponGiftBox() {
		try {
			Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The market scheme opens the store app; with no app to handle it, the web store page
			// opens instead.
			this.context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(intent);

		}
	}

	public void openRateusLink() {
		try {
			// The market link is started from BountyHunterMidlet, but the web fallback below uses
			// the attached activity.
			BountyHunterMidlet
					.getInstance()
					.startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.garlevel.bountyhunter")));
		} catch (ActivityNotFoundException e) {
			Uri uri = Uri
					.parse("https://play.google.com/store/apps/details?id=com.garlevel.bountyhunter");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(intent);
		}

	}

	
	public void loadAdmob() {
		// Keeps one interstitial cached: it is stored on load, cleared and reloaded after
		// dismissal or show failure, and a failed load retries after 10,000 ms on the ads handler.
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(AppOnAdActivity.getAdsActivity(),
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitial = interstitialAd;
						Log.i(TAG, "onAdLoaded");
						mInterstitial
								.setFullScreenContentCallback(new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										mInterstitial = null;
										loadAdmob();
										// Setting this on dismissal makes loadAd and
										// loadWaterfallAd wait MIDDLE_AD_TIME_DELAY from when the
										// user closed the ad.
										lastAdShownTime = System
												.currentTimeMillis();

										Log.i(TAG, "The ad was dismissed.");
										
									}

									@Override
									public void onAdFailedToShowFullScreenContent(
											AdError adError) {
										// The failed interstitial is spent; load the next one.
										mInterstitial = null;
										loadAdmob();
										Log.i(TAG, "The ad failed to show.");
									}

									@Override
									public void onAdShowedFullScreenContent() {
										Log.i(TAG, "The ad was shown.");
									}

									@Override
									public void onAdImpression() {
										super.onAdImpression();
										Log.i(TAG, "On Ad Impression.");
									}
								});

					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i(TAG, loadAdError.getMessage());
						mInterstitial = null;

						String error = String.format(
								"domain: %s, code: %d, message: %s",
								loadAdError.getDomain(), loadAdError.getCode(),
								loadAdError.getMessage());
						System.out.println("ADMOB FAILED: " + error);
						 AppOnAdActivity.getAdsActivity().getAdsHandler()
						 .postDelayed(new Runnable() {
						
						 @Override
						 public void run() {
							 loadAdmob();
						
						 }
						 }, 10000);
					}
				});
	}

	public void destroy() {
		

	}
}
