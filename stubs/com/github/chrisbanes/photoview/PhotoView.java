/*
 * Stand-in under the name the app calls: PhotoView 1.2.4 (uk.co.senab.photoview), which the
 * registry serves, does all the work.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
