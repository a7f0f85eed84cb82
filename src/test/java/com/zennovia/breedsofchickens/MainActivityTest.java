/*
 * Checks under Robolectric that the package's launch intent opens MainActivity, and that its
 * visible texts, read top to bottom, are exactly the app name followed by each category's title
 * and description.
 */
package com.zennovia.breedsofchickens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Resource ids in the order their texts must appear: the app name, then nine pairs of title
     * and description.
     */
    private static final int[] SCREEN = {
        R.string.app_name,
        R.string.bantams, R.string.bantams_chickens_are_miniature_chickens,
        R.string.bbq, R.string.chickens_for_meat_production,
        R.string.brown_layers, R.string.brown_egg_layers_chicken_breeds,
        R.string.colored_layers, R.string.colored_egg_layers_chicken_breeds,
        R.string.crested, R.string.crested_chicken_breeds_for_your_backyard,
        R.string.ornamental, R.string.ornamental_chicken_breeds_for_your_backyard,
        R.string.rare, R.string.rare_chicken_breeds,
        R.string.unusual, R.string.unusual_chicken_breeds,
        R.string.white_layers, R.string.white_egg_layers_chicken_breeds,
    };

    @Test
    public void launchIntentOpensMainActivityShowingTheNineCategoriesInOrder() throws Exception {
        // Start.launch resolves the launch intent itself, so this fails if the launcher points at
        // another activity.
        Activity activity = Start.launch();
        assertEquals(MainActivity.class, activity.getClass());

        List<String> expected = new ArrayList<>();
        for (int id : SCREEN) {
            expected.add(activity.getString(id));
        }
        // Start.texts returns the shown TextViews sorted by screen top, so comparing whole lists
        // fails on any missing, extra or reordered text.
        List<String> shown = new ArrayList<>();
        for (TextView text : Start.texts(activity.getWindow().getDecorView())) {
            shown.add(text.getText().toString());
        }
        assertEquals(expected, shown);
    }
}
