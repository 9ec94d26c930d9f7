package com.mivorio.dev687157.app716610;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

    /**
     * Zero means unset; only positive values below 1024 override the requested size.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation returns
     * the smallest power of 2 for which the decoded bitmap is no larger than the requested width
     * and height. When maxWidth or maxHeight is set below 1024, it replaces the requested size.
     *
     * @param options   An options object with out* params already populated (run through a decode*
     *                  method with inJustDecodeBounds==true
     * @param reqWidth  The size of the width of the output buffer to decode in to
     * @param reqHeight The size of the height of the output buffer to decode in to
     * @return inSampleSize to decode in to the output width and height specified
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        final int limit = 1024;

        // Zero or negative limits fall back to 1024.
        int mostHeight = maxHeight > 0 ? maxHeight : limit;
        int mostWidth = maxWidth > 0 ? maxWidth : limit;

        // A limit only wins when it is below 1024. For example, maxHeight 600 turns a request of
        // 1024 into 600.
        reqHeight = limit > mostHeight ? mostHeight : reqHeight;
        reqWidth = limit >  mostWidth ? mostWidth : reqWidth;

        if (height > reqHeight || width > reqWidth) {

            // Doubles until both sides fit. For example, a 3000x2000 image with 1024x1024 gives 2
            // (1500 still too wide), then 4 (750x500).
            while ((height / inSampleSize) > reqHeight
                    || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream stream) {
        // Decode bounds first, then use them to decode a subsampled bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // The bounds pass above only fills outWidth and outHeight; no pixels are kept.
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        options.inJustDecodeBounds = false;
        try {
            // The caller must pass a stream marked before this call. If reset fails it is ignored,
            // and the second decode reads from wherever the first pass stopped.
            stream.reset();
        } catch (IOException ignore) {
            // Ignore
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
