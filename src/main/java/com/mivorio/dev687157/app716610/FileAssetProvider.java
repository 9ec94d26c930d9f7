package com.mivorio.dev687157.app716610;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate, before any request is served.
     */
    private AssetManager assetManager;

    public FileAssetProvider() {
    }

    /**
     * Uses the static resources that MivorioApplication.onCreate sets.
     */
    private static String getErrorMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Fixed for every URI, without looking at the asset.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash so the path becomes an asset-relative name.
        String filename = uri.getPath().substring(1);
        if (filename == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                // openFd works only for assets stored uncompressed in the package. Any
                // IOException, including a missing asset, reaches the caller as a
                // FileNotFoundException with the URI in its message.
                return assetManager.openFd(filename);
            } catch(IOException exception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts)
            throws FileNotFoundException {
        // Same lookup as openAssetFile; the requested MIME type and options are not consulted.
        String filename = uri.getPath().substring(1);
        if (filename == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                return assetManager.openFd(filename);
            } catch(IOException exception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Stays 0 when the asset cannot be opened or is empty, and then the SIZE column is left
        // out of the cursor.
        long assetLength = 0;
        String filename = uri.getPath().substring(1);
        try {
            if (filename != null) {
                AssetFileDescriptor fd = assetManager.openFd(filename);
                if (fd != null) {
                    assetLength = fd.getLength();
                    // The descriptor is opened only to read the length and is closed straight
                    // away.
                    fd.close();
                }
            }
        } catch(IOException exception) {
        }
        String[] cols = (assetLength == 0)?
                new String[] {
                        OpenableColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATA
                } : new String[] {
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                        MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATA
                };

        MatrixCursor cur = new MatrixCursor(cols);
        // The single row uses the last path segment as both the display name and the data column,
        // so for photos/a.jpg both read a.jpg.
        if (assetLength == 0) {
            cur.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        } else {
            cur.addRow(new Object[]{
                    uri.getLastPathSegment(),
                    assetLength,
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }
        return cur;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
