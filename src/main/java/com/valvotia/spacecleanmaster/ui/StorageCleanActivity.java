/*
 * Runs a scan on a pool thread that walks external storage and fills four lists in row order. It
 * posts them back to the UI thread, where finishScan totals each row's size and count and sets the
 * ring's progress. Cleaning gathers the files of the checked rows on the UI thread and deletes
 * them on a pool thread. It then records the clean time in CleanStatsStore and posts a fresh scan,
 * so the rows show what is left. All posts go through the one handler, which onDestroy empties.
 */
package com.valvotia.spacecleanmaster.ui;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.promo.core.AdManager;
import com.promo.core.UpgradeDialog;
import com.sefford.circularprogressdrawable.CircularProgressDrawable;
import com.valvotia.space.cleanmaster.R;
import com.valvotia.spacecleanmaster.AppExecutors;
import com.valvotia.spacecleanmaster.StringConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.CleanStatsStore;
import unnamed.CleanUtils;

/**
 * Scans external storage for four kinds of junk (apk files, app caches, thumbnails, unused big
 * files), shows the count and size of each, and cleans the checked ones.
 */
public class StorageCleanActivity extends BaseActivity {

    // Rows in order: apk files, app caches, thumbnails, unused big files.
    private static final int[] TITLE_IDS = {R.id.TextView4, R.id.TextView8, R.id.TextView12, R.id.TextView16};
    /**
     * Parallel to TITLE_IDS, formats, detections and the lists built in startScan: index i names
     * the same row in each, so all four orders must stay equal.
     */
    private static final int[] CHECK_IDS = {R.id.TextView5, R.id.TextView9, R.id.TextView13, R.id.TextView17};

    @BindView(R.id.TextView1)
    TextView detection_status;
    @BindView(R.id.ImageView1)
    ImageView score_progress;
    @BindView(R.id.TextView2)
    TextView score_txt;
    @BindView(R.id.TextView6)
    TextView apk_file_format;
    @BindView(R.id.TextView7)
    TextView apk_detection;
    @BindView(R.id.TextView10)
    TextView app_cache_file_format;
    @BindView(R.id.TextView11)
    TextView app_cache_detection;
    @BindView(R.id.TextView14)
    TextView thumbnails_file_format;
    @BindView(R.id.TextView15)
    TextView thumbnails_detection;
    @BindView(R.id.TextView18)
    TextView unuse_big_file_format;
    @BindView(R.id.TextView19)
    TextView unuse_big_detection;
    @BindView(R.id.TextView3)
    TextView deleting_status;

    /**
     * Size and count labels indexed by row, filled in onCreate from the bound fields.
     */
    TextView[] formats;
    TextView[] detections;

    CircularProgressDrawable progressDrawable;

    // The files found by the last scan, one list per row.
    List<List<File>> categories = new ArrayList<>();

    /**
     * Handles of the latest scan and clean; startScan cancels the previous scan, with an
     * interrupt, before it submits another.
     */
    Future scanTask;
    Future cleanTask;

    /**
     * Shows path on the UI thread; only the newest path waits there.
     */
    private final void showPath(TextView view, File file) {
        // Posting with the view as token and first removing that token's messages keeps at most
        // one pending update per view, so a walk over thousands of files can't flood the queue.
        // The scan and delete labels have separate tokens and don't drop each other's updates.
        handler.removeCallbacksAndMessages(view);
        handler.postAtTime(() -> view.setText(file.getAbsolutePath()), view, SystemClock.uptimeMillis());
    }

    private final CheckBox check(int row) {
        return findViewById(CHECK_IDS[row]);
    }

    private final void startScan() {
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        // Every row starts checked and shows the detecting text until finishScan replaces it.
        for (int i = 0; i < CHECK_IDS.length; i++) {
            check(i).setChecked(true);
            detections[i].setText(R.string.detecting);
        }
        scanTask = AppExecutors.cachedThreadPool.submit(() -> {
            List<File> apkFiles = new ArrayList<>();
            List<File> thumbnailCaches = new ArrayList<>();
            List<File> appCaches = new ArrayList<>();
            List<File> unuseBigFiles = new ArrayList<>();
            // scanFiles sends each visited path to the status label and sorts out apk and
            // thumbnail files; app caches and big files come from two further passes, the last
            // walking the whole storage again.
            CleanUtils.scanFiles(context, Environment.getExternalStorageDirectory(), apkFiles, thumbnailCaches,
                    file -> showPath(detection_status, file));
            CleanUtils.collectAppCaches(context, appCaches);
            CleanUtils.collectBigFiles(unuseBigFiles);
            // Built in row order, apk, app caches, thumbnails, big files, which differs from the
            // argument order of scanFiles.
            List<List<File>> found = Arrays.asList(apkFiles, appCaches, thumbnailCaches, unuseBigFiles);
            // Views may be touched only on the UI thread, so the lists are handed over by a post.
            handler.post(() -> finishScan(found));
        });
    }

