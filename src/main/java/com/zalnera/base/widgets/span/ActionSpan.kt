/*
 * An underlined link span whose tap hands its url to the host action service together with the
 * tapped view's context. The text colour defaults to a resource colour and can be replaced through
 * setTextColor. The span can be written to a Parcel: writeToParcel appends the colour after
 * URLSpan's own data, and the Parcel constructor reads the values back in the same order, reached
 * through CREATOR and createSpan.
 */
package com.zalnera.base.widgets.span

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil

/**
 * 点击后通过 action 服务跳转 url 的带下划线文本 span
 */
class ActionSpan : URLSpan, KeyDownFlag {
    constructor(url: String?) : super(url)

    /**
     * Read from resources when the span is built; it is also restored from a Parcel, so it
     * survives parceling.
     */
    private var textColor: Int = PPResUtil.getColor2(R.color.nb_primary)

    /**
     * 设置 text color
     */
    fun setTextColor(color: Int) {
        this.textColor = color
    }


    override fun onClick(widget: View) {
        MethodTracer.i(53397)
        if (widget is TextView) {
            // Clearing the highlight colour stops the TextView from painting a pressed background
            // behind the link.
            widget.setHighlightColor(Color.TRANSPARENT)
        }
        // A null or empty url does nothing on tap.
        if (!url.isNullOrEmpty()) {
            ModuleServiceUtil.HostService.actionService.action(
                    url, widget.context, "")
        }
        MethodTracer.o(53397)
    }

    override fun updateDrawState(ds: TextPaint) {
        MethodTracer.i(53396)
        // The superclass applies the paint's link colour first, so the colour and underline set
        // here take precedence.
        super.updateDrawState(ds)
        ds.color = textColor
        ds.isUnderlineText = true
        MethodTracer.o(53396)
    }

    /**
     * URLSpan's constructor consumes the url first, so the colour int must be read after it,
     * matching the write order.
     */
    constructor(src: Parcel) : super(src) {
        this.textColor = src.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(53398)
        super.writeToParcel(parcel, flags)
        parcel.writeInt(textColor)
        MethodTracer.o(53398)
    }

    companion object CREATOR : Parcelable.Creator<ActionSpan> {
        override fun createFromParcel(parcel: Parcel): ActionSpan {
            MethodTracer.i(53394)
            val actionSpan = createSpan(parcel)
            MethodTracer.o(53394)
            return actionSpan
        }

        override fun newArray(size: Int): Array<ActionSpan?> {
            MethodTracer.i(53395)
            val actionSpanArray = createSpanArray(size)
            MethodTracer.o(53395)
            return actionSpanArray
        }

        fun createSpan(parcel: Parcel): ActionSpan {
            MethodTracer.i(53393)
            val span = ActionSpan(parcel)
            MethodTracer.o(53393)
            return span
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills in.
         */
        fun createSpanArray(size: Int) = arrayOfNulls<ActionSpan>(size)
    }
}
