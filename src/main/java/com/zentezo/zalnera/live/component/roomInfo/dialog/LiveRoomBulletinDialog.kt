/*
 * Shows a top-gravity dialog with a room bulletin's title and content, plus an arrow positioned
 * under the view that opened it and a report action. show() sets anchor, title and content on a
 * new instance before showNow. Because vb is lateinit, bindView must run before initView and
 * initListener touch the binding. Whether the room was already reported is kept in
 * LiveReportCache, keyed by the roomId captured when the dialog object is created.
 */
package com.zentezo.zalnera.live.component.roomInfo.dialog

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveReportCache
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.PPReportUtil
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogRoomBulletinBinding

class LiveRoomBulletinDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, anchor: View, title: String, content: String) {
            MethodTracer.i(5291)
            val dialog = LiveRoomBulletinDialog().apply {
                this.anchor = anchor
                this.title = title
                this.content = content
            }
            // showNow commits the fragment transaction immediately rather than queueing it.
            dialog.showNow(fragmentManager, "LiveRoomBulletinDialog")
            MethodTracer.o(5291)
        }
    }

    /**
     * These are filled only by show() on the fresh instance, not through fragment arguments.
     */
    private var anchor: View? = null
    private var title: String = ""
    private var content: String = ""
    /**
     * Read once at construction, so the report label, the cache write and the report call all use
     * this room id even if playback changes later.
     */
    private val roomId = LivePlayerHelper.getInstance().liveId

    private lateinit var vb: LiveDialogRoomBulletinBinding

    override fun getLayoutId(): Int = R.layout.live_dialog_room_bulletin

    /**
     * Returns the base width unchanged, only wrapped in tracing.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(5300)
        val j = super.getDialogWidth()
        MethodTracer.o(5300)
        return j
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.TOP

    override fun isCancelableOutside(): Boolean = true

    override fun bindView(view: View) {
        MethodTracer.i(5301)
        super.bindView(view)
        vb = LiveDialogRoomBulletinBinding.bind(view)
        MethodTracer.o(5301)
    }

    override fun initView(view: View) {
        MethodTracer.i(5302)
        dialog?.window?.apply {
            // These flags let the top-gravity window lay out from the screen's top edge, so
            // margins computed from screen coordinates below line up with the anchor.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // The label shows the already-reported text if this room id was marked in the cache.
        vb.reportTv.setText(if (LiveReportCache.isLiveReport(roomId)) R.string.live_has_report else R.string.live_report)

        // A long bulletin scrolls inside the text view instead of growing the dialog.
        vb.bulletinContentTv.movementMethod = ScrollingMovementMethod.getInstance()

        val location = IntArray(2)
        // If anchor is null, location stays at (0, 0) and the arrow margins fall back to padding
        // and offsets alone.
        anchor?.getLocationOnScreen(location)

        vb.arrowIcon.apply {
            val layoutParams = (vb.arrowIcon.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // This centres the arrow under the anchor. For example, with anchor x 300, width
                // 100, root paddingStart 16 and an arrow 20 wide, the margin is 300 - 16 - 10 + 50
                // = 324. The top margin puts the arrow 8dp below the anchor's bottom edge.
                marginStart = location[0] - vb.root.paddingStart - vb.arrowIcon.drawable.intrinsicWidth / 2 + (anchor?.measuredWidth
                        ?: 0) / 2
                topMargin = location[1] + (anchor?.measuredHeight
                        ?: 0) + ViewUtils.dpToPx(8f)
            }
            this.layoutParams = layoutParams
        }

        val socialService = ModuleServiceUtil.SocialService.socialModuleService
        // Both strings go through getExpressionString and are then converted with toString, so the
        // views receive plain Strings.
        vb.bulletinContentTv.text = socialService.getExpressionString(content).toString()
        vb.bulletinTitleTv.text = socialService.getExpressionString(title).toString()
        MethodTracer.o(5302)
    }

    override fun initListener() {
        MethodTracer.i(5303)
        // A tap anywhere on the root dismisses the dialog; the AllowingStateLoss variant avoids an
        // exception if state was already saved.
        vb.root.click {
            dismissAllowingStateLoss()
        }

        // Only runs when the host context is a BaseActivity; the confirm dialog's positive
        // callback marks the room as reported, swaps the label and sends the report with both room
        // ids.
        vb.reportTv.click {
            (context as BaseActivity?)?.also {
                it.showCommonDialog(
                        getString(R.string.live_report_dialog_title),
                        getString(R.string.live_report_dialog_msg),
                        getString(R.string.live_report_dialog_ok),
                        getString(R.string.live_report_dialog_cancel),
                        fun() {
                            // The context is checked again because the fragment may have detached
                            // by the time the user confirms.
                            context?.also {
                                LiveReportCache.setLiveReport(roomId)
                                vb.reportTv.setText(R.string.live_has_report)
                                PPReportUtil.report(it, roomId, LiveDataManager.getInstance().roomId)
                            }
                        })
            }
        }

        // The icon reuses the label's click so both share one confirm flow.
        vb.reportIcon.click {
            vb.reportTv.performClick()
        }
        MethodTracer.o(5303)
    }

    /**
     * Left empty because all data arrives through show().
     */
    override fun initData() {

    }

}
