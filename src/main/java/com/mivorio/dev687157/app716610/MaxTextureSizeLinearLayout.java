/*
 * Layout that, on its first hardware-accelerated draw on API 14 or later, reads the canvas's
 * maximum bitmap width and height into BitmapSampler's static limits. Afterwards it turns drawing
 * off, so later frames skip this work.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (canvas.isHardwareAccelerated()) {
				BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
				BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
			}
		}

		// Prevent onDraw from ever getting called again.
		setWillNotDraw(true);
	}
}
