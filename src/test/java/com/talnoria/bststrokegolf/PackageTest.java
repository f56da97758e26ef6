/*
 * Runs aapt on the built package target/app.ap_ and checks its text dumps against the generated R
 * class and the launcher label and icon.
 */
package com.talnoria.bststrokegolf;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class PackageTest {
    private static String aapt(String what) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", what, "target/app.ap_").start();
        // The \A delimiter makes next() return all of aapt's output as one string.
        return new Scanner(p.getInputStream()).useDelimiter("\\A").next();
    }

    @Test
    public void everyIdInRIsTheIdAaptGaveItsResource() throws Exception {
        // Dots become underscores so package and resource names in the dump match R's field names.
        String dump = aapt("resources").replace('.', '_');
        for (Class<?> type : R.class.getClasses()) {
            // Skipped because styleable fields include int arrays, which getInt cannot read.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                String name = type.getSimpleName() + "/" + f.getName() + ":";
                // For example, a field app_icon in R.drawable with value 0x7f020000 must appear as
                // "0x7f020000 com_talnoria_bststrokegolf:drawable/app_icon:".
                assertTrue(name, dump.contains(String.format("0x%08x com_talnoria_bststrokegolf:%s", f.getInt(null), name)));
            }
        }
    }

    @Test
    public void launcherShowsTheLabelAndIcon() throws Exception {
        assertTrue(aapt("badging").contains("label='Program' icon='res/drawable/app_icon.png'"));
    }
}
