/*
 * Renders the "will get" state of an order message card in chat and drives starting the order from
 * it. initView sets the operation layout visibility and the rollback label from isOfficeService,
 * wires the start and rollback buttons, and then styles the buttons from the order status.
 * updateBtnState is overridden, so every later status change restyles the buttons too. Tapping
 * start opens a confirmation dialog. Its choices either request a voice call or subscribe to the
 * start-order request, and each choice reports an analytics event. While the request runs, a
 * progress bar replaces the start button, and the button comes back when a response or an error
 * arrives.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.widget.OrderGetConfirmDialog
import com.zalnera.social.models.OrderPlayMsgBean
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class WillGetOrderPlayMsgView : BaseChatOrderPlayMsgView {

    constructor(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) : super(context, mOrderPlayMsgBean)

    /**
     * Does nothing here; all view setup runs in initView.
     */
    override fun init() {}

    /**
     * Returns the layout resource for this status's operation area.
     */
    override fun getOrderStatusFuctionView(): Int = R.layout.view_order_play_msg_chat_willget

    /**
     * In both branches the rollback button starts hidden and its label is also passed to
     * showMoreBtn. Only the operation layout's visibility differs: it is shown for office service
     * and gone otherwise. The label set here is replaced later when the status is the Bstop case.
     */
    override fun initView(parent: View) {
        if (isOfficeService()) {
            findViewById<FrameLayout>(R.id.mOrderOperationLayout)?.setVisible()
            findViewById<TextView>(R.id.msgOrderRollback)?.setGone()
            findViewById<TextView>(R.id.msgOrderRollback).text = ResUtil.getString6(R.string.social_order_rollback_btn_nj_tip)
            showMoreBtn(ResUtil.getString6(R.string.social_order_rollback_btn_nj_tip))
        } else {
            findViewById<FrameLayout>(R.id.mOrderOperationLayout)?.setGone()
            findViewById<TextView>(R.id.msgOrderRollback)?.setGone()
            findViewById<TextView>(R.id.msgOrderRollback).text = ResUtil.getString6(R.string.social_order_rollback_btn_tip)
            showMoreBtn(ResUtil.getString6(R.string.social_order_rollback_btn_tip))
        }
        findViewById<TextView>(R.id.startOrderOperation)?.setOnClickListener {
            //点击开始，需要进行第2个弹窗
            showOrderGetConfirmDialog()
        }
        findViewById<TextView>(R.id.msgOrderRollback)?.setOnClickListener {
            //触发回退
            justOrderRollBack()
        }
        // Applies the current status once at setup; later changes arrive through updateBtnState.
        updateOperationButton()
    }

    // 隐藏加载进度，恢复开始按钮
    private fun visibilityLoading() {
        // Undoes onSubscribe in startOrderSubscription, which showed the bar and made the start
        // button INVISIBLE.
        findViewById<ProgressBar>(R.id.msgOrderPb)?.visibility = View.GONE
        findViewById<TextView>(R.id.startOrderOperation)?.visibility = View.VISIBLE
    }

    /**
     * Calls the base implementation and then restyles the buttons. Every state change, whether set
     * here or from a request result, therefore redraws them.
     */
    override fun updateBtnState(state: Int) {
        super.updateBtnState(state)
        updateOperationButton()
    }

    /**
     * Returns early when the layout has no start button. The loading reset is posted, so it runs
     * on the UI thread after this method returns. Statuses outside the four cases keep their
     * previous styling and get only that reset. For example, the Started status gives a grey,
     * disabled button with the started label.
     */
    private fun updateOperationButton() {
        if (findViewById<TextView>(R.id.startOrderOperation) == null) return
        post {
            visibilityLoading()
        }
        when (mOrderPlayMsgBean?.getOrderStatus()) {
            OrderPlayMsgBean.getStatCodeAgreedBut_NotStart() -> {
                //待开始
                ShapeBuilder.create(0)
                    .cornerRadius(20.0f)
                    .solidColor(R.color.color_3dbeff)
                    .into(findViewById<TextView>(R.id.startOrderOperation))
                findViewById<TextView>(R.id.startOrderOperation)?.text = ResUtil.getString6(R.string.ordersheet_msg_operation_start)
                findViewById<TextView>(R.id.startOrderOperation)?.isEnabled = true

            }
            OrderPlayMsgBean.getStatCodeStarted() -> {
                //已开始
                ShapeBuilder.create(0)
                    .cornerRadius(20.0f)
                    .solidColor(R.color.black_30)
                    .into(findViewById<TextView>(R.id.startOrderOperation))
                findViewById<TextView>(R.id.startOrderOperation)?.text = ResUtil.getString6(R.string.ordersheet_msg_started) //"已开始"
                findViewById<TextView>(R.id.startOrderOperation)?.isEnabled = false

            }
            OrderPlayMsgBean.getStatCodeExpired() -> {
                //已过期
                ShapeBuilder.create(0)
                    .cornerRadius(20.0f)
                    .solidColor(R.color.black_30)
                    .into(findViewById<TextView>(R.id.startOrderOperation))
                findViewById<TextView>(R.id.startOrderOperation)?.text = ResUtil.getString6(R.string.ordersheet_msg_expired)
                findViewById<TextView>(R.id.startOrderOperation)?.isEnabled = false

            }
            // This case styles the rollback button rather than the start button. It uses a smaller
            // corner radius of 18 and white text, and disables the button. The start button keeps
            // its previous look.
            OrderPlayMsgBean.getStatCodeBstop() -> {
                ShapeBuilder.create(0)
                    .cornerRadius(18.0f)
                    .solidColor(R.color.black_30)
                    .into(findViewById<TextView>(R.id.msgOrderRollback))
                findViewById<TextView>(R.id.msgOrderRollback).text = ResUtil.getString6(R.string.ordersheet_msg_rollback) //"回退"
                findViewById<TextView>(R.id.msgOrderRollback).setTextColor(ResUtil.getColor(R.color.white))
                findViewById<TextView>(R.id.msgOrderRollback)?.isEnabled = false

            }
        }
    }

    private fun showOrderGetConfirmDialog() {
        // The dialog needs a live activity. If there is no top activity, or it is destroyed or
        // finishing, nothing is shown and no event is reported.
        ActivityTaskManager.instance.getTopActivity()?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing) return
            OrderGetConfirmDialog.show(
                activity,
                object : OrderGetConfirmDialog.OnOrderGetConfirmDialogListenter {
                    // This choice requests a voice call instead of starting the order. In the
                    // report, buttonName 1 tags this choice, 3 the normal start and 2 a close.
                    override fun onOfficalServiceClick() {
                        requestCallVoice()
                        //行为埋点
                        val map = mapOf("buttonName" to "1", "toUserId" to njId)
                        // runCatching swallows any exception from building the JSON or reporting,
                        // so a failed report does not interrupt the click handling.
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_MY_IM_START_DATE_CHOICE_CLICK", JSONObject(map), false)
                        }
                    }

                    override fun onNormalServiceClick() {
                        //正常开始
                        startOrderSubscription()
                        //行为埋点
                        val map = mapOf("buttonName" to "3", "toUserId" to njId)
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_MY_IM_START_DATE_CHOICE_CLICK", JSONObject(map), false)
                        }
                    }

                    override fun onCloseClick() {
                        //行为埋点
                        val map = mapOf("buttonName" to "2", "toUserId" to njId)
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_MY_IM_START_DATE_CHOICE_CLICK", JSONObject(map), false)
                        }
                    }

                })
        }
    }

    private fun startOrderSubscription() {
        // If the request is null, the safe call skips subscribing and no loading state appears.
        orderOperationStartRequest?.subscribe(
            object :
                Observer<ZalneRaBusiness.ResponseUserSkillOrderOperation> {
                override fun onSubscribe(d: Disposable) {
                    findViewById<ProgressBar>(R.id.msgOrderPb)?.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the button's space in the layout while the
                    // progress bar shows.
                    findViewById<TextView>(R.id.startOrderOperation)?.visibility = View.INVISIBLE
                }

                override fun onNext(response: ZalneRaBusiness.ResponseUserSkillOrderOperation) {
                    // Result codes map to states: 0, 1001 and 1002 mark the order started, 999
                    // marks it expired and 1051 returns it to not started. Each of these goes
                    // through updateBtnState, whose refresh also hides the progress bar. Any other
                    // code only restores the start button and leaves the previous styling as it
                    // was.
                    if (response.rcode == 0) {
                        updateBtnState(OrderPlayMsgBean.getStatCodeStarted())
                    } else if (response.rcode == 1001 || response.rcode == 1002) {
                        //已经开始过了，再次点击就刷新 box
                        updateBtnState(OrderPlayMsgBean.getStatCodeStarted())
                    } else if (response.rcode == 999) {
                        updateBtnState(OrderPlayMsgBean.getStatCodeExpired())
                    } else if (response.rcode == 1051) {
                        updateBtnState(OrderPlayMsgBean.getStatCodeAgreedBut_NotStart())
                    } else {
                        //resetButtonLoading
                        post {
                            visibilityLoading()
                        }
                    }
                    // Whenever the response carries a prompt, the toast is shown regardless of the
                    // result code, using the application context.
                    post {
                        if (response.hasPrompt()) {
                            ToastUtils.showToast(
                                ApplicationContext.getAppContext(),
                                response.prompt.msg
                            )
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    // On error the status stays unchanged; the start button is only restored so
                    // the user can tap it again.
                    post {
                        visibilityLoading()
                    }
                }

                // Nothing happens on completion; onNext has already updated the buttons.
                override fun onComplete() {
                }
            }
        )
    }
}
