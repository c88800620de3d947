/*
 * Defines a global top tip for a chat message, holding its description text and the IM Message.
 * The tip controller reads the view, actions, tag, business type, timeout and id through the
 * IGlobalTip methods. Its single action is bound to btnConfirm, and both a click and a slide ask
 * the controller to dismiss this same tip. Each passes the DismissFlag matching how it was
 * dismissed.
 */
package com.zalnera.social.models.bean

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.globaltips.bean.GlobalTipAction
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.bean.TipActionClickListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.social.R
import com.zalnera.social.views.ChatMessageTopTipView
import io.rong.imlib.model.Message

class ChatMessageTopTip(
    val desc: String,
    val mMessage: Message
) : IGlobalTip {

    /**
     * Starts as false until setTag stores any other value.
     */
    private var tag: Any = false

    override fun getTag(): Any = tag

    override fun setTag(tag: Any) {
        MethodTracer.i(26276)
        this.tag = tag
        MethodTracer.o(26276)
    }

    /**
     * Defaults to 8 until setBusinessType replaces it.
     */
    private var businessType: Int = 8

    override fun getBusinessType(): Int = businessType

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    /**
     * Builds a new view on every call, so nothing is cached between shows.
     */
    override fun getTipsView(context: Context): IGlobalTipView {
        MethodTracer.i(26278)
        val view = ChatMessageTopTipView(context)
        MethodTracer.o(26278)
        return view
    }


    override fun actions(): MutableList<GlobalTipAction> {

        MethodTracer.i(26277)
        val list = arrayListOf<GlobalTipAction>()
        // When the controller is null, neither listener dismisses the tip.
        list.add(GlobalTipAction(R.id.btnConfirm, object : TipActionClickListener {
            override fun onClick(controller: IGlobalTipController?) {
                MethodTracer.i(26274)

                controller?.manualDismissTip(this@ChatMessageTopTip, DismissFlag.Click)
                MethodTracer.o(26274)
            }
        }, object : OnSlidedListener {
            override fun onSlided(controller: IGlobalTipController?) {
                MethodTracer.i(26275)
                controller?.manualDismissTip(this@ChatMessageTopTip, DismissFlag.Sliding)
                MethodTracer.o(26275)
            }
        }))
        MethodTracer.o(26277)
        return list
    }

    override fun showingCobuber() {
    }

    /**
     * Defaults to 5 until setTipTimeOut replaces it.
     */
    private var tipTimeOut: Int = 5

    override fun getTipTimeOut(): Int = tipTimeOut

    override fun setTipTimeOut(tipTimeOut: Int) {
        this.tipTimeOut = tipTimeOut
    }

    /**
     * Every instance returns the same id, so the controller cannot tell two of these tips apart by
     * id.
     */
    override fun getTipId(): String = "ChatMessageTopTip"
}
