/*
 * Holds a State enum with the single constant Paused.
 */
package com.mivorio.dev714841.app763548;

public final class AudioService {
    public enum State {
        Paused
    }
}
