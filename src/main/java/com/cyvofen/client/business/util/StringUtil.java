/*
 * Holds a single text helper, firstLine.
 */
package com.cyvofen.client.business.util;

public class StringUtil {

    /**
     * The text before the first line break; the whole text when it has none, "" for null.
     */
    public static String firstLine(String text) {
        if (text == null) {
            return "";
        }
        int end = text.indexOf('\n');
        // trim also strips surrounding blanks and a "\r" before the '\n', so " hi \r\nx" gives
        // "hi".
        return (end < 0 ? text : text.substring(0, end)).trim();
    }
}
