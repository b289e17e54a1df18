/*
 * Maps the level and version code strings "0" to "3" to display labels; any other input, including
 * null or an empty string, gives "".
 */
package com.valdavel.blsupport.labels;

import android.text.TextUtils;

public final class LevelNames {
    /**
     * For example, "2" returns the third label, while "4" or " 2" fall through and return "".
     */
    public static String levelName(String level) {
        if (TextUtils.isEmpty(level)) {
            return "";
        }
        switch (level) {
            case "0":
                return "优先";
            case "1":
                return "精英";
            case "2":
                return "总裁";
            case "3":
                return "总统";
        }
        return "";
    }

    /**
     * Adds a V prefix only to the four known codes, so "3" gives "V3" and "10" gives "".
     */
    public static String versionName(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        switch (version) {
            case "0":
                return "V0";
            case "1":
                return "V1";
            case "2":
                return "V2";
            case "3":
                return "V3";
        }
        return "";
    }

}
