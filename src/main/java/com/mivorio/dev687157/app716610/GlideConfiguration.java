package com.mivorio.dev687157.app716610;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
  /**
   * Applies options to the given builder to configure Glide.
   *
   * @param builder The {@link GlideBuilder} that is used to construct Glide instances
   *                used in conjunction with this configuration object.
   */

  @Override
  public final void applyOptions(Context context, GlideBuilder builder) {
    // Prefers 32-bit ARGB_8888 decoding, which keeps full colour and alpha at a higher memory
    // cost.
    builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
  }

  @Override
  public final void registerComponents(Context context, Glide glide) {
  }

}
