/*
 * Before API 24 (N) isSetWallpaperAllowed does not exist, so older devices are never reported as
 * restricted.
 */
package com.mivorio.dev714841.app763548;

import android.app.WallpaperManager;
import android.os.Build;

final class WallpaperSupport {
    /**
     * True when this user may not set a wallpaper.
     */
    static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }
}
