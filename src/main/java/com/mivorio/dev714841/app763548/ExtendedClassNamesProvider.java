/*
 * Subtype of ClassNamesProvider that adds no methods of its own.
 */
package com.mivorio.dev714841.app763548;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
