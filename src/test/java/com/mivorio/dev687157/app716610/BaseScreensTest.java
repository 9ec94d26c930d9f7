/*
 * Robolectric tests of the shared screen behaviour. They cover Up navigation from the photo pager
 * back to the index, the About dialog, the content ad slot staying empty, and the measuring of the
 * custom image views. The detail screen is opened through PhotoPagerTest's helper. The view tests
 * build their views from attribute sets rather than layouts, so each attribute under test is set
 * on its own.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The native graphics mode makes drawing really rasterise, so getPixel reads back real colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseScreensTest {

    @Test
    public void detailScreenShowsUpAndUpGoesBackToTheIndex() {
        // This is the pager screen opened at the first photo.
        Gallery117761_Content activity = PhotoPagerTest.openAt(0).get();
        // Only the detail screen sets the Up flag; the index screen, checked below, leaves it
        // clear.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the Up button's item id; handling it must finish this screen and
        // start its parent.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        // The next started activity shows where Up went: the index screen.
        assertEquals(Gallery117761.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Gallery117761 index = Robolectric.buildActivity(Gallery117761.class).setup().get();
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Gallery117761 index = Robolectric.buildActivity(Gallery117761.class).setup().get();
        assertTrue(index.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test build's versionName is 1.0, so the dialog's message is the about_version string
        // filled with that.
        assertEquals(index.getString(R.string.about_version, "1.0"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void contentAdSlotsStayEmptyWithTheNullHandlers() {
        // setup has already run the screen's own ad loading.
        Gallery117761 index = Robolectric.buildActivity(Gallery117761.class).setup().get();
        LinearLayout slot = index.findViewById(R.id.contentAdLayout);
        assertEquals(0, slot.getChildCount());
        // The slot is asked again directly; none of the null handlers shows, so loadAd returns
        // false and adds no child view.
        assertFalse(AdController.loadAd(index, slot, AdConfig.AdPlacement.CONTENT));
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void tintableImageViewTintsWithItsColourAttribute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColors, "#FF336699").build();
        TintableImageView view = new TintableImageView(activity, attrs);
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        view.layout(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The white drawable drawn through the tint comes out exactly the tint colour at the
        // view's centre.
        assertEquals(0xFF336699, bitmap.getPixel(5, 5));
    }

    @Test
    public void aspectRatioImageViewFitsItsDrawableAndItsAncestorsCap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        int atMost300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST);

        // With both sides adjustable, a 200 by 100 drawable in a 300 at-most box fills the width,
        // 300, and keeps its 2:1 ratio, giving height 150.
        AspectRatioImageView free = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "width|height").build());
        free.setImageDrawable(drawable);
        free.measure(atMost300, atMost300);
        assertEquals(300, free.getMeasuredWidth());
        assertEquals(150, free.getMeasuredHeight());

        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.pager);
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(300, 300));
        // The ancestor with the pager id is 300 wide, and a ratio of 0.5 caps the width at 150; at
        // 2:1 that gives height 75.
        AspectRatioImageView capped = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "width|height")
                .addAttribute(R.attr.ancestorId, "@id/pager")
                .addAttribute(R.attr.ancestorWidthRatio, "0.5").build());
        ancestor.addView(capped);
        capped.setImageDrawable(drawable);
        capped.measure(atMost300, atMost300);
        assertEquals(150, capped.getMeasuredWidth());
        assertEquals(75, capped.getMeasuredHeight());

        // Attached to the window with no ancestor of that id, the walk reaches the root.
        ancestor.removeView(capped);
        // Moved into the window with no pager-id ancestor, the view has no cap, so it falls back
        // to the free case of 300 by 150.
        activity.setContentView(capped);
        capped.measure(atMost300, atMost300);
        assertEquals(300, capped.getMeasuredWidth());
        assertEquals(150, capped.getMeasuredHeight());

        // A vertically scrolling parent gives an UNSPECIFIED height of 0: the width alone limits.
        free.measure(atMost300, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, free.getMeasuredWidth());
        assertEquals(150, free.getMeasuredHeight());
    }
}
