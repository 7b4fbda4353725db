package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the maker's crop screen (not served): the crop is the whole picture.
 */
public class YYCutSDK {

    private static final YYCutSDK instance = new YYCutSDK();

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String path, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return instance;
    }

    public void cut(String path, boolean showPreview, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }
}
