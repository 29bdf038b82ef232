/*
 * Reads the screen orientation from the system Resources configuration.
 */
package com.zalrilia.cerf.utils;

import android.content.res.Resources;

public class SystemUtils {

    public static int getScreenOrientation() {
        return Resources.getSystem().getConfiguration().orientation;
    }
}
