/*
 * Base activity that wires ads, analytics and storage into the activity lifecycle. onCreate
 * publishes itself through the static adsActivity, creates or reuses the shared AppOnAds, and
 * initialises storage and rewarded video. It then schedules a task that applies the saved alert
 * preference and may set the first reminder. onPause detaches the shared AppOnAds and onResume
 * attaches it again, so it holds only the foreground activity. Dialog requests are posted to
 * adsHandler so they run on the thread that created it.
 */
package com.garlevel.adssdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public abstract class AppOnAdActivity extends AppOnBillingActivity {


    /**
     * Set to the newest instance in onCreate and read through getAdsActivity, for example by the
     * storage setup below.
     */
    public static AppOnAdActivity adsActivity;

    /**
     * Shared by every instance of this activity and kept across recreation. onDestroy calls its
     * destroy method but leaves the field set.
     */
    public static  AppOnAds apponAds;
    public static final String ALARM = "ALARMON";

    private Handler adsHandler;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        adsActivity = this;


        // Created in onCreate, so it is bound to the looper of the thread running onCreate, and
        // dialog work posted to it runs there. Before onCreate it is null, and the dialog methods
        // then do nothing.
        adsHandler = new Handler();
        Analytics.getInstance().initFlurry(this);

        if (apponAds == null)
            apponAds = new AppOnAds();
        apponAds.attachActivity(this);
        apponAds.setup(this);

        // Must run before the delayed task, because that task reads the ALARM value from this
        // storage.
        GlobalStorage.getInstance().init(AppOnAdActivity.getAdsActivity(), true);

        RewardedVideoAd.getInstance().init(this);

        Handler handler = GameActivity.handler;
        Runnable r = new Runnable() {
            @Override
            public void run() {
               // Only the strings true or false, in any case, change the flag. A missing or
               // different value keeps the current default.
               if(GlobalStorage.getInstance().getValue(ALARM)!=null) {
                    if (GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("false"))
                        AdsConstants.DEFAULT_ALERT_ON = false;
                    else if (GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("true"))
                        AdsConstants.DEFAULT_ALERT_ON = true;
                }
                // Checked after the saved preference is applied, so disabled alerts stay off.
                if(AdsConstants.DEFAULT_ALERT_ON)
                    RemindersAlerts.resetAlarm(true, AppOnAdActivity.this, "1st");
            }
        };
        // The saved preference is applied 50 ms later.
        handler.postDelayed(r,50);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().initAnalytics(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().endAnalytics(this);
    }

    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }

    public Handler getAdsHandler() {
        return adsHandler;
    }

    private Dialog waitDialog;

    public void dissmissAdsDialogue() {
        if (adsHandler != null) {
            adsHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                }
            });
        }
    }
    /**
     * Acts only on the house ad dialog id; any other id, including the wait dialog id, is ignored.
     * A failure while showing the dialog is caught, so it does not crash the activity.
     */
    public void showAdsDialogue(final int id) {
        if (adsHandler != null) {
            if(id==AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG) {
                adsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Dialog dialog = AppOnAdActivity.this.createAdsDialogue(id);
                        if (dialog != null) {
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                System.out.println();
                            }
                        }
                    }
                });
            }
        }
    }

    protected Dialog createAdsDialogue(int id) {
        Dialog dialog = null;
        if(id == AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
            ProgressDialog waitDialog = new ProgressDialog(this);
            waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitDialog.setMessage("Please wait...");
            waitDialog.setCancelable(false);
            // Kept in the field so that dissmissAdsDialogue and onResume can later find and
            // dismiss this dialog.
            this.waitDialog = waitDialog;
            dialog = waitDialog;
        }else if(id == AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG){
            dialog=apponAds.getHouseAdDialog();
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        apponAds.dettachActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A freshly created AppOnAds is only attached. excecuteDismissEntry runs only on an
        // instance that already existed.
        if (apponAds == null) {
            apponAds = new AppOnAds();
            apponAds.attachActivity(this);
        } else {
            apponAds.attachActivity(this);
            apponAds.excecuteDismissEntry();
        }
        if (waitDialog != null && waitDialog.isShowing()) {

            dissmissAdsDialogue();
        }
    }

    /**
     * Returns false only when the package manager reports the name as not found.
     */
    public boolean isPackageExists(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public String getPackageName() {
        // Stays null if reading the application context's package name throws.
        String packageName=null;
        try {
            packageName = this.getApplicationContext().getPackageName();
        } catch (Exception e) {
        }
        return packageName;
    }

    @Override
    public void onDestroy() {
        // Releases the shared ads object before the activity itself is torn down.
        if (apponAds != null)
            apponAds.destroy();
        super.onDestroy();
    }
}
