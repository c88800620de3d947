/*
 * Base class for popup tasks bound to one live room. A task is ready only when its live id matches
 * the player's current live id and a live studio activity is still alive. showGuideView registers
 * show, dismiss and click listeners on a PPGuide and then shows it. onShow stores the viewer only
 * when the target view implements IBaseGudieView, and isShowing and dismiss both act on that
 * stored viewer. onDimiss hands control to the caller's listener so that a next step can follow.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView
import com.zentezo.zalnera.live.component.common.widget.guide.IGuideViewDismissListener
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.utils.guide.PPGuide
import com.zalnera.base.utils.guide.views.IGuideViewer
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

abstract class BaseLivePopupTask(private val liveId: Long?) : BasePopupTask() {

    /**
     * 已显示引导view
     */
    private var guideView: IGuideViewer? = null

    /**
     * Only the first LiveStudioActivity found is checked. The result is true when the list is
     * non-empty and that activity is not destroyed.
     */
    private fun isLiveStudioAlive(): Boolean {
        MethodTracer.i(12418)
        val liveStudioActivityList = ActivityTaskManager.instance.findActivities(
            LiveStudioActivity::class.java
        )
        val isLiveStudioAlive =
            liveStudioActivityList != null && !liveStudioActivityList.isNullOrEmpty() && !liveStudioActivityList[0].isDestroy()
        MethodTracer.o(12418)
        return isLiveStudioAlive
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12413)
        // A null liveId never matches, so such a task never becomes ready.
        val isJoinLive =
            null != liveId && liveId == LivePlayerHelper.getInstance().liveId && isLiveStudioAlive()
        MethodTracer.o(12413)
        return isJoinLive
    }

    override fun dismiss() {
        MethodTracer.i(12416)
        // The task is closed through the base class first, then any guide that onShow stored.
        super.dismiss()
        guideView?.dismiss()
        MethodTracer.o(12416)
    }

    override fun getPageName(): String {
        return "live"
    }

    /**
     * Returns false until onShow has stored a viewer. A DialogFragment counts as showing while it
     * is visible and not being removed. A View counts while isShown is true. Any other viewer type
     * gives false.
     */
    override fun isShowing(): Boolean {
        MethodTracer.i(12417)
        val guide = guideView
        if (null == guide) {
            MethodTracer.o(12417)
            return false
        }
        var isShowing = false
        if (guide is DialogFragment) {
            isShowing = guide.isVisible && guide.isRemoving.not()
        } else if (guide is View) {
            isShowing = guide.isShown
        }
        MethodTracer.o(12417)
        return isShowing
    }

    fun getLiveId(): Long? = liveId

    fun showGuideView(
        guide: PPGuide,
        guideViewId: Int,
        leftMargin: Int,
        listener: IGuideViewDismissListener?,
        onGuideViewReady: ((View) -> Unit)? = null
    ) {
        MethodTracer.i(12414)
        guide.setViewListener(object : PPGuide.onGuideViewListenter {
            override fun onShow(guideViewer: IGuideViewer) {
                MethodTracer.i(12409)
                // guideView is set only when a view with guideViewId exists and implements
                // IBaseGudieView. Otherwise isShowing keeps returning false and dismiss leaves the
                // guide open.
                guideViewer.findViewById<View>(guideViewId)?.let {
                    if (it is IBaseGudieView) {
                        guideView = guideViewer
                        // A leftMargin of 0 or less keeps the margin from the layout.
                        if (leftMargin > 0) {
                            it.setViewLeftMargin(leftMargin)
                        }
                        onGuideViewReady?.invoke(it)
                        it.onReadySeatGuide()
                    }
                }
                MethodTracer.o(12409)
            }

            override fun onDimiss() {
                MethodTracer.i(12410)
                // A null listener means nothing follows after the guide closes.
                listener?.showNext()
                MethodTracer.o(12410)
            }
        }).setClickListener(object : PPGuide.OnGuideListenter {
            override fun onBeforClickTargView(guideViewer: IGuideViewer): Boolean {
                MethodTracer.i(12411)
                MethodTracer.o(12411)
                return false
            }

            override fun onAfterClickTargView(guideViewer: IGuideViewer) {
                MethodTracer.i(12412)
                // Tapping the target closes the guide viewer.
                guideViewer.dismiss()
                MethodTracer.o(12412)
            }
        }).show()
        MethodTracer.o(12414)
    }
}
