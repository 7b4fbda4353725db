package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the maker's screen capture (a device, not served): there is no screen to capture.
 */
public class YYScreenCutSDK {

    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        listener.result(false, null);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        listener.result(false, null);
    }
}
