/*
 * Shows a centered toast line saying who sent a gift and the PK value it added, with the value
 * part tinted yellow. Construction inflates the layout and sets the view's own layout params.
 * showGiftToast then builds a spanned string from two string resources and puts it into toastText.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LivePkToastViewBinding

class LivePkToastView : FrameLayout {
    private lateinit var binding: LivePkToastViewBinding
    /**
     * The span's color is resolved on first use, and the same span object is reused for every
     * later toast.
     */
    private val yellowSpanLazy = lazy { ForegroundColorSpan(PPResUtil.getColor2(R.color.color_ffe396)) }
    private val yellowForegroundColorSpan: ForegroundColorSpan
        get() = yellowSpanLazy.value

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        MethodTracer.i(7015)
        // The two-argument inflate attaches the layout to this view.
        binding = LivePkToastViewBinding.inflate(LayoutInflater.from(context), this)
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }.let {
            this.layoutParams = it
        }
        MethodTracer.o(7015)
    }

    fun showGiftToast(name: String, pkValue: Int) {
        MethodTracer.i(7016)
        val content = PPResUtil.getString4(R.string.live_pk_send_gift_toast_1, name).toString()
        val pkStr = PPResUtil.getString4(R.string.live_pk_send_gift_toast_2, pkValue.toString())
        SpannableString(content + pkStr).apply {
            // The span covers only pkStr: if content has 10 characters and pkStr has 4, indices 10
            // to 14 are yellow and the name part keeps the default color.
            setSpan(yellowForegroundColorSpan, content.length, content.length + pkStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.let {
            binding.toastText.text = it
        }
        MethodTracer.o(7016)
    }
}
