package com.alvarex.entry;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Helpers of the entry-area tests. */
public abstract class EntryTest extends AppTest {

    /** The preferences singleton would keep the previous test's Application (one per test here). */
    @Before
    public void freshPreferences() {
        ReflectionHelpers.setStaticField(SharedPreferencesUtils.class, "sharedPreferencesUtils", null);
    }

    /** The next started activity of that class (others started on the way are skipped). */
    static Intent nextOf(Class<?> c) {
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        return null;
    }

    /** The next started activity with that action. */
    static Intent nextOf(String action) {
        for (Intent i = next(); i != null; i = next()) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /** The first view of that class under v, depth first. */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), c);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The result dialog (UpResultDialog) once it shows. */
    static Dialog resultDialog() throws InterruptedException {
        Dialog[] d = new Dialog[1];
        waitFor("the result dialog", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(R.id.know_bt) != null);
        return d[0];
    }
}
