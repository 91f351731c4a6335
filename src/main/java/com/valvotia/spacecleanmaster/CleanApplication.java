/*
 * Sets up the static helpers once at process start, before any activity runs, so their later calls
 * without a context find one stored.
 */
package com.valvotia.spacecleanmaster;

import android.app.Application;

import unnamed.CleanStatsStore;
import unnamed.CleanUtils;

/**
 * Hands the application context to the helpers that are called without one.
 */
public class CleanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CleanUtils.init(this);
        CleanStatsStore.init(this);
    }
}
