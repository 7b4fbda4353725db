/*
 * Immutable event object; its flag is fixed at construction.
 */
package com.zenmeza.yccamerainput.Bean;

/**
 * 悬浮球状态变化事件
 */
public class ChangeFloatBean {

    public final boolean changed;

    public ChangeFloatBean(boolean changed) {
        this.changed = changed;
    }
}
