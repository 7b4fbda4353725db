/*
 * Callback that reports whether a task succeeded, plus a message.
 */
package com.zenmeza.yccamerainput.AD;

public interface OnBasicListener {
    void result(boolean success, String msg);
}
