/*
 * Shows a centered confirmation dialog with a title, a message and up to two buttons. newInstance
 * stores the texts, click callbacks and button visibility in private fields. initView then copies
 * them into the bound views and initListener wires the buttons, so the fields must be set before
 * the view is built. Each button dismisses the dialog and only then runs its own optional
 * callback. The dialog is 303 dp wide, wraps its content vertically and cancels on an outside
 * touch.
 */
package com.zalnera.common.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.commonbusiness.R

class CommonDialogV2 : BaseDialogFragment() {
    /**
     * Run from onDestroyView after the base teardown; when null, nothing runs.
     */
    private var onDestroyCallback: (() -> Unit)? = null
    private var leftText: String = "取消"
    private var rightText: String = "确定"
    private var leftClickCallback: (() -> Unit)? = null
    private var rightClickCallback: (() -> Unit)? = null
    private var content: String = ""
    private var title: String = "提示"
    private var leftBtnVisible = true
    private var rightBtnVisible = true
    private val tvDialogTitle: AppCompatTextView by bindView<AppCompatTextView>(R.id.tv_dialog_title)
    private val tvDialogContent: AppCompatTextView by bindView<AppCompatTextView>(R.id.tv_dialog_content)
    private val btnDialogLeft: ShapeTvTextView by bindView<ShapeTvTextView>(R.id.btn_dialog_left)
    private val btnDialogRight: ShapeTvTextView by bindView<ShapeTvTextView>(R.id.btn_dialog_right)

    companion object {
        // With the defaults, both buttons are shown and neither has a callback, so a click only
        // dismisses.
        @JvmStatic
        fun newInstance(
            content: String,
            title: String = "提示",
            leftText: String = "取消",
            rightText: String = "确定",
            leftBlock: (() -> Unit)? = null,
            rightBlock: (() -> Unit)? = null,
            leftBtnVisible: Boolean = true,
            rightBtnVisible: Boolean = true
        ): CommonDialogV2 {
            // MethodTracer.i and o bracket each traced body with the same number; o sits in also
            // so it runs after the result is built.
            MethodTracer.i(48649)
            return CommonDialogV2().apply {
                this.content = content
                this.title = title
                this.leftText = leftText
                leftClickCallback = leftBlock
                this.rightText = rightText
                rightClickCallback = rightBlock
                this.leftBtnVisible = leftBtnVisible
                this.rightBtnVisible = rightBtnVisible
            }.also {
                MethodTracer.o(48649)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_fragment_common_dialog
    }

    override fun initView(view: View) {
        MethodTracer.i(48663)
        tvDialogTitle.text = title
        tvDialogContent.text = content
        btnDialogLeft.text = leftText
        btnDialogRight.text = rightText
        // Only a false flag changes a button; a true flag leaves it as the layout declares it.
        if (leftBtnVisible.not()) btnDialogLeft.setGone()
        if (rightBtnVisible.not()) btnDialogRight.setGone()
        MethodTracer.o(48663)
    }

    override fun initData() {}

    override fun initListener() {
        MethodTracer.i(48664)
        btnDialogLeft.click {
            // Dismissing first means the callback runs while the dialog is already closing; the
            // state-loss variant lets the click dismiss even after the host has saved its state.
            dismissAllowingStateLoss()
            leftClickCallback?.invoke()
        }
        btnDialogRight.click {
            dismissAllowingStateLoss()
            rightClickCallback?.invoke()
        }
        MethodTracer.o(48664)
    }

    /**
     * An outside touch closes the dialog without running either button callback, since those run
     * only from the click handlers.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(48662)
        return super.getDefaultTheme().also {
            MethodTracer.o(48662)
        }
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(48661)
        // 303 dp is converted to pixels for the current screen density.
        return ViewUtils.dpToPx(303F).also {
            MethodTracer.o(48661)
        }
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View) {
        MethodTracer.i(48660)
        MethodTracer.o(48660)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        MethodTracer.i(48665)
        super.onDestroyView()
        onDestroyCallback?.invoke()
        MethodTracer.o(48665)
    }
}
