package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's permission check under this short name; hands on to the
 * served ContextCompat.
 */
public final class a_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
