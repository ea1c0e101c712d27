/*
 * Finds where a context's class sits in the activity class-name array resource, and routes the
 * home and about menu items to ActivityNavigator.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {
    /**
     * Each array entry is relative to the package, so it is prefixed with the package name and a
     * dot before comparison; the first match wins, and -1 means no entry matched or the array is
     * empty.
     */
    static int getActivityIndex(Context context) {
        String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        for (int i = 0, n = classes.length; i < n; i++) {
            if (className.equals(prefix + classes[i]))
                return i;
        }
        return -1;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                return ActivityNavigator.navigateUp(activity);
            case R.id.about:
                return ActivityNavigator.openAbout(activity);
            default:
                return false;
        }
    }
}
