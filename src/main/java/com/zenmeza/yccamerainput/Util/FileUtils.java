/*
 * Reads a whole file into memory as UTF-8 text.
 */
package com.zenmeza.yccamerainput.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /**
     * 读取整个文件（UTF-8），失败时为空字符串
     */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught, so an unreadable file and an empty file give the same
            // result.
            return "";
        }
    }
}
