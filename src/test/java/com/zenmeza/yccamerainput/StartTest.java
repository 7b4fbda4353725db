/*
 * Robolectric tests of start-up and exit: start-up must make the application the shared context,
 * record a width of 320 and create history.db, and exit() must finish both open activities and ask
 * to exit with status 0.
 */
package com.zenmeza.yccamerainput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmeza.yccamerainput.AD.MyApp;
import com.zenmeza.yccamerainput.MLSDK.LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

public class StartTest extends AppTest {

    @Test
    public void startSetsUpTheApp() {
        assertEquals(app, MyApp.getContext());
        assertEquals(320, MyApp.mWidth);
        assertTrue(app.getDatabasePath("history.db").exists());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesEveryActivityAndEndsTheProcess() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The status starts at -1, so the final check fails if exit() never reaches System.exit.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // Allowing every permission keeps the rest of the test running; refusing the exit stores
        // its code and throws, so the JVM running the tests is not stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            MyApp.getInstance().exit();
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing() && language.isFinishing());
        assertEquals(0, status[0]);
    }
}
