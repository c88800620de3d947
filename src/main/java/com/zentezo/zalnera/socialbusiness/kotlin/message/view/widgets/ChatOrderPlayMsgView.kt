/*
 * Shows an order chat message as a card and lets the order's target user start or finish the order
 * from it. bindMessage parses the message's JSON content into an OrderPlayBean and fills in the
 * title, skill, amounts and the time lines for the order's status. It shows the action button only
 * to the target user, and only while the status is 0 or 1. The button's state is read back from
 * the message's extra JSON. A tap sends a protobuf request, and its response restyles the button
 * through updateState, which also writes the new state into the message extra. Changes made from
 * the network callbacks are posted to the view rather than applied directly.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.bean.OrderPlayBean
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.dorvinia.cylavik.common.base.utils.ClickThrottle
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils2
import com.dorvinia.cylavik.common.base.utils.TimerUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.magicindicator.utils.DimenUtils
import com.dorvinia.cylavik.itnet2.remote.ProtobufSceneRequest
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.network.NetworkHelper
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker
import com.dorvinia.cylavik.socialbusiness.message.models.bean.OrderPlayMsg

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * A card view for one order message; every constructor inflates and wires the children, so
 * bindMessage can be called right after construction.
 */
@NBSInstrumented
class ChatOrderPlayMsgView : RelativeLayout {

    /**
     * True only when the bean has a targetUserId equal to the current session uid; this gates the
     * operation button.
     */
    private var isOwnMessage: Boolean = false
    /**
     * Set by bindMessage; getMsgBtnState, sendOperation and updateState all read it, so none of
     * them may run before a bind.
     */
    private lateinit var message: Message
    /**
     * Parsed from the message content on each bind; sendOperation and updateState read and mutate
     * its btnState.
     */
    private lateinit var msgBean: OrderPlayBean

    /**
     * Looked up once in initView; every use goes through ?., so an id absent from the layout just
     * leaves that part untouched.
     */
    private var titleView: TextView? = null
    private var coverView: ImageView? = null
    private var skillNameView: TextView? = null
    private var skillInfoView: TextView? = null
    private var amountView: TextView? = null
    private var timeView: TextView? = null
    private var operationView: TextView? = null
    private var progressBar: ProgressBar? = null


