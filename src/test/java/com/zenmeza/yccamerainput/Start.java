package com.zenmeza.yccamerainput;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeza.yccamerainput.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: the host creates MyApp from the manifest, opens MainActivity and prints its controls.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getString(R.string.app_name) + ": " + activity.getClass().getSimpleName());
        print(activity.findViewById(R.id.id_tools));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
