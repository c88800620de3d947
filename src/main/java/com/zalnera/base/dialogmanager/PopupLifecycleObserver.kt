/*
 * On resume, a page bound in PopupTaskManager, keyed by its class name, becomes the current popup
 * business; on destroy the owner is handed to the manager.
 */
package com.zalnera.base.dialogmanager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面生命周期观察者：页面恢复时切换当前弹窗业务，页面销毁时推进队列
 */
class PopupLifecycleObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // The fully qualified class name is the key, so it must match the name the page was bound
        // under.
        val page = owner.javaClass.name
        if (PopupTaskManager.isPageBound(page)) {
            PopupTaskManager.setCurrentBusiness(page, true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        PopupTaskManager.onOwnerDestroyed(owner)
    }
}
