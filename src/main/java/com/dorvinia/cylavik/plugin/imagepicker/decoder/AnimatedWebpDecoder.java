package com.dorvinia.cylavik.plugin.imagepicker.decoder;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The type Animated webp decoder.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class AnimatedWebpDecoder {


}
