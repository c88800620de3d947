/*
 * Base activity that opens and closes with the dialog push/pop animations and lays out
 * edge-to-edge under a transparent status bar. onCreate sets the enter transition before
 * super.onCreate and then adjusts the window, and finish sets the exit transition right after
 * super.finish. initView and initData are left empty.
 */
package com.zalnera.common.views

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.R

@Deprecated(message = " 无需单独基类实现，简单功能建议用 DialogFragment")
abstract class BottomStyleActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(48625)
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.enter_dialog_pop);
        super.onCreate(savedInstanceState)
        applyImmersiveWindow()
        MethodTracer.o(48625)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    protected fun applyImmersiveWindow() {
        MethodTracer.i(48626)
        window.run {
            // The translucent flags are cleared because, while set, the bar colours assigned below
            // would not be used.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            // These layout flags let content extend under the status bar while keeping the inset
            // layout stable.
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // This flag is needed for statusBarColor and navigationBarColor to be applied.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            statusBarColor = Color.TRANSPARENT;
            navigationBarColor = Color.BLACK
        }
        MethodTracer.o(48626)
    }


    override fun finish() {
        MethodTracer.i(48627)
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
        MethodTracer.o(48627)
    }
}
