/*
 * Mutable, chainable settings object for an SVGA overlay: each setter stores its argument and
 * returns this same instance, and matching read-only properties hand the values back. Scalar
 * fields start as null (avatar, badge, content), 22 (text size), white (text color) and false
 * (fake bold). The three list setters keep one list object per kind and replace its contents in
 * place, so callers holding imageLayerList, textLayerList or clickLayerList see every later
 * change.
 */
package com.zentezo.dorvinia.svga.bean

import android.graphics.Color
import androidx.annotation.IdRes
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConfigBuild {

    companion object {
        const val KEY_NOTICE_IMAGE = "head"
        const val KEY_NOTICE_TEXT = "text"
        const val KEY_NOTICE_BADGE = "badge"

        const val KEY_NOTICE_IMAGE_0 = "image0"
        const val KEY_NOTICE_IMAGE_1 = "image1"
        const val KEY_NOTICE_TEXT_0 = "text0"
        const val KEY_NOTICE_TEXT_1 = "text1"
    }

    private var avatarValue: String? = null

    private var badgeValue: String? = null

    private var contentValue: String? = null

    private var textSizeValue = 22

    /**
     * An ARGB color int, not a resource id.
     */
    private var textColorValue = Color.WHITE

    private var fakeBoldTextValue = false

    fun fakeBoldText(fakeBoldText: Boolean): ConfigBuild {
        fakeBoldTextValue = fakeBoldText
        return this
    }

    val fakeBoldText get() = fakeBoldTextValue
    val avatar get() = avatarValue
    val badge get() = badgeValue
    val content get() = contentValue
    val textSize get() = textSizeValue
    val textColor get() = textColorValue

    fun setAvatar(avatar: String?): ConfigBuild {
        avatarValue = avatar
        return this
    }

    /**
     * These are vals, so the list objects are never swapped; only their contents change.
     */
    val imageLayerList = mutableListOf<SvgaImageLayer>()
    val textLayerList = mutableListOf<SvgaTextLayer>()
    val clickLayerList = mutableListOf<String>()

    fun setImageLayerList(imageLayerList: List<SvgaImageLayer>?): ConfigBuild {
        // The paired MethodTracer.i/o calls with the same id bracket the body.
        MethodTracer.i(69202)
        // Clearing first makes the call a replacement, not an append: after setting [a, b] and
        // then [c] the list is [c], and passing null leaves it empty.
        this.imageLayerList.clear()
        imageLayerList?.let { this.imageLayerList.addAll(it) }
        MethodTracer.o(69202)
        return this
    }

    fun setTextLayerList(laayerList: List<SvgaTextLayer>?): ConfigBuild? {
        MethodTracer.i(69203)
        this.textLayerList.clear()
        laayerList?.let { this.textLayerList.addAll(it) }
        MethodTracer.o(69203)
        return this
    }

    fun setClickLayerList(clickLayerList: List<String>?): ConfigBuild? {
        MethodTracer.i(69205)
        this.clickLayerList.clear()
        clickLayerList?.let { this.clickLayerList.addAll(it) }
        MethodTracer.o(69205)
        return this
    }

    fun setContent(content: String?): ConfigBuild {
        contentValue = content
        return this
    }

    fun setTextSize(size: Int): ConfigBuild {
        textSizeValue = size
        return this
    }

    /**
     * The int is stored as-is with no resource lookup, so textColor returns exactly what was
     * passed here.
     */
    fun setTextColor(@IdRes colorId: Int): ConfigBuild {
        textColorValue = colorId
        return this
    }

    fun setbadge(badge: String?): ConfigBuild {
        badgeValue = badge
        return this
    }

}
