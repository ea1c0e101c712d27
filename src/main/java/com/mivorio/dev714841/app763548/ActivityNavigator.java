/*
 * Static helpers for moving between screens. start does not launch directly: it wraps the activity
 * and intent in a runnable and hands it to AdManager's interstitial step, so the installed
 * interstitial helper decides when the launch runs. navigateUp and openAbout return booleans that
 * an options-item handler can pass straight back.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ActivityNavigator {
    /**
     * Starts the activity through the interstitial step.
     */
    static void start(Activity activity, Intent intent) {
        AdManager.showInterstitial(new StartActivityRunnable(activity, intent));
    }

    /**
     * Goes to the parent activity the manifest names; false when there is none.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        // CLEAR_TOP reuses the parent if it is already in the task and removes the activities
        // above it, instead of stacking a new copy; finish then drops this screen.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
        return true;
    }

    /**
     * A dialog with the app's name and version.
     */
    static boolean openAbout(AppCompatActivity activity) {
        // If the package lookup fails this stays empty, and the dialog still shows with a blank
        // version.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A null positive-button listener only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Always true, reporting the item as handled.
        return true;
    }
}
