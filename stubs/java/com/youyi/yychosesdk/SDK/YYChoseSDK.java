package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for the maker's photo chooser (not served): chosePic lists the pictures in shared storage's
 * Pictures folder; camera stands in for the camera device and hands on the newest picture in the DCIM folder.
 */
public class YYChoseSDK {

    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> pathList, boolean isOriginal);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    private static File[] pictures(String folder) {
        File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles(file -> {
            String name = file.getName().toLowerCase();
            return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
        });
        return files == null ? new File[0] : files;
    }

    private static ArrayList<Photo> result(File file) {
        return new ArrayList<>(Collections.singletonList(new Photo(file.getPath())));
    }

    public void chosePic(boolean showCamera, int maxNum, OnSelectListener listener) {
        File[] files = pictures(Environment.DIRECTORY_PICTURES);
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择图片")
                .setItems(names, (dialog, which) -> listener.onResult(result(files[which]), false))
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public void camera(OnSelectListener listener) {
        File[] files = pictures(Environment.DIRECTORY_DCIM);
        if (files.length == 0) {
            listener.onCancel();
            return;
        }
        listener.onResult(result(Collections.max(Arrays.asList(files), Comparator.comparingLong(File::lastModified))), false);
    }
}
