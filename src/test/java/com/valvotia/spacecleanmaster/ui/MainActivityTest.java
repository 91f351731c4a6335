/*
 * Checks MainActivity end to end on Robolectric: the stats and score it shows, and that cleaning
 * waits for the unlock flag, then deletes the right files and records the time. Also the
 * double-back exit, the storage permission request, the screens its buttons open, the loading
 * dialog on return and the analytics calls. Each test builds its own activity, and the @Before
 * memory readings and @After relock keep state from leaking between tests. Static helpers are
 * stubbed with mockStatic only inside a try block, so the real methods return afterwards.
 */
package com.valvotia.spacecleanmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestFiles.make;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.promo.core.AdManager;
import com.promo.core.LoadingDialog;
import com.promo.core.UpgradeDialog;
import com.umeng.analytics.MobclickAgent;
import com.valvotia.space.cleanmaster.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CleanStatsStore;
import unnamed.CleanUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * idle runs the posts due now; idleFor also moves the clock forward.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setMemoryInfo() {
        // Every test starts with 1 of 2 bytes available, so the available-memory figures don't
        // depend on Robolectric's defaults.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 1;
        memoryInfo.totalMem = 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    @After
    public void lock() {
        // AdManager's unlock flag is static, so it is reset after each test to keep the next one
        // locked.
        AdManager.setUnlocked(false);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MainActivity click(MainActivity activity, int id) {
        // Idling after the click runs whatever the click posted before the caller checks the
        // views.
        activity.findViewById(id).performClick();
        looper.idle();
        return activity;
    }

    @Test
    public void showsStatsAndAnimatesTheScore() {
        // Level 40 on scale 50 must show as 80% and 325 as 32.5°C, so both the scale and the
        // tenths are applied.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_TEMPERATURE, 325));
        MainActivity activity;
        // CALLS_REAL_METHODS keeps the other CleanUtils methods real; only the two space getters
        // are stubbed, and only while the activity is set up and idled inside this block.
        try (MockedStatic<CleanUtils> utils = Mockito.mockStatic(CleanUtils.class, Mockito.CALLS_REAL_METHODS)) {
            // A nearly full disk: 1 of 64 GB free.
            utils.when(CleanUtils::getTotalSpace).thenReturn(64F * (1 << 30));
            utils.when(CleanUtils::getFreeSpace).thenReturn(1F * (1 << 30));
            activity = Robolectric.setupActivity(MainActivity.class);
            // Two seconds of looper time run the score's animation before the stubs are closed.
            looper.idleFor(Duration.ofSeconds(2));
        }

        assertEquals("Battery: 80%", text(activity, R.id.TextView6));
        assertEquals("Battery temperature: 32.5°C", text(activity, R.id.TextView7));
        // Free memory varies with the host, so only the shape of the text is checked.
        assertTrue(text(activity, R.id.TextView9).matches("Free memory: [\\d.]+ [KMGT]?B"));
        // 64 GiB total formats as 64.0 GB through formatSpace.
        assertEquals("Storage: 64.0 GB", text(activity, R.id.TextView8));
        // Never cleaned: 0.41 of the 80 points for time, 0.16 of 10 for free storage, 2.5 for available
        // memory, 0 to 5 for free memory.
        assertEquals(32.8 + 0.16 + 2.5 + 2.5, Integer.parseInt(text(activity, R.id.TextView1)), 3.5);
    }

    @Test
    public void cleanIsLockedBehindTheUpgrade() throws Exception {
        // A junk apk that must survive, since the clean is refused while locked.
        File apk = make("a.apk", 1, 0);
        // Clicking TextView3 while locked must open UpgradeDialog and leave cleanTask unset.
        MainActivity activity = click(Robolectric.setupActivity(MainActivity.class), R.id.TextView3);

        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertNull(activity.cleanTask);
        assertTrue(apk.exists());
    }

    @Test
    public void unlockedCleanDeletesJunkAndSavesTheTime() throws Exception {
        AdManager.setUnlocked(true);
        File apk = make("Download/a.apk", 1, 0);
        File cache = make("Android/data/com.example/cache/c.tmp", 1, 0);
        // The assertions below need old.mp4 to pass the big-file rule of CleanUtils, at least 10
        // MiB and older than 30 days; new.mp4 is too recent and notes.txt too small.
        File big = make("Movies/old.mp4", 10 << 20, 40);
        File recentBig = make("Movies/new.mp4", 10 << 20, 1);
        File plain = make("Documents/notes.txt", 1, 40);
        MainActivity activity = click(Robolectric.setupActivity(MainActivity.class), R.id.TextView3);
        // The clean may already have saved its time before this line runs, hence the minute of
        // slack below.
        long before = System.currentTimeMillis();
        // get blocks until the pool thread has deleted the files and saved the time; the idle then
        // runs the posts it left on the main looper.
        activity.cleanTask.get();
        looper.idleFor(Duration.ofSeconds(2));

        assertFalse(apk.exists() || cache.exists() || big.exists());
        assertTrue(recentBig.exists() && plain.exists());
        assertTrue(CleanStatsStore.load().getLastCleanTime() >= before - 60_000);
        // TextView2 must hold an absolute path after the clean.
        assertTrue(text(activity, R.id.TextView2).startsWith("/"));
        assertTrue(activity.findViewById(R.id.FrameLayout1).isShown());
        assertTrue(activity.findViewById(R.id.TextView3).isEnabled());
        // Just cleaned: the time part is at its full 80 points.
        assertTrue(Integer.parseInt(text(activity, R.id.TextView1)) >= 90);
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsLeaves() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the hint toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("Press Back again to leave", ShadowToast.getTextOfLatestToast());
        // Moving the recorded press 1.6 s back puts it outside the 1.5 s window, so the next press
        // counts as a new first press and doesn't leave.
        activity.lastBackPressTime -= 1600;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // A third press right away falls inside the window and finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForStorageUntilGranted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(permission.WRITE_EXTERNAL_STORAGE));

        // Once the permissions the activity asks for are granted, a fresh activity must not ask
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(activity.permissions);
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void opensScreensAndShowsLoadingOnceOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Reading the next started intent also removes it, so each click's intent is checked on
        // its own.
        MainActivity activity = click(controller.get(), R.id.TextView5);
        assertEquals(ScanningActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.TextView4);
        assertEquals(StorageCleanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A full stop and restart brings the screen back, which must show a LoadingDialog; idling
        // lets it close.
        controller.pause().stop().restart().start().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        looper.idle();
        assertFalse(loading.isShowing());
        // On the second return the latest dialog is still the first one, so the loading dialog
        // shows only once.
        controller.pause().stop().restart().start().resume();
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportsPauseAndResumeToAnalytics() {
        // The static mock records the analytics calls without running the real ones.
        try (MockedStatic<MobclickAgent> agent = Mockito.mockStatic(MobclickAgent.class)) {
            // setup resumes and pause pauses, so each call must have reached the agent with this
            // activity.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
            agent.verify(() -> MobclickAgent.onResume(activity));
            agent.verify(() -> MobclickAgent.onPause(activity));
        }
    }
}
