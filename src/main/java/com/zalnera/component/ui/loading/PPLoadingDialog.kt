/*
 * Builds a modal loading dialog through a Builder that the companion `build` fills from a
 * configuration lambda, and can make the dialog close itself after a delay. `build` applies the
 * lambda to a fresh Builder and calls `build2`. `build2` creates the dialog, sets its content,
 * turns off cancelling by outside touch, applies the cancelable flag and calls `scheduleDismiss`.
 * The dismiss Runnable is kept in `pendingDismiss` so that `onDetachedFromWindow` can remove that
 * same instance from the decor view when the window goes away.
 */
package com.zalnera.component.ui.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通用 Loading Dialog 容器
 *
 * 管理 Dialog 实例生命周期（超时自动关闭、外部点击禁用）。
 */
class PPLoadingDialog private constructor(
    context: Context,
    themeId: Int
) : Dialog(context, themeId) {

    /**
     * Kept so the detach hook can pass the same Runnable instance to removeCallbacks, which
     * matches callbacks by identity.
     */
    private var pendingDismiss: Runnable? = null

    fun scheduleDismiss(timeOut: Long) {
        MethodTracer.i(52209)
        // A zero or negative value means no automatic dismissal; the Builder's default of 0 leaves
        // the dialog open until something else dismisses it.
        if (timeOut > 0) {
            val dialog = this
            val runnable = Runnable { dismissDialog(dialog) }
            pendingDismiss = runnable
            // Posted on the decor view, so when the window is null nothing is scheduled, yet
            // pendingDismiss still holds the Runnable.
            window?.decorView?.postDelayed(runnable, timeOut)
        }
        MethodTracer.o(52209)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        MethodTracer.i(52207)
        super.onBackPressed()
        MethodTracer.o(52207)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(52208)
        // Removes the timed dismiss so it cannot run after detach; clearing the field means a
        // later detach has nothing to remove.
        pendingDismiss?.let { window?.decorView?.removeCallbacks(it) }
        pendingDismiss = null
        super.onDetachedFromWindow()
        MethodTracer.o(52208)
    }

    /**
     * Loading Dialog 构造工厂。
     * 通过 [build] 使用 Builder 配置内容后返回 Dialog 实例。
     */
    class Builder {
        /**
         * Passed straight to Dialog's theme argument, where 0 selects the context's default dialog
         * theme.
         */
        private var themeId: Int = 0
        private var contentView: View? = null
        private var cancelable = true
        /**
         * Milliseconds handed to scheduleDismiss; 0 turns the timeout off.
         */
        private var timeoutMs = 0L
        private var layoutRes: Int = 0


        fun build2(context: Context): Dialog {
            MethodTracer.i(52205)
            val dialog = PPLoadingDialog(context, themeId).apply {
                contentView?.let { setContentView(it) }
                if(layoutRes>0){
                    setContentView(layoutRes)
                }
                // Outside touches never cancel, whatever the cancelable flag says, so `cancelable`
                // only decides whether the back key cancels.
                setCanceledOnTouchOutside(false)
                setCancelable(cancelable)
                // Scheduled during build, before the caller shows the dialog.
                scheduleDismiss(timeoutMs)
                window?.setGravity(Gravity.CENTER)
            }
            MethodTracer.o(52205)
            return dialog
        }

        fun setThemeId(themeId: Int) {
            this.themeId=themeId
        }

        fun setCancelable(b: Boolean) {
            this.cancelable=b
        }

        fun setTimeoutMs(jTimeDuration: Long) {
            this.timeoutMs=jTimeDuration
        }

        fun setContentView(loadingView: View) {
            this.contentView = loadingView
        }


    }

    companion object {

        fun build(
            context: Context,
            block: Builder.() -> Unit
        ): Dialog? {
            MethodTracer.i(52206)
            val builder=Builder()
            // The lambda runs with this builder as receiver, so the setter calls inside it
            // configure only this one dialog.
            builder.apply(block)
            val build2=builder.build2(context)
            MethodTracer.o(52206)
            return build2
        }

        private fun dismissDialog(dialog: PPLoadingDialog) {
            MethodTracer.i(52211)
            dialog.dismiss()
            MethodTracer.o(52211)
        }
    }
}
