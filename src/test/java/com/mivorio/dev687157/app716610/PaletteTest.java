/*
 * Checks the colour path from photo to page and the palette cache round trip. The pager's first
 * page must colour its caption panel and texts from the photo's swatch. A Palette decoded from PNG
 * bytes is encoded, and the tests show the cached form starts with a zero byte. The same decoder
 * reads it back with equal targets and swatches. A zero byte followed by bytes that are not a
 * palette must fail with an IOException.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {

    /**
     * A fresh decoder is built for each call. It pairs a decoder for serialized palettes with
     * Glide's StreamBitmapDecoder for image bytes, so one decode() call accepts both forms.
     */
    private static PaletteStreamDecoder decoder() {
        return new PaletteStreamDecoder(new PaletteSerializedDecoder(),
                new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void pageCaptionPanelTakesThePhotosSwatch() throws Exception {
        Gallery117761_Content activity = PhotoPagerTest.openAt(0).get();
        View page = activity.pagerAdapter.fragmentRefs.get(0).get().getView();
        View panel = page.findViewById(R.id.panel);
        // This waits up to 250 settle() rounds of about 0.5 s each, stopping as soon as the panel
        // holds a ColorDrawable, which is when the palette has been applied.
        for (int i = 0; i < 250 && !(panel.getBackground() instanceof ColorDrawable); i++) {
            PhotoPagerTest.settle();
        }
        Drawable background = panel.getBackground();
        assertTrue(background instanceof ColorDrawable);
        int color = ((ColorDrawable) background).getColor();
        // photo1.jpg is solid 0xC62828.
        assertEquals(0xC6, Color.red(color), 8);
        // A tolerance of 8 per channel absorbs drift from lossy JPEG and from Palette's colour
        // quantization.
        assertEquals(0x28, Color.green(color), 8);
        assertEquals(0x28, Color.blue(color), 8);
        // The swatch is rebuilt from the panel's own colour with population 1, because a swatch's
        // title and body text colours depend only on its RGB value.
        Palette.Swatch swatch = new Palette.Swatch(color, 1);
        assertEquals(swatch.getTitleTextColor(), ((TextView) page.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(swatch.getBodyTextColor(), ((TextView) page.findViewById(R.id.caption)).getCurrentTextColor());
    }

    @Test
    public void encodedPaletteReadsBackWithTheSameSwatchesAndTargets() throws Exception {
        // The canvas is filled blue, then clipped to the top 20 rows and overdrawn amber. That
        // leaves two solid regions of 64×20 and 64×44 pixels, so exactly 2 swatches are expected.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF1565C0);
        canvas.clipRect(0, 0, 64, 20);
        canvas.drawColor(0xFFFFB300);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);

        // A PNG stream begins with 0x89, not zero, so this decode takes the image path and builds
        // the palette from pixels.
        Resource<Palette> source = decoder().decode(new ByteArrayInputStream(png.toByteArray()), 64, 64);
        Palette original = source.get();
        assertEquals(2, original.getSwatches().size());

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteBitmapEncoder(new PaletteSerializedEncoder()).encode(source, cache));
        // The first byte of the encoded cache is 0. Decoding the cache below relies on this marker
        // to read a serialized palette instead of an image.
        assertEquals(0, cache.toByteArray()[0]);
        Palette read = (Palette) decoder().decode(new ByteArrayInputStream(cache.toByteArray()), 64, 64).get();

        // Targets, the swatch list and each target's chosen swatch are all compared, so both the
        // swatches and the target choice survive the round trip.
        assertEquals(original.getTargets(), read.getTargets());
        assertEquals(original.getSwatches(), read.getSwatches());
        for (android.support.v7.graphics.Target target : original.getTargets()) {
            assertEquals(original.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void zeroMarkerBeforeBytesThatAreNoPaletteFails() {
        try {
            decoder().decode(new ByteArrayInputStream(new byte[] {0, 1, 2, 3}), 1, 1);
            fail();
        } catch (IOException expected) {
            // The marker says cached palette, and the rest is not one.
        }
    }
}
