/*
 * Keeps one lazily created rewarded ad and runs its load, show and reload cycle through the Google
 * Mobile Ads library. init stores the activity used for the fallback dialog and starts loadVideo.
 * A successful load keeps the ad and attaches full-screen callbacks, while a failed load clears it
 * and retries after 10000 ms on the game handler. Each show clears rewardEarned, the earn callback
 * sets it, and on dismissal the listener's rewardCoins runs only if it was set, before the next
 * load starts. The availability checks and the show methods all read the shared rewardedAd field.
 */
package com.garlevel.adssdk.videoads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedVideoAd {
    /**
     * Shared instance, created on the first getInstance call and returned unchanged after that.
     */
    public static RewardedVideoAd videoAd = null;
    /**
     * The ad ready to show; null while a load is pending, after a failed load, and after an ad has
     * been dismissed or has failed to show.
     */
    private RewardedAd rewardedAd;
    /**
     * Receives rewardCoins after a dismissed ad that earned its reward; while it is null, an
     * earned reward is not paid to anyone.
     */
    public RewardedVideoAdListener listener;
    /**
     * Incremented in onAdShowedFullScreenContent and never reset in this class, so once it reaches
     * MAX_ADS_ALLOWED, isRewardedVideoAdAvailable stays false.
     */
    private int adsShownCounter = 0;
    /**
     * Set by the earn callback during a show and read at dismissal; it is cleared before each show
     * and after each dismissal or show failure.
     */
    private boolean rewardEarned = false;
    /**
     * Only isRewardedVideoAdAvailable compares against this cap; isAdAvailable, showAd and
     * showRewardedAd ignore it.
     */
    public static int MAX_ADS_ALLOWED = 10;
    final String placementIdForLevel = "YOUR_PLACEMENT_ID";
    Dialog dialogue;
    /**
     * Set by init and used only as the context of the "Not Available" dialog, so init must run
     * before showRewardedAd can reach that branch.
     */
    Activity activity;

    public static boolean showVideoAds = true;
    String TAG = "Admob_G: ";

    /**
     * Private, so instances come only from getInstance.
     */
    private RewardedVideoAd() {

    }


    private void log(String TAG, String message) {
        Log.v("ADS", TAG + " : " + message);
    }

    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getListener() {
        return listener;
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static RewardedVideoAd getInstance() {
        if (videoAd == null) {
            videoAd = new RewardedVideoAd();
        }
        return videoAd;
    }

    /**
     * Stores the dialog context, then starts the first load; loads after that are started by the
     * callbacks themselves.
     */
    public void init(Activity activity) {
        this.activity = activity;
        loadVideo();
    }

    /**
     * Each call starts a new asynchronous load, and its callback overwrites rewardedAd when it
     * finishes.
     */
    public void loadVideo() {

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(AppOnAdActivity.getAdsActivity(), "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Keeps the new ad; the callback attached next links that ad's later show
                        // outcome back to this class.
                        rewardedAd = ad;
                        Log.d(TAG, "reward Ad was loaded.");
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "reward :Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d(TAG, "reward :Ad dismissed fullscreen content.");
                                rewardedAd = null;
                                // Payment waits until the ad is closed, and it needs both an
                                // earned reward and a listener.
                                if (rewardEarned && listener != null)
                                    listener.rewardCoins();
                                rewardEarned = false;
                                // Loads again at once, so another ad can be ready for the next
                                // request.
                                loadVideo();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "reward :Ad failed to show fullscreen content.");
                                rewardedAd = null;
                                // The failed ad is spent; a fresh load follows, as after a
                                // dismissal.
                                rewardEarned = false;
                                loadVideo();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG, "reward :Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "reward :Ad showed fullscreen content.");
                                // This is the only place the shown count grows, once per ad that
                                // reaches full screen.
                                adsShownCounter++;
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, "reward :" + adError.toString());
                        // Clearing the field makes both availability checks return false until a
                        // retry succeeds.
                        rewardedAd = null;
                        // Retries after 10000 ms on the game handler; since each retry that fails
                        // schedules another, loading repeats until one succeeds.
                        GameActivity.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadVideo();
                            }
                        }, 10000);
                    }
                });
    }

    public boolean isRewardedVideoAdAvailable() {
        // Also caps by adsShownCounter, which counts the ads shown this session.
        return rewardedAd != null && adsShownCounter < MAX_ADS_ALLOWED;
    }

    /**
     * The same readiness test without the shown-count cap.
     */
    public boolean isAdAvailable(){
        return rewardedAd != null;
    }

    /**
     * Shows on the calling thread; with no ad loaded it does nothing, with no analytics event or
     * dialog, unlike showRewardedAd.
     */
    public void showAd() {
        if (rewardedAd != null) {
            // Cleared before the show, so a flag left from an earlier ad can't pay out for this
            // one.
            rewardEarned = false;
            rewardedAd.show(AppOnAdActivity.getAdsActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardEarned = true;
                }
            });
        }
    }

    public void showRewardedAd() {
        if (rewardedAd != null) {
            // The ad loaded now is the one shown, even if the field is cleared before the
            // runnable runs.
            final RewardedAd ad = rewardedAd;
            // The show is posted to the game handler instead of running on the caller's thread.
            GameActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    rewardEarned = false;
                    ad.show(AppOnAdActivity.getAdsActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            rewardEarned = true;
                        }
                    });
                }
            });
        } else {
            // No ad is loaded, so the missing inventory is recorded before the user is told.
            Analytics.getInstance().rewardedVideoAdInventryLeft();

            // If there is no ads handler, the user sees no dialog, though the analytics event has
            // already been sent.
            if (AppOnAdActivity.getAdsActivity().getAdsHandler() != null) {
                AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dialogue = new AlertDialog.Builder(activity)
                                .setTitle("Not Available")
                                .setMessage("Sorry! No videos available this time. Please come back later.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes the dialog through the field this runnable
                                        // assigned when it built it.
                                        dialogue.dismiss();
                                    }
                                }).show();
                    }
                });
            }

        }
    }

    /**
     * Returns the fixed text "Unknown" whatever ad is loaded.
     */
    public String getCurrentName() {

        return "Unknown";
    }

}
