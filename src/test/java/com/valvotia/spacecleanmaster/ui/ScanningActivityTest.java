/*
 * Checks that ScanningActivity lists the installed apps without FLAG_SYSTEM, each once, and
 * reports how many of all packages it kept. Packages are installed through the PackageManager
 * shadow before the activity starts. rows reads the list after a second of looper time, so work
 * posted back from other threads has run.
 */
package com.valvotia.spacecleanmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotia.space.cleanmaster.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

    /**
     * The package name doubles as the application name; only flags differ, and they decide whether
     * the app counts as a system app.
     */
    private static void install(PackageManager packageManager, String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.name = name;
        info.applicationInfo.flags = flags;
        shadowOf(packageManager).installPackage(info);
    }

    /**
     * Only attached child rows are read, which covers all rows while the list fits on screen.
     */
    private static List<String> rows(ScanningActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheInstalledNonSystemAppsOnce() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        install(packageManager, "com.example.mail", 0);
        install(packageManager, "com.example.phone", ApplicationInfo.FLAG_SYSTEM);
        install(packageManager, "com.example.notes", 0);
        // The total includes packages Robolectric itself installs, so it is counted rather than
        // fixed.
        int total = packageManager.getInstalledPackages(0).size();
        ScanningActivity activity = Robolectric.setupActivity(ScanningActivity.class);

        List<String> kept = Arrays.asList("com.example.mail", "com.example.notes");
        assertEquals(kept, rows(activity));
        assertEquals("2 of " + total + " kept", activity.score_txt.getText().toString());

        // Clicking TextView2 runs the listing again; the same two rows, not four, show the old
        // list was cleared first.
        activity.findViewById(R.id.TextView2).performClick();
        assertEquals(kept, rows(activity));
    }
}
