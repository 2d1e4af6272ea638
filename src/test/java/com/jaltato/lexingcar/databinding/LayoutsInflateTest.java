/*
 * Finds the generated binding classes by locating the directory that holds
 * ActivityMainBinding.class on the classpath. It calls each class's static inflate(LayoutInflater)
 * by reflection, using an inflater from a created LogoActivity. Failures are collected instead of
 * thrown at once, so one run lists every broken binding. The fixed count of 141 fails the test
 * when binding classes are added or removed without updating it.
 */
package com.jaltato.lexingcar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.jaltato.lexingcar.activitys.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates through its binding class, so a layout that no longer matches its binding fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Needs the classes as files in a directory: a URI inside a jar would not convert to a
        // File.
        File dir = new File(ViewBinding.class.getClassLoader()
                .getResource("com/jaltato/lexingcar/databinding/ActivityMainBinding.class").toURI()).getParentFile();
        // Only created, not started; it supplies the themed context the inflater uses.
        Activity activity = Robolectric.buildActivity(LogoActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName("com.jaltato.lexingcar.databinding." + name.replace(".class", ""));
            try {
                ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(inflated.getRoot() != null);
            } catch (ReflectiveOperationException e) {
                failed.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(141, count);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
