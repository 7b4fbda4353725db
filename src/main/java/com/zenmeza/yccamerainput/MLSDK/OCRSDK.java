/*
 * Runs Tesseract text recognition on an Android Bitmap. Requests queue on one background thread
 * and finish in the order made. Each bitmap is copied pixel by pixel into a BufferedImage and
 * recognised as simplified Chinese plus English. The result is posted back to the main thread
 * through the listener.
 */
package com.zenmeza.yccamerainput.MLSDK;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zenmeza.yccamerainput.AD.OnBasicListener;

import net.sourceforge.tess4j.Tesseract;

import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文字识别：Tesseract（简体中文+英文），在后台线程识别，结果回到主线程
 */
public class OCRSDK {

    private static final OCRSDK instance = new OCRSDK();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static OCRSDK getInstance() {
        return instance;
    }

    public void ocr(Bitmap bitmap, OnBasicListener listener) {
        mExecutor.execute(() -> {
            boolean success;
            String msg;
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Holds width times height ARGB ints in rows of stride width; for example, a 1000
                // by 800 bitmap needs 800000 ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                Tesseract tesseract = new Tesseract();
                tesseract.setLanguage("chi_sim+eng");
                msg = tesseract.doOCR(image).trim();
                success = true;
            } catch (Throwable e) {
                e.printStackTrace();
                msg = "识别失败：" + e.getMessage();
                success = false;
            }
            boolean finalSuccess = success;
            String finalMsg = msg;
            new Handler(Looper.getMainLooper()).post(() -> listener.result(finalSuccess, finalMsg));
        });
    }
}
