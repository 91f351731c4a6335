/*
 * Collects the files the storage screen lists, each through one shared recursive walk of external
 * storage. Also reads battery, memory and storage figures, with formatters for sizes and
 * temperatures. The collectors only append to lists the caller owns, so they can run on a pool
 * thread. init must run before showToast, which uses the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.Toast;

import com.sefford.circularprogressdrawable.CircularProgressDrawable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Static helpers for scanning storage, reading device stats and formatting them.
 */
public class CleanUtils {

    /**
     * 10 MiB is 10485760 bytes; the 30-day product, 2592000000, is past the int range, so both
     * constants are computed in long.
     */
    private static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    private static final long UNUSED_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Hands the data back as it is: no decoder is written here.
     */
    public static byte[] decode(byte[] data, String key) {
        return data;
    }

    /**
     * Hands every file below dir to action; a folder that can't be listed is skipped.
     */
    private static void walk(File dir, Consumer<File> action) {
        // listFiles gives null for a path that is not a readable directory, a missing one
        // included, so such a branch ends quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, action);
            } else {
                action.accept(file);
            }
        }
    }

    /**
     * Reports every file below dir to listener, and sorts out the .apk files and the files kept
     * in .thumbnails folders.
     */
    public static void scanFiles(Context context, File dir, List<File> apkFiles, List<File> thumbnailCaches,
                                 Consumer<File> listener) {
        walk(dir, file -> {
            listener.accept(file);
            // Every file reaches listener before sorting; the .apk test comes first, so an apk
            // inside a .thumbnails folder goes only to apkFiles.
            if (file.getName().endsWith(".apk")) {
                apkFiles.add(file);
            } else if (".thumbnails".equals(file.getParentFile().getName())) {
                thumbnailCaches.add(file);
            }
        });
    }

    /**
     * Adds every file in the apps' cache folders on external storage, Android/data/<package>/cache.
     */
    public static void collectAppCaches(Context context, List<File> appCaches) {
        // Each entry of Android/data is taken as one app folder; an app without a cache folder is
        // skipped by walk.
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps == null) {
            return;
        }
        for (File app : apps) {
            walk(new File(app, "cache"), appCaches::add);
        }
    }

    /**
     * Adds the files on external storage of at least 10 MiB not modified for 30 days.
     */
    public static void collectBigFiles(List<File> bigFiles) {
        // The cut-off is taken once, so every file is judged against the same moment: a 12 MiB
        // file last changed 40 days ago qualifies, a 10 MiB file changed yesterday does not.
        long unusedSince = System.currentTimeMillis() - UNUSED_MILLIS;
        walk(Environment.getExternalStorageDirectory(), file -> {
            if (file.length() >= BIG_FILE_SIZE && file.lastModified() < unusedSince) {
                bigFiles.add(file);
            }
        });
    }

    /**
     * {level in percent, temperature in tenths of a degree C}, zeros when no battery is reported.
     */
    public static int[] getBatteryInfo(Context context) {
        // With a null receiver the call returns the current sticky battery broadcast without
        // registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return new int[2];
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Scale defaults to 100, so a missing extra reads the level as a percent; level 40 on
        // scale 50 gives 40 * 100 / 50 = 80, with integer division.
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return new int[]{level * 100 / scale, battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)};
    }

    public static String formatTemperature(float celsius) {
        // The US locale keeps the decimal mark a dot, so 32.5 prints as 32.5°C on any device.
        return String.format(Locale.US, "%.1f°C", celsius);
    }

    /**
     * {free bytes, total bytes} from /proc/meminfo.
     */
    public static long[] getMemoryInfo(Context context) {
        long[] memoryInfo = new long[2];
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line reads like MemTotal: 4000000 kB, so parts[1] is the number in kB and is
                // multiplied by 1024.
                String[] parts = line.split("\\s+");
                if (parts[0].equals("MemFree:")) {
                    memoryInfo[0] = Long.parseLong(parts[1]) * 1024;
                } else if (parts[0].equals("MemTotal:")) {
                    memoryInfo[1] = Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (Exception e) {
        }
        // Any read or parse failure leaves the fields not yet read at 0.
        return memoryInfo;
    }

    public static String formatSize(long bytes) {
        return formatSpace(bytes);
    }

    /**
     * One readable size, e.g. 512 B, 1.5 KB or 23.4 MB.
     */
    public static String formatSpace(float bytes) {
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB: 1536 becomes 1.5 KB, 64
        // GiB becomes 64.0 GB, and 2048 TiB stays 2048.0 TB.
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        // Plain bytes are truncated to a whole number, so 512.9 prints as 512 B.
        return unit == 0 ? (int) bytes + " B" : String.format(Locale.US, "%.1f %s", bytes, UNITS[unit]);
    }

    public static float getTotalSpace() {
        // Bytes of the external storage volume as a float; finishScan divides by total minus free.
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static float getFreeSpace() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public static void showToast(int resId) {
        // Needs init to have run, since the toast is built on the stored context.
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * progress from 0 to 1.
     */
    public static void setDrawableProgress(CircularProgressDrawable drawable, float progress) {
        drawable.setProgress(progress);
    }

    public static List<AppInfo> getAppList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Flags 0 lists every installed package, system ones included; any filtering is left to
        // the caller.
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            apps.add(new AppInfo(info, packageManager));
        }
        return apps;
    }
}
