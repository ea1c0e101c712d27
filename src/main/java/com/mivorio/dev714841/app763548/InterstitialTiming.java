/*
 * Integer codes that the helper's getState returns; ControlsTest pins how often each code lets the
 * action run.
 */
package com.mivorio.dev714841.app763548;

/**
 * When InterstitialHelperBase runs the pending action.
 */
final class InterstitialTiming {
    static final int IMMEDIATELY = 0;
    static final int ON_SHOW = 1;
    static final int ON_CLOSE = 2;
    static final int ON_CLOSE_OR_FAILURE = 3;
}
