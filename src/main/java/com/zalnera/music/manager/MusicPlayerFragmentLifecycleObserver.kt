/*
 * Keeps the app-wide floating view in step with dialog fragments that carry this observer. On
 * resume and destroy it forwards the event to the FloatingX app control's own lifecycle observer.
 * When the dialog wants the floating view, destroy then returns the view to the resumed page
 * fragment or, failing that, the top live activity. The other callbacks only call super.
 */
package com.zalnera.music.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.views.widget.floatingx.FloatingX
import com.dorvinia.cylavik.common.base.views.widget.floatingx.imp.app.FxAppControlImp
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.PageFragmentTaskManager

class MusicPlayerFragmentLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MethodTracer.i(42513)
        val appControl = FloatingX.getAppControl()
        if (appControl == null) {
            super.onDestroy(owner)
            // Each MethodTracer.i is paired with an o on every exit, including this early return.
            MethodTracer.o(42513)
            return
        }
        val lifecycleObserver = appControl.lifecycleObserver
        // Destroy is forwarded for every owner, dialog or not, before the hand-back below.
        lifecycleObserver?.onDestroy(owner)
        val ownerDialog = owner as? BaseDialogFragment
        if (ownerDialog?.shouldShowFloatingView() == true) {
            // 弹窗关闭后，悬浮窗交还给当前页面或栈顶的Activity
            val fragment = PageFragmentTaskManager.getResumedFragment()
            if (fragment != null) {
                appControl.lifecycleObserver?.onResume(fragment)
            } else {
                // With no resumed fragment, the view goes to the top live activity. This cast
                // requires the app control to be an FxAppControlImp.
                ActivityTaskManager.instance.findTopAliveActivity()?.let {
                    (appControl as FxAppControlImp).attachActivity(it)
                }
            }
        }
        super.onDestroy(owner)
        MethodTracer.o(42513)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        MethodTracer.i(42512)
        super.onResume(owner)
        val ownerDialog = owner as? BaseDialogFragment
        if (ownerDialog?.shouldShowFloatingView() == true) {
            FloatingX.getAppControl()?.lifecycleObserver?.onResume(owner)
        }
        MethodTracer.o(42512)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
