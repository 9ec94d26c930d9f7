/*
 * Builds one pager page from its arguments bundle, which holds the asset path, title, caption and
 * whether the captions are shown. The photo comes from AdManager's cache at once, or later through
 * a callback bound to the PhotoView. Glide separately decodes the same asset into a Palette and
 * hands it to PaletteTarget, with this fragment as the callback. When the palette arrives,
 * onPaletteReady recolours the caption panel. setCaptionsVisible writes the caption state back
 * into the arguments so that a rebuilt view shows the same state.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.InputStream;

/**
 * One page of the photo pager: the photo, and its title and caption in a sliding panel coloured
 * from the photo's palette.
 */
public class PhotoViewerFragment extends Fragment implements PaletteCallback {

    /**
     * Argument keys. The page's state lives in the arguments bundle rather than in fields, so it
     * is still there when the fragment's view is built again.
     */
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    /**
     * Set by newInstance, but not kept in the arguments, so a fragment made without newInstance
     * has none until onCreateView fetches the app's shared loader.
     */
    private AdManager adManager;
    /**
     * These stay null until onCreateView runs, which is why setCaptionsVisible and onPaletteReady
     * check panel first.
     */
    private SlidingPanel panel;
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsShown, AdManager adManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ASSET_PATH);
        // Falls back to the app-wide loader when none was passed in.
        if (adManager == null) {
            adManager = AdManager.getInstance(getActivity());
        }

        PhotoView photo = view.findViewById(R.id.photo);
        // The tag marks the view as waiting for this asset. It is cleared below on a cache hit,
        // because loadDrawable then starts no load and no callback follows.
        photo.setTag(assetPath);
        // A null result means the decode runs on AdManager's worker thread. If the asset cannot be
        // read, no callback ever comes and the photo stays empty.
        BitmapDrawable drawable = adManager.loadDrawable(assetPath, new PhotoViewTargetCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        // Registering the photo lets the long press below open the activity's context menu for it.
        registerForContextMenu(photo);
        // PhotoView takes the touches itself and hands a long press only to its listener.
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return view.showContextMenu();
            }
        });

        titleView = view.findViewById(R.id.title);
        titleView.setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        panel = view.findViewById(R.id.panel);
        // The gradient is the panel's background until onPaletteReady finds a swatch.
        panel.setBackgroundDrawable(GradientDrawables.createGradient());
        // The panel is not animated while the page is first built.
        panel.setShown(args.getBoolean(CAPTIONS_SHOWN), false);

        // Glide is told how to handle the palette: read the asset URI as a stream, decode it to a
        // Palette, read cached entries back through the same decoder via FileToStreamDecoder, and
        // write entries with PaletteBitmapEncoder.
        PaletteStreamDecoder paletteDecoder = new PaletteStreamDecoder(new PaletteSerializedDecoder(),
                new StreamBitmapDecoder(getActivity()));
        Glide.with(this)
                .using(Glide.buildStreamModelLoader(Uri.class, getActivity()), InputStream.class)
                .from(Uri.class)
                .as(Palette.class)
                .decoder(paletteDecoder)
                .cacheDecoder(new FileToStreamDecoder<Palette>(paletteDecoder))
                .sourceEncoder(new StreamEncoder())
                .encoder(new PaletteBitmapEncoder(new PaletteSerializedEncoder()))
                .load(Uri.parse("file:///android_asset/" + assetPath))
                .into(new PaletteTarget(this));
        return view;
    }

    /**
     * Kept in the arguments too, so that a page whose view is made again shows the same state.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Stored before the panel is checked, so the state is kept even when no view exists yet.
        getArguments().putBoolean(CAPTIONS_SHOWN, visible);
        if (panel != null) {
            panel.setShown(visible, animate);
        }
    }

    /**
     * Colours the panel with the swatch of the first target the photo fills; the swatch's own
     * text colours keep the title and caption readable on it.
     */
    @Override
    public void onPaletteReady(Palette palette) {
        // No view has been built yet, so there is nothing to colour.
        if (panel == null) {
            return;
        }
        // The first target with a swatch wins and later targets are not looked at. If no target
        // has a swatch, the gradient stays.
        for (Target target : palette.getTargets()) {
            Palette.Swatch swatch = palette.getSwatchForTarget(target);
            if (swatch != null) {
                panel.setBackgroundColor(swatch.getRgb());
                titleView.setTextColor(swatch.getTitleTextColor());
                captionView.setTextColor(swatch.getBodyTextColor());
                return;
            }
        }
    }
}
