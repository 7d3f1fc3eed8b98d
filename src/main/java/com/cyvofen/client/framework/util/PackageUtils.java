/*
 * Turns the app's version name into a float, so that versions can be compared as numbers.
 */
package com.cyvofen.client.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageUtils {

    /**
     * The leading "major.minor" of the version name as a number, e.g. 6.1 for "6.1.2"; 0 when the
     * name holds no number.
     */
    public static float getFloatPackageVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The pattern takes the first run of digits plus at most one dotted group, so "v7"
            // yields 7 and "2.10" yields the same float as "2.1"; a null name is matched as empty
            // and gives 0.
            Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(name == null ? "" : name);
            return matcher.find() ? Float.parseFloat(matcher.group()) : 0f;
        } catch (PackageManager.NameNotFoundException e) {
            return 0f;
        }
    }
}
