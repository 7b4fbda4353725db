/*
 * Reads the ANDROID_ID value from the system's secure settings.
 */
package com.zenmeza.yccamerainput.wxapi;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {

    /**
     * 设备ID
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
