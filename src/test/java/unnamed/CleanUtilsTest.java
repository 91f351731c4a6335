/*
 * Tests the CleanUtils scanning, filtering and formatting helpers and CleanStatsStore on files
 * made by TestFiles under emulated external storage. They fix the rules the cleaner depends on.
 * APKs and thumbnails are sorted out while every file is still reported. Big files need both
 * enough size and enough age, and app caches come only from cache folders. Size text picks its
 * unit by magnitude, the stats store loads its newest record, and battery values are zero when
 * there is no broadcast.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static unnamed.TestFiles.make;

import android.content.ContentValues;
import android.os.Environment;

import com.valvotia.spacecleanmaster.StringConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanUtilsTest {

    /**
     * One mebibyte, so the sizes below are in binary units.
     */
    private static final long MIB = 1024 * 1024;

    @Test
    public void scanFilesSortsApksAndThumbnailsAndReportsEveryFile() throws Exception {
        File apk = make("a.apk", 1, 0);
        File deepApk = make("x/y/b.apk", 1, 0);
        File thumbnail = make("DCIM/.thumbnails/t.jpg", 1, 0);
        File other = make("DCIM/photo.jpg", 1, 0);
        List<File> apkFiles = new ArrayList<>();
        List<File> thumbnails = new ArrayList<>();
        List<File> met = new ArrayList<>();

        // The callback receives every file met during the walk. The two lists receive only the
        // files that match.
        CleanUtils.scanFiles(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory(),
                apkFiles, thumbnails, met::add);

        // Sets are compared because the walk order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(apk, deepApk)), new HashSet<>(apkFiles));
        assertEquals(Arrays.asList(thumbnail), thumbnails);
        // photo.jpg lies in DCIM but outside .thumbnails. It reaches the callback yet appears in
        // neither list.
        assertEquals(new HashSet<>(Arrays.asList(apk, deepApk, thumbnail, other)), new HashSet<>(met));
    }

    @Test
    public void collectBigFilesKeepsOnlyBigOldFiles() throws Exception {
        // These files bracket the limits. 10 MiB at 31 days is kept, one byte less is dropped, and
        // 29 days old is dropped. So the size limit is inclusive at 10 MiB, and the age limit lies
        // between 29 and 31 days.
        File bigOld = make("big.bin", 10 * MIB, 31);
        make("small.bin", 10 * MIB - 1, 31);
        make("recent.bin", 10 * MIB, 29);
        List<File> found = new ArrayList<>();

        CleanUtils.collectBigFiles(found);

        assertEquals(Arrays.asList(bigOld), found);
    }

    @Test
    public void collectAppCachesTakesOnlyCacheFolders() throws Exception {
        // The result holds the file inside the cache folder, not the folder itself. Files under
        // files/ are not collected.
        File cached = make("Android/data/com.example/cache/img/a.tmp", 1, 0);
        make("Android/data/com.example/files/keep.txt", 1, 0);
        List<File> found = new ArrayList<>();

        CleanUtils.collectAppCaches(RuntimeEnvironment.getApplication(), found);

        assertEquals(Arrays.asList(cached), found);
    }

    @Test
    public void formatSizePicksTheUnit() {
        // 1023 stays in bytes, and 1536 / 1024 = 1.5 gives KB.
        assertEquals("1023 B", CleanUtils.formatSize(1023));
        assertEquals("1.5 KB", CleanUtils.formatSize(1536));
        // 23.4 * MIB becomes 24,536,678 bytes after the cast, which still shows as 23.4 MB at one
        // decimal.
        assertEquals("23.4 MB", CleanUtils.formatSize((long) (23.4 * MIB)));
        assertEquals("1.2 GB", CleanUtils.formatSpace(1.2f * 1024 * MIB));
    }

    @Test
    public void statsStoreLoadsTheNewestRecord() {
        // With nothing saved yet, load reports 0.
        assertEquals(0, CleanStatsStore.load().getLastCleanTime());
        for (long time : new long[]{5, 7}) {
            ContentValues values = new ContentValues();
            values.put(StringConstants.KEY_LAST_CLEAN_TIME, time);
            CleanStatsStore.save(values);
        }
        // Records 5 and 7 were saved in that order. load must return the later one, 7.
        assertEquals(7, CleanStatsStore.load().getLastCleanTime());
    }

    @Test
    public void batteryInfoIsZeroWithoutBroadcast() {
        // No battery broadcast is delivered here, so both values come back as 0.
        assertArrayEquals(new int[]{0, 0}, CleanUtils.getBatteryInfo(RuntimeEnvironment.getApplication()));
    }
}
