/*
 * Contract for panel handlers: apply a panel to a container, and report whether the handler is
 * enabled, which activity and view it fits, and its priority.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class PanelHandler {
    public abstract boolean apply(Activity activity, ViewGroup container, int type);

    protected abstract boolean isEnabled();

    protected abstract boolean isApplicableTo(Activity activity, View view);

    protected abstract int getPriority();
}
