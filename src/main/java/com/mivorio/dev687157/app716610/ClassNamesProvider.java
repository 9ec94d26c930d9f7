/*
 * Single-method contract returning class name strings for a given Context.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;

public interface ClassNamesProvider {

    String[] getClassNamesArray(Context context);

}
