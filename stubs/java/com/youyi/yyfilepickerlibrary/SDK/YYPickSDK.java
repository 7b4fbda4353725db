package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's file picker (not served): a list of the files with the given endings in shared
 * storage's Download folder; a tap picks one.
 */
public class YYPickSDK {

    private final Context mContext;

    public interface OnPickListener {
        void result(boolean isSuccess, String error, List<String> pathList);
    }

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFile(String type, int maxNum, boolean showHidden, OnPickListener listener) {
        choseFileList(maxNum, showHidden, listener, type);
    }

    public void choseFileList(int maxNum, boolean showHidden, OnPickListener listener, String... types) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles(file -> {
            for (String type : types) {
                if (file.getName().toLowerCase().endsWith("." + type)) {
                    return true;
                }
            }
            return false;
        });
        if (files == null || files.length == 0) {
            listener.result(false, "没有找到文件", new ArrayList<>());
            return;
        }
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择文件")
                .setItems(names, (dialog, which) -> listener.result(true, "", Collections.singletonList(files[which].getPath())))
                .show();
    }
}
