/*
 * SVGAImageView subclass that only adds public mutable fields: frame width and height, a memory
 * key, and memory and disk cache flags. None of them are read in this class.
 */
package com.zentezo.dorvinia.svga.widget

import android.content.Context
import android.util.AttributeSet
import com.zentezo.opensource.svgaplayer.SVGAImageView
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException

open class LtSvgaImageView @JvmOverloads @Throws(MalformedURLException::class, NoSuchAlgorithmException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    var frameWidth = 0
    var frameHeight = 0
    var needCache = false
    var memoryKey: String? = null
    var needDiskCache = false
}
