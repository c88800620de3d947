/*
 * Describes a live lottery tip through the IGlobalTip contract, so that a global tip controller
 * can show it, time it out and dismiss it. The controller gets the view from getTipsView, and the
 * tip keeps that view so dismiss can close it. The tip's actions tie the cancel and confirm button
 * ids to listeners, and each listener asks the controller to dismiss this tip. When the tip shows,
 * showingCobuber marks the lottery guide as shown in LiveMmKvUtils and reports the user's gender.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

import android.content.Context
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.livebusiness.kotlin.widget.LiveLotteryTipView
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils

class LiveLotteryTip(val liveId: Long, private val timeOut: Int = 15) : IGlobalTip {
    private var liveLotteryTipView: LiveLotteryTipView? = null
    /**
     * Starts as the constructor's timeOut, which is 15 unless one is passed, and setTipTimeOut
     * overwrites it.
     */
    private var tipTimeOut: Int = timeOut

    private val tipId: String = "LiveLotteryTip"

    /**
     * Stays false until a caller stores another value through setTag.
     */
    private var tag: Any = false

    // IGlobalTip declares its values as accessor functions.
    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    override fun getTipId(): String = tipId

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun actions(): MutableList<GlobalTipAction> {
        val list: ArrayList<GlobalTipAction> = ArrayList<GlobalTipAction>()
        // Cancel is the only action with a slide listener. Sliding it dismisses with
        // DismissFlag.Sliding instead of Click.
        list.add(GlobalTipAction(R.id.btnCancel, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                // If the controller is null, the click does nothing.
                controller?.manualDismissTip(this@LiveLotteryTip, DismissFlag.Click)
            }
        }, object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                controller?.manualDismissTip(this@LiveLotteryTip, DismissFlag.Sliding)
            }
        }))
        list.add(GlobalTipAction(R.id.btnConfirm, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                controller?.manualDismissTip(this@LiveLotteryTip, DismissFlag.Click)
            }
        }))
        return list
    }

    /**
     * Defaults to 7 until setBusinessType replaces it.
     */
    private var businessType: Int = 7

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun getTipsView(context: Context): IGlobalTipView {
        val view = LiveLotteryTipView(context)
        // Each call builds a new view and replaces the stored one, so dismiss only reaches the
        // latest view.
        liveLotteryTipView = view
        return view
    }

    override fun showingCobuber() {
        LiveMmKvUtils.setLotteryGuide1Shown()
        LiveCobuber.reportGuideVs(
            LoginUserInfoUtil.getGender() ?: -1
        )
    }

    override fun dismiss(dismissFlag: DismissFlag) {
        super.dismiss(dismissFlag)
        // The view is always closed with DismissFlag.ActivityDestroy, whatever flag was passed in.
        // If getTipsView never ran, this does nothing.
        liveLotteryTipView?.dismissTip(DismissFlag.ActivityDestroy)
    }
}
