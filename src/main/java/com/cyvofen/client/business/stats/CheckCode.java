package com.cyvofen.client.business.stats;

import java.util.List;

/**
 * Provides a simple way to make sure contents are not tampered,
 * The way is simple, just compute a check code based on the contents and some constant algorithm
 */
public class CheckCode {

    public static String encode(String contents) {
        if (contents == null) {
            return null;
        }

        try {
            return encode(contents.getBytes(ENCODING), "string");
        } catch (Exception e) {
            // will not reach here
        }

        return null;
    }


    public static String encode(List<String> contents) {
        if (contents == null) {
            return null;
        }

        // Lines are joined with no separator, so ["ab","c"] and ["a","bc"] give the same code.
        final StringBuffer buffer = new StringBuffer();
        for (String line : contents) {
            buffer.append(line);
        }

        try {
            return encode(buffer.toString().getBytes(ENCODING), "list");
        } catch (Exception e) {
            // will not reach here
        }
        return null;
    }

    public static String encode(byte[] contents) {
        return encode(contents, "bytes");
    }

    /**
     * A null contents gives a null code, so the result is false even when checkcode is null.
     */
    public static boolean isValid(String contents, String checkcode) {
        final String code = encode(contents);
        return (code != null) && (code.equals(checkcode));
    }

    public static boolean isValid(List<String> contents, String checkcode) {
        final String code = encode(contents);
        return (code != null) && (code.equals(checkcode));
    }

    public static boolean isValid(byte[] contents, String checkcode) {
        final String code = encode(contents);
        return (code != null) && (code.equals(checkcode));
    }

    public static String encode(byte[] contents, String prefix) {
        if (contents == null || prefix == null) {
            return null;
        }

        // Each encode overload adds a different prefix to the sum, so the same text gives
        // different codes as a string and as a list.
        long base = START;
        byte[] prefixBytes = null;
        try {
            prefixBytes = prefix.getBytes(ENCODING);
        } catch (Exception e) {
            // will not reach here
            // just use this array to make it not null
            prefixBytes = new byte[]{2, 1, 4};
        }

        for (byte b : prefixBytes) {
            base += (long) b;
        }

        // Bytes are signed, so values from 0x80 up lower the sum. Only the sum counts, so any
        // reordering of the same bytes gives the same code.
        for (byte b : contents) {
            base += (long) b;
        }

        // This is the number of decimal digits in the sum, e.g. 10 for any sum between 1000000000
        // and 9999999999.
        int lengthOfBase = (Math.abs(base) + "").length();
        // The long multiplication may wrap on overflow.
        long res = base * (lengthOfBase + lengthOfBase * MULTI * (base % 1000) + ADD);
        res = Math.abs(res);

        return Long.toHexString(res).toLowerCase();
    }

    private static final String ENCODING = "UTF-8";
    private static final long START = 2835163628L;
    private static final long ADD = 1543572893L;
    private static final long MULTI = 664547L;
}

// kate: space-indent off; indent-mode normal;
