/*
 * Renders one box-gift option as a centered, single-line text button and keeps the
 * BoxGiftCountInfo it shows. The info stored by setBoxLiveBoxGiftCount is what getCountString
 * serializes and getCount reads. Until that call, both return empty defaults.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftbox

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.BoxGiftCountInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R

/**
 * 礼盒数量item
 */
class LiveBoxGiftCountItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        initStyle()
    }

    private var boxInfo: BoxGiftCountInfo? = null
    private fun initStyle() {
        MethodTracer.i(4457)
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setTextSize(12f)
        setTextColor(PPResUtil.getColor2(R.color.white))
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
        setBackgroundResource(R.drawable.bg_3dbeff_radius16)
        MethodTracer.o(4457)
    }

    fun setBoxLiveBoxGiftCount(boxCount: BoxGiftCountInfo) {
        MethodTracer.i(4458)
        this.boxInfo = boxCount
        boxCount?.let {
            // The text is the localized give label, then x, then the multiple. For example, a
            // multiple of 5 shows the label followed by x5.
            text = "${PPResUtil.getString4(R.string.live_handle_pop_box_give_text)}x${it.multiple}"
        }
        MethodTracer.o(4458)
    }

    fun getCountString(): String {
        MethodTracer.i(4459)
        var count = ""
        boxInfo?.let {
            val gson = Gson()
            // Gson serializes the whole stored info, not only its count. With no info set, the
            // result is an empty string.
            count = gson.toJson(it)
            MethodTracer.o(4459)
            return count
        }
        MethodTracer.o(4459)
        return count
    }

    fun getCount(): Int {
        MethodTracer.i(4460)
        var count = 0
        boxInfo?.let {
            // A missing multiple and a missing info both give 0.
            count = it.multiple ?: 0
            MethodTracer.o(4460)
            return count
        }
        MethodTracer.o(4460)
        return count
    }
}
