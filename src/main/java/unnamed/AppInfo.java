/*
 * Wraps one PackageInfo with the PackageManager needed to load its icon and label. Each getter
 * reads the wrapped info on every call and keeps no cache, so repeated calls load the icon and
 * label again.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One installed package; the icon and label are loaded when asked for.
 */
public class AppInfo {

    private final PackageInfo info;
    private final PackageManager packageManager;

    public AppInfo(PackageInfo info, PackageManager packageManager) {
        this.info = info;
        this.packageManager = packageManager;
    }

    public Drawable getIcon() {
        return info.applicationInfo.loadIcon(packageManager);
    }

    public String getName() {
        return info.applicationInfo.loadLabel(packageManager).toString();
    }

    /**
     * The version name.
     */
    public String getDescription() {
        return info.versionName;
    }

    public boolean isSystemApp() {
        // True when the FLAG_SYSTEM bit is set, whatever the other flag bits are.
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public String getPackageName() {
        return info.packageName;
    }
}
