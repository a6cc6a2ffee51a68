package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which no registry serves.
 * Every call hands on to the served ImmersionBar 3.2.2 (com.gyf.immersionbar.ImmersionBar), which
 * has the same method names; only the members the app calls are here, plus the 2.x destroy().
 */
public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar mBar;
    private final Fragment mFragment;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar, Fragment fragment) {
        mBar = bar;
        mFragment = fragment;
    }

    public static ImmersionBar with(@NonNull Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity), null);
    }

    public static ImmersionBar with(@NonNull Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment), fragment);
    }

    public ImmersionBar statusBarView(View view) {
        mBar.statusBarView(view);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mBar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mBar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mBar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        mBar.navigationBarWithKitkatEnable(enable);
        return this;
    }

    public void init() {
        mBar.init();
    }

    /**
     * 2.x freed the bar in onDestroy. 3.x frees an activity's bar by itself when the activity
     * ends; a fragment's bar is freed here.
     */
    public void destroy() {
        if (mFragment != null) {
            com.gyf.immersionbar.ImmersionBar.destroy(mFragment);
        }
    }
}
