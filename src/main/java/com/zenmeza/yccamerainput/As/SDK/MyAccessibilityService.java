/*
 * Accessibility service whose only job is to register itself with ActionAsSDK once the system
 * connects it; events and interrupts are ignored.
 */
package com.zenmeza.yccamerainput.As.SDK;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.zenmeza.yccamerainput.As.SDK.Action.ActionAsSDK;

/**
 * 无障碍服务：连接后交给ActionAsSDK使用
 */
public class MyAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Until this runs, text input through ActionAsSDK returns false.
        ActionAsSDK.getInstance().setService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
