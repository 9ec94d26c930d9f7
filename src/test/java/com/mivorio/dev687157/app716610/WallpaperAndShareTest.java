/*
 * Covers setting a photo as wallpaper and sharing it, from both the index and the pager. It also
 * covers the runtime storage permission and its rationale dialog, empty photo entries, and the
 * app's file asset content provider. setUp registers MediaProvider under the MediaStore authority
 * before each test, so the app's inserts and path queries reach it. assertWallpaperChooser checks
 * the chooser, the first media row and that the exported file matches the asset byte for byte. The
 * EmptyEntry activities swap in resources where the second photo entry is empty.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndShareTest {

    /** The device's MediaStore: image rows by their file path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A path's position in this list plus one is its row id. The first insert gets id 1, which
         * assertWallpaperChooser expects.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            int index = paths.indexOf(args[0]);
            if (index >= 0) {
                cursor.addRow(new Object[] {index + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Duplicate paths are appended again. A later query still finds the first copy through
            // indexOf and so returns the first id.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The id is the list size after the add. For example, the first insert returns the
            // given uri with /1 appended.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Resources whose photo array has an empty second entry, read as its own String object. */
    static Resources withEmptySecondPhoto(Resources base) {
        // The new Resources shares the base's assets, metrics and configuration, so only the photo
        // files array differs.
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                String[] array = super.getStringArray(id);
                if (id == R.array.Gallery117761_photo_files) {
                    // Entry 1 is the second photo. new String("") is a distinct object rather than
                    // the interned literal, so only a content check such as isEmpty() or equals()
                    // sees it as empty.
                    array[1] = new String("");
                }
                return array;
            }
        };
    }

    /**
     * Each getResources() call wraps the base resources in a new Resources object that carries the
     * emptied entry.
     */
    public static class EmptyEntryIndex extends Gallery117761 {
        @Override
        public Resources getResources() {
            return withEmptySecondPhoto(super.getResources());
        }
    }

    public static class EmptyEntryPager extends Gallery117761_Content {
        @Override
        public Resources getResources() {
            return withEmptySecondPhoto(super.getResources());
        }
    }

    private Application app;
    private MediaProvider media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned instance is the one registered under MediaStore.AUTHORITY, so tests can
        // read the paths the app inserted through the content resolver.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * This reads to end of stream in 4 KB chunks and then closes the stream. If a read throws, the
     * stream is left open.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * The context item's id is the photo position and its group picks the action. Group 1 is
     * wallpaper in these tests, and the empty-entry test also uses group 3.
     */
    private static RoboMenuItem contextItem(int group, int position) {
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    private Gallery117761 index() {
        Gallery117761 activity = Robolectric.buildActivity(Gallery117761.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.recycler)).measure(0, 0);
        return activity;
    }

    /**
     * The chooser must wrap ATTACH_DATA on MediaStore row 1, which is the first insert, so only
     * one export may happen before this check. The exported file must lie under the public
     * Pictures directory.
     */
    private void assertWallpaperChooser(Intent chooser, String photo) throws IOException {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.getData());
        File exported = new File(media.paths.get(0));
        assertTrue(exported.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        assertArrayEquals(read(app.getAssets().open(photo)), read(new FileInputStream(exported)));
    }

    @Test
    public void wallpaperFromTheIndexExportsThePhotoAndOffersTheMediaStoreRow() throws Exception {
        // Granting the permission first lets the action go straight to export, with no request or
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery117761 activity = index();
        // Group 1 at position 2 is wallpaper for the third photo, photo3.jpg. A true result means
        // the item was handled.
        assertTrue(activity.onContextItemSelected(contextItem(1, 2)));
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(),
                "Gallery117761/gallery_716610_687157_117761/photo3.jpg");
    }

    @Test
    public void wallpaperWithoutPermissionAsksWithCodeTwoAndGoesOnWhenGranted() throws Exception {
        Gallery117761_Content activity = PhotoPagerTest.openAt(1).get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, a request with code 2 is made. Robolectric records it and starts
        // the system's request-permissions activity.
        assertEquals(2, request.requestCode);
        // The system's permission screen, and no chooser before the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is replayed with the same code 2. The export then resumes for the pager's
        // position 1, which is photo2.jpg.
        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertWallpaperChooser(shadowOf(activity).getNextStartedActivity(),
                "Gallery117761/gallery_716610_687157_117761/photo2.jpg");
    }

    @Test
    public void rationaleDialogAsksForThePermissionOnlyFromItsPositiveButton() throws Exception {
        Gallery117761 activity = index();
        // With the rationale flag set, the first attempt must show the explanation dialog instead
        // of requesting at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onContextItemSelected(contextItem(1, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() runs any work posted by the button click. After the negative button, no
        // permission request may have been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        activity.onContextItemSelected(contextItem(1, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button leads to a request, again with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void anEmptyPhotoEntryOffersNeitherWallpaperNorShare() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery117761 index = Robolectric.buildActivity(EmptyEntryIndex.class).setup().get();
        // Both actions on the empty entry return true as handled, yet nothing is started.
        assertTrue(index.onContextItemSelected(contextItem(1, 1)));
        assertTrue(index.onContextItemSelected(contextItem(3, 1)));
        assertNull(shadowOf(index).getNextStartedActivity());

        Intent intent = new Intent(app, EmptyEntryPager.class).putExtra("index_position", 1);
        Gallery117761_Content pager = Robolectric.buildActivity(EmptyEntryPager.class, intent).setup().get();
        // The pager is opened at the same empty position 1, and both of its menu actions must
        // start nothing.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertNull(shadowOf(pager).getNextStartedActivity());
        // No MediaStore insert and no toast show that the empty entry is skipped silently, with no
        // export attempt or error message.
        assertTrue(media.paths.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareFromThePagerStreamsThePhotoThroughTheProvider() throws Exception {
        Gallery117761_Content activity = PhotoPagerTest.openAt(2).get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // Share wraps an ACTION_SEND intent in a chooser. Position 2 maps to photo3.jpg.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] photo = read(app.getAssets().open("Gallery117761/gallery_716610_687157_117761/photo3.jpg"));

        // The stream uri must answer the OpenableColumns query with the file name, the asset's
        // exact byte length and the JPEG MIME type, and must open to the same bytes.
        Cursor cursor = app.getContentResolver().query(stream, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        assertArrayEquals(photo, read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void missingAssetGivesFileNotFoundWithTheAppsMessage() throws Exception {
        // This uri uses the app's asset provider authority with an asset name that does not exist.
        // The provider must throw FileNotFoundException with the unable_to_open_file string
        // formatted with the uri.
        Uri missing = Uri.parse("content://com.mivorio.dev687157.app716610.provider.FileAssetProvider/none.jpg");
        try {
            app.getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
