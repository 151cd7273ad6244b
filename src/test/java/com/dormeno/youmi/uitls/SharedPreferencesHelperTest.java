/*
 * Round-trips values through SharedPreferencesHelper under Robolectric. It checks that put keeps
 * each supported type in the preferences file named in the constructor, and that remove, contain,
 * clear and getAll act on that file.
 */
package com.dormeno.youmi.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper prefs = new SharedPreferencesHelper(app, "helper");

    @Test
    public void storesEachTypeInItsNamedFileThenRemovesAndClears() {
        // 9_000_000_000L lies beyond the int range, so reading it back equal shows the long was
        // not narrowed.
        Object[] values = {"text", 7, true, 1.5f, 9_000_000_000L};
        for (int i = 0; i < values.length; i++) prefs.put("k" + i, values[i]);
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) assertEquals(values[i], prefs.getSharedPreference("k" + i, defaults[i]));
        // Opening the same file name in private mode directly proves the helper wrote k1 there as
        // an int.
        assertEquals(7, app.getSharedPreferences("helper", Context.MODE_PRIVATE).getInt("k1", 0));

        prefs.remove("k1");
        assertFalse(prefs.contain("k1"));
        assertTrue(prefs.contain("k0"));
        prefs.clear();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void otherTypesAreStoredAsTheirText() {
        prefs.put("d", 2.5d);
        // Reading a double back with a null default yields the string "2.5".
        assertEquals("2.5", prefs.getSharedPreference("d", null));
    }
}
