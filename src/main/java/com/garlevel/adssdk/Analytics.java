/*
 * Gives the ads code one shared object for reporting analytics events, created lazily by
 * getInstance. Each named helper, such as adShown, passes a fixed event name to the static
 * logEvent. logScreenSize builds a width-by-height string and hands it to logEventWithData.
 */
package com.garlevel.adssdk;

import android.content.Context;

import java.util.ArrayList;

public class Analytics extends CustomAnalytics {
    private static Analytics instance;


    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void initFlurry(Context context) {

    }

    public void initAnalytics(Context context) {

    }

    public void endAnalytics(Context context) {

    }
    public static void logEvent(String type) {
    }

    public static void logEventWithData(String type , String key, String value) {
    }

    public static void logEventWithData(String type , String[] keys, String[] values) {

    }

    /**
     * With width 1080 and height 1920, this logs the event Resolution with key Res and value
     * 1080x1920.
     */
    public void logScreenSize(int width, int height){
        logEventWithData("Resolution", "Res", width+"x"+height);
    }



    private void parseNLogEvent(String TAG) {

    }

    /**
     * Scans the parallel lists for a key equal to utm_source, ignoring case and surrounding
     * spaces, then checks that key's value against source the same way. The value list must be at
     * least as long as the key list. For keys [utm_source], values [ Store ] and source store, it
     * returns true; empty lists give false.
     */
    private boolean checkTheSource(ArrayList<String> key, ArrayList<String> value, String source){
        boolean result=false;
        for (int i = 0; i < key.size(); i++) {
            if(key.get(i).trim().equalsIgnoreCase("utm_source")){
                if(value.get(i).trim().equalsIgnoreCase(source)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void adShown(){
        logEvent("AdShown");
    }

    public void houseAdShown(){
        logEvent("HouseAdShow");
    }

    public void houseAdClicked(){
        logEvent("HouseAdClicked");
    }


    public void exitVideoAdsShown(){
        logEvent("ExitVideoAdsShown");
    }

    public void videoAdsShown(){
        logEvent("VideoAdsShown");
    }

    public void adClicked(){
        logEvent("AdClicked");
    }

    public void leftAdInventryEmpty(){
        logEvent("EmptyInventry");
    }

    public void rewardedVideoAdShown(){
        logEvent("RewardedVideoAdShown");
    }

    public void rewardedVideoAdInventryLeft(){
        logEvent("RewardedVideoEmptyInventry");
    }
}
