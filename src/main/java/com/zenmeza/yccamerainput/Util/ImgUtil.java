/*
 * Saves a bitmap as a maximum-quality JPEG in the app's private files directory, found through
 * MyApp's context.
 */
package com.zenmeza.yccamerainput.Util;

import android.graphics.Bitmap;

import com.zenmeza.yccamerainput.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * 保存图片到应用目录
     *
     * @return 图片路径，失败时为null
     */
    public static String saveBitmapToAPPFileJPG(Bitmap bitmap, String name) {
        // An existing file with the same name is overwritten.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The path is returned inside the try, and the stream still closes; a failure on close
            // also yields null.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
