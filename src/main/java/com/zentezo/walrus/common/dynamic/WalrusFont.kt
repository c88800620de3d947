/*
 * Font descriptor with a name and a path. Only the path has a setter, so the name stays null.
 */
package com.zentezo.walrus.common.dynamic

class WalrusFont {

    /**
     * A font name.
     */
    fun getFontName(): String? {
        return fontName
    }

    fun getFontPath(): String? {
        return fontPath
    }

    fun setFontPath(value: String?) {
        fontPath = value
    }

    private var fontName: String? = null
    private var fontPath: String? = null
}