    /**
     * Each constructor calls initView so the child views exist before any bind.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout; the padding is 12dp left and right and 10dp top and bottom.
        View.inflate(context, R.layout.view_order_play_msg_chat, this)
        setPadding(DimenUtils.dp2px(context, 12.0f), DimenUtils.dp2px(context, 10.0f), DimenUtils.dp2px(context, 12.0f), DimenUtils.dp2px(context, 10.0f))
        titleView = findViewById(R.id.msg_order_title)
        coverView = findViewById(R.id.msg_order_cover)
        skillNameView = findViewById(R.id.msg_order_skillname)
        skillInfoView = findViewById(R.id.msg_order_skillinfo)
        amountView = findViewById(R.id.msg_order_amount)
        timeView = findViewById(R.id.msg_order_time)
        operationView = findViewById(R.id.msg_order_operation)
        progressBar = findViewById(R.id.msg_order_pb)

        // Card background gets 8-radius corners, and the cover gets a 4-radius placeholder shape
        // behind the loaded image.
        ShapeBuilder.create(0).cornerRadius(8f).solidColor(R.color.color_f7f9fa).into(this)
        ShapeBuilder.create(0).cornerRadius(4f).solidColor(R.color.color_0c000000).into(coverView)
    }

    /**
     * Fills every view from a message and decides whether the operation button is shown; it
     * assumes the content is an OrderPlayMsg, so other content types throw a ClassCastException,
     * and malformed JSON makes Gson throw.
     */
    fun bindMessage(message: Message) {
        this.message = message
        val content: String = (this.message.content as OrderPlayMsg).content
        msgBean = Gson().fromJson(content, OrderPlayBean::class.java)
        val sessionDBHelper: SessionDBHelper = SessionManager.getSession()
        val mySelfSession: Long = sessionDBHelper.getSessionUid()
        // A null targetUserId never counts as the user's own message, even if the session uid
        // matches nothing else.
        isOwnMessage = msgBean.targetUserId != null && mySelfSession == msgBean.targetUserId

        titleView?.text = msgBean.title

        // For a price of 30 and a unit of "hour" the info line reads "(30/hour)"; with no skill
        // both texts are cleared but the cover keeps whatever image it already had.
        if (msgBean.skill != null) {
            skillNameView?.text = "${msgBean.skill!!.name}"
            skillInfoView?.text = "(${msgBean.skill!!.price}/${msgBean.skill!!.unit})"
            LZImageLoader.getInstance().displayImage(
                msgBean.skill!!.cover,
                coverView,
                ImageLoaderOptions.Builder().loadAnim(R.anim.anim_load_img).roundCorner(DensityUtils.dpToPx(4.0f)).build())
        } else {
            skillNameView?.text = ""
            skillInfoView?.text = ""
        }

        // The format string receives unit price, count and total price in that order.
        amountView?.text = String.format(
            context.resources.getString(R.string.ordersheet_msg_desc),
            msgBean.unitPrice, msgBean.count, msgBean.totalPrice
        )

        // Each order status shows the time lines that apply to it
        when (msgBean.status) {
            // Status 0 shows only the creation time; a status outside 0, 1, 2 and -1 leaves the
            // time text from the previous bind in place.
            0 -> {
                val createTime = msgBean.createTime?.let { TimerUtil.formatDateTime(it) }
                timeView?.text = ResourceUtils.getString(R.string.ordersheet_msg_createtime) + createTime
            }

            1 -> {
                val createTime = msgBean.createTime?.let { TimerUtil.formatDateTime(it) }
                val startTime = msgBean.startTime?.let { TimerUtil.formatDateTime(it) }
                timeView?.text = ResourceUtils.getString(R.string.ordersheet_msg_createtime) + createTime + "\n" +
                        ResourceUtils.getString(R.string.ordersheet_msg_starttime) + startTime
            }

            2 -> {
                val createTime = msgBean.createTime?.let { TimerUtil.formatDateTime(it) }
                val startTime = msgBean.startTime?.let { TimerUtil.formatDateTime(it) }
                val endTime = msgBean.endTime?.let { TimerUtil.formatDateTime(it) }
                timeView?.text = ResourceUtils.getString(R.string.ordersheet_msg_createtime) + createTime + "\n" +
                        ResourceUtils.getString(R.string.ordersheet_msg_starttime) + startTime + "\n" +
                        ResourceUtils.getString(R.string.ordersheet_msg_endtime) + endTime
            }

            -1 -> {
                // Status -1 uses expireTime as its second line instead of a start time.
                val createTime = msgBean.createTime?.let { TimerUtil.formatDateTime(it) }
                val remindTime = msgBean.expireTime?.let { TimerUtil.formatDateTime(it) }
                timeView?.text = ResourceUtils.getString(R.string.ordersheet_msg_createtime) + createTime + "\n" +
                        ResourceUtils.getString(R.string.ordersheet_msg_expiretime) + remindTime
            }
        }

        // The button appears only for the target user while the order is in status 0 or 1; for
        // example, status 2 hides it.
        if (isOwnMessage && (msgBean.status == 0 || msgBean.status == 1)) {
            msgBean.btnState = getMsgBtnState()
            operationView?.visibility = View.VISIBLE
            // Tints the spinner that replaces the button while a request is in flight.
            progressBar?.indeterminateDrawable?.setColorFilter(Color.parseColor("#3dbeff"), PorterDuff.Mode.SRC_IN)
            updateButtonState()
            // The click listener is attached only in the normal state; disabled and expired states
            // also set isEnabled to false.
            if (msgBean.btnState == OrderPlayBean.btnStateNormal) {
                operationView?.setOnClickListener {
                    // The throttle key is a fixed string, so any other caller using the same key
                    // shares its rate limit.
                    if (ClickThrottle.canClick("btn_key_1")) {
                        sendOperation()
                    }
                }
            }
        } else {
            operationView?.visibility = View.GONE
        }
    }

    /**
     * Reads the int under "state" from the message extra, which updateState writes as {"state":
     * n}; an empty extra, a missing key or unparsable JSON all yield the normal state.
     */
    private fun getMsgBtnState(): Int {
        try {
            if (!TextUtils2.isEmpty(this.message.extra)) {
                val obj = NBSJSONObjectInstrumentation.init(this.message.extra)
                if (obj.has("state")) {
                    return obj.getInt("state")
                }
            }
        } catch (e: Exception) {
            // unreadable extra falls back to the default state
        }
        return OrderPlayBean.btnStateNormal
    }

    /**
     * Styles and labels the button from msgBean.btnState; a value that matches none of the three
     * constants leaves the button as it was.
     */
    private fun updateButtonState() {
        val buttonState: Int = msgBean.btnState
        if (buttonState == OrderPlayBean.btnStateNormal) {
            ShapeBuilder.create(0).cornerRadius(20f).solidColor(R.color.color_3dbeff).into(operationView)
            // In status 1 the normal button offers to finish the order, otherwise it offers to
            // start it.
            operationView?.text = if (msgBean.status == 1) ResourceUtils.getString(R.string.ordersheet_msg_operation_finish) else ResourceUtils.getString(R.string.ordersheet_msg_operation_start)
            operationView?.isEnabled = true
        } else if (buttonState == OrderPlayBean.btnStateDisabled) {
            ShapeBuilder.create(0).cornerRadius(20f).solidColor(R.color.black_30).into(operationView)
            operationView?.text = if (msgBean.status == 1) ResourceUtils.getString(R.string.ordersheet_msg_finished) else ResourceUtils.getString(R.string.ordersheet_msg_started)
            operationView?.isEnabled = false
        } else if (buttonState == OrderPlayBean.btnStateExpired) {
            ShapeBuilder.create(0).cornerRadius(20f).solidColor(R.color.black_30).into(operationView)
            operationView?.text = ResourceUtils.getString(R.string.ordersheet_msg_expired)
            operationView?.isEnabled = false
        }
    }

