/*
 * Home screen that shows a device score and stats and runs a one-tap clean. refreshStats runs on
 * each onResume and after a clean, filling the battery, memory and storage texts from CleanUtils
 * and setting the dashed ring, whose value listener writes the score text. startClean, reached
 * from TextView3 when AdManager.isUnlocked, runs a background task that scans external storage,
 * deletes the collected files, saves the clean time to CleanStatsStore and reports to the UI only
 * through uiHandler messages 0, 2 and 1. TextView4 and TextView5 open other screens and set
 * needRestart, and two back presses within 1500 ms exit.
 */
package com.valvotia.spacecleanmaster.ui;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.valvotia.space.cleanmaster.R;
import com.valvotia.spacecleanmaster.AppExecutors;
import com.valvotia.spacecleanmaster.StringConstants;
import com.promo.core.AdManager;
import com.promo.core.UpgradeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.CleanStatsStore;
import unnamed.CleanUtils;
import unnamed.ScanRecord;

public class MainActivity extends BaseActivity {

    @BindView(R.id.dashedCircularProgress)
    DashedCircularProgress dashedCircularProgress;

    @BindView(R.id.TextView1)
    TextView score_format;

    @BindView(R.id.TextView6)
    TextView menu_battery;
    @BindView(R.id.TextView7)
    TextView menu_battery_temp;
    @BindView(R.id.TextView9)
    TextView menu_memory;
    @BindView(R.id.TextView8)
    TextView menu_space;

    @BindView(R.id.TextView2)
    TextView del_status;

    /**
     * Bound to the main thread's looper, since the activity is built there, so the clean task
     * touches views only by sending it messages.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Busy state: swap the two layouts and disable TextView3 so no second clean is
                // started while this one runs.
                case 0:
                    findViewById(R.id.LinearLayout1).setVisibility(View.VISIBLE);
                    findViewById(R.id.FrameLayout1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.TextView3).setEnabled(false);
                    break;
                case 1:
                    findViewById(R.id.LinearLayout1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.FrameLayout1).setVisibility(View.VISIBLE);
                    findViewById(R.id.TextView3).setEnabled(true);
                    // Recomputed after a clean so the score picks up the newly saved clean time.
                    refreshStats();
                    break;
                case 2:
                    try {
                        // obj carries the path String sent by the scan callback.
                        del_status.setText((String) msg.obj);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Kept so a new clean or onDestroy can cancel the running task with interruption.
     */
    Future cleanTask;

    private final void startClean() {
        try {
            if (cleanTask != null) {
                cleanTask.cancel(true);
            }

            cleanTask = AppExecutors.cachedThreadPool.submit(() -> {
                uiHandler.sendEmptyMessage(0);
                try {
                    List<File> apkFiles = new ArrayList<>();
                    ArrayList thumbnailCaches = new ArrayList<>();
                    List<File> appCaches = new ArrayList<>();
                    List<File> unuseBigFiles = new ArrayList<>();

                    CleanUtils.scanFiles(context,
                            Environment.getExternalStorageDirectory(),
                            apkFiles,
                            thumbnailCaches,
                            file -> {
                                // Dropping queued path updates first leaves at most one pending,
                                // so the text jumps to the newest path.
                                uiHandler.removeMessages(2);
                                Message message = Message.obtain(uiHandler);
                                message.what = 2;
                                message.obj = file.getAbsolutePath();
                                message.sendToTarget();
                                try {
                                    // 5 ms per reported file, so 1,000 files add at least 5
                                    // seconds; the sleep is also where cancel(true) is noticed.
                                    Thread.sleep(5);
                                } catch (InterruptedException e) {
                                    // Cancelled: stop the walk, so nothing more is deleted.
                                    throw new RuntimeException(e);
                                }
                            });

                    CleanUtils.collectAppCaches(context, appCaches);
                    CleanUtils.collectBigFiles(unuseBigFiles);

                    // Files are taken from the front until each list is empty; a delete that
                    // returns false does not stop the loop.
                    while (apkFiles.size() > 0) {
                        apkFiles.remove(0).delete();
                    }
                    while (appCaches.size() > 0) {
                        appCaches.remove(0).delete();
                    }
                    while (unuseBigFiles.size() > 0) {
                        unuseBigFiles.remove(0).delete();
                    }

                    // Saved only when the clean ran through, not when scanning or deleting threw.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringConstants.KEY_LAST_CLEAN_TIME, System.currentTimeMillis());
                    CleanStatsStore.save(contentValues);
                } catch (Exception e) {
                }

                // Outside the try, so the screen leaves the busy state even when the clean threw
                // or was cancelled.
                uiHandler.sendEmptyMessage(1);
            });
        } catch (Exception e) {
        }
    }

