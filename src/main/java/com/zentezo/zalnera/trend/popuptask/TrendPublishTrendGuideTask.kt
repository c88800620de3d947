/*
 * A popup task that shows the publish-trend guide dialog on the current top activity. It is shown
 * only when SystemUtils.enabled is false. Its showing state is tracked through the dialog fragment
 * reference it keeps after showPopup. The page name "home" ties the task to that page.
 */
package com.zentezo.zalnera.trend.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.trend.ui.fragment.TrendPublishTrendGuideDialogFragment
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.utils.SystemUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class TrendPublishTrendGuideTask(
    private val topicId: Long?,
    private val trendType: Int?,
    private val guideBgUrl: String?
) : BasePopupTask() {

    private var guideFragment: TrendPublishTrendGuideDialogFragment? = null

    override fun isConditionMet(): Boolean {
        return !SystemUtils.enabled
    }

    override fun getPageName(): String {
        return "home"
    }

    override fun isShowing(): Boolean {
        // Returns false before showPopup runs, when no FragmentActivity was on top, or when
        // newInstance returned null. It also returns false while the fragment is being removed.
        return guideFragment?.let { it.isVisible && it.isRemoving.not() } ?: false
    }

    override fun showPopup() {
        // If the top activity is not a FragmentActivity, nothing is shown and guideFragment keeps
        // its previous value. Null arguments fall back to 0L, 3 and an empty string.
        ActivityTaskManager.instance.getTopActivity()?.takeIf { it is FragmentActivity }?.let { activity ->
            guideFragment = TrendPublishTrendGuideDialogFragment.newInstance(
                topicId ?: 0L,
                trendType ?: 3,
                guideBgUrl.orEmpty()
            )?.apply {
                val fragmentManager = (activity as FragmentActivity).supportFragmentManager
                // The dialog is shown with an empty tag, so it cannot be looked up by tag later.
                show(fragmentManager, "")
            }
        }
    }
}
