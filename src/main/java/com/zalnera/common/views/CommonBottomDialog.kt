/*
 * Shows a dialog pinned to the bottom of the screen with one tappable text row per string passed
 * to newInstance. The strings are held in an in-memory list until initView turns them into rows.
 * Tapping a row hands its title to the function given to setOnOptionSelected but does not close
 * the dialog; the cancel button or a touch outside closes it.
 */
package com.zalnera.common.views

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R

@StabilityInferred(parameters = 0)
/**
 * 通用的底部弹窗
 */
class CommonBottomDialog : BaseDialogFragment()  {

    companion object {

        @JvmStatic
        fun newInstance(options:List<String>):CommonBottomDialog{
            MethodTracer.i(48635)
            val dialog = CommonBottomDialog()
            dialog.options.addAll(options)
            MethodTracer.o(48635)
            return  dialog
        }

    }

    private val options = ArrayList<String>()

    private var onOptionSelected : ((String) -> Unit)? = null

    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Builds a row for one title. The click reports the title string itself, so the listener
     * cannot tell two equal titles apart.
     */
    private fun createOptionItem(title: String): View {
        MethodTracer.i(48643)
        return AppCompatTextView(requireContext()).apply {
            //设置文字水平垂直居中
            setGravity(Gravity.CENTER)
            //设置大小为 16sp
            setTextSize(16f)
            //设置文字颜色
            setTextColor(ContextCompat.getColor(requireContext(), R.color.nb_black_90))
            setText(title)
            click {
                MethodTracer.i(48637)
                onOptionSelected?.invoke(title)
                MethodTracer.o(48637)
            }
        }.also {
            MethodTracer.o(48643)
        }
    }

    fun setOnOptionSelected(l: (String) -> Unit){
        MethodTracer.i(48646)
        onOptionSelected = l
        MethodTracer.o(48646)
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(48640)
        return super.getDialogWidth().also {
            MethodTracer.o(48640)
        }
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        // 高度由内容决定（WRAP_CONTENT）
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_bottom
    }

    /**
     * The base dismissal runs first, and only then is the optional dismiss callback invoked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(48645)
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        MethodTracer.o(48645)
    }

    override fun initData() {
    }

    override fun initListener() {

        MethodTracer.i(48644)
        findView<View>(R.id.btnCancel).click {
            MethodTracer.i(48638)
            // Closes the dialog without throwing, even if the host has already saved its state.
            dismissAllowingStateLoss()
            MethodTracer.o(48638)
        }
        MethodTracer.o(48644)
    }

    override fun initView(view: View) {

        MethodTracer.i(48642)

        // Rows are inserted at index 0, so any children the layout already puts in this container
        // end up after the options. For [A, B, C] the inserts run C, then B, then A, which leaves
        // A, B, C in order at the top.
        val container = findView<LinearLayoutCompat>(R.id.itemContainer)

        // Every row is full width with a fixed 56dp height, and the same params object is passed
        // to each addView.
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(56f)
        )

        // 倒序遍历并逐个插入到最前面，最终展示顺序与 options 一致
        options.asReversed()
            .forEach { title ->
                container.addView(createOptionItem(title), 0,params)
            }

        MethodTracer.o(48642)

    }

    override fun bindView(view: View) {

        MethodTracer.i(48641)

        MethodTracer.o(48641)

    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
}
