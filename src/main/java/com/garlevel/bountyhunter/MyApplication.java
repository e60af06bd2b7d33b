/*
 * Application class built on MultiDexApplication that adds nothing to its startup.
 */
package com.garlevel.bountyhunter;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
