package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * PanelHandler that is always disabled. It applies nowhere, matches nothing and has
 * priority 0.
 */
public final class NullHandler2 extends PanelHandler {

    @Override
    public boolean apply(Activity activity, ViewGroup container, int type) {
        return false;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean isApplicableTo(Activity activity, View view) {
        return false;
    }

    @Override
    protected int getPriority() {
        return 0;
    }
}
