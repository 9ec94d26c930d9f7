/*
 * Puts an equal density-scaled gap around every RecyclerView item and pads the RecyclerView itself
 * by the same amount.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context) {
        final int spacingPixels = 2;
        final float density = context.getResources().getDisplayMetrics().density;
        // 2 dp to pixels, rounded to nearest: at density 2.625, 5.25 + 0.5 = 5.75, truncated to 5.
        spacing = (int) ((spacingPixels * density) + 0.5);
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        // Comparing only left padding stops padding from being reset on every call once applied;
        // clipToPadding false lets items draw into the padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        out.top = spacing;
        out.bottom = spacing;
        out.left = spacing;
        out.right = spacing;
    }
}
