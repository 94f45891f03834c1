/*
 * Stand-in for the maker's splash-ad lifecycle hook (com.jalbedor.lib.ui.splash): only the flag
 * that says whether a splash ad may show when the app comes back.
 */
package com.jalbedor.lib.ui.splash;

public class SplashActivityLifecycleCallBack {
    public static boolean showAd = true;
}
