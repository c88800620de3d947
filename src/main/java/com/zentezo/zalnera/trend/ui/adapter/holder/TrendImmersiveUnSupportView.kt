/*
 * A placeholder item for trend content that cannot be shown. It inflates one fixed layout directly
 * into itself, and it overrides the three container setup hooks with empty bodies, so no
 * indicator, media name or content views are added to those containers.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveUnsurpportBinding

/**
 *  不支持内容展示
 */
class TrendImmersiveUnSupportView : BaseImmersiveTrendItemView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * A Kotlin init block runs after the superclass constructor, so this layout is attached after
     * anything that constructor adds to the view.
     */
    init {
        TrendItemViewImmersiveUnsurpportBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These hooks are left empty on purpose, so the parent containers stay empty for unsupported
     * items.
     */
    override fun setupIndicatorContainer(parent: FrameLayout) {
        MethodTracer.i(37917)
        MethodTracer.o(37917)
    }

    override fun setupMediaNameContainer(parent: FrameLayout) {
        MethodTracer.i(37918)
        MethodTracer.o(37918)
    }

    override fun setupContentContainer(parent: FrameLayout) {
        MethodTracer.i(37916)
        MethodTracer.o(37916)
    }

}
