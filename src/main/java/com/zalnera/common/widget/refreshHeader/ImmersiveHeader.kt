/*
 * Builds a centered pull-to-refresh header in code with two pill-shaped children, both hidden at
 * start: a release hint and a loading row made of an icon and text. The refresh layout drives it
 * through onStateChanged. Refreshing shows the loading row and spins its icon, ReleaseToRefresh
 * shows the hint when mManualRefresh is true, and any other state hides both. A single rotation
 * animator on the row's first child is shared by the start and cancel helpers, and onFinish hides
 * both views again.
 */
package com.zalnera.common.widget.refreshHeader

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getFirstChildView
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 *@Description 下拉刷新头部
 */
@StabilityInferred(parameters = 0)
class ImmersiveHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * 下拉时显示的文字提示
     */
    private var tipText: AppCompatTextView? = null

    /**
     * 加载时显示的提示view  图标跟文字
     */
    private var loadingLayout: LinearLayoutCompat? = null

    /**
     * 图标旋转动画
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * 为true时，释放即可刷新状态下显示文字提示
     */
    var mManualRefresh = true


    /**
     * initView must run here so that tipText and loadingLayout exist before any state change
     * arrives. Otherwise the null-safe calls later in this class would silently do nothing.
     */
    init {
        initView()
    }

    /**
     * Cancelling leaves the icon at whatever angle it had reached. It does nothing if no animator
     * has been created yet.
     */
    private fun cancelRotateAnimator() {
        MethodTracer.i(49395)
        rotateAnimator?.cancel()
        MethodTracer.o(49395)
    }

    private fun initView() {
        MethodTracer.i(49388)
        //指定刷新头的SpinnerStyle
        mSpinnerStyle = SpinnerStyle.Translate
        gravity = Gravity.CENTER

        tipText = AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDp(14).toFloat())
        }
        tipText?.setTextColor(ContextCompat.getColor(context, R.color.nb_white))
        tipText?.background = PPResUtil.getDrawable(R.drawable.bg_immersive_header)
        tipText?.text = "松手即可刷新内容"
        tipText?.setPadding(getDp(12), getDp(4), getDp(12), getDp(4))

        // The icon is built first and added first, which makes it the first child that
        // startRotateAnimation later rotates.
        val ivIcon = PPIconFontTextView(context).apply {
            this.setFontType(2)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDp(18).toFloat())
            setTextColor(ContextCompat.getColor(context, R.color.nb_white))
            text = "\ue954"
        }

        val tvText = AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDp(14).toFloat())
            setTextColor(ContextCompat.getColor(context, R.color.nb_white))
            text = "刷新中"
        }
        loadingLayout = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            background = PPResUtil.getDrawable(R.drawable.bg_immersive_header)
            setPadding(getDp(12), getDp(4), getDp(12), getDp(4))
        }
        // LayoutParams(-2, -2) means wrap_content for both width and height. Centering each child
        // vertically keeps the icon and text aligned in the row.
        loadingLayout?.addView(ivIcon, LinearLayoutCompat.LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
        loadingLayout?.addView(tvText, LinearLayoutCompat.LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = getDp(2)
        })
        addView(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(
            loadingLayout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tipText?.setGone()
        loadingLayout?.setGone()
        MethodTracer.o(49388)
    }

    private fun startRotateAnimation() {
        MethodTracer.i(49394)
        // If loadingLayout or its first child is missing, the method returns early without
        // animating.
        val ivIcon = loadingLayout?.getFirstChildView ?: run {
            MethodTracer.o(49394)
            return
        }
        if (rotateAnimator.isNull()) {
            rotateAnimator = ObjectAnimator.ofFloat(ivIcon, "rotation", 0f, 360f)
        }
        // Cancelling before restarting means a repeated Refreshing state does not start an
        // animation that is already running.
        rotateAnimator?.cancel()
        rotateAnimator?.apply {
            // The icon makes one full turn from 0 to 360 degrees every 1000 ms, repeated
            // indefinitely at constant speed until cancelled.
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        MethodTracer.o(49394)
    }

    override fun getView() = this

    override fun isSupportHorizontalDrag() = false

    /**
     * Hides both views when refreshing ends, whether it succeeded or not. The returned 0 is the
     * delay before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        MethodTracer.i(49393)
        loadingLayout?.setGone()
        tipText?.setGone()
        MethodTracer.o(49393)
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * Passes false so the kernel turns off its default content translation for this header.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        MethodTracer.i(49390)
        kernel.requestDefaultTranslationContentFor(this, false)
        MethodTracer.o(49390)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        MethodTracer.i(49391)
        MethodTracer.o(49391)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        MethodTracer.i(49392)
        MethodTracer.o(49392)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        MethodTracer.i(49396)
        when (newState) {
            RefreshState.Refreshing -> {
                //显示加载view，开启旋转动画
                loadingLayout?.setVisible()
                tipText?.setGone()
                startRotateAnimation()
            }

            // When mManualRefresh is false, this branch changes no visibility and only stops the
            // spin, so both views keep their previous state.
            RefreshState.ReleaseToRefresh -> {
                //释放即可刷新时，手动刷新则隐藏加载view只显示提示文字
                if (mManualRefresh) {
                    loadingLayout?.setGone()
                    tipText?.setVisible()
                }
                cancelRotateAnimator()
            }

            else -> {
                //重置view状态
                loadingLayout?.setGone()
                // Any other state, such as None or PullDownToRefresh, hides both views and stops
                // the spin.
                tipText?.setGone()
                cancelRotateAnimator()
            }
        }
        MethodTracer.o(49396)
    }

    /**
     * Primary colors passed in by the layout are ignored, so the header keeps the colors set in
     * initView.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        MethodTracer.i(49389)
        MethodTracer.o(49389)
    }
}
