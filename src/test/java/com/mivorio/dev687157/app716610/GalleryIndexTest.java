/*
 * Robolectric tests of the gallery index and of BitmapSampler. The first test waits until every
 * thumbnail is decoded and checks its colour against its asset. It then taps a photo to check the
 * pager intent, and long-presses one to check the two-item menu. The second test feeds
 * BitmapSampler in-memory PNGs of chosen sizes and checks how far each is halved. It changes the
 * static maxWidth limit and always restores it.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryIndexTest {

    @Test
    public void showsThumbnailsAndOpensTappedPhoto() throws Exception {
        // setup creates, starts and resumes the screen, so the recycler has laid out its rows.
        Gallery117761 activity = Robolectric.buildActivity(Gallery117761.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        String[] indexFiles = activity.getResources().getStringArray(R.array.Gallery117761_photo_index_files);
        // There is one row per file listed in the index array.
        assertEquals(indexFiles.length, recycler.getAdapter().getItemCount());
        for (int i = 0; i < indexFiles.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            // Thumbnails decode on a background thread and post back to the main looper. The test
            // waits up to five seconds, idling the looper so that posted callbacks run.
            long end = System.currentTimeMillis() + 5000;
            while (thumbnail.getDrawable() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(thumbnail.getDrawable());
            // Each thumbnail is the solid colour of its own photo.
            int photoPixel = BitmapFactory.decodeStream(activity.getAssets().open(
                    "Gallery117761/gallery_716610_687157_117761/" + indexFiles[i])).getPixel(1, 1);
            assertEquals(photoPixel, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1));
        }
        recycler.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery117761_Content.class.getName(), started.getComponent().getClassName());
        // The tapped row's position reaches the pager as index_position; -1 would mean the extra
        // is missing.
        assertEquals(1, started.getIntExtra("index_position", -1));

        // A long press offers setting the photo as wallpaper and sharing it.
        assertTrue(recycler.getChildAt(0).performLongClick());
        // The long-press menu is shown as a list dialog, and its list adapter holds the entries.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Set as wallpaper comes first and share comes second.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals(activity.getString(R.string.photo_context_menu_share), menu.getAdapter().getItem(1).toString());
    }

    /**
     * Builds a PNG of the given size in memory and decodes it through the sampler. The mark lets
     * the sampler reset the stream between its two reads.
     */
    private static Bitmap decodeSampled(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        InputStream stream = new ByteArrayInputStream(png.toByteArray());
        stream.mark(Integer.MAX_VALUE);
        return BitmapSampler.decodeSampled(stream);
    }

    @Test
    public void samplerHalvesUntilTheImageFitsItsLimits() throws Exception {
        try {
            // Unset limits mean 1024 a side.
            assertEquals(1024, decodeSampled(2048, 1024).getWidth());
            assertEquals(1024, decodeSampled(1024, 1024).getWidth());
            // A limit below 1024 takes its place.
            BitmapSampler.maxWidth = 600;
            // With maxWidth 600, 1024 is still too wide, so 2048 is halved twice, to 512; the
            // height 1024 follows to 256.
            assertEquals(512, decodeSampled(2048, 1024).getWidth());
            assertEquals(256, decodeSampled(2048, 1024).getHeight());
        } finally {
            // maxWidth is static, so it is set back to 0, the unset value, to keep other tests on
            // the default limits.
            BitmapSampler.maxWidth = 0;
        }
    }
}
