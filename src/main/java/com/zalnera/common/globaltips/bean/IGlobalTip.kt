/*
 * Contract for a global tip. Implementers supply the business type, id, tag, timeout, actions and
 * a view built from a Context. The defaults allow execution and clipping, and dismiss does nothing
 * beyond tracing. Tips order by business type in descending order, so sorting a collection puts
 * the highest type first.
 */
package com.zalnera.common.globaltips.bean

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IGlobalTipView

interface IGlobalTip : Comparable<IGlobalTip> {

    /**
     * Business type codes. If these codes are used as business types, compareTo ranks by them, so
     * IM_MESSAGE (8) sorts ahead of GAME_MATCH (2).
     */
    companion object {
        const val ACCOMPANY_MATCH = 4
        const val ACCOMPANY_ORDER = 6
        const val GAME_MATCH = 2
        const val GUIDE_ENTER_ROOM = 3
        const val IM_MESSAGE = 8
        const val INTERACT_PLAY = 1
        const val LIVE_LOTTERY = 7
        const val STERY_BOX = 5
    }

    fun actions(): List<GlobalTipAction>

    fun canExecute(): Boolean {
        return true
    }

    fun clipEnable(): Boolean {
        return true
    }

    // Higher business type sorts first
    override fun compareTo(other: IGlobalTip): Int {
        MethodTracer.i(46938)
        if (getBusinessType() > other.getBusinessType()) {
            MethodTracer.o(46938)
            return -1
        } else if (getBusinessType() == other.getBusinessType()) {
            MethodTracer.o(46938)
            // Equal types return 0, so a sort leaves tips of the same type in no defined order
            // relative to each other.
            return 0
        } else {
            MethodTracer.o(46938)
            return 1
        }
    }

    fun dismiss(dismissFlag: DismissFlag) {
        MethodTracer.i(46937)
        MethodTracer.o(46937)
    }

    fun getBusinessType(): Int

    fun getTag(): Any

    fun getTipsView(context: Context): IGlobalTipView

    fun getTipId(): String

    fun getTipTimeOut(): Int

    fun setBusinessType(businessType: Int)

    fun setTag(tag: Any)

    fun setTipTimeOut(tipTimeOut: Int)

    fun showingCobuber()
}
