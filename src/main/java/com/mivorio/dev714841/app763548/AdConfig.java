/*
 * Holds the single banner placement, CONTENT, that AdManager.showBanner takes.
 */
package com.mivorio.dev714841.app763548;

final class AdConfig {
    enum Placement {
        CONTENT
    }
}
