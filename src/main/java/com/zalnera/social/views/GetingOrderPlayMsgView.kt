/*
 * Renders an order card in a chat while the order is in progress. It picks which action buttons
 * show, and how they look, from isNjMyself and isOfficeService, then wires those buttons to
 * finish, voice call and rollback. Status changes arrive through updateBtnState, which lets the
 * base class run first and then restyles the finish and rollback buttons for mOrderPlayMsgBean's
 * status. Finishing subscribes to getOrderOperationFinishRequest, turns the reply's rcode into a
 * new status, and posts any prompt as a toast.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.zalnera.social.biz.order.OrderFinishHandler
import com.zalnera.social.models.OrderPlayMsgBean
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetingOrderPlayMsgView(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) :
    BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {

    /**
     * The finish button starts hidden, and only the isNjMyself plus isOfficeService case shows it
     * again. All three click listeners are attached in every branch.
     */
    override fun initView(parent: View) {
        findViewById<TextView>(R.id.mMsgFinisiService)?.setGone()

        if (isNjMyself()) {
            findViewById<LinearLayout>(R.id.mMsgVoiceCallBtn)?.setVisible()

            // The two branches differ in which of rollback and finish is visible, in the
            // voice-call background drawable and text colour (3dbeff or white), and in which
            // rollback label string is used.
            if (isOfficeService()) {
                findViewById<TextView>(R.id.msgOrderRollback).setGone()
                findViewById<TextView>(R.id.mMsgFinisiService)?.setVisible()
                findViewById<LinearLayout>(R.id.mMsgVoiceCallBtn)?.setBackgroundResource(R.drawable.bg_3dbeff_inside_radius18)
                findViewById<IconFontTextView>(R.id.mMsgVoiceCallIcon)?.setTextColor(ResUtil.getColor(R.color.color_3dbeff))
                findViewById<TextView>(R.id.mMsgVoiceCallText)?.setTextColor(ResUtil.getColor(R.color.color_3dbeff))
                findViewById<TextView>(R.id.msgOrderRollback)?.setText(
                    ResUtil.getString6(
                        R.string.social_order_rollback_btn_nj_tip
                    )
                )
                showMoreBtn(ResUtil.getString6(R.string.social_order_rollback_btn_nj_tip))
            } else {
                findViewById<TextView>(R.id.msgOrderRollback)?.setVisible()
                findViewById<LinearLayout>(R.id.mMsgVoiceCallBtn)?.setBackgroundResource(R.drawable.bg_3dbeff_radius18)
                findViewById<IconFontTextView>(R.id.mMsgVoiceCallIcon)?.setTextColor(ResUtil.getColor(R.color.white))
                findViewById<TextView>(R.id.mMsgVoiceCallText)?.setTextColor(ResUtil.getColor(R.color.white))
                findViewById<TextView>(R.id.msgOrderRollback)?.setText(
                    ResUtil.getString6(
                        R.string.social_order_rollback_btn_tip
                    )
                )
            }
        } else {
            // When isNjMyself is false the voice-call button is always hidden, and isOfficeService
            // only chooses the rollback label.
            findViewById<LinearLayout>(R.id.mMsgVoiceCallBtn)?.setGone()
            if (isOfficeService()) {
                findViewById<TextView>(R.id.msgOrderRollback)?.setText(
                    ResUtil.getString6(
                        R.string.social_order_rollback_btn_nj_tip
                    )
                )
            } else {
                findViewById<TextView>(R.id.msgOrderRollback)?.setText(
                    ResUtil.getString6(
                        R.string.social_order_rollback_btn_tip
                    )
                )
            }
        }

        findViewById<TextView>(R.id.mMsgFinisiService)?.setOnClickListener {
            finishOrderService()
        }
        findViewById<LinearLayout>(R.id.mMsgVoiceCallBtn)?.setOnClickListener {
            requestCallVoice()
        }
        findViewById<TextView>(R.id.msgOrderRollback)?.setOnClickListener {
            justOrderRollBack()
        }
    }

    override fun getOrderStatusFuctionView() = R.layout.view_order_play_msg_chat_geting

    /**
     * super runs before renderOperationStatue. The restyling reads status from mOrderPlayMsgBean,
     * not from the state argument.
     */
    override fun updateBtnState(state: Int) {
        super.updateBtnState(state)
        renderOperationStatue()
    }

    /**
     * Each matched status gives one button a black_30 fill with radius 18 and a status label.
     * finished, expired and rollback also disable that button. rejected and any unlisted status
     * match no branch, so this override leaves both buttons as they were.
     */
    private fun renderOperationStatue() {
        mOrderPlayMsgBean?.run {
            when (status) {
                OrderPlayMsgBean.finished -> {
                    ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                        .into(findViewById<TextView>(R.id.mMsgFinisiService))
                    findViewById<TextView>(R.id.mMsgFinisiService)?.apply {
                        text = ResUtil.getString6(R.string.ordersheet_msg_finished)
                        isEnabled = false
                    }
                }

                // For example, status == expired leaves the finish button showing
                // ordersheet_msg_expired and disabled, with the grey fill.
                OrderPlayMsgBean.expired -> {
                    ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                        .into(findViewById<TextView>(R.id.mMsgFinisiService))
                    findViewById<TextView>(R.id.mMsgFinisiService)?.apply {
                        text = ResUtil.getString6(R.string.ordersheet_msg_expired)
                        isEnabled = false
                    }
                }

                // Unlike finished and expired, this branch restyles the rollback button rather
                // than the finish button, and it also forces white text.
                OrderPlayMsgBean.rollback -> {
                    ShapeBuilder.create(0).cornerRadius(18.0f).solidColor(R.color.black_30)
                        .into(findViewById<TextView>(R.id.msgOrderRollback))
                    findViewById<TextView>(R.id.msgOrderRollback).text =
                        ResUtil.getString6(R.string.ordersheet_msg_rollback)
                    findViewById<TextView>(R.id.msgOrderRollback).setTextColor(ResUtil.getColor(R.color.white))
                    findViewById<TextView>(R.id.msgOrderRollback)?.isEnabled = false
                }

                // Only the label changes here: the button stays enabled and keeps its background.
                // isRepresented chooses between the two texts.
                OrderPlayMsgBean.rollbacked -> {
                    val tips = if (isRepresented) {
                        ResUtil.getString6(
                            R.string.ordersheet_msg_represented
                        )
                    } else {
                        ResUtil.getString6(
                            R.string.social_order_rollbacked_btn_tip
                        )
                    }
                    findViewById<TextView>(R.id.msgOrderRollback).text = tips
                }
            }
        }
    }

    private fun finishOrderService() {
        // Nothing is sent if getOrderOperationFinishRequest returns null. Each reply arrives in
        // onNext.
        getOrderOperationFinishRequest()?.subscribe(object : Observer<ZalneRaBusiness.ResponseUserSkillOrderOperation> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(responseOrderOperation: ZalneRaBusiness.ResponseUserSkillOrderOperation) {
                // rcode 0, 1001 and 1002 all show finished, 999 shows expired and 1051 shows
                // rejected. Any other rcode leaves the state unchanged.
                if (responseOrderOperation.rcode == 0) {
                    updateBtnState(OrderPlayMsgBean.finished)
                    mOrderPlayMsgBean?.let {
                        // Only rcode 0 notifies OrderFinishHandler. This path needs orderId,
                        // userId and skillType to be non-null, or the !! throws.
                        OrderFinishHandler.onOrderFinished(it.orderId!!, it.userId!!, it.skillType!!)
                    }

                } else if (responseOrderOperation.rcode == 1001 || responseOrderOperation.rcode == 1002) {
                    updateBtnState(OrderPlayMsgBean.finished)

                } else if (responseOrderOperation.rcode == 999) {
                    updateBtnState(OrderPlayMsgBean.expired)
                } else if (responseOrderOperation.rcode == 1051) {
                    updateBtnState(OrderPlayMsgBean.rejected)
                }
                // Posted to the view's queue so the toast is shown from the UI thread. It runs for
                // every rcode, including unmatched ones, but only when the reply carries a prompt.
                post {
                    if (responseOrderOperation.hasPrompt()) {
                        ToastUtil.showToast(AppContextHolder.getContext(), responseOrderOperation.prompt.msg)
                    }
                }
            }

            // On a network error the button keeps its state and the error message is shown.
            override fun onError(e: Throwable) {
                post {
                    ToastUtil.showToast(AppContextHolder.getContext(), e.message ?: e.toString())
                }
            }
        })
    }

}
