/*
 * Only onCreate differs from App: SoLoader's test mode must be set before super.onCreate reaches
 * Fresco.
 */
package com.lorsano.mworking.ldxt;

import com.facebook.soloader.SoLoader;
import com.lorsano.mworking.ldxt.base.App;

/**
 * The app under Robolectric: SoLoader has no native library folder on a plain JVM, so it is put in
 * test mode before App initialises Fresco.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
