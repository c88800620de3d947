/*
 * Base card view for an order message in an IM chat. It inflates a shared root layout, fills it
 * from an OrderPlayMsgBean, and lets each subclass supply and wire its own status function area.
 * Construction runs init, which binds the common widgets and, when the subclass returns a layout
 * id above 0, inflates that layout into the function area and passes it to initView. Callers then
 * set the IM Message through renderMessage and the order through renderBaseInfo, which ends in
 * updateBtnState so the state is written to both the bean and the message extra. The other methods
 * build or send requests to start, finish, confirm or roll back the order, place a voice call to
 * the other party, and show the rollback popup and dialog.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.RequestOrderCompleteConfirm
import com.zentezo.zalnera.ZalneRaBusiness.RequestRollbackOrderApply
import com.zentezo.zalnera.ZalneRaBusiness.RequestUserSkillOrderOperation
import com.zentezo.zalnera.ZalneRaBusiness.ResponseOrderCompleteConfirm
import com.zentezo.zalnera.ZalneRaBusiness.ResponseRollbackOrderApply
import com.zentezo.zalnera.ZalneRaBusiness.ResponseUserSkillOrderOperation
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.social.R
import com.zalnera.social.base.listeners.ResponseObserver
import com.zalnera.social.managers.RongYunManager
import com.zalnera.social.models.OrderPlayMsgBean
import com.dorvinia.cylavik.common.base.modules.services.ActionDispatcher
import com.dorvinia.cylavik.common.base.modules.services.VoiceCallServiceProvider
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TimerUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import io.reactivex.Observable
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 *
 * 描述：所有IM界面的订单消息类型的基类，都应继承该View
 *
 */
