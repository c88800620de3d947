/*
 * Carries a match invitation push as a global tip: it holds the matched user's name, portrait,
 * button text, room and game details, and its IGlobalTip overrides give the tip manager an id, a
 * timeout, a business type, a tag and a view. A fresh LiveMinGameMatchInviteTipView is created on
 * each getTipsView call, and the remaining overrides fall back to the interface defaults.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.widget.LiveMinGameMatchInviteTipView
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IGlobalTipView

class LiveMinSmallGameMatchPush(
    /**
     * 匹配对象用户id
     */
    val userId: Long?,

    /**
     * 游戏用户名称
     */
    val name: String?,

    /**
     * 游戏用户头像
     */
    val portrait: String?,

    /**
     * 按钮文案
     */
    val btnText: String?,

    val type: Int,
//    1表示用户卡片  2表示开播主播卡片

    /**
     * 邀请人所在直播间id
     */
    val liveId: Long?,

    /**
     * 动画展示时间 单位秒
     */
    val countDownSec: Int?,

    val matchId: Long?,
    /**
     * 游戏图标
     */
    val gameIcon: String?,
    val gameName: String?
) : IGlobalTip {
    companion object {
        const val USER_CARD_TYPE = 1

        const val ANCHOR_CARD_TYPE = 2
    }

    /**
     * Creation time in milliseconds as a string; it stays fixed for the life of this tip.
     */
    private val tipId = System.currentTimeMillis().toString()

    /**
     * Falls back to 15 when countDownSec is null; a countDownSec of 8 gives 8, and setTipTimeOut
     * can later replace either value.
     */
    private var tipTimeOut = countDownSec ?: 15

    // The traced setter gets its own JVM name: setTag(Object) is the interface's.
    private var tag: Any = false
        @JvmName("updateTag") set(value) {
            MethodTracer.i(13106)
            field = value
            MethodTracer.o(13106)
        }
    /**
     * Starts at 2 and changes only through setBusinessType.
     */
    private var businessType = 2

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    override fun getTipId(): String = tipId

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    /**
     * Always returns an empty action list.
     */
    override fun actions(): List<GlobalTipAction> {
        MethodTracer.i(13107)
        val emptyList = emptyList<GlobalTipAction>()
        MethodTracer.o(13107)
        return emptyList
    }

    /**
     * Builds a new view on every call; this method passes none of the push's fields into it.
     */
    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(13108)
        val liveMinGameMatchInviteTipView = LiveMinGameMatchInviteTipView(context)
        MethodTracer.o(13108)
        return liveMinGameMatchInviteTipView
    }

    override fun showingCobuber() {
    }


    /**
     * canExecute, clipEnable, compareTo and dismiss each just call the interface default,
     * bracketed by MethodTracer enter and exit calls.
     */
    override fun canExecute(): Boolean {
        MethodTracer.i(13109)
        val canExecute = super.canExecute()
        MethodTracer.o(13109)
        return canExecute
    }

    override fun clipEnable(): Boolean {
        MethodTracer.i(13110)
        val clipEnable = super.clipEnable()
        MethodTracer.o(13110)
        return clipEnable
    }

    override fun compareTo(tip: IGlobalTip): Int {
        MethodTracer.i(13111)
        val compareTo = super.compareTo(tip)
        MethodTracer.o(13111)
        return compareTo
    }

    override fun dismiss(flag: DismissFlag) {
        MethodTracer.i(13112)
        super.dismiss(flag)
        MethodTracer.o(13112)
    }


}
