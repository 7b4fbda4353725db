package com.youyi.yyfloatexpandlibrary.Core.menu;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker's float ball library (not served): one item beside the ball.
 */
public abstract class MenuItem {

    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
