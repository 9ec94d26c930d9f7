/*
 * Shows a swipeable pager of bundled asset photos, one PhotoViewerFragment per entry in the photo
 * file array, with caption, share and set-as-wallpaper actions. The inner pager adapter builds
 * each fragment from parallel file, title and caption arrays and keeps weak references to the live
 * fragments, so the caption toggle can reach every page that is still built. Share wraps a content
 * URI for the asset in a chooser. Wallpaper first checks storage write permission, then copies the
 * asset into the public Pictures folder, finds or inserts its media store row and offers it
 * through an attach-data chooser, with WallpaperManager as the last fallback. A receiver for
 * wallpaper-changed broadcasts turns the pending flag set by a direct wallpaper write into a
 * success toast.
 */
package com.mivorio.dev687157.app716610;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery117761_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Static, so one helper is shared by every instance of this screen; checkActivityHelper hands
	 * it this activity.
	 */
	private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();
	/**
	 * Matched in onRequestPermissionsResult; the direct request uses it, and the rationale dialog
	 * uses it through permissionRequestCode.
	 */
	final static private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	int pendingIndex = -1;
	/**
	 * When true, onCreate opens the pager at the index_position extra of the starting intent.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Decided once at construction. When it is false, the wallpaper menu entries are left out or
	 * removed, and setWallpaper returns at once.
	 */
	private boolean wallpaperEnabled = !DeviceCheck.isRestrictedDevice();
	private boolean shareEnabled = true;
	private boolean captionsEnabledByDefault = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
	 * the activity exists.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a direct WallpaperManager write. The receiver shows the success toast only
	 * while this is true and then clears it; a failed write clears it as well.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption visibility for all pages. It is restored from the CaptionState key and handed to
	 * each new fragment in getItem.
	 */
	private boolean captionsShown = captionsEnabledByDefault;
	/**
	 * Read later by the rationale dialog's OK handler when it makes the permission request.
	 */
	private int permissionRequestCode;

	private AdManager adManager = null;

	@Override
	protected final boolean isDetailActivity() {
		return true;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * The page being left and the one coming into view both get the current caption state, so they
	 * match during the swipe. When position + 1 is past the last page, applyCaptionState's range
	 * check skips it.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		applyCaptionState(position, captionsShown, false);
		applyCaptionState(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		// The pager's saved page state is dropped once a new page settles, and then captions are
		// synced on that page.
		viewPager.pageState = null;
		applyCaptionState(position, captionsShown, false);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery117761_activity_title);
	}

	@Override
	protected final boolean checkActivityHelper() {
		return helper.check(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}

	/**
	 * Pins the detail theme. An unpinned background-image or no-image style from the parent maps
	 * to its pinned counterpart; any other style passes through unchanged.
	 */
	@Override
	public final int getThemeResId() {
		int result = super.getThemeResId();
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int pos = viewPager.getCurrentItem();
		if (pos == -1) {
			return super.onContextItemSelected(item);
		}

		// Groups 1 and 3 are the entries added in onCreateContextMenu. Group 2 is consumed with no
		// action, and unknown groups go to the parent.
		switch (item.getGroupId()) {
			case 1: // wallpaper
				if (wallpaperEnabled) {
					checkStoragePermission();
				}
				break;
			case 2:
				break;
			case 3:
				if (shareEnabled) {
					Intent shareChooser = createShareIntent(pos);
					if (shareChooser != null) {
						startActivity(shareChooser);
					}
				}

				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	/**
	 * Order matters here. Caption state is settled before the adapter exists, so getItem gives the
	 * first fragments the right flag. The adapter is set before setCurrentItem jumps to the
	 * intent's index.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActivity();

		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsEnabledByDefault;
		}

		adManager = AdManager.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangeReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);

		// 16 dp converted to pixels for this display; for example, 32 px at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		if (useIntentIndex) {
			int index = -1;

			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// A missing extra yields -1, which leaves the pager on its first page.
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				viewPager.setCurrentItem(index, false);
			}
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdController.loadAd(this, adLayout, AdConfig.AdPlacement.CONTENT);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		// Both entries use item id 0, so onContextItemSelected tells them apart only by group id.
		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsEnabledByDefault) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// Share is added in code rather than from the menu resource, and it shows as an action in
		// the bar.
		if (shareEnabled) {
			MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (share != null) {
				share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				share.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page is toggled with animation. Every other fragment still reachable
				// through a weak reference is updated without animation. Pages not built yet pick
				// up captionsShown in getItem.
				captionsShown = !captionsShown;
				int pos = viewPager.getCurrentItem();
				applyCaptionState(pos, captionsShown, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(i);
					PhotoViewerFragment fragment = (reference != null ? ((PhotoViewerFragment) reference.get()) : null);
					if (i != pos && fragment != null) {
						fragment.setCaptionsVisible(captionsShown, false);
					}
				}
				break;
			case R.id.set_as_wallpaper:
				checkStoragePermission();
				break;
			case R.id.share:
				Intent shareChooser = createShareIntent(viewPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
				// An empty result array (a cancelled request) or a denial does nothing. A grant
				// goes straight on to setting the current page as wallpaper.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(viewPager.getCurrentItem());
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Caption state is read before the parent restores. It defaults to shown when the key is
		// absent.
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private Uri exportPhotoUri(int pos, boolean isWallpaper) {
		File file = null;
		String assetPath = getPhotoAssetPath(pos);
		if (assetPath != "") {
			Uri uri = Uri.parse(assetPath);

			if (uri != null) {
				String filename = uri.getLastPathSegment();
				int idx = filename.lastIndexOf(".");
				String extension = filename.substring(idx);

				if (isWallpaper) {
					if (filename != null && !"".equals(filename)) {
						idx = filename.lastIndexOf(".");
						extension = filename.substring(idx);
						filename = "wallpaper";
					} else {
						extension = ".jpg";
						filename = "wallpaper";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						extension = ".jpg";
						filename = "image";
					}
				}

				File publicPicturesDirectory;
				// Below API 8, the Pictures folder is built by hand from the external storage
				// root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					publicPicturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Picture Album");
				} else {
					publicPicturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Picture Album");
				}

				if (!publicPicturesDirectory.exists()) {
					publicPicturesDirectory.mkdirs();
				}

				String path = publicPicturesDirectory.getAbsolutePath();
				if (path != null) {
					path = uniqueFilePath(path, filename, extension);
				}

				Uri fileUri = null;
				if (path != null) {
					fileUri = Uri.parse(path);
					if (fileUri != null) {
						file = new File(fileUri.getPath());
					}
				}

				if (file != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), file);

						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				return fileUri;
			}
		}

		return null;
	}

	private static String uniqueFilePath(String pictureDirectory, String filename, String extension) {
		String fileName = filename + extension;
		File filePath = new File(pictureDirectory, fileName);
		int c = 0;
		while (filePath.exists()) {
			c++;
			fileName = filename + c + extension;
			filePath = new File(pictureDirectory, fileName);
		}

		return "file://" + pictureDirectory + File.separator + fileName;
	}

	/**
	 * Positions outside the adapter's range are skipped. instantiateItem returns the fragment the
	 * adapter already holds for pos or creates one, and it also refreshes that slot's weak
	 * reference in fragmentRefs.
	 */
	private void applyCaptionState(final int pos, boolean captionsShown, boolean animate) {
		if (pos >= 0 && pos < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, pos);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionsShown, animate);
			}
		}
	}

	/**
	 * Streams the asset into the file in 8 KB chunks until read returns -1. Errors are printed and
	 * rethrown to the caller. The finally block closes the input, then the output, and a failure
	 * on close is rethrown too.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {

			byte[] buf = new byte[8192];
			int len;
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}

	/**
	 * Returns null when sharing is off or pos has no asset. Otherwise it returns a chooser around
	 * an image/jpeg ACTION_SEND whose stream is the app's FileAssetProvider content URI with the
	 * asset path appended, so the photo is shared without first being copied to storage.
	 */
	private Intent createShareIntent(int position) {
		Intent shareChooser = null;

		if (shareEnabled) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");

			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				Uri uri = Uri.parse("content://com.mivorio.dev687157.app716610.provider.FileAssetProvider/" + assetPath);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			} else {
				shareIntent = null;
			}

			if (shareIntent != null) {
				shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}

		return shareChooser;
	}

	/**
	 * Maps a pager position to its asset path under the gallery folder. Out-of-range positions and
	 * blank array entries give an empty string, which callers treat as "no photo". For example, an
	 * entry photo1.jpg gives Gallery117761/gallery_716610_687157_117761/photo1.jpg.
	 */
	private String getPhotoAssetPath(int pos) {
		String[] fileNames = getResources().getStringArray(R.array.Gallery117761_photo_files);
		String result = "";

		if (pos >= 0 && pos < fileNames.length) {
			if (!"".equals(fileNames[pos])) {
				result = "Gallery117761/gallery_716610_687157_117761/" + fileNames[pos];
			}
		}

		return result;
	}

	/**
	 * From API 9, or when WallpaperFallback prefers a chooser, the photo is exported, given a
	 * media store content URI and offered through an ACTION_ATTACH_DATA chooser. If no activity
	 * can take it, WallpaperFallback is shown when available; otherwise the asset is written
	 * straight to WallpaperManager. Below API 9 without that preference, the asset goes straight
	 * to WallpaperManager.
	 */
	private void setWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.prefersChooser()) {
			Uri uri = null;
			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				// wallpaperEnabled is true at this point, so the export uses the "wallpaper" base
				// name.
				Uri exportedUri = exportPhotoUri(position, wallpaperEnabled);
				String path = exportedUri.getPath();
				File file = new File(path);
				String filePath = file.getAbsolutePath();

				String[] projection = {MediaStore.Images.Media._ID};

				ContentResolver cr = getContentResolver();
				// Looks up a media row by the file's absolute path, so a path that already has a
				// row reuses it instead of getting a second one.
				Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

				// An existing row is reused. A new row is inserted only if the exported file
				// exists. Otherwise uri stays null and a failure toast shows.
				if (cur != null && cur.moveToFirst()) {
					int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
					uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
				} else {
					if (file.exists()) {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, filePath);
						uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
				}
				if (cur != null) {
					cur.close();
				}

				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");

					Intent wallpaperIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						startActivity(wallpaperIntent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperFallback.isAvailable()) {
							WallpaperFallback.show(this);
						} else {
							try {
								if (assetPath != "") {
									// Set before the write, so the wallpaper-changed broadcast
									// that follows shows the success toast.
									wallpaperPending = true;
									try (InputStream stream = getResources().getAssets().open(assetPath)) {
										WallpaperManager.getInstance(this).setStream(stream);
									} catch (IOException e2) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e3) {
								// ignored
							}
						}
					}
				} else {
					// The export failed, so there is nothing to offer.
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		} else {
			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				wallpaperPending = true;
				try (InputStream stream = getResources().getAssets().open(assetPath)) {
					WallpaperManager.getInstance(this).setStream(stream);
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Calls setWallpaper immediately when write access is already held. Otherwise it requests
	 * access, first showing an explanation dialog when the platform says a rationale is due. In
	 * that dialog, OK makes the request and cancel does nothing. The answer comes back through
	 * onRequestPermissionsResult, which sets the wallpaper only on a grant.
	 */
	private void checkStoragePermission() {
		permissionRequestCode = WRITE_EXTERNAL_STORAGE_REQUEST_CODE;
		int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Callback will ask for permission
				String alertMsg = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Ask for permission
								ActivityCompat.requestPermissions(Gallery117761_Content.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								break;
							default:
								// Do nothing
								break;
						}
					}
				};

				android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this)
						.setMessage(alertMsg)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener);
				alert.create().show();

			} else {
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		} else {
			setWallpaper(viewPager.getCurrentItem());
		}

	}

	/**
	 * An inner class, so it can read and clear the activity's wallpaperPending flag. A wallpaper
	 * change made while no write is pending shows nothing.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Page adapter over the photo arrays that also tracks live fragments by position in
	 * fragmentRefs. Weak references let destroyed fragments be collected while the caption toggle
	 * still reaches the ones alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The map entry is kept but cleared, so a lookup for this position gets a null
			// fragment until instantiateItem replaces the entry.
			WeakReference<Fragment> f = fragmentRefs.get(position);
			if (f != null) {
				f.clear();
			}
		}

		@Override
		public final int getCount() {
			// The page count is the file array's length; getItem indexes the title and caption
			// arrays by the same position.
			String[] fileNames = getResources().getStringArray(R.array.Gallery117761_photo_files);
			return fileNames.length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources res = getResources();
			PhotoViewerFragment result = null;
			if (res != null) {
				String[] fileNames = res.getStringArray(R.array.Gallery117761_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery117761_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Gallery117761_photo_captions);

				if (fileNames != null && photoTitles != null && photoCaptions != null) {
					// Each new fragment starts with the activity's current caption state.
					result = PhotoViewerFragment.newInstance("Gallery117761/gallery_716610_687157_117761/" + fileNames[position], photoTitles[position], photoCaptions[position], captionsShown, adManager);
				}
			}
			return result;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The parent returns a restored or new fragment. The old reference for this slot is
			// cleared and replaced, so fragmentRefs points at the fragment now in place.
			Object o = super.instantiateItem(container, position);
			if (o != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) o;

				WeakReference<Fragment> f = fragmentRefs.get(position);
				if (f != null) {
					f.clear();
				}

				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}

			return o;
		}
	}
}
