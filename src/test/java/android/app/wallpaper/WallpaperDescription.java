package android.app.wallpaper;

/**
 * Not app code: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a signature,
 * and SDK 35's android-all lacks it, so WallpaperManager fails to load without this empty
 * class on the test class path.
 */
public final class WallpaperDescription {
}
