/*
 * A FrameLayout implementing IWalrusView that inflates its root layout binding into itself when
 * constructed, and reports a fixed FIT_CENTER_WIDTH scale type and a fixed scale of 1. The two
 * shorter constructors chain to the three-argument one, so every construction path inflates the
 * binding.
 */
package com.zentezo.walrus.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.databinding.LayoutWalrusRootLayoutBinding

open class WalrusView : FrameLayout, IWalrusView {

    /**
     * Optional view factory, left null unless a caller assigns it.
     */
    override var generatePAGImageViewBlock: (() -> View)? = null
    protected var mViewBinding: LayoutWalrusRootLayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates with this view as parent, so the layout's views sit inside this FrameLayout
        // before any subclass initializer runs.
        mViewBinding = LayoutWalrusRootLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun getScaleType(): Int {
        MethodTracer.i(66968)
        val nativeInt = WalrusScaleType.FIT_CENTER_WIDTH.nativeInt
        MethodTracer.o(66968)
        return nativeInt
    }

    override fun getScale(): Float {
        return 1f
    }

}
