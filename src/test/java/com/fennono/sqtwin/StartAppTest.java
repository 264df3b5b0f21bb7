/*
 * Launches the app's launcher activity, or the activity named by the start.activity system
 * property, under Robolectric in a 960x540 landscape layout. When the screen has a TextViewNotice
 * view, it waits for it to become visible, then draws frames while advancing the main looper. It
 * prints every visible text, saves the final frame as target/start-screen.png, and asserts that
 * the notice text is among the texts found.
 */
package com.fennono.sqtwin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the server stand-in, then the manifest's launcher activity (or the
 * exported activity named by -Dstart.activity) under Robolectric; prints the texts on screen and
 * writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartAppTest {

    /**
     * Runs after the test even when it fails, so the server started in the test is stopped.
     */
    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void launcherShowsHome() throws Exception {
        // Started before anything of the app runs, so the activity's first requests already have
        // it.
        TestSupport.startServer();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // -Dstart.activity=.ui.x.SomeActivity starts that activity by its name, as a host's
        // `am start -n` does, which only an exported one allows; else the launcher starts.
        String named = System.getProperty("start.activity", "");
        // Without the property, the first launcher match is used. A name starting with a dot gets
        // the package prepended, so ".ui.x.SomeActivity" becomes the package name followed by
        // ".ui.x.SomeActivity".
        ActivityInfo info = named.isEmpty()
                ? pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(pkg), 0).get(0).activityInfo
                : pm.getActivityInfo(new ComponentName(pkg, named.startsWith(".") ? pkg + named : named), 0);
        // Fails early with the class name when the activity could not be started by name from
        // outside the app.
        assertTrue(info.name + " is not exported", info.exported);
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its views are laid out and
        // root has a size for the bitmap.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        View root = activity.getWindow().getDecorView();
        View notice = root.findViewById(R.id.TextViewNotice);
        // A screen without TextViewNotice passes. Otherwise the result of TestSupport.idle, with
        // an 8000 ms limit and this visibility condition, decides.
        assertTrue(notice == null || TestSupport.idle(8000, () -> notice.getVisibility() == View.VISIBLE));
        // Lets the images arrive and draws frames until their fade-in has ended.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty rounds of drawing and a 100 ms advance move the main looper about 2 seconds
        // forward in all.
        for (int i = 0; i < 20; i++) {
            TestSupport.idle(100, () -> false);
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);
        // Cleared so pixels left from earlier frames do not show through transparent areas of the
        // last one.
        bitmap.eraseColor(Color.TRANSPARENT);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        // On failure the message is the full list of texts found.
        assertTrue(texts.toString(), notice == null || texts.contains(((TextView) notice).getText().toString()));
    }

    /**
     * Depth-first in child order, so texts come out roughly top to bottom as the layout nests
     * them.
     */
    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view ends the walk of its whole subtree, so texts inside hidden
        // containers are never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
