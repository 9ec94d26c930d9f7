/*
 * Delivers a loaded bitmap to a PhotoView only while the view still exists and still carries the
 * expected string tag, then clears the tag.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTargetCallback implements AdManager.ImageLoadCallback {

    /**
     * Soft reference lets the view be collected before loading ends; the callback then has no
     * effect.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewTargetCallback(PhotoView view, String expectedTag) {
        this.viewRef = new SoftReference<>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onImageLoaded(BitmapDrawable bitmap) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object tagObj = view.getTag();
            if (tagObj instanceof String) {
                String tag = (String) tagObj;
                // Case-insensitive match; a view tagged for a different request since is left
                // alone.
                if (tag.equalsIgnoreCase(expectedTag)) {
                    view.setImageDrawable(bitmap);
                    // Clearing the tag makes later deliveries for the same tag skip this view.
                    view.setTag(null);
                }
            }
        }
    }
}