abstract class BaseChatOrderPlayMsgView(
    context: Context,
    mOrderPlayMsgBean: OrderPlayMsgBean
) : FrameLayout(context) {

    /**
     * Starts as the constructor argument and is replaced by renderBaseInfo; while it is null, the
     * getters and request methods return early or fall back to a default.
     */
    protected var mOrderPlayMsgBean: OrderPlayMsgBean? = mOrderPlayMsgBean

    /**
     * 订单标题文本控件
     */
    protected var mOrderTitle: TextView? = null


    /**
     * 订单技能图标控件
     */
    protected var mOrderCover: ImageView? = null

    /**
     * 订单技能名称文本控件
     */
    protected var mOrderSkillName: TextView? = null

    /**
     * 订单技能级别文本控件
     */
    protected var mOrderSkillInfo: TextView? = null

    /**
     * 订单技能价格文本控件
     */
    protected var mOrderAmount: TextView? = null

    /**
     * 订单时间线文本控件
     */
    protected var mOrderTime: TextView? = null

    /**
     * 订单退单按钮，更多按钮
     */
    protected var mOrderMoreButton: IconFontTextView? = null

    /**
     * 订单状态功能区域
     */
    protected var mOrderStatusFuctionLayout: FrameLayout? = null

    /**
     * Set only by renderMessage; while it is null, updateBtnState does not persist the extra and
     * messageUid falls back to "0".
     */
    protected var mMessage: Message? = null

    open fun onInit() {

    }

    /**
     * Runs after the property initializers declared above it, so the bean and the null widget
     * fields are already set when init assigns the widgets. A field with an initializer declared
     * below this block would be reset after init had assigned it.
     */
    init {
        init()
    }

    /**
     * Called while this base class is being constructed, so subclass overrides of
     * getOrderStatusFuctionView and initView run before the subclass's own property initializers
     * and must not depend on them.
     */
    private fun init() {
        View.inflate(context, R.layout.view_order_play_msg_chat_root, this)
        mOrderTitle = findViewById(R.id.msg_order_title)
        mOrderCover = findViewById(R.id.msg_order_cover)
        mOrderSkillName = findViewById(R.id.msg_order_skillname)
        mOrderSkillInfo = findViewById(R.id.msg_order_skillinfo)
        mOrderAmount = findViewById(R.id.msg_order_amount)
        mOrderTime = findViewById(R.id.msg_order_time)
        mOrderMoreButton = findViewById(R.id.msg_order_more)
        // The more button starts hidden; only showMoreBtn makes it visible again.
        mOrderMoreButton?.let {
            it.setGone()
        }
        mOrderStatusFuctionLayout = findViewById(R.id.order_status_fuction_layout)
        // Gives the whole card a white background with corners rounded to 8.
        ShapeUtils.of(0)
            .cornerRadius(8f)
            .solidColor(R.color.white)
            .into(this)
        // An id of 0 or below means the subclass has no function area, so nothing is inflated and
        // initView is never called. The method is called twice and must return the same id both
        // times.
        if (getOrderStatusFuctionView() > 0) {
            val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Inflating with a null root drops the layout's own root parameters, so width and
            // height are supplied explicitly here.
            mOrderStatusFuctionLayout!!.addView(
                LayoutInflater.from(context).inflate(
                    getOrderStatusFuctionView(),
                    null
                ), layoutParams
            )
            initView(mOrderStatusFuctionLayout!!)
        }
    }

    /**
     * Without this call, state changes are not saved into a message extra, and the represent page
     * receives "0" as the message uid.
     */
    fun renderMessage(message: Message) {
        mMessage = message
    }

    /**
     * 是否为收款专业陪聊
     *
     * @return
     */
    fun isOfficeService(): Boolean {
        // Returns false when no bean is set.
        return mOrderPlayMsgBean?.isOfficeService ?: return false
    }

    /**
     * 订单状态功能区域的布局
     *
     * @return 布局资源id，大于0时才会加载到功能区域
     */
    abstract fun getOrderStatusFuctionView(): Int

    /**
     * 功能控件初始化完成后回调
     *
     * @param parent 订单状态功能区域
     */
    abstract fun initView(parent: View)

    /**
     * 获取NJ的用户id
     *
     * @return
     */
    val njId: String
        get() {
            // Gives an empty string when no bean is set; otherwise the id is converted to text.
            val orderPlayMsgBean = mOrderPlayMsgBean ?: return ""
            return orderPlayMsgBean.njId.toString() + ""
        }

    /**
     * 获取付款方的用户id
     *
     * @return
     */
    val payUid: String
        get() {
            val orderPlayMsgBean = mOrderPlayMsgBean ?: return ""
            return orderPlayMsgBean.payUid.toString() + ""
        }

    /**
     * 获取消息发送方的用户id
     *
     * @return
     */
    val messageUid: String
        get() {
            // Unlike njId and payUid, this falls back to "0", not an empty string, when no message
            // has been rendered.
            val message = mMessage ?: return "0"
            return message.uId
        }

    /**
     * 根据订单最新状态改变订单状态的外观和按钮状态
     *
     * @param state 最新状态
     */
    open fun updateBtnState(state: Int) {
        // The bean is updated first so later checks, such as the STATE_REPRESENT test in
        // justOrderRollBack, see the new state.
        if (null != mOrderPlayMsgBean) {
            mOrderPlayMsgBean!!.state = state
        }
        if (null != mMessage) {
            // Builds a one-field JSON text that replaces the whole extra on the message object;
            // state 3 gives {"state": 3}.
            val extra = "{\"state\": " + state + "}";
            mMessage!!.extra = extra
            // Saves the same extra through RongYunManager, keyed by messageId, with null as the
            // last argument.
            RongYunManager.getInstance().setMessageExtra2(
                mMessage!!.messageId,
                extra, null
            )
        }
    }

    /**
     * Replaces the bean and refreshes the common widgets from it, then ends with updateBtnState.
     * The time text is rewritten only for the statuses matched below; any other status leaves
     * mOrderTime's previous text in place.
     */
    fun renderBaseInfo(orderPlayMsgBean: OrderPlayMsgBean) {
        mOrderPlayMsgBean = orderPlayMsgBean
        mOrderTitle?.text = orderPlayMsgBean.title
        if (null != orderPlayMsgBean.skill) {
            mOrderSkillName?.text = orderPlayMsgBean.skill!!.name.toString() + ""
            // Shows level over maximum level; level 3 with maxLevel 5 gives "(3/5)".
            mOrderSkillInfo?.text = "(" + orderPlayMsgBean.skill!!.level
                .toString() + "/" + orderPlayMsgBean.skill!!.maxLevel + ")"
            ImageLoaderOptions.Builder()
                .animation(R.anim.anim_load_img)
                .roundCorner(DensityUtils.dpToPx(4f))
                .build()
            mOrderCover?.let { imageView ->
                imageView.context?.let { context ->
                    val skillPic =
                        if (null != orderPlayMsgBean.skill && null != orderPlayMsgBean.skill?.cover) {
                            // Falls back to an empty path when the skill has no cover; the
                            // placeholder drawable is also passed to the loader.
                            orderPlayMsgBean.skill!!.cover!!
                        } else {
                            ""
                        }
                    GlideImageLoader.loadRoundImage(
                        context,
                        skillPic, imageView,
                        4,
                        R.drawable.bg_default_skill_img_place
                    )
                }
            }
        } else {
            // Clears both skill texts when there is no skill; the cover image is not changed in
            // this branch.
            mOrderSkillName?.text = ""
            mOrderSkillInfo?.text = ""
        }
        mOrderAmount?.run {
            val template = this@BaseChatOrderPlayMsgView.context.resources.getString(R.string.ordersheet_msg_desc)
            // The template receives price, unit and count in that order, so its placeholders must
            // follow the same order.
            val msg = String.format(
                template,
                orderPlayMsgBean.price,
                orderPlayMsgBean.unit,
                orderPlayMsgBean.count
            )
            this.text = msg
        }
        // Status decides which timestamps are listed, one label and formatted time per line,
        // always starting with creation time. Status 0 shows creation only, 1 adds start, 2 adds
        // start and end, and -1 shows creation and expiry.
        val status = orderPlayMsgBean.status
        if (status == 0) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            mOrderTime?.text = ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr
        } else if (status == 1) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val closeOrderTime =
                orderPlayMsgBean.startTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            mOrderTime?.text =
                "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                    R.string.ordersheet_msg_starttime,
                ) + closeOrderTime

        } else if (status == 2) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val startOrderTime =
                orderPlayMsgBean.startTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val completeOrderTime =
                orderPlayMsgBean.endTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val userCompleteConfirmTime =
                orderPlayMsgBean.userConfirmEndTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            // In status 2 the NJ side also gets a fourth line with the user confirm-end time,
            // which the paying side does not see.
            if (isNjMyself()) {
                //NJ看
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_starttime
                    ) + startOrderTime + "\n" + ResUtil.getString6(R.string.ordersheet_msg_endtime) + completeOrderTime + "\n" +
                            ResUtil.getString6(R.string.ordersheet_msg_user_confirm_endtime) + userCompleteConfirmTime
            } else {
                //付款方看
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_starttime
                    ) + startOrderTime + "\n" + ResUtil.getString6(R.string.ordersheet_msg_endtime) + completeOrderTime
            }
        } else if (status == -1) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val closeOrderTime =
                orderPlayMsgBean.expireTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            mOrderTime?.text =
                "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                    R.string.ordersheet_msg_expiretime,
                ) + closeOrderTime

        } else if (status == OrderPlayMsgBean.STATUS_FINISHED) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val startOrderTime =
                orderPlayMsgBean.startTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            // For finished orders only the NJ side sees the end time; the paying side sees
            // creation and start.
            if (isNjMyself()) {
                //NJ看
                val completeOrderTime =
                    orderPlayMsgBean.endTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_starttime
                    ) + startOrderTime + "\n" + ResUtil.getString6(R.string.ordersheet_msg_endtime) + completeOrderTime
            } else {
                //付款方看
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_starttime
                    ) + startOrderTime
            }
        } else if (status == OrderPlayMsgBean.STATUS_ROLLBACK) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val startOrderTime =
                orderPlayMsgBean.startTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val rollBackOrderTime =
                orderPlayMsgBean.rollbackTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            mOrderTime?.text =
                "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                    R.string.ordersheet_msg_starttime
                ) + startOrderTime + "\n" + ResUtil.getString6(R.string.ordersheet_msg_rollbacktime) + rollBackOrderTime
        } else if (status == OrderPlayMsgBean.STATUS_CANCELED) {
            val createTimeStr = orderPlayMsgBean.createTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val cancelTimeStr = orderPlayMsgBean.cancelTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            val startOrderTime =
                orderPlayMsgBean.startTime?.toLong()?.let { TimerUtil.formatDateTime(it) }
            // When the formatted start time is null or empty, the start line is dropped and two
            // lines are shown instead of three. In both cases the cancel time appears under the
            // rollback-time label.
            if (startOrderTime.isNullOrEmpty()) {
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_rollbacktime,
                    ) + cancelTimeStr
            } else {
                mOrderTime?.text =
                    "" + ResUtil.getString6(R.string.ordersheet_msg_createtime) + createTimeStr + "\n" + ResUtil.getString6(
                        R.string.ordersheet_msg_starttime
                    ) + startOrderTime + "\n" + ResUtil.getString6(R.string.ordersheet_msg_rollbacktime) + cancelTimeStr
            }
        }


        // Runs last so subclass overrides work with widgets that are already filled; it also
        // writes the state back into the message extra when a message is set.
        updateBtnState(orderPlayMsgBean.state)

    }

    /**
     * Reports the rollback result. Type is "2" for office service and "1" otherwise, result is "1"
     * on success and "2" on failure, and scene is the order status. A successful non-office order
     * in status 1 reports type 1, scene 1, result 1. Nothing is reported without a bean.
     */
    protected fun onRollbackOrderResultCobub(isSuccess: Boolean) {
        mOrderPlayMsgBean?.let {
            val type = if (isOfficeService()) "2" else "1"
            val result = if (isSuccess) "1" else "2"
            var map: MutableMap<String, String>? = mutableMapOf<String, String>(
                "type" to type,
                "scene" to it.status.toString(),
                "result" to result,
                "toUserId" to it.njId.toString()
            )
            // Errors from the reporter are caught so they cannot interrupt the rollback flow.
            try {
                SpiderBuriedPointManager.get()
                    .reportEvent("EVENT_MY_IM_CHARGEBACK_RESULT", JSONObject(map ?: return), true)
            } catch (e: Throwable) {
                // 埋点失败不影响退单流程
            }
        }
    }

    /**
     * 验证订单是否为NJ方的订单
     *
     * @return
     */
    fun isNjMyself(): Boolean {
        // Defaults to true when no bean is set, so callers treat the card as the NJ side in that
        // case.
        val bean = mOrderPlayMsgBean ?: return true
        return bean.isNjMyself
    }

    /**
     * 获取可操作的订单操作请求
     *
     * @param operation 1 开始， 2 完成
     * @return 事件「ZalneRaBusiness.ResponseUserSkillOrderOperation」
     */
    fun getOrderOperationRequest(operation: Int): Observable<ZalneRaBusiness.ResponseUserSkillOrderOperation>? {
        // Returns null without a bean, and throws on a bean whose orderId is null. The observable
        // is returned without being subscribed; the caller subscribes and handles the built
        // response.
        val mOrderPlayMsgBean = mOrderPlayMsgBean ?: return null
        val requestBuilder = RequestUserSkillOrderOperation.newBuilder()
        val resposneBuilder = ResponseUserSkillOrderOperation.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setOrderId(mOrderPlayMsgBean.orderId!!)
        requestBuilder.setOperation(operation)
        val task = PBRxTask(requestBuilder, resposneBuilder)
        // The start and finish variants share this op code and differ only in the operation field.
        task.setOP(12392)
        return task.observe()
            .map { s -> s.build() }
    }

    /**
     * 获取可操作的订单开始请求
     *
     * @return 事件「ResponseUserSkillOrderOperation」
     */
    fun getOrderOperationStartRequest(): Observable<ZalneRaBusiness.ResponseUserSkillOrderOperation>? {
        // Passes operation 1, the start value.
        return getOrderOperationRequest(1)
    }

    /**
     * 获取可操作的订单完成请求
     *
     * @return 事件「ResponseUserSkillOrderOperation」
     */
    fun getOrderOperationFinishRequest(): Observable<ZalneRaBusiness.ResponseUserSkillOrderOperation>? {
        // Passes operation 2, the finish value.
        return getOrderOperationRequest(2)
    }

    /**
     * 退单：双方同意
     *
     */
    fun requestOrderRollBack() {
        // Unlike the other request builders, this method subscribes itself and handles the
        // response here. It does nothing when no bean is set.
        val mOrderPlayMsgBean = mOrderPlayMsgBean ?: return
        val requestBuilder = RequestRollbackOrderApply.newBuilder()
        val resposneBuilder = ResponseRollbackOrderApply.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setOrderId(mOrderPlayMsgBean.orderId!!)
        val task = PBRxTask(
            requestBuilder,
            resposneBuilder
        )
        task.setOP(12448)
        task.observe()
            .map { s -> s.build() }
            .subscribe(object :
                ResponseObserver<ZalneRaBusiness.ResponseRollbackOrderApply>() {
                override fun onSuccess(responseRollbackOrderApply: ResponseRollbackOrderApply?) {
                    if (null != responseRollbackOrderApply) {
                        // With rcode 0 the order is marked rolled back locally and in the message
                        // extra, then the agree event is reported with the payer as target.
                        if (responseRollbackOrderApply.rcode == 0) {
                            //退单
                            updateBtnState(OrderPlayMsgBean.STATE_ROLLBACK)
                            mapOf(
                                "toUserId" to payUid
                            ).let { map ->
                                try {
                                    SpiderBuriedPointManager.get()
                                        .reportEvent("EVENT_MY_IM_AGREE_CHARGEBACK_CLICK", JSONObject(map ?: return), false)
                                } catch (e: Throwable) {
                                    // 埋点失败不影响退单流程
                                }
                            }
                        } else if (1 == responseRollbackOrderApply.rcode || 2 == responseRollbackOrderApply.rcode) {
                            //跳转退单说明页面
                            val orderPlayMsgBean = this@BaseChatOrderPlayMsgView.mOrderPlayMsgBean
                            // With rcode 1 or 2 the represent page opens for this order with the
                            // payer and sender ids; other non-zero codes only show the prompt
                            // below.
                            if (null != orderPlayMsgBean) {
                                ActionDispatcher.hostModuleService.toPlayOrderRepresentPage(
                                    context,
                                    orderPlayMsgBean.orderId!!,
                                    payUid,
                                    messageUid
                                )
                            }
                        }
                        // The server prompt is shown for any rcode when present, after the branch
                        // above.
                        if (responseRollbackOrderApply.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(responseRollbackOrderApply.prompt)
                        }
                        // Only rcode 0 counts as success. A null response skips everything above,
                        // including this report.
                        onRollbackOrderResultCobub(responseRollbackOrderApply.rcode == 0)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors show a toast with the exception message after the base observer's own
                    // handling.
                    ToastUtil.showShortToast(
                        ApplicationContext.getAppContext(),
                        "退单出现异常," + e.message
                    )
                }
            })
    }

    /**
     * 打电话
     *
     */
    fun requestCallVoice() {

        //获取订单对象
        val bean = mOrderPlayMsgBean ?: return
        //得到自己的id
        val id = LoginUserInfoUtil.getUserId()

        var otherId: Number? = null
        var isNjSide = false
        //得到NJ的id
        val otherFlag = bean.njId
        // The other party is whoever is not the current user. If the current id equals njId, the
        // call goes to payUid with isNjSide true; otherwise it goes to njId. For user 100 with
        // njId 100 and payUid 200, the call targets 200.
        if (otherFlag != null && id == otherFlag.toLong()) {
            otherId = bean.payUid
            isNjSide = true
        } else {
            otherId = bean.njId
        }
        //得到订单id
        val workId = bean.orderId?.toLong() ?: 0L
        //发起通话
        if (otherId != null) {
            // The other id is sent as a decimal string, and a missing orderId is sent as 0. No
            // call starts when the other id is null.
            VoiceCallServiceProvider.voiceCallService.createVoiceCall(
                otherId.toLong().toString(), 1, workId, isNjSide
            )
        }
    }

    /**
     * 让非接单用户 完成确认
     *
     */
    fun requestOrderCompleteConfirm(): Observable<ZalneRaBusiness.ResponseOrderCompleteConfirm>? {
        // Follows the same pattern as getOrderOperationRequest with its own request type and op
        // code: it returns null without a bean, throws on a null orderId, and leaves subscribing
        // to the caller.
        val mOrderPlayMsgBean = mOrderPlayMsgBean ?: return null
        val requestBuilder = RequestOrderCompleteConfirm.newBuilder()
        val resposneBuilder = ResponseOrderCompleteConfirm.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setOrderId(mOrderPlayMsgBean.orderId!!)
        val task = PBRxTask(
            requestBuilder,
            resposneBuilder
        )
        task.setOP(12449)
        return task.observe()
            .map { s -> s.build() }
    }

    /**
     * 注意：如果服务器处理失败将会影响到最终订单退款状态！
     * 直接退款：不经过双方同意流程
     *
     */
    fun justOrderRollBack() {
        // During an active voice call only a toast is shown and nothing else happens.
        if (VoiceCallServiceProvider.voiceCallService.isVoiceCalling(false)) {
            ToastUtil.showShortToast(
                context,
                ResUtil.getString6(R.string.order_voicecall_oprn_error_tip)
            )
            return
        }
        // An order already in STATE_REPRESENT goes straight to the represent page; any other state
        // asks for confirmation first.
        if (null != mOrderPlayMsgBean && mOrderPlayMsgBean!!.state == OrderPlayMsgBean.STATE_REPRESENT) {
            //可以跳转退单说明页面
            ActionDispatcher.hostModuleService.toPlayOrderRepresentPage(
                context,
                mOrderPlayMsgBean!!.orderId!!,
                payUid,
                messageUid
            )
        } else {
            //直接退单弹窗
            val activity = ActivityTaskManager.instance.getTopActivity() ?: return
            // No dialog appears when there is no live top activity or when that activity is not a
            // BaseActivity.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            if (activity is BaseActivity) {
                // The dialog text differs for office service, and only the positive action calls
                // requestOrderRollBack.
                activity.showPosiNaviDialog(
                    ResUtil.getString6(R.string.live_tips_title),
                    ResUtil.getString6(if (isOfficeService()) R.string.order_rollback_dialog_nj_content else R.string.order_rollback_dialog_content)
                ) { requestOrderRollBack() }
            }
        }
    }

    /**
     * 显示退款的更多按钮
     *
     */
    fun showMoreBtn(title: String) {
        // Shows the button that init hid and makes a click open the rollback popup with the given
        // title.
        mOrderMoreButton?.run {
            visible()
        }
        mOrderMoreButton?.setOnClickListener {
            showRollbackPop(it, title)
        }
    }

    /**
     * 展示退款按钮弹窗
     *
     * @param attacheView 退款更多按钮，用于锚定弹窗位置
     * @param title       弹窗中的标题文字
     */
    fun showRollbackPop(attacheView: View, title: String) {
        // The popup is inflated from the top activity, not from this view's context, and is
        // skipped when that activity is missing or finishing.
        val activity = ActivityTaskManager.instance.getTopActivity() ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_rollback_order_pop_layout, null)
        val popupWindow =
            PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        view.findViewById<TextView>(R.id.tv_rollback_order_title).text = title
        // Lets a tap outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        // Shows the popup below the anchor, right-aligned and shifted 90dp to the left.
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            attacheView,
            -DensityUtils.dpToPx(90f),
            0,
            Gravity.RIGHT
        )
        // A tap anywhere on the popup content dismisses it and calls justOrderRollBack. That call
        // may still stop for an active voice call, open the represent page, or show the confirm
        // dialog.
        view?.setOnClickListener {
            if (popupWindow.isNotNull() && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            justOrderRollBack()
        }
    }
}
