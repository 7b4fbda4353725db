/*
 * Tests the float ball that MainActivity's switch controls. They cover showing and hiding its
 * overlay, the overlay-permission path, and recognising a camera photo into an overlay input
 * dialog. They also cover copying or typing that text, the accessibility setup path, the ten-use
 * limit and the home item. Setup subscribes to ChangeFloatBean events, places a rendered photo in
 * DCIM, grants camera permission and allows overlays.
 */
package com.zenmeza.yccamerainput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.Switch;

import com.zenmeza.yccamerainput.Activity.MainActivity;
import com.zenmeza.yccamerainput.As.SDK.MyAccessibilityService;
import com.zenmeza.yccamerainput.Bean.ChangeFloatBean;
import com.zenmeza.yccamerainput.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The float ball from MainActivity's switch, and its camera and home items. */
public class FloatBallTest extends AppTest {

    private static final String WORDS = "Float camera words";
    /**
     * Counts the ChangeFloatBean events that onChangeFloat receives during one test.
     */
    private int events;

    @Subscribe
    public void onChangeFloat(ChangeFloatBean bean) {
        events++;
    }

    @Before
    public void takePhoto() throws Exception {
        // Registers so that onChangeFloat counts every ChangeFloatBean posted during the test.
        EventBus.getDefault().register(this);
        writePicture(sharedFile(Environment.DIRECTORY_DCIM, "photo.png"), WORDS);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Lets the ball show unless a test withdraws the permission.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * setChecked fires the switch listener only when the state actually changes.
     */
    private void floatSwitch(boolean on) {
        ((Switch) main.findViewById(R.id.id_float)).setChecked(on);
    }

    /** The ball's overlay window, or null. */
    private ViewGroup ball() {
        // Returns the first window added with TYPE_APPLICATION_OVERLAY and skips others, such as
        // MainActivity's own window.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    /** Turns the ball on and taps an item: 1 is the camera, 2 home. */
    private void tapItem(int item) {
        floatSwitch(true);
        ball().getChildAt(item).performClick();
    }

    /** Taps the camera item and waits for the input dialog with the recognised text. */
    private Dialog inputDialog() {
        tapItem(1);
        // Waits for OCR to finish on its background thread before reading the dialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(WORDS, ((EditText) dialog.findViewById(R.id.edit_input)).getText().toString());
        // The dialog must be an overlay window so that it appears above the app in front.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        return dialog;
    }

    private static String latestToast() {
        // Waits because the toast can follow background work.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ballShowsAndHides() {
        floatSwitch(true);
        assertEquals(3, ball().getChildCount());
        floatSwitch(false);
        assertNull(ball());
        // One event for showing plus one for hiding gives two; hiding removes the overlay window
        // entirely.
        assertEquals(2, events);
    }

    @Test
    public void withoutOverlayPermissionTheSettingsOpen() {
        // Without overlay permission there is no ball and no event, only a toast and then the
        // system overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        floatSwitch(true);
        assertEquals("请先打开悬浮权限", latestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(ball());
        assertEquals(0, events);
    }

    @Test
    public void cameraTextIsCopiedButNotWhenEmpty() {
        Dialog dialog = inputDialog();
        assertTrue(history().contains(WORDS));
        EditText input = dialog.findViewById(R.id.edit_input);
        // An empty field keeps the dialog open with a toast; a non-empty one copies to the
        // clipboard and closes the dialog.
        input.setText("");
        dialog.findViewById(R.id.bt_copy).performClick();
        assertEquals("内容不能为空！", latestToast());
        assertTrue(dialog.isShowing());
        input.setText(WORDS);
        dialog.findViewById(R.id.bt_copy).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(WORDS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cameraTextIsTypedIntoTheFocusedField() {
        // Marks the service as enabled in secure settings, so ActionAsSDK.checkAs returns true.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        // onServiceConnected is protected, so reflection calls it; it hands the service to
        // ActionAsSDK.setService.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setEditable(true);
        field.setFocused(true);
        // The root gets an empty first child and the focused editable field second, so the search
        // must pass a sibling that does not match.
        shadowOf(root).addChild(AccessibilityNodeInfo.obtain());
        shadowOf(root).addChild(field);
        shadowOf(service).setRootInActiveWindow(root);

        inputDialog().findViewById(R.id.bt_input).performClick();
        // Waits until the field records that an action was performed on it.
        await(() -> !shadowOf(field).getPerformedActionsWithArgs().isEmpty());
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) shadowOf(field).getPerformedActions().get(0));
        assertEquals(WORDS, shadowOf(field).getPerformedActionsWithArgs().get(0).second
                .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());
        // One successful input raises the stored use count from 0 to 1.
        assertEquals(1, DataUtil.getAccountingNum(app));
    }

    @Test
    public void withAccessibilityOffTheStepsLeadToItsSettings() {
        // With accessibility off, Input shows a confirm dialog whose positive button opens the
        // accessibility settings, and no use is counted.
        inputDialog().findViewById(R.id.bt_input).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, DataUtil.getAccountingNum(app));
    }

    @Test
    public void freeUsersStopAfterTenUses() {
        // A count of 10 already blocks the camera item: a toast appears and no input dialog opens.
        DataUtil.setAccountingNum(app, 10);
        tapItem(1);
        assertEquals("继续使用此功能需要开通会员哦！", latestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeItemOpensMainActivity() {
        tapItem(2);
        // Starting an activity from outside an Activity needs FLAG_ACTIVITY_NEW_TASK, which the
        // test checks.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
