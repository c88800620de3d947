/*
 * Describes a daily match prompt as a global tip: the tip manager reads its timeout, id, tag and
 * business type, builds its view, and wires its two button actions by view id. Cancel and a slide
 * both dismiss the tip, and a cancel click also logs a skip event. Confirm dismisses the tip, then
 * asks the match service to start a match with this tip's bizId and selectGender, and logs a start
 * event. The remaining overrides pass straight through to the interface defaults.
 */
package com.zalnera.accompanyorder.bean

import android.content.Context
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.widget.AccompanyMatchTipView
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * As a data class, equals, hashCode and copy use only the seven constructor properties, so the
 * body fields such as tipTimeOut and tag are ignored when comparing instances.
 */
data class AccompanyDailyMatchTip(
    var boxCoin: Long,
    var newUserBoxCoin: Long,
    var newUserBoxTime: Long,
    var boxTime: Long,
    var bizId: Long,
    var newUserBoxCountDown: Long = 0,
    var selectGender: Int = 1
) : IGlobalTip {

    private var tipTimeOut: Int = 15
    /**
     * Fixed for every instance, so any two daily match tips report the same tip id.
     */
    private val tipId: String = "AccompanyMatchTipView"
    /**
     * Starts as false; setTag accepts a value of any type in its place.
     */
    private var tag: Any = false
    private var businessType: Int = 4

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    override fun getTipId(): String = tipId

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }


    /**
     * Builds a new list on each call; each action is bound to the view id it names, so those ids
     * must exist in the view returned by getTipsView.
     */
    override fun actions(): MutableList<GlobalTipAction> {

        val actions = mutableListOf<GlobalTipAction>()

        actions.add(GlobalTipAction(R.id.btnCancel,
            object : TipActionClickListener {
                override fun onClick(gtcl: IGlobalTipController?) {
                    // With a null controller the tip is not dismissed, but the skip event is still
                    // logged.
                    gtcl?.manualDismissTip(this@AccompanyDailyMatchTip, DismissFlag.Click)
                    AccompanyOrderCobubUtils.clickBlindBoxSkip()
                }
            },
            object : OnSlidedListener {
                override fun onSlided(gtcl: IGlobalTipController?) {
                    gtcl?.manualDismissTip(this@AccompanyDailyMatchTip, DismissFlag.Sliding)
                }
            }
        ))

        actions.add(GlobalTipAction(R.id.btnConfirm,
            object : TipActionClickListener {
                override fun onClick(gtcl: IGlobalTipController?) {
                    // Dismisses before starting the match; bizId and selectGender are read at
                    // click time, so changes made after actions() was built are still used.
                    gtcl?.manualDismissTip(this@AccompanyDailyMatchTip, DismissFlag.Click)

                    ModuleServiceUtil.MatchService.matchModuleService.match(
                        5,
                        bizId = bizId,
                        source = "blindbox",
                        playerGender = selectGender
                    )
                    AccompanyOrderCobubUtils.clickBlindBoxStart()
                }
            }
        ))


        return actions
    }

    override fun showingCobuber() {

    }

    /**
     * Returns a new view on each call.
     */
    override fun getTipsView(context: Context): IGlobalTipView {
        return AccompanyMatchTipView(context)
    }

    override fun canExecute(): Boolean {
        return super.canExecute()

    }

    override fun clipEnable(): Boolean {
        return super.clipEnable()
    }


    override fun compareTo(other: IGlobalTip): Int {
        return super.compareTo(other)
    }

    override fun dismiss(flag: DismissFlag) {
        super.dismiss(flag)
    }

}
