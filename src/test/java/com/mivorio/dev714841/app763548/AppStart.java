/*
 * Resolves the launcher activity from the package manager's launch intent instead of naming a
 * class, so it follows the manifest. It waits until every grid child shows a drawable, then prints
 * the title, the thumbnail count and the options menu items. Finally it draws the decor view into
 * a bitmap and saves it as a PNG; NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.mivorio.dev714841.app763548;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity as its user would, under Robolectric,
 * prints what the screen shows and writes target/start-screenshot.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no activity is marked as launcher, and the
        // next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Unchecked cast: the class named in the manifest is taken to be an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so the window has a laid-out
        // decor view.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Counts only laid-out children against the adapter total, so the wait can finish only
        // when every item fits on screen.
        Await.until(() -> shown(grid) == grid.getAdapter().getItemCount());
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Thumbnails shown: " + shown(grid) + " of " + grid.getAdapter().getItemCount());
        // getOptionsMenu is null until the menu has been created, hence the null check in the
        // loop.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }

        View decor = activity.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screenshot));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Counts children whose thumbnail ImageView has a drawable; the cast fails if a child lacks
     * that view.
     */
    private static int shown(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }
}
