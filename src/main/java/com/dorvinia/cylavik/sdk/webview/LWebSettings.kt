/*
 * Declares the settings surface that each webview wrapper must implement: one setter per option
 * plus a user-agent getter, named after the platform WebSettings methods. getSettings in
 * AndroidWebViewWrapper returns an AndroidWebSettingsWrapper as this type. LayoutAlgorithm gives
 * callers a layout choice that does not depend on any particular engine's own enum.
 */
package com.dorvinia.cylavik.sdk.webview

abstract class LWebSettings {
  abstract fun setAllowFileAccess(allow: Boolean)
  abstract fun setAllowContentAccess(allow: Boolean)
  abstract fun setSupportMultipleWindows(flag: Boolean)
  abstract fun setJavaScriptEnabled(flag: Boolean)
  abstract fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean)
  abstract fun setAppCachePath(appCachePath: String)
  abstract fun setBlockNetworkImage(block: Boolean)
  abstract fun setDisplayZoomControls(zoomControls: Boolean)
  /**
   * The mode is a raw Int with no range check at this level, so the valid values are set by each
   * implementing class.
   */
  abstract fun setCacheMode(mode: Int)
  abstract fun setDatabaseEnabled(databaseEnabled: Boolean)
  abstract fun setGeolocationEnabled(enabled: Boolean)
  abstract fun setDomStorageEnabled(domStorageEnabled: Boolean)
  abstract fun setLoadWithOverviewMode(automatically: Boolean)
  abstract fun setSaveFormData(enabled: Boolean)
  /**
   * This takes the local LayoutAlgorithm enum, so each implementation must map it to its own
   * engine's values.
   */
  abstract fun setLayoutAlgorithm(layoutAlgorithm: LayoutAlgorithm)
  abstract fun setLoadsImagesAutomatically(automatically: Boolean)
  abstract fun setSavePassword(automatically: Boolean)
  abstract fun setMediaPlaybackRequiresUserGesture(requiresUserGesture: Boolean)
  abstract fun setMixedContentMode(mode: Int)
  abstract fun setSupportZoom(supportZoom: Boolean)
  abstract fun setTextSize(textSize: Int)
  abstract fun setTextZoom(textZoom: Int)
  abstract fun setAllowFileAccessFromFileURLs(flag: Boolean)
  abstract fun setAllowUniversalAccessFromFileURLs(flag: Boolean)
  abstract fun setAppCacheEnabled(flag: Boolean)
  abstract fun setUseWideViewPort(useWideViewPort: Boolean)
  /**
   * Paired with getUserAgentString, which returns a non-null String, so implementations must
   * supply a value even when none was set.
   */
  abstract fun setUserAgentString(userAgent: String)
  abstract fun getUserAgentString(): String
  /**
   * The object has no members, so it carries no values or behavior.
   */
  object TextSize

  /**
   * The declaration order gives ordinals 0, 1 and 2, so reordering the entries changes any
   * ordinal-based mapping.
   */
  enum class LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }
}