    /**
     * Sends the start or finish request for the bound order and routes the response code to the
     * button state, tracking events and a toast.
     */
    private fun sendOperation() {
        val statue: Int? = msgBean.status
        // 1 starts the order, 2 finishes an already started one
        val operationType: Int = if (statue == 1) 2 else 1
        val requestBuilder: ZalneRaBusiness.RequestUserSkillOrderOperation.Builder =
            ZalneRaBusiness.RequestUserSkillOrderOperation.newBuilder()
        val resposneBuilder: ZalneRaBusiness.ResponseUserSkillOrderOperation.Builder =
            ZalneRaBusiness.ResponseUserSkillOrderOperation.newBuilder()
        requestBuilder.setHead(NetworkHelper.getPbHead())
        // A null orderId throws here, before any request is built or any UI changes.
        val orderId = msgBean.orderId!!
        requestBuilder.setOrderId(orderId)
        requestBuilder.setOperation(operationType)
        val request =
            ProtobufSceneRequest<ZalneRaBusiness.ResponseUserSkillOrderOperation.Builder>(requestBuilder, resposneBuilder)
        request.setOp(12392)
        // The map turns the filled response builder into the built message; onSubscribe swaps the
        // button for the spinner, and INVISIBLE keeps the button's layout space while it is
        // hidden.
        request.observe().map(ResponseMapper).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
               progressBar?.visibility = View.VISIBLE
               operationView?.visibility = View.INVISIBLE
            }

            override fun onNext(value: Any) {
                val it = value as ZalneRaBusiness.ResponseUserSkillOrderOperation
                // On success both operations disable the button and post a tracking event with the
                // user id and the order id; a null userId throws here.
                if (it.rcode == 0) {
                    when (operationType) {
                        1 -> {
                            updateState(OrderPlayBean.btnStateDisabled)
                           val  userId = msgBean.userId!!
                           val  sessionId  = msgBean.orderId!!
                            ConversationTracker.postOrderStartEvent( userId, sessionId)
                        }
                        2 -> {
                            updateState(OrderPlayBean.btnStateDisabled)
                            val  userId = msgBean.userId!!
                            val  sessionId  = msgBean.orderId!!
                            ConversationTracker.postOrderFinishEvent(userId, sessionId)
                        }
                    }
                } else if (it.rcode == 1001 || it.rcode == 1002) {
                    // Codes 1001 and 1002 disable the button and 999 marks it expired; any other
                    // nonzero code only restores the button, so the user can tap again.
                    updateState(OrderPlayBean.btnStateDisabled)
                } else if (it.rcode == 999) {
                    updateState(OrderPlayBean.btnStateExpired)
                } else {
                    this@ChatOrderPlayMsgView.post {
                        progressBar?.visibility = View.GONE
                        operationView?.visibility = View.VISIBLE
                    }
                }
                // The prompt toast is posted for every response, whatever the code, and appears
                // only if the server included a prompt.
                this@ChatOrderPlayMsgView.post(PromptRunnable(it))
            }

            // A failed request only brings the button back; no state is changed or stored and no
            // toast is shown.
            override fun onError(e: Throwable) {
                this@ChatOrderPlayMsgView.post(object : Runnable {
                    override fun run() {

                        progressBar?.visibility = View.GONE
                        operationView?.visibility = View.VISIBLE
                    }
                })
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * Shows the response's prompt message as a toast using the application context, and does
     * nothing when the response or its prompt is absent.
     */
    private class PromptRunnable(private val response: ZalneRaBusiness.ResponseUserSkillOrderOperation?) : Runnable {
        override fun run() {
            if (response != null && response.hasPrompt()) {
                ToastUtils.showToast(AppContextHolder.getContext(), response.prompt.msg)
            }
        }
    }

    /**
     * Builds the immutable response from the builder that the request filled in.
     */
    private object ResponseMapper : Function<ZalneRaBusiness.ResponseUserSkillOrderOperation.Builder, ZalneRaBusiness.ResponseUserSkillOrderOperation> {
        override fun apply(t: ZalneRaBusiness.ResponseUserSkillOrderOperation.Builder) = t.build()
    }

    /**
     * Applies a new button state on the UI thread and persists it in the message extra, so a later
     * bind reads it back through getMsgBtnState.
     */
    private fun updateState(state: Int) {
        this@ChatOrderPlayMsgView.post(object : Runnable {
            override fun run() {
                progressBar?.visibility = View.GONE
                operationView?.visibility = View.VISIBLE

                msgBean.btnState = state
                updateButtonState()
            }
        })

        // A state of 2, for example, is stored as {"state": 2}; the local extra is updated
        // immediately, while the bean change waits for the posted runnable.
        val json = "{\"state\": $state}"
        message.extra = json
        // The callback is null, so the outcome of saving the extra through RongIMClient is not
        // observed.
        RongIMClient.getInstance().setMessageExtra(message.messageId, json, null)
    }
}
