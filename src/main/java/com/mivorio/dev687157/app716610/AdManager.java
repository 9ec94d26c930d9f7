package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: decodes asset photos off the main thread, keeps them in a memory cache
 * and hands them back on the main thread.
 */
public final class AdManager {

    public interface ImageLoadCallback {
        void onImageLoaded(BitmapDrawable bitmap);
    }

    private static AdManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * One loader for the app.
     */
    public static synchronized AdManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new AdManager(appContext);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once, or null after starting a load that calls back on the
     * main thread. A photo that cannot be read calls back with nothing.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                if (drawable != null) {
                    cache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try (InputStream stream = new BufferedInputStream(context.getAssets().open(assetPath))) {
            // BitmapSampler reads the stream twice and resets it in between.
            stream.mark(Integer.MAX_VALUE);
            Bitmap bitmap = BitmapSampler.decodeSampled(stream);
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
