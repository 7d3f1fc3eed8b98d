/*
 * Keeps a static reference to the running Application, set in onCreate, so static helpers can
 * reach a Context; getApp returns null before that.
 */
package com.cyvofen.client.framework;

import android.app.Application;

/**
 * The app's Application (android:name in the manifest). Code that has no Context at hand reaches
 * the application through getApp().
 */
public class BaseAppHandler extends Application {

    private static BaseAppHandler sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static BaseAppHandler getApp() {
        return sApp;
    }
}
