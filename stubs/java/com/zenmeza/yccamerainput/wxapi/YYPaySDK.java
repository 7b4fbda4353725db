package com.zenmeza.yccamerainput.wxapi;

import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the billing service, which is not rebuilt here: every user is unpaid.
 */
public class YYPaySDK {

    private static final YYPaySDK instance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        // no billing service to connect to
    }

    public static boolean getVip(Context context) {
        return false;
    }

    public static void checkVIP(Context context, String msg) {
        ToastUtil.warning(msg);
    }
}
