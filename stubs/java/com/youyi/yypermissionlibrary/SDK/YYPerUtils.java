package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the maker's permission library (not served): checks the permission; when it is missing,
 * tells the purpose, asks for it from an Activity and answers false.
 */
public class YYPerUtils {

    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context;
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void cameraThree(Context context, String purpose, OnPerListener listener) {
        check(context, purpose, listener, Manifest.permission.CAMERA);
    }

    public static void sdThree(Context context, String purpose, OnPerListener listener) {
        check(context, purpose, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void sdMIThree(Context context, String purpose, OnPerListener listener) {
        check(context, purpose, listener, Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void check(Context context, String purpose, OnPerListener listener, String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
            return;
        }
        ToastUtil.warning(purpose);
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 1);
        }
        listener.result(false, permission);
    }
}
