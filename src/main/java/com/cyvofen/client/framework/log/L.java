/*
 * Holds one static slf4j Logger named "Cyvofen" for use across the app; the private constructor
 * blocks instances.
 */
package com.cyvofen.client.framework.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's shared slf4j logger; slf4j-android binds it to android.util.Log.
 */
public class L {

    public static final Logger log = LoggerFactory.getLogger("Cyvofen");

    private L() {}
}
