/*
 * Runs the storage cleaner from start to end. It plants one file in each category on emulated
 * external storage, plus one file that matches no category. It opens the cleaner through
 * MainActivity's button, waits for the background scan, and checks the counts, sizes and status
 * text. Cleaning must then be refused with an upgrade dialog while AdManager is locked. After
 * unlocking, only the checked categories are deleted, a clean time is stored, and a rescan
 * refreshes the counts.
 */
package com.valvotia.spacecleanmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestFiles.make;

import android.os.Looper;
import android.widget.CheckBox;

import com.promo.core.AdManager;
import com.promo.core.UpgradeDialog;
import com.valvotia.space.cleanmaster.R;

import java.io.File;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CleanStatsStore;

@RunWith(RobolectricTestRunner.class)
public class StorageCleanActivityTest {

    /**
     * AdManager keeps the unlock flag in a static field, so it is reset after each test. Otherwise
     * one test's unlock would carry into the next.
     */
    @After
    public void lock() {
        AdManager.setUnlocked(false);
    }

    /**
     * get blocks until the background work ends and rethrows any failure it had. The idle then
     * runs the updates that work posted to the main thread, so the views are current before any
     * assert.
     */
    private static void await(Future task) throws Exception {
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String counts(StorageCleanActivity activity) {
        return activity.apk_detection.getText() + ", " + activity.app_cache_detection.getText() + ", "
                + activity.thumbnails_detection.getText() + ", " + activity.unuse_big_detection.getText();
    }

    /**
     * The idle runs whatever the click handler posted, such as dialogs or new tasks.
     */
    private static void click(StorageCleanActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scansAndCleansTheCheckedCategories() throws Exception {
        // The arguments to make are the path, the size in bytes and the age in days. The big file
        // is 10 << 20 = 10,485,760 bytes and 40 days old. The notes file fits no category and must
        // survive.
        File apk = make("Download/a.apk", 2048, 0);
        File cache = make("Android/data/com.example/cache/c.tmp", 1, 0);
        File thumbnail = make("DCIM/.thumbnails/t.jpg", 1, 0);
        File big = make("Movies/old.mp4", 10 << 20, 40);
        File plain = make("Documents/notes.txt", 1, 0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.TextView4).performClick();
        // The intent that MainActivity recorded is passed to buildActivity, so the cleaner starts
        // just as that button would start it.
        StorageCleanActivity activity = Robolectric.buildActivity(StorageCleanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(activity.scanTask);

        assertEquals("Files: 1, Files: 1, Files: 1, Files: 1", counts(activity));
        assertEquals("2.0 KB", activity.apk_file_format.getText().toString());
        assertEquals("10.0 MB", activity.score_txt.getText().toString());
        assertEquals("Scan finished", activity.detection_status.getText().toString());

        // After this click the thumbnails box must be unchecked, so cleaning has to leave the
        // thumbnail file alone.
        click(activity, R.id.TextView12);
        CheckBox thumbnails = activity.findViewById(R.id.TextView13);
        assertFalse(thumbnails.isChecked());
        // While locked, the clean button only shows the upgrade dialog, and every file is still
        // present.
        click(activity, R.id.TextView21);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertTrue(apk.exists() && cache.exists() && big.exists());

        AdManager.setUnlocked(true);
        click(activity, R.id.TextView21);
        // The clean task is awaited first. Because the field is read only after its posted work
        // has run, activity.scanTask then refers to the rescan that follows the clean.
        await(activity.cleanTask);
        await(activity.scanTask);
        assertFalse(apk.exists() || cache.exists() || big.exists());
        assertTrue(thumbnail.exists() && plain.exists());
        assertTrue(CleanStatsStore.load().getLastCleanTime() > 0);
        // Thumbnails still count 1 because that category was unchecked, while the cleaned
        // categories drop to 0.
        assertEquals("Files: 0, Files: 0, Files: 1, Files: 0", counts(activity));
        assertTrue(thumbnails.isChecked());

        click(activity, R.id.TextView22);
        assertTrue(activity.isFinishing());
    }
}
