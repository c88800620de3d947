/*
 * Holds an image source as either a drawable resource ID or a URL, with Int.MAX_VALUE marking no
 * ID and null marking no URL. Each public constructor sets one source; the private no-argument one
 * sets neither, giving the shared instance NONE returns.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import androidx.annotation.DrawableRes

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinImageRes private constructor(@DrawableRes val resID: Int, val url: String?) {
    companion object {
        private val empty = DolphinImageRes()

        val NONE: DolphinImageRes
            get() {
                MethodTracer.i(64383)
                val none = empty
                MethodTracer.o(64383)
                return none
            }
    }

    constructor(@DrawableRes resID: Int) : this(resID, null)
    constructor(url: String) : this(Int.MAX_VALUE, url)

    private constructor() : this(Int.MAX_VALUE, null)

    fun isEmptyRes(): Boolean {
        MethodTracer.i(64535)
        // True only when neither source is set, as for NONE; an ID-only or URL-only instance is
        // not empty.
        val isEmpty = !hasResId() && !hasUrl()
        MethodTracer.o(64535)
        return isEmpty
    }

    fun hasResId(): Boolean {
        return resID != Int.MAX_VALUE
    }

    fun hasUrl(): Boolean {
        return url != null
    }
}
