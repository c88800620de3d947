package com.zalnera.base.ext

import com.dorvinia.cylavik.library.ImageLoaderOptions

/**
 * Image loader options with the loader's defaults (no placeholder, no transformation).
 */
fun getDefaultImageOptions(): ImageLoaderOptions = ImageLoaderOptions.Builder().build()
