package com.taltalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The resource table that aapt made agrees with R: a layout of the app inflates by its R id; and
 * the labels and texts that show are words, not Latin letters only (ids and English).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    @Test
    public void layoutInflatesByItsRId() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_home, null);
        assertTrue(root.findViewById(R.id.webView) instanceof WebView);
    }

    @Test
    public void shownTextsAreNoLatinLettersOnly() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> latin = new ArrayList<>();
        for (Field f : R.string.class.getFields()) {
            // the app's name and the camera parameter values are not texts that show
            if (!f.getName().equals("app_name") && !f.getName().startsWith("pref_camera_")
                    && res.getString(f.getInt(null)).matches("[A-Za-z ]+")) {
                latin.add(f.getName());
            }
        }
        for (Field f : R.array.class.getFields()) {
            for (String text : res.getStringArray(f.getInt(null))) {
                if (text != null && text.matches("[A-Za-z ]+")) {
                    latin.add(f.getName() + ": " + text);
                }
            }
        }
        assertEquals(Arrays.asList(), latin);
    }
}
