/*
 * Static helpers. The alternative check resolves ACTION_SET_WALLPAPER through the application's
 * package manager, so MivorioApplication must have been created first.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.content.Intent;

/**
 * The ATTACH_DATA chooser is the preferred route; the system wallpaper picker is the alternative
 * when no app takes it.
 */
final class WallpaperCompat {
    static boolean isChooserPreferred() {
        return true;
    }

    static boolean hasAlternativeHandler() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void openAlternativeHandler(Activity activity) {
        // Throws ActivityNotFoundException if nothing handles the action, so check
        // hasAlternativeHandler first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
