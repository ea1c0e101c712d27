/*
 * Subclasses fill in the abstract hooks. onCreate applies the theme before the superclass builds
 * the window, and a subclass then calls setupActivity to lay out, title and add the up button. The
 * options menu comes from a shared resource, its icons are tinted with the theme's primary text
 * colour, and a selected item goes first to ActivityHelper and only then to the platform default.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of both screens: theme, layout and title through the hooks, the About item and the
 * options common to both.
 */
public abstract class MivorioActivity extends AppCompatActivity {
    /**
     * Its result depends only on the network name; the context is not read.
     */
    public static final class AdSettings {
        /**
         * Whether the named ad network is on. "none" names no network.
         */
        public boolean isEnabled(Context context, String network) {
            // Comparing from the literal makes a null network count as enabled instead of
            // throwing.
            return !"none".equals(network);
        }
    }

    protected abstract boolean isDrawerEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void setupLayout();

    /**
     * The default theme, applied in onCreate; subclasses override it to pick another.
     */
    protected int getThemeStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before the window is made
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
    }

    /**
     * Called after onCreate: lays out and titles the screen; a screen with a parent gets the up
     * button.
     */
    protected void setupActivity() {
        setupLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        // getParentActivityName reads the manifest's parent declaration. Without one, no up arrow
        // is shown.
        if (actionBar != null && NavUtils.getParentActivityName(this) != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_options_menu, menu);
        // icons take the action bar's text colour
        ActionBar actionBar = getSupportActionBar();
        // The action bar's themed context can differ from the activity's, as with a dark bar on a
        // light theme. Falling back to the activity still yields a colour when there is no action
        // bar.
        TypedArray attrs = (actionBar != null ? actionBar.getThemedContext() : this)
                .obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        // White when the attribute is missing. After recycle the array returns to its pool and
        // must not be read again.
        int color = attrs.getColor(0, Color.WHITE);
        attrs.recycle();
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tintMenuIcon(menu.getItem(i), color);
        }
        // Returning the superclass's result, normally true, lets the menu show.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits: when ActivityHelper handles the item, the superclass never sees it.
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
