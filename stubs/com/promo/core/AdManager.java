// Stand-in for the promotion and upgrade SDK's AdManager (a billing service, not rebuilt): the app
// is never paid for here. Only a test's own call to setUnlocked changes that.
package com.promo.core;

public class AdManager {

    private static boolean unlocked;

    public static boolean isUnlocked() {
        return unlocked;
    }

    public static void setUnlocked(boolean value) {
        unlocked = value;
    }
}
