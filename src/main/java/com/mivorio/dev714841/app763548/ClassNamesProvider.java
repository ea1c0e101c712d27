/*
 * Contract for supplying an array of class names, looked up through a Context.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
