/*
 * Shows the waiting-for-confirmation stage of an order play chat message, extending
 * BaseChatOrderPlayMsgView and supplying its layout through getOrderStatusFuctionView. initView
 * picks which of the confirm and rollback buttons are visible from isOfficeService and isNjMyself,
 * then wires their clicks. A confirm click subscribes to requestOrderCompleteConfirm, and a
 * response with rcode 0 flows into updateBtnState with the finished state and a success event
 * report. updateBtnState also relabels the rollback button once the order is rolled back.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.zalnera.social.models.OrderPlayMsgBean
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import io.reactivex.h.d.a
import org.json.JSONObject

class WaitConfirmOrderPlayMsgView(
    context: Context,
    mOrderPlayMsgBean: OrderPlayMsgBean,
) : BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {
    // Confirms the order as completed and reports a successful confirmation
    private fun startOrderCompleteConfirm() {
        // If requestOrderCompleteConfirm returns null, the safe calls skip subscribing entirely,
        // so no toast, prompt or state change follows the tap.
        requestOrderCompleteConfirm()?.a(a.a())
            ?.subscribe(
                object : BaseObserver<ZalneRaBusiness.ResponseOrderCompleteConfirm?>() {
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // The error path only shows a toast with the throwable message appended;
                        // the confirm button is not disabled, so the user can tap it again.
                        ToastUtils.showToast(ApplicationContext.getAppContext(), "确认出现异常," + throwable.message)
                    }

                    override fun onSuccess(responseOrderCompleteConfirm: ZalneRaBusiness.ResponseOrderCompleteConfirm?) {
                        if (responseOrderCompleteConfirm != null) {
                            // A prompt is shown whenever the response carries one, before rcode is
                            // checked, so a failed confirmation can still display server text.
                            if (responseOrderCompleteConfirm.hasPrompt())
                                PromptUtil.getInstance().showPrompt(responseOrderCompleteConfirm.prompt)
                            // Only rcode 0 counts as success; any other code leaves both buttons
                            // exactly as they were.
                            if (responseOrderCompleteConfirm.rcode == 0) {
                                updateBtnState(OrderPlayMsgBean.stateFinished)
                                // The payload holds the target user id; runCatching keeps any
                                // failure while building or reporting the event from escaping
                                // onSuccess.
                                mapOf(
                                    "toUserId" to njId
                                ).runCatching {
                                    SpiderBuriedPointManager.get()
                                        .reportEvent(
                                            "EVENT_MY_IM_FINISH_DATE_CONFIRM_SUCCESS_RESULT",
                                            this?.let {
                                                JSONObject(
                                                    this
                                                )
                                            } ?: JSONObject(), false
                                        )
                                }
                            }
                        }

                    }
                }
            )
    }

    override fun initView(parent: View) {
        // For an office service the confirm button is always hidden, and rollback is offered only
        // when isNjMyself is false.
        if (isOfficeService) {
            findViewById<TextView>(R.id.orderConfirmButton).setGone()
            if (isNjMyself) {
                findViewById<ShapeTvTextView>(R.id.msgOrderRollback).setGone()
            } else {
                findViewById<ShapeTvTextView>(R.id.msgOrderRollback).setVisible()
            }
            // The label and click listener are set even while the rollback button is hidden, so it
            // stays fully configured if something later shows it.
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback)?.setText(ResUtil.getString6(R.string.social_order_rollback_btn_nj_tip))
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback)?.setOnClickListener { justOrderRollBack() }
        } else {
            // Outside an office service both buttons are shown, with confirm sending the
            // completion request and rollback its own tip text.
            findViewById<TextView>(R.id.orderConfirmButton).setVisible()
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback).setVisible()
            findViewById<TextView>(R.id.orderConfirmButton)
                ?.setOnClickListener { startOrderCompleteConfirm() }
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback)
                ?.setText(ResUtil.getString6(R.string.social_order_rollback_btn_tip))
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback)
                ?.setOnClickListener { justOrderRollBack() }
        }

    }

    override fun getOrderStatusFuctionView(): Int {
        return R.layout.view_order_play_msg_chat_waitconfirm
    }

    override fun updateBtnState(state: Int) {
        super.updateBtnState(state)
        // The finished state restyles the confirm button with a black_30 fill and a 20f corner
        // radius, sets the finished text and disables it, which blocks a second confirmation.
        if (state == OrderPlayMsgBean.stateFinished) {
            ShapeBuilder.create(0)
                .cornerRadius(20.0f)
                .solidColor(R.color.black_30)
                .into(findViewById<TextView>(R.id.orderConfirmButton))
            findViewById<TextView>(R.id.orderConfirmButton)?.setText(ResUtil.getString6(R.string.ordersheet_msg_finished))
            findViewById<TextView>(R.id.orderConfirmButton)?.isEnabled = false
        } else if (state == OrderPlayMsgBean.stateRollback) {
            // The rollback state changes only the rollback button text, picked by isOfficeService;
            // the confirm button is left untouched.
            findViewById<ShapeTvTextView>(R.id.msgOrderRollback)
                .setText(
                    ResUtil.getString6(
                        if (isOfficeService) {
                            R.string.ordersheet_msg_represented
                        } else {
                            R.string.social_order_rollbacked_btn_tip
                        }
                    )
                )
        }
    }
}
