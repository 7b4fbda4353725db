/*
 * Builds and shows dialogs: a titleless centred dialog from a layout, and a two-button confirm
 * dialog that reports the choice through OnResultClickListener. Both go through show, which makes
 * the window an application overlay when the context is not an Activity.
 */
package com.zenmeza.yccamerainput.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    /**
     * 创建并显示居中的布局弹窗
     */
    public static Dialog createCenterDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        show(context, dialog);
        return dialog;
    }

    /**
     * 确认弹窗：取消为false，确定为true
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String cancelText, String sureText, OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, which) -> listener.result(false))
                .setPositiveButton(sureText, (d, which) -> listener.result(true))
                .create();
        // Touching outside or pressing back dismisses without calling the listener; only the two
        // buttons report a result.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        show(context, dialog);
    }

    //不是Activity时（悬浮球）以悬浮窗显示
    private static void show(Context context, Dialog dialog) {
        if (!(context instanceof Activity)) {
            // A non-Activity context has no window token, so show would fail without this; the
            // overlay type needs draw-over-apps permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}
