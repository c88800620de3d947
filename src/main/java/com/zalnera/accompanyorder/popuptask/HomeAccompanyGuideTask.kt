/*
 * Popup task for the home page that shows a guide dialog fragment built from the given config. It
 * shows only when the page is visible and stored preferences allow it. It keeps the fragment it
 * created so isShowing can report its state.
 */
package com.zalnera.accompanyorder.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.bean.AccompanyGuideConfig
import com.zalnera.accompanyorder.ui.fragment.HomeAccompanyGuideFragment
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.zalnera.base.dialogmanager.BasePopupTask
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class HomeAccompanyGuideTask(
    var isVisibleToUser: Boolean,
    private val config: AccompanyGuideConfig
) : BasePopupTask() {
    /**
     * Stays null until showPopup succeeds, and is replaced by each later successful call.
     */
    private var guideFragment: HomeAccompanyGuideFragment? = null

    override fun getPageName(): String {
        return "home"
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(41260)
        // The caller updates isVisibleToUser, so the answer can change between checks.
        val shouldShow = isVisibleToUser && AccompanyOrderSpUtils.shouldShowHomeAccompanyGuide()
        MethodTracer.o(41260)
        return shouldShow
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(41259)
        // A fragment that is still attached but being dismissed counts as not showing.
        val isShowing = guideFragment != null && guideFragment?.isVisible == true && guideFragment?.isRemoving == false
        MethodTracer.o(41259)
        return isShowing
    }

    override fun showPopup() {
        MethodTracer.i(41258)
        val currentActivity = ActivityTaskManager.instance.getCurrentActivity()
        // Without a current FragmentActivity nothing is shown and guideFragment keeps its old
        // value.
        if (currentActivity != null && currentActivity is FragmentActivity) {
            guideFragment = HomeAccompanyGuideFragment.newInstance(config)
            guideFragment?.show(currentActivity.supportFragmentManager, "HomeAccompanyGuideFragment")
        }
        MethodTracer.o(41258)
    }
}
