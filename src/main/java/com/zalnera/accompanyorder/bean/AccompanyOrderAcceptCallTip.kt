/*
 * Turns incoming call data for an accompany order into a global tip that has no button actions and
 * is shown through AccompanyOrderAcceptCallView. The timeout comes from the call data, falling
 * back to 15, and the tip id is the order id as text. canExecute keeps the tip from running while
 * the voice call service reports a voice call page. Other hooks defer to the interface defaults.
 */
package com.zalnera.accompanyorder.bean

import android.content.Context
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderAcceptCallView
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class AccompanyOrderAcceptCallTip(
    val callData: AccompanyOrderReceivedCallData,
    val orderId: Long? = 0
) : IGlobalTip {

    /**
     * Read once when the tip is built, so a null timeOut gives 15, and later changes to
     * callData.timeOut are not seen.
     */
    private var tipTimeOut: Int = callData.timeOut ?: 15
    private var tag: Any = false
    private var businessType: Int = 6

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    /**
     * A null orderId and the default of 0 both produce "0", so tips built without an order id
     * share one id.
     */
    override fun getTipId(): String = (orderId ?: 0L).toString()

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun actions(): MutableList<GlobalTipAction> {
        return mutableListOf()
    }

    override fun showingCobuber() {

    }

    override fun getTipsView(context: Context): IGlobalTipView {
        return AccompanyOrderAcceptCallView(context)
    }

    /**
     * If no voice call service is available, the tip may run; otherwise it runs only when the
     * service reports that no voice call page is showing.
     */
    override fun canExecute(): Boolean {
        val voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        return voiceCallService == null || !voiceCallService.isVoiceCallPage()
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
