/*
 * A full-screen failure dialog for one-tap login or binding. init sets the layout, makes the
 * window transparent and full-screen, and blocks both back-press and outside-touch cancelling, so
 * only the two click handlers in showBindError can close it. showBindError fills in the title and
 * tips, makes the close button visible, attaches both handlers, and shows the dialog if it is not
 * already showing.
 */
package com.zalnera.login.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setVisible
import com.zalnera.login.R

/**
 * 一键登录/绑定失败弹窗
 *
 * - 点击失败区域回调 [showBindError] 的 listener 并关闭弹窗
 * - 点击「关闭」仅关闭弹窗
 */
public class OneLoginBindErrorDialog(context: Context) : Dialog(context) {

    /**
     * These are lazy, so findViewById runs on first use, after init has set the content view.
     */
    private val tv_check_title by lazy { findViewById<TextView>(R.id.tv_check_title) }
    private val tv_close by lazy { findViewById<TextView>(R.id.tv_close) }
    private val tv_bind_fail_tips by lazy { findViewById<TextView>(R.id.tv_bind_fail_tips) }
    private val fl_bind_fail by lazy { findViewById<FrameLayout>(R.id.fl_bind_fail) }

    init {
        setContentView(R.layout.dialog_phone_bind_error)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 显示绑定失败弹窗
     *
     * @param tips 提示文案
     * @param listener 点击失败区域的回调（点击「关闭」始终只是关弹窗）
     */
    public fun showBindError(tips: String, listener: View.OnClickListener?) {
        MethodTracer.i(28962)
        tv_check_title.text = context.resources.getString(R.string.login_bind_faild_title)
        tv_close.setVisible()
        tv_bind_fail_tips.text = tips
        // The listener runs before dismiss, between the click-trace start and the report; a null
        // listener just closes the dialog.
        fl_bind_fail.setOnClickListener {
            MethodTracer.i(28963)
            CobraClickReport.startTrace(it)
            listener?.onClick(it)
            dismiss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(28963)
        }
        tv_close.setOnClickListener {
            MethodTracer.i(28964)
            CobraClickReport.startTrace(it)
            dismiss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(28964)
        }
        // Calling showBindError again while the dialog is visible only updates the text and
        // handlers and does not show it a second time.
        if (!isShowing) {
            show()
        }
        MethodTracer.o(28962)
    }
}
