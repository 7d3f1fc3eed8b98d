/*
 * Holds a fixed enabled flag; the private constructor blocks instantiation.
 */
package com.cyvofen.client.business.stats;

public class StatsUtil {

    public static final boolean OP_ENABLED = true;

    private StatsUtil(){}
}
