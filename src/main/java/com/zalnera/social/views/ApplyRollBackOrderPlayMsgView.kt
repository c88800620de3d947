package com.zalnera.social.views

import android.content.Context
import android.view.View
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.social.R
import com.zalnera.social.models.OrderPlayMsgBean
import com.dorvinia.cylavik.common.base.services.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlinx.android.synthetic.main.view_order_play_msg_chat_applyback.view.*

/**
 * 申请退单状态消息
 */
class ApplyRollBackOrderPlayMsgView(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) :
    BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {

    // Inflates the layout holding the agree and represent buttons for the apply-rollback status.
    override fun getOrderStatusFuctionView() = R.layout.view_order_play_msg_chat_applyback

    override fun initView(parent: View) {
        // Only an official service account gets the agree and represent buttons; everyone else
        // sees the status with the action row hidden.
        if (isOfficeService()) {
            llNjApplyBackLayout.show()
            orderAgreeBackButton.setOnClickListener { onAgreeBackClicked() }
            msgOrderRollback.setOnClickListener {onRepresentClicked() }
        } else {
            llNjApplyBackLayout.hide()
        }

    }

    // Runs the base update first, then greys out and disables buttons for terminal states.
    override fun updateBtnState(state: Int) {
        super.updateBtnState(state)
        // Once rolled back, both buttons are disabled so the order can't be rolled back or
        // represented again.
        if (state == OrderPlayMsgBean.rolledBackState()) {
            ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                .into(orderAgreeBackButton)
            orderAgreeBackButton?.text = ResUtil.getString6(R.string.ordersheet_msg_rollback)
            orderAgreeBackButton?.isEnabled = false
            ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                .into(msgOrderRollback)
            msgOrderRollback.setTextColor(ResUtil.getColor(R.color.white))
            msgOrderRollback?.isEnabled = false
        } else if (state == OrderPlayMsgBean.representedState()) {
            ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                .into(msgOrderRollback)
            msgOrderRollback?.text = ResUtil.getString6(R.string.ordersheet_msg_represented)
            msgOrderRollback.setTextColor(ResUtil.getColor(R.color.white))
            msgOrderRollback?.isEnabled = false
        }
    }

    private fun onAgreeBackClicked() {
        requestOrderRollBack()
    }

    private fun onRepresentClicked() {
        mOrderPlayMsgBean?.apply {
            // orderId must be set here, since the !! throws if it is null.
            ModuleServiceUtil.HostService.hostModule.toPlayOrderRepresentPage(context, orderId!!, payUid, messageUid)
        }
    }
}
