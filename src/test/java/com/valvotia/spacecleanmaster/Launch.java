/*
 * Drives a full app start on Robolectric. It seeds the battery broadcast and memory readings and
 * opens the launcher activity. It then lets the main looper run so that activity can start the
 * next one, and opens that one as well. Last, it prints every visible text and renders the decor
 * view into a PNG. Each step rests on the one before, since the second activity is read from what
 * the first started.
 */
package com.valvotia.spacecleanmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does, on Robolectric as the Android host: the launcher activity of
 * the manifest, then, 1.5 s on, the activity it opened. Prints that activity's texts and saves a
 * screenshot to target/launch.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // With no EXTRA_SCALE sent, getBatteryInfo's default of 100 reads the level as 76%, and
        // 310 tenths of a degree is 31.0°C.
        Context app = RuntimeEnvironment.getApplication();
        // The device's own readings, which Robolectric leaves empty.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310));
        // 2 GiB available of 4 GiB; 2L << 30 is 2147483648, past the int range, hence the long
        // shift.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 2L << 30;
        memoryInfo.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // The launch intent names the launcher activity of the manifest; open builds and resumes
        // it.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Started: " + splash.getClass().getName());
        // Idling 1.5 s runs the posts due in that time, after which the splash's shadow holds the
        // intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // getNextStartedActivity gives null when nothing was started, and open would then fail on
        // getComponent.
        Activity front = open(shadowOf(splash).getNextStartedActivity());
        // Two more seconds let this activity's delayed work run before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("In front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the PNG path is relative to the working
        // directory.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component and must be an Activity or
        // asSubclass throws; setup runs create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown checks the ancestors too, so a TextView under a hidden parent is left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
