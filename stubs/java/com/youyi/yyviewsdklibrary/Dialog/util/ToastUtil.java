package com.youyi.yyviewsdklibrary.Dialog.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Stand-in for the maker's toast helper (not served): a plain Toast, posted to the main thread.
 */
public class ToastUtil {

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(YYSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
