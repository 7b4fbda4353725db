/*
 * Shared app state: a static slot that hands the recognition text over, and a use counter kept in
 * private SharedPreferences that defaults to 0.
 */
package com.zenmeza.yccamerainput.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {

    //识别结果，交给LanguageActivity显示
    public static String ocrResult;

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    //悬浮输入已使用次数
    public static int getAccountingNum(Context context) {
        return getSp(context).getInt("accountingNum", 0);
    }

    public static void setAccountingNum(Context context, int num) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        getSp(context).edit().putInt("accountingNum", num).apply();
    }
}
