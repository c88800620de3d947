/*
 * Models a play-way push as a global tip. The operation code picks the tip view and whether a
 * dismiss action exists, while extra holds a JSON string that parseData decodes into
 * LiveInteractPlayPushExtra. The decoded object then supplies the tip id and the display timeout.
 * Callers should run parseData before the tip manager reads these values, otherwise the tip gets a
 * random id and the default 15 timeout. Every method body is wrapped in paired MethodTracer entry
 * and exit calls.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import android.content.Context
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInteractivePlay.widget.LiveInteractiveSendTipView
import com.zentezo.zalnera.live.component.roomInteractivePlay.widget.LiveInteractiveTipView
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.livebusiness.R
import java.util.Random

class LiveInteractPlayWayPush(var operation: Int, var extra: String?) : IGlobalTip {

    /**
     * Stays null until parseData decodes a non-blank extra without throwing.
     */
    var mPlayPushExtra: LiveInteractPlayPushExtra? = null

    /**
     * This is evaluated once at construction, while mPlayPushExtra is still null, so it starts at
     * 15. A later parseData call applies the parsed display time when one is present.
     */
    private var tipTimeOut: Int = mPlayPushExtra?.displayTime ?: 15

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    override fun getTipId(): String {
        MethodTracer.i(14655)
        // With no parsed uniqueId the id is a fresh random number from 10 to 59 on each call, e.g.
        // nextInt returning 7 gives "17".
        val uniqueId = mPlayPushExtra?.uniqueId ?: (10 + Random().nextInt(50)).toString()
        MethodTracer.o(14655)
        return uniqueId
    }

    /**
     * Starts as the Boolean false; the Any type lets the tip manager store any object here.
     */
    private var tag: Any = false
    private var businessType = 1

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun actions(): MutableList<GlobalTipAction> {
        MethodTracer.i(14656)
        val list = arrayListOf<GlobalTipAction>()
        // Only SEND_ORDER_TIP gets an action; every other operation returns an empty list.
        if (operation == LiveInteractPlayWayPushType.SEND_ORDER_TIP) {
            // The action is bound to the tipsKnow view; a click and a slide both dismiss this same
            // tip, differing only in the DismissFlag they pass.
            list.add(GlobalTipAction(
                    R.id.tipsKnow,
                    object : TipActionClickListener {
                        override fun onClick(controller: IGlobalTipController?) {
                            MethodTracer.i(14652)
                            // With a null controller the click does nothing and the tip stays
                            // until it times out or is dismissed elsewhere.
                            controller?.manualDismissTip(this@LiveInteractPlayWayPush, DismissFlag.Click)
                            MethodTracer.o(14652)
                        }
                    },
                    object : OnSlidedListener {
                        override fun onSlided(controller: IGlobalTipController?) {
                            MethodTracer.i(14653)
                            controller?.manualDismissTip(this@LiveInteractPlayWayPush, DismissFlag.Sliding)
                            MethodTracer.o(14653)
                        }
                    }
            ))
        }
        MethodTracer.o(14656)
        return list
    }

    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(14657)
        // SEND_ORDER_TIP uses LiveInteractiveTipView; any other value, including
        // COMPLETE_ORDER_TIP, LOCAL_PUSH_TIP or an unknown code, falls through to
        // LiveInteractiveSendTipView.
        if (operation == LiveInteractPlayWayPushType.SEND_ORDER_TIP) {
            val tipView = LiveInteractiveTipView(context)
            MethodTracer.o(14657)
            return tipView
        }

        val sendTipView = LiveInteractiveSendTipView(context)
        MethodTracer.o(14657)
        return sendTipView
    }

    override fun showingCobuber() {}

    override fun clipEnable(): Boolean {
        return false
    }

    /**
     * 解析数据
     */
    fun parseData() {
        MethodTracer.i(14658)
        // Null or blank extra leaves both the parsed object and the timeout as they were.
        if (extra.isNullOrBlank()) {
            MethodTracer.o(14658)
            return
        }

        // Any Throwable from Gson is caught, so malformed JSON keeps the earlier mPlayPushExtra
        // and timeout instead of crashing.
        try {
            mPlayPushExtra = Gson().fromJson(extra, LiveInteractPlayPushExtra::class.java)
            // A parsed displayTime replaces the timeout, e.g. 8 gives 8; when the JSON lacks it
            // the current value, 15 by default, is kept.
            tipTimeOut = mPlayPushExtra?.displayTime ?: tipTimeOut
        } catch (e: Throwable) {
            // 解析失败时保留原有数据
        }
        MethodTracer.o(14658)
    }

    /**
     * This override and the two below only delegate to the IGlobalTip defaults, adding tracer
     * calls around them.
     */
    override fun canExecute(): Boolean {
        MethodTracer.i(14659)
        val canExecute = super.canExecute()
        MethodTracer.o(14659)
        return canExecute
    }

    override fun compareTo(other: IGlobalTip): Int {
        MethodTracer.i(14660)
        val compareTo = super.compareTo(other)
        MethodTracer.o(14660)
        return compareTo
    }

    override fun dismiss(flag: DismissFlag) {
        MethodTracer.i(14661)
        super.dismiss(flag)
        MethodTracer.o(14661)
    }


}
