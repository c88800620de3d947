/*
 * Global JS bridge settings: fixed bridge name, debug flag, URL white list, and an enabled flag
 * toggled only within this module.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview

object JsBridgeConfig {
    val bridgeName = "lizhi"
    var isEnabled = false
        private set
    @JvmField
    var debug = false

    /**
     * url白名单，默认为空
     */
    @JvmField
    var whiteList: List<CharSequence> = emptyList()


    @JvmStatic
    internal fun disable() {
        isEnabled = false
    }

    @JvmStatic
    internal fun enable() {
        isEnabled = true
    }

}
