/*
 * A follow button that inflates its own layout in every constructor and picks one of two
 * background drawables from a gender code. As a parent, it gives any child added without layout
 * params a fixed 60 by 30 dp size.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class VoiceCallFollowButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    /**
     * 视图初始化
     */
    private fun inflateLayout() {
        MethodTracer.i(30933)
        LayoutInflater.from(context).inflate(R.layout.voicecall_view_follow_button, this)
        MethodTracer.o(30933)
    }

    fun setGender(gender: Int) {
        MethodTracer.i(30934)
        // Only 0 selects the male background; any other value selects the female one.
        if (gender == 0) {
            // 男性
            setBackgroundResource(R.drawable.voicecall_bg_follow_male)
        } else {
            // 女性
            setBackgroundResource(R.drawable.voicecall_bg_follow_female)
        }
        MethodTracer.o(30934)
    }

    /**
     * Used when a child is added without layout params. It starts from ConstraintLayout's defaults
     * and overrides only width and height, converting the dp values to pixels for the device
     * density.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        MethodTracer.i(30935)
        return super.generateDefaultLayoutParams().apply {
            width = ViewUtils.dpToPx(60f)
            height = ViewUtils.dpToPx(30f)
        }.also {
            // The tracer exit runs in also, after the size is set and just before the params are
            // returned.
            MethodTracer.o(30935)
        }
    }
}
