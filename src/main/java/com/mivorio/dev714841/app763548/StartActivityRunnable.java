/*
 * Runnable that starts the stored Intent from the stored Context, so a launch can be handed to
 * anything that runs Runnables.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
