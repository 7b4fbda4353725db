/*
 * Types text into another app through the accessibility service. MyAccessibilityService hands
 * itself over via setService and init stores a Context. inputTextByForm01 then searches the active
 * window for the focused editable field and sets its text. If either step has not run, input
 * returns false and does nothing.
 */
package com.zenmeza.yccamerainput.As.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zenmeza.yccamerainput.As.SDK.MyAccessibilityService;

/**
 * 通过无障碍服务向当前窗口的输入框输入文字
 */
public class ActionAsSDK {

    private static final ActionAsSDK instance = new ActionAsSDK();
    private Context mContext;
    private AccessibilityService mService;

    public static ActionAsSDK getInstance() {
        return instance;
    }

    /**
     * 本应用的无障碍服务是否已开启
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String name = new ComponentName(context, MyAccessibilityService.class).flattenToString();
        // A substring match on the colon-separated setting; a null setting, meaning nothing is
        // enabled, counts as off.
        return enabled != null && enabled.contains(name);
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setService(AccessibilityService service) {
        mService = service;
    }

    /**
     * 在当前窗口获得焦点的输入框中设置文字
     *
     * @return 是否已输入
     */
    public boolean inputTextByForm01(String text) {
        if (mContext == null || mService == null) {
            return false;
        }
        AccessibilityNodeInfo node = findFocusEdit(mService.getRootInActiveWindow());
        if (node == null) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        // Replaces the whole field content rather than inserting at the cursor; the result is
        // whether the system accepted the action.
        return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    /**
     * Depth-first search in child order that returns the first node that is both focused and
     * editable; a null root or no match gives null.
     */
    private AccessibilityNodeInfo findFocusEdit(AccessibilityNodeInfo node) {
        if (node == null || node.isFocused() && node.isEditable()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findFocusEdit(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
