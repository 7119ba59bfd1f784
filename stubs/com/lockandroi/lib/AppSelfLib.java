package com.lockandroi.lib;

import android.content.Context;

/**
 * Stand-in for the app-store rating prompt library, which no registry serves: it shows nothing
 * and answers that no rating screen was shown.
 */
public class AppSelfLib {
    public static boolean showRateActivity(Context context, int mode) {
        return false;
    }
}
