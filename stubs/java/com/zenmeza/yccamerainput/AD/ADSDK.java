package com.zenmeza.yccamerainput.AD;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and reports back at once.
 */
public class ADSDK {

    public static String nowCheckVersion = "1.0";
    public static boolean mIsGDT;
    private static final ADSDK instance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean isSdk);
    }

    public static ADSDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        // no ad network to set up
    }

    public void showAD(Context context, boolean isReward, OnADFinishListener listener) {
        listener.result(false);
    }
}
