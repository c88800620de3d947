/*
 * Scheme prefixes that DolphinImageLoader's path normalization matches case-insensitively;
 * ANDROID_ASSET_PREFIX is the form that asset-style inputs are rewritten to.
 */
@file:JvmName("DolphinImageLoaderKt")

package com.zentezo.bizarch.dolphin.commonui.utils.image

internal const val FILE_PREFIX = "file://"
internal const val CONTENT_PREFIX = "content://"
internal const val ANDROID_ASSET_PREFIX = "file:///android_asset/"
internal const val ASSETS_PREFIX = "assets://"
internal const val ASSET_PREFIX = "asset://"
internal const val ANDROID_RESOURCE_PREFIX = "android.resource://"
