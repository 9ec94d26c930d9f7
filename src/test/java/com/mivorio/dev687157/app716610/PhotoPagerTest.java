/*
 * Drives the photo pager activity opened at a given position. It checks the page's photo, title
 * and caption, the long-press share, the captions toggle across live pages and caption state after
 * recreation. The helpers openAt, settle and page are also used by PaletteTest and
 * WallpaperAndShareTest. settle must follow openAt before asserting on anything that background
 * loads fill in.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest {

    /**
     * The "index_position" extra selects the page the pager opens on. setup() takes the activity
     * through create, start, resume and visible.
     */
    static ActivityController<Gallery117761_Content> openAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery117761_Content.class)
                .putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery117761_Content.class, intent).setup();
    }

    /** Runs the main looper until the background loads have called back. */
    static void settle() throws InterruptedException {
        // 25 rounds of 20 ms give about half a second of real time. The sleep lets loader threads
        // post their results, and idle() runs them on the paused main looper. The repetition
        // catches results posted after an earlier idle.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View page(Gallery117761_Content activity, int position) {
        // The fragment for a position must exist. When the current item is 1, ViewPager's default
        // offscreen limit of 1 keeps pages 0, 1 and 2 alive.
        Fragment fragment = activity.pagerAdapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    @Test
    public void opensAtTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        Gallery117761_Content activity = openAt(1).get();
        settle();
        // Position 1 is the second photo, so its texts are entry 1 of the title and caption
        // arrays.
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = page(activity, 1);
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        String[] titles = activity.getResources().getStringArray(R.array.Gallery117761_photo_titles);
        String[] captions = activity.getResources().getStringArray(R.array.Gallery117761_photo_captions);
        assertEquals(titles[1], ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(captions[1], ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.panel).getVisibility());

        // performLongClick returns true only when a listener consumed the press, which here shows
        // the context menu dialog.
        assertTrue(page.findViewById(R.id.photo).performLongClick());
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A long press on the photo offers wallpaper and share; share sends this page's photo.
        assertEquals(activity.getString(R.string.photo_context_menu_wallpaper),
                menu.getListView().getAdapter().getItem(0).toString());
        // Item 0 is wallpaper, so item 1 is share. The started activity is a chooser whose
        // EXTRA_INTENT is the send intent. Position 1 maps to photo2.jpg because the file names
        // count from 1.
        shadowOf(menu.getListView()).performItemClick(1);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/photo2.jpg"));
    }

    @Test
    public void captionsItemTogglesThePanelOfEveryLivePage() throws Exception {
        Gallery117761_Content activity = openAt(1).get();
        settle();
        // The first captions tap hides the panels. The second tap below is asserted without
        // settle(), so showing them again must take effect at once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        settle();
        // Pages 0 through 2 are all the pages alive around current item 1, and each must follow
        // the toggle.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(activity, i).findViewById(R.id.panel).getVisibility());
        }
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, page(activity, i).findViewById(R.id.panel).getVisibility());
        }
    }

    @Test
    public void captionStateSurvivesRecreation() throws Exception {
        ActivityController<Gallery117761_Content> controller = openAt(0);
        settle();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        settle();
        // recreate() destroys the activity and rebuilds it from its saved instance state. A GONE
        // panel on the new page shows the hidden flag was restored, not just left on a view.
        Gallery117761_Content recreated = controller.recreate().get();
        settle();
        View panel = page(recreated, 0).findViewById(R.id.panel);
        assertEquals(View.GONE, panel.getVisibility());
        // The next tap shows the captions again, so the hidden state came back too.
        recreated.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