    /**
     * 刷新统计数字
     */
    private final void refreshStats() {
        try {
            ScanRecord scanRecord = CleanStatsStore.load();
            // batteryInfo[0] is shown as a percentage and batteryInfo[1] is scaled by 0.1 before
            // formatting, so 315 shows as 31.5.
            int[] batteryInfo = CleanUtils.getBatteryInfo(context);

            menu_battery.setText(getString(R.string.battery, batteryInfo[0] + "%"));
            menu_battery_temp.setText(
                    getString(R.string.battery_temperature,
                            CleanUtils.formatTemperature(batteryInfo[1] * 0.1F)));

            // memoryInfo[0] is shown as free memory and, divided by memoryInfo[1], gives the 5%
            // free-memory share.
            long[] memoryInfo = CleanUtils.getMemoryInfo(context);
            menu_memory.setText(
                    getString(R.string.free_memory,
                            CleanUtils.formatSize(memoryInfo[0])));

            float totalSpace = CleanUtils.getTotalSpace();
            float freeSpace = CleanUtils.getFreeSpace();
            menu_space.setText(getString(R.string.storage, CleanUtils.formatSpace(totalSpace)));

            long timeOffset = (System.currentTimeMillis() - scanRecord.getLastCleanTime()) / 1000L / 60L; //距上次清理的分钟数
            // Minutes map to a stepped rate: 5 gives 1, 12 gives 0.99, 40 gives 0.51 and anything
            // from 60 on gives 0.41.
            float timeRate = timeOffset < 10L ? 1f : timeOffset < 15L ? 0.99f : timeOffset < 20L ? 0.96f : timeOffset < 25L ? 0.91f : timeOffset < 30L ? 0.86f : timeOffset < 35L ? 0.81f : timeOffset < 60L ? 0.51f : 0.410f;
            //清理时间影响80%  存储空间影响10%  两项内存各影响5%
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // A second memory reading from ActivityManager, used only for the available-memory
            // share.
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memInfo);
            // 系统可用内存
            float sysAvailMem = memInfo.availMem;
            // 系统内存总量
            float sysTotalMem = memInfo.totalMem;
            // 系统可用内存占比 5%
            float memInfoDepth = sysAvailMem * 0.05F / sysTotalMem;
            //空闲剩余内存 5%
            float memDepth = memoryInfo[0] * 0.05F / memoryInfo[1];
            //存储空间 10%
            float spaceDepth = freeSpace * 0.1F / totalSpace;

            // Example: timeRate 0.99, 64 of total space with 32 free, and half available in both
            // memory readings. That gives (0.792 + 0.05 + 0.025 + 0.025) × 100 = 89.2.
            float scoreValue = (timeRate * 0.8F + spaceDepth + memInfoDepth + memDepth) * 100F;

            dashedCircularProgress.reset();
            // The score is 100 when each share is at its top, 0.8 + 0.1 + 0.05 + 0.05.
            dashedCircularProgress.setValue(scoreValue);
        } catch (Exception e) {
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    @OnClick({R.id.TextView5, R.id.TextView4, R.id.TextView3})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.TextView5:
                startActivity(new Intent(context, ScanningActivity.class));
                // Marked so that returning here flashes BaseActivity's loading dialog once.
                needRestart = true;
                break;
            case R.id.TextView4:
                startActivity(new Intent(context, StorageCleanActivity.class));
                needRestart = true;
                break;
            case R.id.TextView3:
                // Cleaning needs the unlocked state; otherwise the upgrade dialog opens instead.
                if (AdManager.isUnlocked()) {
                    startClean();
                } else {
                    new UpgradeDialog(context).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashedCircularProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each value the ring reports becomes the score text cut to an int, so 89.2 shows as 89.
        dashedCircularProgress.setOnValueChangeListener(value -> score_format.setText(getString(R.string.score, (int) value)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (cleanTask != null) {
                // Interrupts a clean still running when the screen is destroyed.
                cleanTask.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    // 上次按下返回键的时间
    long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 ignores the auto-repeat events of a held Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) { // 点击的是返回键
            // Presses at 0 and 1200 ms exit; at 0 and 2000 ms the second only rearms the window
            // and shows the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) < 1500) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                CleanUtils.showToast(R.string.press_back_again);
            }
            // Back is consumed in both branches, so the default handling never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStats();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; reqPermissions returns quietly when all are held.
        reqPermissions();
    }
}
