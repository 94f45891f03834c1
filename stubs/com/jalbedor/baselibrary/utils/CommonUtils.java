/*
 * Stand-in for the maker's common helpers (com.jalbedor.baselibrary): the agreement and privacy
 * pages, whose text lives in the maker's library, open as a plain page with their title.
 */
package com.jalbedor.baselibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.jalbedor.baselibrary.activity.PlainPageActivity;

public class CommonUtils {
    public static void startPrivacyActivity(Context context, String title) {
        context.startActivity(new Intent(context, PlainPageActivity.class).putExtra("title", title));
    }
}
