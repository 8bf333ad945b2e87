package com.lorneno.liveonepick.common.img;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; GlideApp, GlideRequests, GlideRequest and GlideOptions are generated from it.
 */
@GlideModule
public final class LiveGlideModule extends AppGlideModule {}
