package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert dialog under this short name: its builder hands on
 * to the served AlertDialog.Builder, with worded buttons.
 */
public final class c {
    public static final class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a a(DialogInterface.OnClickListener positive) {
            builder.setPositiveButton(android.R.string.ok, positive);
            return this;
        }

        public a b(DialogInterface.OnClickListener negative) {
            builder.setNegativeButton(android.R.string.cancel, negative);
            return this;
        }

        public AlertDialog a() {
            return builder.create();
        }
    }
}
