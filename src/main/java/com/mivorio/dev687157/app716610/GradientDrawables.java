/*
 * Builds a vertical black gradient drawable that fades from fully transparent at the top to nearly
 * opaque at the bottom, and caches it so each call after the first returns the same Drawable
 * instance.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

    /**
     * Holds up to 10 drawables, but only one fixed key is ever stored here.
     */
    private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);

    public static Drawable createGradient() {
        final int cacheKey = -1526726204;
        // ARGB colour: black with alpha 0xE5, which is 229 of 255, the alpha reached at the bottom
        // edge.
        final int color = 0xE5000000;

        Drawable drawable = cache.get(cacheKey);
        if (drawable == null) {
            // The step count of 2 is raised to 12 inside createGradientInner.
            drawable = createGradientInner(color, 2);
            cache.put(cacheKey, drawable);
        }
        return drawable;
    }

    private static Drawable createGradientInner(final int color, int steps) {
        final int minSteps = 12;
        steps = Math.max(minSteps, steps);

        // Create the drawable
        final PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());

        // Create the gradient
        final int colours[] = new int[steps];
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        final int alpha = Color.alpha(color);

        for (int i = 0; i < steps; ++i) {
            final float progress = i * 1.0f / (steps - 1);
            // Cubing keeps the upper part nearly clear; e.g. step 6 of 12 gives progress 6/11 ≈
            // 0.545, cubed ≈ 0.162, so alpha ≈ 0.162 × 229 ≈ 37.
            final float factor = (float) Math.pow(progress, 3);
            final int gradientAlpha = (int) (Math.max(0, Math.min(1, factor)) * alpha);
            colours[i] = Color.argb(gradientAlpha, red, green, blue);
        }

        // Set the gradient as a shader
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            final float startX = 0.0f;
            final float startY = 0.0f;
            final float endX = 0.0f;
            final float endY = 1.0f;

            @Override
            public Shader resize(int width, int height) {
                // x stays 0, so colour changes only from top edge to bottom edge at any size, and
                // CLAMP holds the end colours beyond them.
                return new LinearGradient(startX * width, startY * height, endX * width, endY * height, colours, null, Shader.TileMode.CLAMP);
            }
        });

        return drawable;
    }
}
