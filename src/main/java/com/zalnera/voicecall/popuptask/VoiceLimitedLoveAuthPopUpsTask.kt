/*
 * Popup task for the "home" scene. It builds LimitedLikeAuthDialogFragment from the four strings
 * and shows it on the top alive activity. The class is marked deprecated.
 */
package com.zalnera.voicecall.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.voicecall.match.mvvm.ui.fragment.LimitedLikeAuthDialogFragment
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

@Deprecated("v7.14.0需求变更：移除主播资格申请引导弹窗")
/**
 *  语音主页展示限时爱认证引导弹窗
 */
class VoiceLimitedLoveAuthPopUpsTask(
    private val title: String,
    private val subtitle: String,
    private val ruleAction: String,
    private val authAction: String
) : BasePopupTask() {

    override fun getScene(): String {
        return "home"
    }

    /**
     * Nothing is shown when there is no top alive activity or when that activity is not a
     * FragmentActivity.
     */
    override fun showPopup() {
        MethodTracer.i(30447)
        ActivityTaskManager.instance?.findTopAliveActivity()?.let { activity ->
            val dialogFragment =
                LimitedLikeAuthDialogFragment.newInstance(
                    title,
                    subtitle,
                    ruleAction,
                    authAction
                )
            if (activity is FragmentActivity) {
                // The fragment is added under the fixed tag "limitedLikeAuthDialogFragment".
                activity.supportFragmentManager.let { dialogFragment.show(it, "limitedLikeAuthDialogFragment") }
            }
        }
        MethodTracer.o(30447)
    }
}
