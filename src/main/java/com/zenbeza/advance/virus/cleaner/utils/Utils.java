/*
 * Formats byte counts for display by dividing by the unit until the value fits.
 */
package com.zenbeza.advance.virus.cleaner.utils;

import java.util.Locale;

public class Utils {

    /**
     * Formats a byte count: below one unit as "N B", else with one decimal and the unit, in steps
     * of 1000 (kB, MB, ...) when si is set, else of 1024 (KiB, MiB, ...).
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = 0;
        double value = bytes;
        // 2500000000 with si divides three times, to 2.5 with exp 3.
        while (value >= unit) {
            value /= unit;
            exp++;
        }
        // exp is at least 1 here and at most 6, reached by Long.MAX_VALUE, so the index stays
        // within the six letters.
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", value, prefix);
    }
}
