/*
 * Launches the app under Robolectric through its launch intent and prints its visible texts in
 * screen order. MainActivityTest reuses launch and texts to check the same screen. texts compares
 * on-screen positions, so it is meant for views of an activity that launch has already set up.
 */
package com.zennovia.breedsofchickens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, the Android host's part: under Robolectric it opens the app as the launcher
 * does, through the package's launch intent, and prints the texts of its screen, top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        for (TextView text : texts(launch().getWindow().getDecorView())) {
            System.out.println(text.getText());
        }
    }

    /** Opens the activity that the package's launch intent resolves to. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the activity class; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views are laid out before they are read.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The shown texts under the view, top to bottom. */
    static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        collect(view, texts);
        // The sort is stable, so texts with the same top keep their depth-first tree order.
        texts.sort(Comparator.comparingInt(Start::top));
        return texts;
    }

    private static void collect(View view, List<TextView> texts) {
        // Button subclasses TextView, so buttons count too. A hidden TextView is skipped, and
        // since it is not a ViewGroup it adds nothing below it.
        if (view instanceof TextView && view.isShown()) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
