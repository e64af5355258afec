/*
 * Starts AppServer and points UrlUtils's base and update URLs at it, then walks the app's screens
 * under Robolectric, beginning with StartActivity. Each pass builds the activity named by the
 * current intent and idles the main looper so replies can land. It then saves the window's decor
 * view as a numbered PNG and takes the app's next started activity as the following intent. The
 * walk ends when no activity was started or after ten screens, and the server is stopped once the
 * loop ends.
 */
package com.alvarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alvarex.server.AppServer;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's host: starts the server replacement on 127.0.0.1, launches the launcher activity under Robolectric and
 * follows each activity the app starts, saving a PNG of every screen shown under target/screens/.
 * Run: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        AppServer server = AppServer.start();
        // Both URLs are set before any activity is built, so every request the app makes during
        // the walk goes to this server.
        UrlUtils.BASE_URL = server.baseUrl();
        UrlUtils.UPDATE_URL = server.updateUrl();
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        // The cap of ten ends the walk even if two screens keep starting each other.
        for (int n = 1; intent != null && n <= 10; n++) {
            // The class is read from the intent's component name, so each followed intent must
            // name its activity explicitly.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // 100 rounds of 10 ms give replies about a second; each idle runs whatever reply
            // handling has been posted to the main looper by then.
            for (int i = 0; i < 100; i++) { // let the server's replies arrive
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Zero-padded so files sort in visit order, e.g. the third screen, StartActivity,
            // gives 03-StartActivity.png.
            File png = new File(dir, String.format("%02d-%s.png", n, screen.getSimpleName()));
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen: " + png);
            // Takes the oldest unread start from the queue; null when the screen started nothing,
            // which ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        server.stop();
    }

    private static void save(View root, File png) throws Exception {
        // The bitmap matches the decor view's laid-out size, so setup() must have run first; at
        // xhdpi the 360x640dp qualifier gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
