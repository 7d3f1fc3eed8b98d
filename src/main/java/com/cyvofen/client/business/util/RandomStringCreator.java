/*
 * Builds 16-character strings of digits and ASCII letters, each character drawn on its own from
 * the 62 characters of NUM_CHARS.
 */
package com.cyvofen.client.business.util;

import java.util.Random;

public class RandomStringCreator {

    private static final String NUM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 16 random digits and letters.
     */
    public static String bornNumCharString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // nextInt(62) yields 0 to 61, exactly the valid indexes, so every character is equally
            // likely.
            sb.append(NUM_CHARS.charAt(random.nextInt(NUM_CHARS.length())));
        }
        return sb.toString();
    }
}
