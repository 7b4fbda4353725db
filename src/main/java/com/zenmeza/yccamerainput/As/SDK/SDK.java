/*
 * A global mutable flag shared across the app; it defaults to false.
 */
package com.zenmeza.yccamerainput.As.SDK;

public class SDK {
    //无障碍输入是否在运行
    public static boolean isRunning;
}
