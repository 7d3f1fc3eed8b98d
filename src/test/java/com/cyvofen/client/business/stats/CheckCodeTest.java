/*
 * Checks CheckCode over its three input forms, a string, a list of strings and a byte array: a
 * code made from a value must validate that value and must refuse the value once it is changed. It
 * also checks that the form is part of the code and that null is never encoded or validated.
 */
package com.cyvofen.client.business.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CheckCodeTest {

    @Test
    public void encodedFormsAreValidAndAChangedValueIsRefused() throws Exception {
        String text = "[{\"tag\":\"learn\",\"n\":3}]";
        assertTrue(CheckCode.isValid(text, CheckCode.encode(text)));
        // Replacing the digit 3 with 4 gives a different text, and the old text's code must not
        // validate it.
        assertFalse(CheckCode.isValid(text.replace('3', '4'), CheckCode.encode(text)));

        List<String> lines = Arrays.asList("{\"a\":1}", "{\"b\":2}");
        assertTrue(CheckCode.isValid(lines, CheckCode.encode(lines)));
        assertFalse(CheckCode.isValid(Arrays.asList("{\"a\":1}", "{\"b\":3}"), CheckCode.encode(lines)));

        byte[] bytes = text.getBytes("UTF-8");
        assertTrue(CheckCode.isValid(bytes, CheckCode.encode(bytes)));
        // The array is changed in place after its code was taken, so the next line encodes a fresh
        // copy of the unchanged bytes to compare against.
        bytes[0]++;
        assertFalse(CheckCode.isValid(bytes, CheckCode.encode(text.getBytes("UTF-8"))));
    }

    @Test
    public void eachFormHasItsOwnPrefixAndNullIsNeverValid() {
        String text = "same";
        // A one-element list must not share a code with its single string, while the bytes encoded
        // under the "string" form must give the string's own code.
        assertNotEquals(CheckCode.encode(text), CheckCode.encode(Arrays.asList(text)));
        assertEquals(CheckCode.encode(text), CheckCode.encode(text.getBytes(), "string"));
        assertNull(CheckCode.encode((String) null));
        assertFalse(CheckCode.isValid((String) null, null));
    }
}
