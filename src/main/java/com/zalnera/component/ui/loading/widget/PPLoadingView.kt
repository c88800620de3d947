/*
 * Shows a loading icon that spins continuously, with an optional message next to it. The
 * constructor inflates the binding into this layout and starts the rotation, so a new view spins
 * with no further call. setMessage shows or hides the text and sizes the content area. The single
 * ObjectAnimator is created on first start and reused by every later start, and it is cancelled
 * when the view leaves the window.
 */
package com.zalnera.component.ui.loading.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.componentui.databinding.LoadingNormalViewBinding
import kotlin.math.roundToInt

/**
 *  页面加载时的动画图标
 */

class PPLoadingView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        vb = LoadingNormalViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs only after the binding exists, because the animator targets vb.loadingIcon.
        startRotation()
    }

    private lateinit var vb: LoadingNormalViewBinding

    private var loadingAnimator: ObjectAnimator? = null

    /**
     * 设置Loading提示语
     */
    fun setMessage(msg: String?) {
        MethodTracer.i(52216);
        // Null, empty or whitespace-only messages hide the text view.
        vb.loadingText.visibility = if (msg.isNullOrBlank()) GONE else VISIBLE
        vb.loadingText.text = msg
        val layoutParams = vb.contentLayout.layoutParams as LayoutParams
        if (vb.loadingText.isVisible) {
            // Widens the content area to 124dp only when text shows, e.g. 248px at density 2.0; a
            // hidden message leaves the width as it was.
            layoutParams.width = (124 * resources.displayMetrics.density).roundToInt()
        }
        MethodTracer.o(52216);
    }

    /**
     * 开启动画
     */
    fun startRotation() {
        MethodTracer.i(52217);
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(vb.loadingIcon, "rotation", 0f, 360f)
        }

        loadingAnimator?.apply {
            // Cancels before reconfiguring, so a repeated call restarts the spin from 0 degrees:
            // one 800ms linear turn, repeated without end.
            cancel()
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        MethodTracer.o(52217);
    }

    /**
     * 停止动画
     */
    fun stopRotation() {
        MethodTracer.i(52218);
        loadingAnimator?.cancel()
        MethodTracer.o(52218);
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(52219);
        // 关闭动画
        stopRotation()
        super.onDetachedFromWindow()
        MethodTracer.o(52219);
    }
}
