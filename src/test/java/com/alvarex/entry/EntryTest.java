/*
 * Lookups shared by the entry-area tests on top of AppTest: the next started activity by class or
 * action, the first view of a type, a TextView's text, a tab fragment's view, and the result
 * dialog once it shows. nextOf consumes started intents as it searches, so anything it skips is
 * gone for later calls.
 */
package com.alvarex.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the entry-area tests. */
public abstract class EntryTest extends AppTest {

    /** The next started activity of that class or with that action (others on the way are skipped). */
    static Intent nextOf(Object what) {
        // what must be a Class or an action String; anything else fails the cast.
        String name = what instanceof Class ? ((Class<?>) what).getName() : (String) what;
        for (Intent i = next(); i != null; i = next()) {
            // && binds tighter than ||, so the component check only runs for intents that name
            // one.
            if (name.equals(i.getAction()) || i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // The queue of started activities ran out without a match.
        return null;
    }

    /** The first view of that class under v, depth first. */
    static <T extends View> T find(View v, Class<T> c) {
        // The root itself is tested first, so a matching root is returned without searching its
        // children.
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), c);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The text of a TextView in an activity, a dialog or a view. */
    static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        // The id must name a TextView; the text is copied into a String.
        return ((TextView) v).getText().toString();
    }

    /** The view of home's tab fragment of that class. */
    static View tab(FragmentActivity home, Class<?> c) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        // Null when no fragment of that class has been added.
        return null;
    }

    /** The result dialog (UpResultDialog) once it shows. */
    static Dialog resultDialog() throws InterruptedException {
        // The one-slot array lets the lambda keep the dialog it last accepted.
        Dialog[] d = new Dialog[1];
        // Requiring know_bt skips other dialogs that may be on top, such as an upload's progress
        // dialog.
        waitFor("the result dialog", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(R.id.know_bt) != null);
        return d[0];
    }
}
