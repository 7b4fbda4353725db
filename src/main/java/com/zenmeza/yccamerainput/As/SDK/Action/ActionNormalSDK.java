/*
 * Shared helper that opens the system accessibility settings screen.
 */
package com.zenmeza.yccamerainput.As.SDK.Action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class ActionNormalSDK {

    private static final ActionNormalSDK instance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return instance;
    }

    /**
     * 打开系统无障碍设置
     */
    public void gotoAsSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK lets a non-Activity context start the screen; without it, startActivity from
        // such a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