    private final void finishScan(List<List<File>> found) {
        // Replaced as a whole, so startClean always reads the lists of the last finished scan.
        categories = found;
        long totalSize = 0;
        for (int i = 0; i < found.size(); i++) {
            long size = 0;
            for (File file : found.get(i)) {
                // A file deleted since the scan has length 0 and adds nothing; for example, files
                // of 1024 and 512 bytes give 1536, shown as 1.5 KB.
                size += file.length();
            }
            totalSize += size;
            formats[i].setText(CleanUtils.formatSize(size));
            detections[i].setText(getString(R.string.file_count, found.get(i).size()));
        }
        // The float space getters make the ring value a float fraction: 1 GiB of junk with 64 GiB
        // total and 1 GiB free gives 1/63, about 0.016.
        score_txt.setText(CleanUtils.formatSize(totalSize));
        // The junk's share of the used storage.
        CleanUtils.setDrawableProgress(progressDrawable,
                totalSize / (CleanUtils.getTotalSpace() - CleanUtils.getFreeSpace()));
        detection_status.setText(R.string.scan_done);
    }

    private final void startClean() {
        // The checks are read here on the UI thread before the pool thread starts; before the
        // first scan finishes, categories is empty and nothing is chosen.
        List<File> chosen = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (check(i).isChecked()) {
                chosen.addAll(categories.get(i));
            }
        }
        // The result of delete is not checked, so a file that can't be removed stays and shows up
        // again in the next scan.
        cleanTask = AppExecutors.cachedThreadPool.submit(() -> {
            for (File file : chosen) {
                showPath(deleting_status, file);
                file.delete();
            }
            // The clean time is saved even when no file was chosen or removed.
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringConstants.KEY_LAST_CLEAN_TIME, System.currentTimeMillis());
            CleanStatsStore.save(contentValues);
            // Posted, since startScan changes views and must run on the UI thread.
            handler.post(this::startScan);
        });
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_storage_clean;
    }

    @Override
    @OnClick({R.id.TextView4, R.id.TextView5, R.id.TextView8, R.id.TextView9, R.id.TextView12, R.id.TextView13,
            R.id.TextView16, R.id.TextView17, R.id.TextView20, R.id.TextView21, R.id.TextView22, R.id.previous})
    public void onClick(View view) {
        // The base class sees every click first; the cases below act only on this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.TextView20:
                startScan();
                break;
            case R.id.TextView21:
                // Cleaning runs only when AdManager reports the app unlocked; otherwise the
                // upgrade dialog opens and nothing is deleted.
                if (AdManager.isUnlocked()) {
                    startClean();
                } else {
                    new UpgradeDialog(context).show();
                }
                break;
            case R.id.TextView22:
                finish();
                break;
            default:
                // A title toggles its row's check; a check toggles itself.
                for (int i = 0; i < TITLE_IDS.length; i++) {
                    // Matching only TITLE_IDS keeps a checkbox click from toggling it a second
                    // time, back to its old state.
                    if (TITLE_IDS[i] == view.getId()) {
                        check(i).toggle();
                    }
                }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in the same row order as TITLE_IDS and CHECK_IDS, and before startScan, which
        // writes to detections.
        formats = new TextView[]{apk_file_format, app_cache_file_format, thumbnails_file_format, unuse_big_file_format};
        detections = new TextView[]{apk_detection, app_cache_detection, thumbnails_detection, unuse_big_detection};
        progressDrawable = createRingDrawable();
        score_progress.setImageDrawable(progressDrawable);
        startScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending post queued so far, showPath updates and a posted
        // finishScan included.
        handler.removeCallbacksAndMessages(null);
    }
}
