/*
 * Stand-in for the maker's sign-in state (com.jalbedor.login): no sign-in service is here, so
 * nobody is signed in and nobody is VIP.
 */
package com.jalbedor.login.ui.utils;

import android.content.Context;

public class SharedPUtils {
    public static boolean getIsVip(Context context) {
        return false;
    }

    public static boolean getUserSuccess(Context context) {
        return false;
    }
}
