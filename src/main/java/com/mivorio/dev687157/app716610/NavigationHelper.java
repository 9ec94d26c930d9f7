/*
 * Static activity helpers: finding the running activity in a string-array resource of class names,
 * and routing the about and home menu items to IntentLauncher.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    /**
     * Returns the index of the first entry that, prefixed with the package name and a dot, equals
     * the context's class name, or -1; e.g. entry "Main" in package "a.b" matches class
     * "a.b.Main".
     */
    static int findActivityIndex(Context context) {
        final String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        final String targetClassName = context.getClass().getName();
        final String packagePrefix = context.getPackageName() + '.';
        final int count = classNames.length;

        int result = -1;
        for (int i = 0; i < count; ++i) {
            if (targetClassName.equals(packagePrefix + classNames[i])) {
                result = i;
                break;
            }
        }
        return result;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {

            case R.id.about:
                handled = IntentLauncher.openAbout(activity);
                break;

            case android.R.id.home:
                handled = IntentLauncher.navigateUp(activity);
                break;
        }

        // False for any other item id, so the caller can handle it.
        return handled;
    }

}
