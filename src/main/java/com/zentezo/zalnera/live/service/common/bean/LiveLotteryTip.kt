/*
 * Describes a live-room lottery prompt to the global tip system, which reads its id, timeout,
 * business type and tag, asks getTipsView for a view and wires up the actions. Both buttons and a
 * slide only ask the controller to dismiss this tip, with Click or Sliding as the flag. When the
 * tip is dismissed, dismiss also closes the view that was built last. When the tip shows,
 * showingCobuber records in MMKV that the lottery guide was seen and sends a view report. Each
 * traced body opens and closes MethodTracer with the same number.
 */
package com.zentezo.zalnera.live.service.common.bean

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.LiveLotteryTipView
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.R

/**
 * timeOut only seeds tipTimeOut, 15 by default; later changes go through setTipTimeOut.
 */
class LiveLotteryTip(val liveId: Long, private val timeOut: Int = 15) : IGlobalTip {

    private var tipTimeOut: Int = timeOut

    /**
     * The id is the same literal for every instance, whatever liveId is.
     */
    private val tipId: String = "LiveLotteryTip"

    /**
     * Starts as false; the setter only stores the value between tracer calls.
     */
    private var tagValue: Any = false
        set(value) {
            MethodTracer.i(11678)
            field = value
            MethodTracer.o(11678)
        }

    /**
     * Starts at 7 until setBusinessType replaces it.
     */
    private var businessType: Int = 7

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    override fun getTipId(): String = tipId

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun getTag(): Any = tagValue

    override fun setTag(tag: Any) {
        this.tagValue = tag
    }


    /**
     * Builds a new list on each call, with cancel first and confirm second. Each action here ends
     * only in manualDismissTip, so the confirm button starts nothing else from this class, and a
     * null controller makes the click a no-op.
     */
    override fun actions(): List<GlobalTipAction> {
        MethodTracer.i(11679)
        val actions = mutableListOf<GlobalTipAction>()
        actions.add(GlobalTipAction(R.id.btnCancel, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                MethodTracer.i(11675)
                controller?.manualDismissTip(
                    this@LiveLotteryTip,
                    DismissFlag.Click
                )
                MethodTracer.o(11675)
            }
        }, object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                MethodTracer.i(11676)
                //滑动关闭
                controller?.manualDismissTip(this@LiveLotteryTip, DismissFlag.Sliding)
                MethodTracer.o(11676)
            }
        }))
        actions.add(GlobalTipAction(R.id.btnConfirm, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                MethodTracer.i(11677)
                //点击去参加
                controller?.manualDismissTip(
                    this@LiveLotteryTip,
                    DismissFlag.Click
                )
                MethodTracer.o(11677)
            }

        }))
        MethodTracer.o(11679)
        return actions
    }


    /**
     * This method and the next two only return the interface's default result, wrapped in tracer
     * calls.
     */
    override fun canExecute(): Boolean {
        MethodTracer.i(11683)
        val canExecute = super.canExecute()
        MethodTracer.o(11683)
        return canExecute
    }

    override fun clipEnable(): Boolean {
        MethodTracer.i(11684)
        val clipEnable = super.clipEnable()
        MethodTracer.o(11684)
        return clipEnable
    }

    override fun compareTo(tip: IGlobalTip): Int {
        MethodTracer.i(11685)
        val compareTo = super.compareTo(tip)
        MethodTracer.o(11685)
        return compareTo
    }

    /**
     * Runs the interface default first, then closes the stored view with ActivityDestroy whatever
     * flag came in; if no view was built yet, only the default runs.
     */
    override fun dismiss(dismissFlag: DismissFlag) {
        MethodTracer.i(11682)
        super.dismiss(dismissFlag)
        liveLotteryTipView?.dismissTip(DismissFlag.ActivityDestroy)
        MethodTracer.o(11682)
    }

    /**
     * This holds the view from the latest getTipsView call, so a second call replaces it and only
     * the newer view gets dismissTip. It stays null until a view is built.
     */
    private var liveLotteryTipView: LiveLotteryTipView? = null
    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(11680)
        val view = LiveLotteryTipView(context)
        liveLotteryTipView = view
        MethodTracer.o(11680)
        return view
    }

    /**
     * The guide is marked as shown before the report goes out.
     */
    override fun showingCobuber() {
        MethodTracer.i(11681)
        LiveMmKvUtils.markLotteryGuideShown()
        // The guide's view report carries the user's gender, as its close and enter clicks do; -1
        // when it is unknown.
        LiveCobuber.reportGuideVs(LoginUserInfoUtil.getGender() ?: -1)
        MethodTracer.o(11681)
    }
}
