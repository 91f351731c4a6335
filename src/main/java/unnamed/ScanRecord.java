/*
 * Holds the last clean time that CleanStatsStore.load reads back, fixed once built.
 */
package unnamed;

/**
 * The newest record of CleanStatsStore.
 */
public class ScanRecord {

    private final long lastCleanTime;

    public ScanRecord(long lastCleanTime) {
        this.lastCleanTime = lastCleanTime;
    }

    /**
     * 0 when nothing was ever saved.
     */
    public long getLastCleanTime() {
        return lastCleanTime;
    }
}
