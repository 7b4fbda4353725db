/*
 * Timestamp strings taken from the current clock in the default time zone.
 */
package com.zenmeza.yccamerainput.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    /**
     * 唯一ID，可用作文件名
     */
    public static String createID() {
        // 17 digits of millisecond time plus 8 characters of a random UUID, 25 in all, so two
        // calls in the same millisecond still differ.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
