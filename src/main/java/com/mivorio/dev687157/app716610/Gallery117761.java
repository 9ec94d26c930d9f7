/*
 * Shows the bundled photo assets as a grid of square thumbnails sized to fill the screen width,
 * opens a detail screen on tap, and offers set-as-wallpaper and share from a long-press context
 * menu. A wallpaper request first checks storage write permission, then setAsWallpaper copies the
 * asset into the public Pictures folder with exportPhoto, finds or creates its MediaStore row and
 * launches an attach-data chooser, falling back to writing the asset stream straight to
 * WallpaperManager. The wallpaperPending flag links those direct writes to the WALLPAPER_CHANGED
 * receiver registered in onCreate and unregistered in onDestroy. A success toast therefore appears
 * only after a write this activity started. Sharing sends a content URI built from a provider
 * authority and the asset path.
 */
package com.mivorio.dev687157.app716610;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery117761 extends MivorioActivity {

    private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();

    /**
     * Stays -1 until onCreate resolves it through NavigationHelper, and is resolved only once per
     * instance.
     */
    int activityIndex = -1;
    private int lastIndex = -1;
    /**
     * Evaluated once when the activity is constructed; it gates the wallpaper menu entry, whether
     * holders get a context menu, and setAsWallpaper itself.
     */
    private boolean canSetWallpaper = !DeviceCheck.isRestricted();
    private boolean canShare = true;
    /**
     * Set true just before a direct WallpaperManager write and cleared either on IOException or by
     * WallpaperSetReceiver after it shows the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * thumbnailSize and spanCount are computed in onCreate before the adapter exists, because
     * every PhotoViewHolder reads thumbnailSize in its constructor.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects the spaced grid; 0 or any other value gives a single-column list without the
     * spacing decoration.
     */
    private int layoutMode = 1;
    PhotoAdapter adapter;

    /**
     * Holds the permission request code so the rationale dialog's listener can reuse it; it is set
     * to 2, the only code onRequestPermissionsResult acts on.
     */
    int requestCode;
    /**
     * Remembers the chosen position across the asynchronous permission request so the result
     * callback can finish the job.
     */
    private int selectedItemId;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    private Uri exportPhoto(int itemId, boolean isWallpaper) {
        File targetFile = null;
        String path = getPhotoPath(itemId);
        if (path == "") {
            return null;
        }

        Uri sourceUri = Uri.parse(path);
        if (sourceUri == null) {
            return null;
        }

        String fileName = sourceUri.getLastPathSegment();
        // The extension keeps its dot, e.g. "sunset.png" gives ".png".
        String extension = fileName.substring(fileName.lastIndexOf("."));

        // For wallpapers only the base name is replaced, so "sunset.png" is saved as
        // "wallpaper.png", then "wallpaper1.png" and so on for later exports.
        if (isWallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                extension = ".jpg";
            }
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            extension = ".jpg";
        }
        File dir;
        // From API 8 the platform's public Pictures directory is used; older builds assemble the
        // same location from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Assassin's Anime Wallpapers");
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                    + File.separator + "Assassin's Anime Wallpapers");
        }
        // Creates the folder and any missing parents on the first export.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String targetPath = dir.getAbsolutePath();
        if (targetPath != null) {
            targetPath = uniqueFilePath(targetPath, fileName, extension);
        }

        Uri targetUri = null;
        if (targetPath != null) {
            targetUri = Uri.parse(targetPath);
            if (targetUri != null) {
                targetFile = new File(targetUri.getPath());
            }
        }
        if (targetFile != null) {
            try {
                // AssetManager.openFd throws for assets stored compressed in the package; that
                // IOException lands in the catch below and leaves no copied file.
                AssetFileDescriptor fd = getResources().getAssets().openFd(path);
                copyAssetToFile(fd, targetFile);
                // The scan lets the MediaStore gain a row for the new file; it runs
                // asynchronously, which is why setAsWallpaper may have to insert the row itself.
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetUri;
    }

    /**
     * Maps an adapter position to an asset path using the photo_files array; an empty entry yields
     * "", which every caller treats as "no photo". Positions come from the adapter, which counts
     * photo_index_files instead, so both arrays must list the photos in the same order and length.
     */
    private String getPhotoPath(int itemId) {
        String path = "";
        String[] stringArray = getResources().getStringArray(R.array.Gallery117761_photo_files);
        if (!"".equals(stringArray[itemId])) {
            path = "Gallery117761/gallery_716610_687157_117761/" + stringArray[itemId];
        }
        return path;
    }

    // Returns a "file://" path in the directory that does not clash with an existing file,
    // appending a counter to the base name if needed.
    private static String uniqueFilePath(String dirPath, String baseName, String extension) {
        String name = baseName + extension;
        File file = new File(dirPath, name);
        int counter = 0;
        // Probing starts at counter 1: if "wallpaper.jpg" and "wallpaper1.jpg" exist, the loop
        // stops at "wallpaper2.jpg".
        while (file.exists()) {
            counter++;
            name = baseName + counter + extension;
            file = new File(dirPath, name);
        }
        return "file://" + dirPath + File.separator + name;
    }

    /**
     * Streams the descriptor's bytes into the file in 8 KB chunks; any IOException is printed and
     * rethrown so exportPhoto's catch handles it.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the BufferedOutputStream flushes its last buffered bytes, so the file is
            // complete only after this block runs; closing in finally also releases both streams
            // when the copy fails.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Does nothing when wallpapers are disabled or the position has no asset path; otherwise it
     * either hands an exported copy to a system chooser or writes the asset directly with
     * WallpaperManager, showing a toast when that fails.
     */
    private void setAsWallpaper(int itemId) {
        if (canSetWallpaper == false) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.prefersChooser()) {
            String sourcePath = getPhotoPath(itemId);
            if (sourcePath != "") {
                File targetFile;
                String targetPath;
                Uri mediaUri;
                // canSetWallpaper is always true here because of the early return, so the copy is
                // saved under the "wallpaper" base name.
                Uri targetUri = exportPhoto(itemId, canSetWallpaper);
                targetFile = new File(targetUri.getPath());
                targetPath = targetFile.getAbsolutePath();
                // Looks up an existing MediaStore row whose DATA column equals the exported file's
                // absolute path.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                            MediaStore.Images.Media._ID
                        }, MediaStore.Images.Media.DATA + "=? ",
                        new String[] {
                            targetPath
                        }, null);
                // An existing row is reused as a content URI, e.g. id 42 gives the external images
                // URI with "/42" appended.
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    mediaUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
                } else if (targetFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, targetPath);
                    mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                } else {
                    // No row and no file means the copy failed, which ends in the error toast
                    // below.
                    mediaUri = null;
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (mediaUri != null) {
                    // ACTION_ATTACH_DATA with an image type lets the user pick which installed app
                    // applies the picture.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Starting the chooser in a new task is what the flag requests.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooserIntent);
                    } catch (android.content.ActivityNotFoundException e) {
                        // With no chooser handler, the WallpaperFallback screen is used if
                        // available; otherwise the asset is written straight to WallpaperManager.
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.show(this);
                        } else {
                            try {
                                if (sourcePath != "") {
                                    // Set before setStream so the WALLPAPER_CHANGED broadcast this
                                    // write triggers shows the success toast.
                                    wallpaperPending = true;
                                    try (InputStream inputStream = getResources().getAssets().open(sourcePath)) {
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException exc) {
                            }
                        }
                    }

                } else {
                    // The export failed, so there is nothing to offer.
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // This branch skips exporting and the MediaStore, streaming the asset directly into
            // WallpaperManager.
            String sourcePath = getPhotoPath(itemId);
            if (sourcePath != "") {
                wallpaperPending = true;
                try (InputStream inputStream = getResources().getAssets().open(sourcePath)) {
                    WallpaperManager.getInstance(this).setStream(inputStream);
                } catch (IOException ex) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery117761_activity_title);
    }

    @Override
    protected final boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected final boolean isAdEnabled() {
        // Ad visibility is delegated to the shared helper with the key "none".
        return helper.isEnabled(this, "none");
    }

    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The menu item id carries the adapter position set in onCreateContextMenu, and the group id
     * the action: 1 sets a wallpaper, 3 shares, 2 is consumed with no action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // -1 is RecyclerView's NO_POSITION, reported when the holder was not bound; such items go
        // to the superclass.
        if (itemId == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (canSetWallpaper) {
                    requestCode = 2;
                    selectedItemId = itemId;
                    // With permission already granted the wallpaper is set at once; otherwise the
                    // request finishes in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        DialogInterface.OnClickListener onClickListener;
                        String messageString;
                        // When the system says a rationale is due, a dialog explains first and its
                        // OK button makes the request; Cancel does nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            messageString = getString(R.string.file_save_permission_request);
                            onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery117761.this,
                                                    new String[] {
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    }, requestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(messageString)
                                    .setPositiveButton(android.R.string.ok, onClickListener)
                                    .setNegativeButton(android.R.string.cancel, onClickListener)
                                    .create()
                                    .show();
                        } else {
                            // The literal 2 matches the requestCode value set above, so both
                            // request paths arrive at the same case.
                            ActivityCompat.requestPermissions(this,
                                    new String[] {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, 2);
                        }
                    } else {
                        setAsWallpaper(selectedItemId);
                    }
                }
                return true;

            case 2:
                return true;
            case 3:
                if (canShare) {
                    Intent shareIntent = null;
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("image/jpeg");
                    String photoPath = getPhotoPath(itemId);
                    if (photoPath != "") {
                        // The stream URI is the provider authority followed by the asset path; the
                        // MIME type is image/jpeg whatever the file's extension.
                        send.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev687157.app716610.provider.FileAssetProvider/" + photoPath));
                        String shareTitle = getString(R.string.share_using);
                        shareIntent = Intent.createChooser(send, shareTitle);
                    }
                    // shareIntent stays null when the position has no asset path, and then nothing
                    // is launched.
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // whole lifetime.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        if (activityIndex == -1) {
            activityIndex = NavigationHelper.findActivityIndex(this);
        }

        setupViews();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Get size of the display
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            // Determine size of a thumbnail
            thumbnailSize = Math.min(screenWidth / 3, screenHeight / 3);

            // Calculate number of spans to use in grid layout
            double doubleSpanCount = ((double) screenWidth) / thumbnailSize;
            spanCount = (int) doubleSpanCount;
            // Rounding up makes the columns cover the full width: landscape 1920/360 = 5.33
            // becomes 6 spans.
            if (spanCount < doubleSpanCount) {
                spanCount++;
            }

            // recalculate column width to fill the screen width
            thumbnailSize = screenWidth / spanCount;

            // The item count comes from a fixed resource array, so item changes never resize the
            // RecyclerView.
            recyclerView.setHasFixedSize(true);

            // Use a layout manager
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // Specify an adapter
            adapter = new PhotoAdapter(this);
            if(layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdController.loadContentAd(this, contentAdLayout);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; skipping it would leak the receiver.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Only code 2 is handled, and it reuses selectedItemId saved before the request; a denial or
     * an empty result array, as after a cancelled dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2:
            {
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(selectedItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs on every wallpaper change, including those made by other apps or through the chooser,
     * but toasts only while wallpaperPending is set by this activity's direct writes.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent arg1) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Counts and binds the photo_index_files entries, asking the activity's AdManager instance for
     * each thumbnail drawable.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private Context context;

        private AdManager wallpaperLoader = null;

        int indexFilesRes = R.array.Gallery117761_photo_index_files;
        Resources resources = getResources();
        /**
         * These field initializers run when the adapter is constructed and read the outer
         * activity's resources.
         */
        String[] photoFiles = resources.getStringArray(indexFilesRes);
        private final LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

            this.wallpaperLoader = AdManager.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
            if(photoViewHolder != null && photoViewHolder.thumbnail != null) {
                String asset = "Gallery117761/gallery_716610_687157_117761/" + photoFiles[position];
                ImageViewTargetCallback callback = new ImageViewTargetCallback(photoViewHolder.thumbnail, asset);
                // The tag records which asset this recycled view is waiting for; when loadDrawable
                // returns a drawable at once it is shown and the tag cleared, and when it returns
                // null the callback is left to fill in the image.
                photoViewHolder.thumbnail.setTag(asset);
                BitmapDrawable d = wallpaperLoader.loadDrawable(asset, callback);
                if (d != null) {
                    photoViewHolder.thumbnail.setImageDrawable(d);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder vh = new PhotoViewHolder(v);
            return vh;
        }

        /**
         * Every holder opens the detail screen on click; a context menu is attached only when at
         * least one of wallpaper or share is enabled.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener, android.view.View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    // Each thumbnail is a thumbnailSize square, matching the span width computed
                    // in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }

            }

            @Override
            public final void onClick(View view) {
                // Looks up the content activity class by name and passes the position as
                // "index_position"; if the class cannot be found the tap silently does nothing.
                int itemId = getAdapterPosition();
                try {
                    Class clazz = Class.forName("com.mivorio.dev687157.app716610.Gallery117761_Content");
                    Intent intent = new Intent(Gallery117761.this, clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", itemId);
                    IntentLauncher.launch(Gallery117761.this, intent);
                } catch (ClassNotFoundException e) {

                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                // Group ids 1 and 3 here must match the cases in onContextItemSelected, and the
                // item id carries the adapter position.
                int itemId = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, itemId, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
