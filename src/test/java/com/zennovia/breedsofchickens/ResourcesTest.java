/*
 * Checks the generated R class against the app's resources under Robolectric. Each R constant must
 * name its own resource, and each layout and menu must contain its view or item ids. Each breed
 * array must match, in order, the strings that R lists with a _t twin. All lookups go through the
 * application context's Resources, so no activity is started.
 */
package com.zennovia.breedsofchickens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyConstantOfRNamesItsResourceAtItsId() throws IllegalAccessException {
        // R's nested classes, such as R.string, hold static int fields, so getInt(null) reads the
        // id. The test passes only if, say, R.layout.activity_main resolves back to
        // layout/activity_main.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void layoutsAndMenusHoldTheirIds() throws IllegalAccessException {
        // Ids that each layout or menu must contain; activity_main is added afterwards, from the
        // ids left over.
        Map<Integer, int[]> layouts = new HashMap<>();
        layouts.put(R.layout.breed_list, new int[] {R.id.gridView});
        layouts.put(R.layout.coordinator, new int[] {R.id.appBar, R.id.toolbar, R.id.tab_layout, R.id.view_pager});
        layouts.put(R.layout.fragment,
                new int[] {R.id.constraintLayout, R.id.guideline, R.id.imageView, R.id.textView, R.id.button});
        layouts.put(R.layout.text_view, new int[] {R.id.tvText});
        Map<Integer, int[]> menus = new HashMap<>();
        menus.put(R.menu.menu_main, new int[] {R.id.action_more});
        menus.put(R.menu.popup_menu, new int[] {R.id.privacy_settings, R.id.rate_us, R.id.share_us});

        // The main screen holds every other id of R.
        List<Integer> elsewhere = new ArrayList<>();
        layouts.values().forEach(ids -> Arrays.stream(ids).forEach(elsewhere::add));
        menus.values().forEach(ids -> Arrays.stream(ids).forEach(elsewhere::add));
        List<Integer> main = new ArrayList<>();
        for (Field field : R.id.class.getFields()) {
            if (!elsewhere.contains(field.getInt(null))) {
                main.add(field.getInt(null));
            }
        }
        // Any id not claimed by the maps above lands here, so a new id in R fails the test unless
        // activity_main holds it or it is added to a map.
        layouts.put(R.layout.activity_main, main.stream().mapToInt(Integer::intValue).toArray());

        for (Map.Entry<Integer, int[]> layout : layouts.entrySet()) {
            // Inflating with a null parent returns the layout's own root, and findViewById also
            // matches the root itself; the entry name labels a failure.
            View root = LayoutInflater.from(context).inflate(layout.getKey(), null);
            for (int id : layout.getValue()) {
                assertNotNull(resources.getResourceEntryName(id), root.findViewById(id));
            }
        }
        for (Map.Entry<Integer, int[]> menu : menus.entrySet()) {
            // A PopupMenu anchored to a throwaway view supplies a Menu to inflate into; nothing is
            // shown.
            PopupMenu popup = new PopupMenu(context, new View(context));
            popup.inflate(menu.getKey());
            for (int id : menu.getValue()) {
                assertNotNull(resources.getResourceEntryName(id), popup.getMenu().findItem(id));
            }
        }
    }

    @Test
    public void arraysHoldTheirCategoriesBreeds() throws ReflectiveOperationException {
        assertBreeds(R.array.bantams_layers_array, "bantams_", "");
        assertBreeds(R.array.bantams_layers_array2, "bantams_", "_t");
        assertBreeds(R.array.bbq_array, "bbq_", "");
        assertBreeds(R.array.brown_layers_array, "brown_layers_", "");
        assertBreeds(R.array.colored_layers_array, "colored_layers_", "");
        assertBreeds(R.array.crested_array, "crested_", "");
        assertBreeds(R.array.ornamental_array, "ornamental_", "");
        assertBreeds(R.array.rare_array, "rare_", "");
        assertBreeds(R.array.unusual_array, "unusual_", "");
        assertBreeds(R.array.white_layers_array, "white_layers_", "");
    }

    /** A breed is a string of R whose name has a twin ending in _t; R lists them in the arrays' order. */
    private void assertBreeds(int array, String category, String suffix) throws ReflectiveOperationException {
        // Keyed by id, the TreeMap yields names in ascending id order, which is the order expected
        // in the array.
        TreeMap<Integer, String> names = new TreeMap<>();
        for (Field field : R.string.class.getFields()) {
            names.put(field.getInt(null), field.getName());
        }
        List<String> expected = new ArrayList<>();
        for (String name : names.values()) {
            // With category bantams_, a name bantams_a counts when bantams_a_t exists, while
            // bantams_a_t itself counts only if bantams_a_t_t exists. The suffix picks whose text
            // is expected: bantams_a for bantams_layers_array, bantams_a_t for
            // bantams_layers_array2.
            if (name.startsWith(category) && names.containsValue(name + "_t")) {
                expected.add(context.getString(R.string.class.getField(name + suffix).getInt(null)));
            }
        }
        // Length and order must both match, and a failure message names the array.
        assertArrayEquals(resources.getResourceEntryName(array), expected.toArray(), resources.getStringArray(array));
    }
}
