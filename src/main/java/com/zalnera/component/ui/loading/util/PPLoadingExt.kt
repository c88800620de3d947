/*
 * Activity extensions that build a loading dialog in the shared loading style, around either a
 * message view or a view the caller supplies, and show it unless autoShow is false. Both pass
 * cancel and timeDuration straight to the Builder, so a timeDuration of 0 means no auto-dismiss.
 * Both return the dialog so the caller can show it or dismiss it later.
 */
package com.zalnera.component.ui.loading.util

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.ui.loading.PPLoadingDialog
import com.zalnera.component.ui.loading.widget.PPLoadingView
import com.zalnera.componentui.R

/**
 * 显示 Loading Dialog（文字 + 转圈）
 *
 * 默认使用 [PPLoadingView]（文字 + 转圈动画）。
 * 返回 [PPLoadingDialog] 实例，调用方可在回调中 dismiss。
 */
fun Activity.showLoading(
    msg: String? = null,
    autoShow: Boolean = true,
    cancel: Boolean = true,
    timeDuration: Long = 0L
): Dialog? {
    MethodTracer.i(52212)
    val loadingView = PPLoadingView(this).apply { setMessage(msg) }
    val dialog = PPLoadingDialog.build(this) {
        setThemeId(R.style.pp_loading_style)
        setCancelable(cancel)
        setTimeoutMs(timeDuration)
        setContentView(loadingView)
    }
    // With autoShow false the dialog is only built, and the caller must call show on the returned
    // instance.
    if(autoShow){
        dialog?.show()
    }
    MethodTracer.o(52212)
    return dialog
}

/**
 * 显示可替换样式的 Loading Dialog
 *
 * 调用方传入自定义 View 作为 Loading 内容。
 */
fun Activity.showLoading(
    loadingView: View,
    autoShow: Boolean = true,
    cancel: Boolean = true,
    timeDuration: Long = 0L
): Dialog? {
    MethodTracer.i(52214)
    val loadingDialog:Dialog ? = PPLoadingDialog.build(this) {
        setThemeId(R.style.pp_loading_style)
        setCancelable(cancel)
        setTimeoutMs(timeDuration)
        setContentView(loadingView)
    }
    if(autoShow){
        loadingDialog?.show()
    }
    MethodTracer.o(52214)
    return loadingDialog

}
