/*
 * Holds the data for a live-room entry guide tip and exposes it through the global tip interface.
 * A tip manager reads the timeout, id, business type and tag through the getters and setters, and
 * getTipsView picks the view class from type. The tip offers no actions and does nothing when
 * shown.
 */
package com.zentezo.zalnera.live.service.common.bean

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.LiveGuideAnchorEnterRoomTipView
import com.zentezo.zalnera.live.component.common.widget.LiveGuideRoomTipView
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText

class LiveGuideEnterRoomPush(
    val liveId: Long?,
    val enterRoomDesc: String?,
    val name: String?,
    val cover: String?,
    val type: Int? = 0,
    val countDown: Int?,
    uniquicId: Long = System.currentTimeMillis(),
    val userId: Long? = 0L,
    val buttonText: String? = "",
    val labelInfo: LiveIconText? = null

): IGlobalTip {

    companion object {

        const val ROOM_CARD_TYPE = 1
        const val ROOM_MEAL_CARD_TYPE = 2
        const val ROOM_FEMALE_CARD_TYPE = 3
    }

    /**
     * A null countDown falls back to 15; setTipTimeOut can overwrite it later.
     */
    private var tipTimeOut: Int = countDown ?: 15
    /**
     * Defaults to the construction time in milliseconds, so two instances created in the same
     * millisecond without an explicit id share a tip id.
     */
    private var tipId: String = uniquicId.toString()
    private var businessType: Int = 3
    /**
     * Starts as the Boolean false until setTag stores something else.
     */
    private var tag:Any = false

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

    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(11669)
        // Only type 1 gets LiveGuideRoomTipView; types 2, 3, 0, null and any other value get
        // LiveGuideAnchorEnterRoomTipView.
        var view: IBaseTipView = if (type == ROOM_CARD_TYPE) {
            LiveGuideRoomTipView(context)
        } else {
            LiveGuideAnchorEnterRoomTipView(context)
        }
        MethodTracer.o(11669)
        return view
    }

    override fun showingCobuber() {

    }

    /**
     * Builds a new empty list on every call.
     */
    override fun actions(): List<GlobalTipAction> {
        MethodTracer.i(11668)
        val list = ArrayList<GlobalTipAction>()
        MethodTracer.o(11668)
        return list
    }
}
