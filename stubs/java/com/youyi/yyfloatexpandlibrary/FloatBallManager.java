package com.youyi.yyfloatexpandlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;

import java.util.List;

/**
 * Stand-in for the maker's float ball library (not served): one overlay window holding the ball and its
 * items' icons; a tap on the ball calls the listener, a tap on an item its action().
 */
public class FloatBallManager {

    private static int mSize;
    private static int mIconRes;
    private static List<MenuItem> mItems;
    private static OnFloatBallClickListener mListener;
    private static WindowManager mWindowManager;
    private static View mView;

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    public static void style(Context context, int sizeDp, int iconRes) {
        mSize = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        mIconRes = iconRes;
    }

    public static void initSinglePageFloatball(Context context, boolean showMenu, boolean hideHalf, List<MenuItem> items) {
        mItems = items;
    }

    public static void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mListener = listener;
    }

    public static void show(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(icon(context, context.getDrawable(mIconRes), v -> mListener.onFloatBallClick()));
        for (MenuItem item : mItems) {
            layout.addView(icon(context, item.mDrawable, v -> item.action()));
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mWindowManager = context.getSystemService(WindowManager.class);
        mWindowManager.addView(layout, params);
        mView = layout;
    }

    private static ImageView icon(Context context, Drawable drawable, View.OnClickListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mSize, mSize));
        imageView.setOnClickListener(listener);
        return imageView;
    }

    public static void hide() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }
}
