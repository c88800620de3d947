/*
 * A dialog fragment that shows a title, a body text, an optional postscript line and two buttons,
 * with a fixed width and wrapped height. Callers register button actions with setClickCallbacks.
 * onViewCreated assigns the view binding before the base class handles the view, and initView and
 * initListener both read that binding, so they must not run before it is assigned. Every button
 * dismisses the dialog first and only then runs its callback, if one is set.
 */
package com.zalnera.voicecall.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.voicecall.R
import com.zalnera.voicecall.databinding.VoicecallDialogHangupBinding
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * A null psContent hides the postscript line, and a null button text falls back to the cancel or
 * confirm string resource.
 */
class VoiceCallHangUpDialog(
        private val title: String,
        private val content: String,
        private var psContent: String? = null,
        private val btnLeftText: String? = null,
        private val btnRightText: String? = null
) : BaseDialogFragment() {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: VoicecallDialogHangupBinding

    /**
     * When a callback is null, its button still dismisses the dialog but does nothing else.
     */
    private var leftBtnClick: (() -> Unit)? = null
    private var rightBtnClick: (() -> Unit)? = null

    /**
     * 设置左右按钮的点击回调
     */
    fun setClickCallbacks(
            onLeftBtnClick: (() -> Unit)? = null,
            onRightBtnClick: (() -> Unit)? = null
    ) {
        // Each call replaces both callbacks, so an argument left out clears whatever was set
        // before.
        this.leftBtnClick = onLeftBtnClick
        this.rightBtnClick = onRightBtnClick
    }

    override fun getLayoutId() = R.layout.voicecall_dialog_hangup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb = VoicecallDialogHangupBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getGravity() = super.getGravity()
    /**
     * The width is fixed at 303dp, converted to pixels.
     */
    override fun getDialogWidth() = ViewUtils.dpToPx(303f)
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isFullScreen() = false
    override fun isCanceledOnTouchOutside() = true
    override fun initData() {}
    override fun getDimAmount() = 0.5f

    override fun initListener() {
        // The close icon dismisses without calling either callback.
        vb.iconDialogClose.click { dismissAllowingStateLoss() }
        vb.btnLeft.click {
            // Dismissing with state loss allowed avoids an exception when the click comes after
            // the state has been saved.
            dismissAllowingStateLoss()
            leftBtnClick?.invoke()
        }
        vb.btnRight.click {
            dismissAllowingStateLoss()
            rightBtnClick?.invoke()
        }
    }

    override fun initView(view: View) {
        vb.tvDialogTitle.text = title
        vb.tvDialogContent.text = content
        vb.btnLeft.text = btnLeftText ?: requireContext().getString(R.string.cancel)
        vb.btnRight.text = btnRightText ?: requireContext().getString(R.string.confirm)

        // Only null hides the line, so an empty string still shows an empty, visible postscript
        // line.
        if (psContent == null) {
            vb.tvPSContent.setGone()
        } else {
            vb.tvPSContent.setVisible()
            vb.tvPSContent.text = psContent ?: ""
        }
    }
}
