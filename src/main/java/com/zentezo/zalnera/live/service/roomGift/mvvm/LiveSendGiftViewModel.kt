/*
 * Sends gifts from a live room and turns every outcome into a LiveSendGiftResult posted to one
 * LiveData. Callers first fill a shared LiveSendGiftParams through chained setters, then call
 * sendGift. sendGift runs local checks, completes the params, and routes to one of four request
 * paths: parcel, decoration, coupon check, or plain gift. Every path ends in updateSendState,
 * which publishes the result and shows a toast, opens login or opens the cashier. The isSending
 * flag and pendingCallback order the calls: a hit-end request made while a send is still running
 * is held back and run from that send's completion block.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftCouponUsageDialog
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftHitFragment
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftHitSvgaFragment
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCouponUsageInfo
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftFillTextData
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftParams
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.LiveRoomGiftPanelBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveSendGiftRepository
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftRdsUtils
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.dordalio.protocol.interact.request.RequestCheckCouponBeforeGiveGift
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.ProductIdCount
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.UnPeekLiveData
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds the per-panel send state: the params being built, the coupon choice, the in-flight flag
 * and at most one queued hit-end send.
 */
class LiveSendGiftViewModel : BaseV2ViewModel() {
    /**
     * The repository keeps the params from prepareSendParams and the id stored by setSendUserId,
     * which the logs label transactionId; both persist between sends.
     */
    private val repository = LiveSendGiftRepository()

    /**
     * Every send path reports here through updateSendState using postValue, so results can be
     * published from any thread.
     */
    private val sendGiftStateLiveData = UnPeekLiveData<LiveSendGiftResult>()

    /**
     * The user's coupon choice; prepareSendParams only honours it when the product itself is a
     * coupon product.
     */
    private var useCoupon: Boolean = false

    /**
     * Only startCorgi reads this, comparing it with "corgi".
     */
    private var pageFromSource: String? = null

    /**
     * Set by setGiftGroupSource and rewritten by transToGiftAndSend to 3 when it was 1, otherwise
     * to 2.
     */
    private var giftGroupSource: Int? = 0

    // 等待上一次送礼结束后再执行的回调
    private var pendingCallback: (suspend CoroutineScope.() -> Unit)? = null

    /**
     * True from just before a gift, parcel or decoration request until its completion block;
     * requestCheckCoupon does not set it. sendHitEnd reads it to decide whether to queue.
     */
    private var isSending = false

    /**
     * Passed to analytics only. setTargetUserId sets it true, setTargetUserIds copies the caller's
     * flag, and resetParams clears it.
     */
    private var allSelect = false

    /**
     * When true, updateSendState opens the cashier with PaymentCenter.startCashier instead of the
     * action-based call.
     */
    private var forbidReopenGiftPanel = false //礼物面板支付入口是否禁止重新拉起礼物面板

    /**
     * Shared mutable params that the setters write into. resetParams swaps in a new object, so a
     * reference captured earlier still points at the old one.
     */
    private var sendGiftParams = LiveSendGiftParams()

    /**
     * The client is created on first use, which only happens in requestCheckCoupon.
     */
    private val giftServiceClientLazy: Lazy<GiftServiceClient> = lazy {
        MethodTracer.i(14361)
        GiftServiceClient()
                .also {
                    MethodTracer.o(14361)
                }
    }

    private val mGiftServiceClient: GiftServiceClient get() {
        MethodTracer.i(14362)
        return giftServiceClientLazy.value.also {
            MethodTracer.o(14362)
        }
    }

    companion object

    /**
     * Exposed as read-only LiveData so that only updateSendState can publish results.
     */
    fun getSendGiftStateLiveData(): LiveData<LiveSendGiftResult> {
        return sendGiftStateLiveData
    }

    override fun onCleared() {
        MethodTracer.i(14410)
        super.onCleared()
        Logz.tag("live_gift_send_tag").i("${LiveSendGiftViewModel::class.java.simpleName} onCleared()")
        MethodTracer.o(14410)
    }

    /**
     * 设置礼物面板弹出来源
     */
    @Deprecated("柯基公园用的，已下线")
    fun setPageFromSource(pageFromSource: String): LiveSendGiftViewModel {
        MethodTracer.i(14364)
        this.pageFromSource = pageFromSource
        MethodTracer.o(14364)
        return this
    }

    /**
     *
     * 设置礼物面板弹出来源
     */
    fun setGiftGroupSource(giftGroupSource: Int): LiveSendGiftViewModel {
        MethodTracer.i(14363)
        this.giftGroupSource = giftGroupSource
        if (giftGroupSource == 0) {
            setScene(3)
        } else {
            setScene(3)
        }
        MethodTracer.o(14363)
        return this
    }

    /**
     * 发送礼物面板来源
     */
    fun setSource(source: Int): LiveSendGiftViewModel {
        MethodTracer.i(14365)
        sendGiftParams.source = source
        MethodTracer.o(14365)
        return this
    }

    fun setScene(scene: Int): LiveSendGiftViewModel {
        MethodTracer.i(14366)
        sendGiftParams.scene = scene
        MethodTracer.o(14366)
        return this
    }

    /**
     * 送礼对象id
     */
    fun setTargetUserId(targetUserId: Long): LiveSendGiftViewModel {
        MethodTracer.i(14367)
        sendGiftParams.targetUserIds = arrayListOf(targetUserId)
        allSelect = true
        MethodTracer.o(14367)
        return this
    }

    /**
     * 送礼对象id(多人)
     */
    fun setTargetUserIds(allReceiverIds: List<Long>? = null, isAllSelect: Boolean): LiveSendGiftViewModel {
        MethodTracer.i(14368)
        sendGiftParams.targetUserIds = allReceiverIds?.toMutableList()
        this.allSelect = isAllSelect
        MethodTracer.o(14368)
        return this
    }

    /**
     * 日志埋点
     */
    fun setBuriedParams(tabName: String? = "", openPanelSource: String? = "") {
        MethodTracer.i(14379)
        sendGiftParams.tabName = tabName ?: ""
        sendGiftParams.clickSource = LiveRoomGiftPanelBuriedPointImpl.getClickSource()
        sendGiftParams.openPanelSource = openPanelSource ?: ""
        MethodTracer.o(14379)
    }

    /**
     * 玩法id
     */
    @Deprecated("最新版本已删除互动玩法的道具礼物弹窗，道具放到了普通礼物分组中，此方法已废弃")
    fun setPlayWayId(playWayId: Long): LiveSendGiftViewModel {
        MethodTracer.i(14370)
        sendGiftParams.playWayId = playWayId
        MethodTracer.o(14370)
        return this
    }

    /**
     * 礼物数量
     */
    fun setCountString(countString: String): LiveSendGiftViewModel {
        MethodTracer.i(14371)
        sendGiftParams.countString = countString
        MethodTracer.o(14371)
        return this
    }

    /**
     * 有填充的礼物数量json串
     *
     * @param multiple 赠送次数
     */
    fun setCountString(type: Int, multiple: Int): LiveSendGiftViewModel {
        MethodTracer.i(14372)
        val countJson = JSONObject()
        countJson.put("type", type)
        countJson.put("multiple", multiple)
        val countStr = countJson.toString()
        sendGiftParams.countString = countStr
        MethodTracer.o(14372)
        return this
    }

    /**
     * 填充文字字段
     */
    fun setFillTextData(fillTextData: LiveGiftFillTextData): LiveSendGiftViewModel {
        MethodTracer.i(14373)
        sendGiftParams.fillTextData = fillTextData
        MethodTracer.o(14373)
        return this
    }

    /**
     * 设置涂鸦相关参数
     */
    fun setGraffitiData(graffitiJson: String?, screenshotImage: ByteString? = null): LiveSendGiftViewModel {
        MethodTracer.i(14374)
        sendGiftParams.graffitiJson = graffitiJson
        sendGiftParams.screenshotImage = screenshotImage
        MethodTracer.o(14374)
        return this
    }

    /**
     * 设置宫殿玩法打call的被打call对象的id
     */
    fun setPalaceTargetUserId(targetUserId: Long): LiveSendGiftViewModel {
        MethodTracer.i(14376)
        sendGiftParams.palaceTargetUserId = targetUserId
        MethodTracer.o(14376)
        return this
    }

    /**
     * 设置装扮礼物的数量
     */
    fun setDecorationGiftData(decorationCount: Int): LiveSendGiftViewModel {
        MethodTracer.i(14377)
        sendGiftParams.decorationCount = decorationCount
        MethodTracer.o(14377)
        return this
    }

    /**
     * 设置是否使用优惠券
     */
    fun setUseCoupon(isUse: Boolean): LiveSendGiftViewModel {
        MethodTracer.i(14378)
        this.useCoupon = isUse
        Logz.tag("live_gift_send_tag").i("user choose isUseCoupon = $isUse")
        MethodTracer.o(14378)
        return this
    }

    fun setForbidReopenGiftPanel(isForbid: Boolean) {
        this.forbidReopenGiftPanel = isForbid
    }

    /**
     * Only the params object and allSelect are reset. useCoupon, pageFromSource,
     * forbidReopenGiftPanel and giftGroupSource keep their values.
     */
    fun resetParams() {
        MethodTracer.i(14411)
        Logz.tag("live_gift_send_tag").i("resetParams()")
        sendGiftParams = LiveSendGiftParams()
        allSelect = false
        MethodTracer.o(14411)
    }

    /**
     * 发送礼物 不带 params
     */
    fun sendGift(liveId: Long, product: LiveGiftProduct?, count: Int = 1, repeatType: Int = 1) {
        MethodTracer.i(14385)
        sendGift(liveId, product, count, repeatType, sendGiftParams)
        MethodTracer.o(14385)
    }

    /**
     * 发便利送礼 不带 params
     */
    fun sendConvenientGift(liveId: Long, product: LiveGiftProduct?, count: Int = 1, repeatType: Int = 1) {
        MethodTracer.i(14383)
        product?.isConvenientSendGift = true
        sendGift(liveId, product, count, repeatType, sendGiftParams)
        MethodTracer.o(14383)
    }

    /**
     * 停止连击
     */
    fun sendHitEnd(liveId: Long, product: LiveGiftProduct?, count: Int) {
        MethodTracer.i(14382)
        if (isSending || repository.getSendUserId() <= 0) {
            // The params reference is captured now, so a later resetParams does not change what
            // the queued end request sends.
            val tempParams = sendGiftParams
            // The callback clears itself before sending, so a completion that follows cannot run
            // it a second time.
            pendingCallback = {
                MethodTracer.i(14346)
                pendingCallback = null
                sendGift(liveId, product, count, 3, tempParams)
                MethodTracer.o(14346)
            }
            Logz.tag("live_gift_send_tag").w("waiting for transactionId")
            MethodTracer.o(14382)
        } else {
            sendGift(liveId, product, count, 3, sendGiftParams)
            MethodTracer.o(14382)
        }
    }

    /**
     * Central send entry point. It returns early on a null product, on a failed precheck and on a
     * magic gift aimed at a blocked target. Otherwise it completes the params and picks exactly
     * one request path.
     */
    fun sendGift(
        liveId: Long,
        product: LiveGiftProduct?,
        count: Int = 1,
        repeatType: Int = 1,
        sendGiftParams: LiveSendGiftParams
    ) {
        MethodTracer.i(14387)
        if (product == null) {
            Logz.tag("live_gift_send_tag").w("未选中礼物")
            MethodTracer.o(14387)
            return
        }
        // A new tap (repeatType 1) drops any queued hit-end request and records the attempt,
        // before any validation runs.
        if (repeatType == 1) {
            pendingCallback = null
            LiveGiftRdsUtils.reportGiftSend(liveId, product.groupId, product.productId, product.name, product.pValue, count, sendGiftParams.countString, sendGiftParams.targetUserIds)
        }
        //本地前置校验
        if (handleSendPrecheck(liveId, product, repeatType, sendGiftParams)) {MethodTracer.o(14387);return}
        // For magic gifts, a target list that contains the value read into jockeyId is rejected
        // with 10007, which shows the matching toast.
        if (product.isMagicNewGift) {
            val jockeyId = LivePlayerHelper.getInstance().onlineCount
            if (sendGiftParams.targetUserIds?.contains(jockeyId) == true) {
                updateSendState(liveId, product, repeatType, LiveSendGiftResult(10007), sendGiftParams.targetUserIds)
                MethodTracer.o(14387)
                return
            }
        }
        // Fills in the same params object and returns it, so the isUseCoupon check below sees the
        // value set there.
        val liveGiftParams = prepareSendParams(product, repeatType, count, sendGiftParams)
        // Parcel products take priority over decoration products, and both take priority over
        // coupon handling.
        if (product.isParcelGift) {
            requestSendParcel(liveId, product, repeatType, liveGiftParams)
        } else if (product.isNewDecorationGift) {
            requestSendDecorationGift(liveId, product, repeatType, liveGiftParams)
        } else if (product.isCoupon && sendGiftParams.isUseCoupon && repeatType == 1) {
            if ((liveGiftParams.countString.isNullOrEmpty() || LiveGiftUtil.getMultiple(liveGiftParams.countString) <= 1) && (liveGiftParams.targetUserIds?.size ?: 0) <= 1) {
                requestSendGift(liveId, product, repeatType, liveGiftParams)
            } else {
                requestCheckCoupon(liveId, product, liveGiftParams)
            }
        } else {
            requestSendGift(liveId, product, repeatType, liveGiftParams)
        }
        MethodTracer.o(14387)
    }

    /**
     * Returns 0 until prepareSendParams has stored a ProductIdCount.
     */
    fun getSendGiftCount(): Int {
        MethodTracer.i(14381)
        sendGiftParams.productIdCount.also {
            return (it?.count ?: 0).also {
                MethodTracer.o(14381)
            }
        }
    }

    /**
     * If a current activity exists but is not a BaseActivity, this returns null without looking
     * further. The search for a LiveStudioActivity, then a MyLiveStudioActivity, only runs when
     * there is no current activity at all.
     */
    private fun getLiveActivity(): BaseActivity? {
        MethodTracer.i(14412)
        ActivityTaskManager.instance.getCurrentActivity()?.let {
            return (it as? BaseActivity).also {
                MethodTracer.o(14412)
            }
        } ?: run {
            var activities: List<*>? = ActivityTaskManager.instance.findActivities(LiveStudioActivity::class.java)
            if (activities.isNullOrEmpty()) {
                activities = ActivityTaskManager.instance.findActivities(MyLiveStudioActivity::class.java)
            }
            if (!activities.isNullOrEmpty()) {
                return (activities[0] as BaseActivity).also {
                    MethodTracer.o(14412)
                }
            }
        }
        MethodTracer.o(14412)
        return null
    }

    /**
     * 组装送礼参数
     */
    private fun prepareSendParams(product: LiveGiftProduct, repeatType: Int, count: Int, sendGiftParams: LiveSendGiftParams): LiveSendGiftParams {
        MethodTracer.i(14389)
        // Types 0 and 1 start a new send, so the stored id is cleared. Hit sends (2 and 3) keep
        // the id from the previous response, which sendHitEnd checks.
        if (repeatType == 0 || repeatType == 1) {
            repository.setSendUserId(0L)
        }
        sendGiftParams.productIdCount = ProductIdCount().apply {
            this.count = count
            id = product.productId
            label = product.rawData
        }
        sendGiftParams.isUseDiscount = product.giftBoxDiscountInfo != null
        // The order of the branches sets precedence. A convenient send is always 2, even for a
        // product whose own giftType is 6. Next, a palace type above 0 gives 3. Product types 4,
        // 5, 6 and 11 pass through unchanged. Otherwise a free gift gives 1 and anything else
        // gives 0.
        sendGiftParams.giftType = if (product.isConvenientSendGift) {
            2
        } else if (product.palaceIntrigueGiftType > 0) {
            3
        } else if (product.giftType == 4 || product.giftType == 6 || product.giftType == 5 || product.giftType == 11) {
            product.giftType
        } else if (product.isFreeGift) {
            1
        } else {
            0
        }
        // Recomputed on every send, so turning off useCoupon takes effect on the next tap even if
        // the params object is reused.
        sendGiftParams.isUseCoupon = product.isCoupon && useCoupon
        repository.setParams(sendGiftParams)
        MethodTracer.o(14389)
        return sendGiftParams
    }


    /**
     * 发送礼物
     */
    internal fun requestSendGift(liveId: Long, product: LiveGiftProduct, repeatType: Int, sendGiftParams: LiveSendGiftParams) {
        MethodTracer.i(14391)
        // When the value from onlineCount equals the logged-in user id and that id is among the
        // targets, the send is refused with 10008.
        if (LivePlayerHelper.getInstance().onlineCount == LoginUserInfoUtil.getUserId()) {
            sendGiftParams.targetUserIds?.let {
                if (it.contains(LivePlayerHelper.getInstance().onlineCount)) {
                    updateSendState(
                        liveId,
                        product,
                        repeatType,
                        LiveSendGiftResult(10008),
                        sendGiftParams.targetUserIds
                    )
                    MethodTracer.o(14391)
                    return
                }
            }
        }
        // Only a fresh tap shows the progress dialog. Hit follow-ups send silently.
        // showSendingDialog also skips gift types 6 and 11.
        if (repeatType == 1) showSendingDialog(product.giftType)
        isSending = true
        Logz.tag("live_gift_send_tag").i("send gift start. " +
            "liveId = $liveId, repeatType = $repeatType, productId = ${sendGiftParams.productIdCount?.id}, productCount = ${sendGiftParams.productIdCount?.count}, transactionId = ${repository.getSendUserId()}, countString = ${sendGiftParams.countString}, isUseCoupon = ${sendGiftParams.isUseCoupon}")
        // RepeatType 0 is sent to the server as 1. Other types go through unchanged.
        fetch(repository.sendGift(liveId, if (repeatType == 0) 1 else repeatType), {
            MethodTracer.i(14326)
            // Server prompts are shown here, except for rcodes 3 and 16; rcode 16 gets its own
            // confirm dialog below.
            if (!it.prompt?.action.isNullOrEmpty() || !it.prompt?.msg.isNullOrEmpty()) {
                if (!(it.rcode == 3 || it.rcode == 16)) {
                    PromptUtil.getInstance().postPrompt("提示", it.prompt, ApplicationContext.getAppContext(), null)
                }
            }
            // Stores the id that later hit sends depend on. Sources 7, 8 and 14 take it from the
            // first entry of the effects list. Others use giftEffect, or 0 when it is missing,
            // which makes sendHitEnd queue.
            if (it.giftEffectsCount > 0 && (sendGiftParams.source == 8 || sendGiftParams.source == 7 || sendGiftParams.source == 14)) {
                repository.setSendUserId(it.getGiftEffects(0).transactionId)
            } else {
                repository.setSendUserId(it.giftEffect?.transactionId ?: 0L)
            }
            Logz.tag("live_gift_send_tag").i("send gift result code = ${it.rcode}, repeatType = $repeatType, transactionId = ${repository.getSendUserId()}, isSpecialRepeat = ${it.isSpecialRepeat}, prompt.type = ${it.prompt?.type}")
            // Server rcodes become local result codes. 0 stays 0, 1 becomes 10003 so
            // updateSendState opens the cashier, 6 to 9 and 16 pass through, and anything else
            // becomes -1.
            when (it.rcode) {
                0 -> {
                    playLocalEffect(liveId, it.isSpecialRepeat, it.giftEffectsList, it.giftEffect, repeatType, sendGiftParams)
                    handleGiftHitLogic(liveId, it, product, repeatType, sendGiftParams)
                    if (it.hasCharmValue()) LivePKHelper.setRoundPkValue(it.charmValue)
                    if (it.hasWallet()) updateWallet(it.wallet.coin)
                    updateSendState(liveId, product, repeatType, LiveSendGiftResult(0, it.build()), sendGiftParams.targetUserIds)
                    startCorgi()
                }
                1 -> {
                    if (product.isConvenientSendGift) LiveMmKvUtils.setProductRedPointShown(product.productId.toString(), false)
                    updateSendState(liveId, product, repeatType, LiveSendGiftResult(10003, it.build()), sendGiftParams.targetUserIds)
                }
                6, 7, 8, 9 -> updateSendState(liveId, product, repeatType, LiveSendGiftResult(it.rcode, it.build()), sendGiftParams.targetUserIds)
                16 -> {
                    if (it.hasPrompt() && !it.prompt.msg.isNullOrEmpty()) getLiveActivity()?.showConfirmDialog(content = it.prompt.msg!!, isSingleButton = true, confirmTitle = getString(R.string.iknow))
                    updateSendState(liveId, product, repeatType, LiveSendGiftResult(it.rcode, it.build()), sendGiftParams.targetUserIds)
                }
                else -> updateSendState(liveId, product, repeatType, LiveSendGiftResult(-1, it.build()), sendGiftParams.targetUserIds)
            }
            // Called for every rcode, but postCobubEvent reports only for repeatType 1.
            postCobubEvent(liveId, product, repeatType, it.rcode, 0, sendGiftParams)
            MethodTracer.o(14326)
        }, {
            MethodTracer.i(14329)
            Logz.tag("giftBoxLog").e("send gift error errCode = ${it.errCode}, errType = ${it.errType}")
            // Transport failures become -2, which shows the network busy toast when the result
            // carries no prompt.
            updateSendState(liveId, product, repeatType, LiveSendGiftResult(-2, null), sendGiftParams.targetUserIds)
            postCobubEvent(liveId, product, repeatType, it.errCode, it.errType, sendGiftParams)
            MethodTracer.o(14329)
        },
            {
                MethodTracer.i(14332)
                // The flag is cleared before the queued callback runs, so the end request it sends
                // sees no send in progress.
                isSending = false
                closeSendingDialog()
                pendingCallback?.invoke(this)
                MethodTracer.o(14332)
            })
        MethodTracer.o(14391)
    }

    /**
     * Analytics for the first tap only. The code maps 0 to 1, 1 to 2 and everything else to 0. For
     * example rcode 16, or an errCode from the failure path, is reported as 0.
     */
    private fun postCobubEvent(liveId: Long, product: LiveGiftProduct, repeatType: Int, rCode: Int, errType: Int, sendGiftParams: LiveSendGiftParams) {
        MethodTracer.i(14393)
        if (repeatType == 1) {
            val resultCode = when (rCode) {
                0 -> 1
                1 -> 2
                else -> 0
            }
            CobubEventUtils.reportGiftSuccess(
                sendGiftParams.countString,
                if (sendGiftParams.source == 8 || sendGiftParams.source == 7) 1 else 0,
                liveId,
                sendGiftParams.targetUserIds,
                product.productId,
                product.groupId,
                product.pValue.toLong(),
                allSelect,
                resultCode,
                errType,
                product.giftType,
                sendGiftParams.tabName,
                sendGiftParams.openPanelSource,
                sendGiftParams.clickSource
            )
            MethodTracer.o(14393);return
        }
        MethodTracer.o(14393)
    }

    /**
     * 发送新装扮礼物
     */
    private fun requestSendDecorationGift(liveId: Long, product: LiveGiftProduct, repeatType: Int, sendGiftParams: LiveSendGiftParams) {
        MethodTracer.i(14396)
        sendGiftParams.targetUserIds?.takeIf { it.isNotEmpty() }?.let { targetUserIds ->
            if (LivePlayerHelper.getInstance().onlineCount == LoginUserInfoUtil.getUserId() && targetUserIds.contains(LivePlayerHelper.getInstance().onlineCount)) {
                updateSendState(liveId, product, repeatType, LiveSendGiftResult(10008), targetUserIds)
                MethodTracer.o(14396)
                return
            }
            if (repeatType == 1) showSendingDialog(product.giftType)
            isSending = true
            // Decoration details are parsed from rawData before the request. A null result only
            // means the analytics fields fall back to 0.
            val decorationData = LtGsonUtil.fromJson(product.rawData, LiveNewDecorationData::class.java) as LiveNewDecorationData?
            idlFetch(
                { repository.sendDecorateGift2(liveId, targetUserIds, sendGiftParams.decorationCount, product.productId) },
                {
                    MethodTracer.i(14316)
                    it.data?.prompt?.let { prompt -> PromptUtil.getInstance().showIdlPrompt(prompt) }
                    when (it.code) {
                        0 -> {
                            ModuleServiceUtil.HostService.hostModuleService.updateWalletCoin()
                            updateSendState(liveId, product, repeatType, LiveSendGiftResult(0, null), targetUserIds)
                        }
                        2 -> updateSendState(liveId, product, repeatType, LiveSendGiftResult(10003, null), targetUserIds)
                        else -> updateSendState(liveId, product, repeatType, LiveSendGiftResult(-1, null), targetUserIds)
                    }
                    // Product type, time type and original price fall back to 0 when the
                    // decoration JSON is missing or incomplete.
                    val productType = LiveNewDecorationData.parseFromProductType(decorationData?.decoGiftProdType ?: 0)
                    CobubEventUtils.reportMallGiftResult(
                        productType,
                        decorationData?.decoGiftTimeType ?: 0,
                        targetUserIds,
                        it.code == 0,
                        decorationData?.decoGiftOriPrice ?: 0,
                        product.name ?: "",
                        product.pValue,
                        product.productId
                    )
                    Logz.tag("live_gift_send_tag").i("sendDecorationGift code == ${it.code}")
                    MethodTracer.o(14316)
                },
                {
                    // On failure, mall analytics are sent only when the decoration data was
                    // parsed. The -1 result is posted either way.
                    decorationData?.let { decorationGiftData ->
                        CobubEventUtils.reportMallGiftResult(
                            LiveNewDecorationData.parseFromProductType(decorationGiftData.decoGiftProdType ?: 0),
                            decorationGiftData.decoGiftTimeType ?: 0,
                            targetUserIds,
                            false,
                            decorationGiftData.decoGiftOriPrice ?: 0,
                            product.name ?: "",
                            product.pValue,
                            product.productId
                        )
                    }
                    Logz.tag("live_gift_send_tag").e(it)
                    updateSendState(liveId, product, repeatType, LiveSendGiftResult(-1, null), targetUserIds)
                },
                {
                    MethodTracer.i(14322)
                    isSending = false
                    closeSendingDialog()
                    MethodTracer.o(14322)
                }
            )
        } ?: run {
            updateSendState(liveId, product, repeatType, LiveSendGiftResult(10002), sendGiftParams.targetUserIds)
        }
        MethodTracer.o(14396)
    }

    /**
     * Returns true after posting a failure. The login check comes first, with 10001, which also
     * opens the login entrance. The target check comes next, with 10002. When both pass, it sends
     * the click analytics and returns false.
     */
    private fun handleSendPrecheck(liveId: Long,
                                   selectProduct: LiveGiftProduct,
                                   repeatType: Int,
                                   sendGiftParams: LiveSendGiftParams): Boolean {
        MethodTracer.i(14404)
        if (!LiveUtils.isLoggedIn()) {
            updateSendState(liveId, selectProduct, repeatType, LiveSendGiftResult(10001), sendGiftParams.targetUserIds)
            MethodTracer.o(14404)
            return true
        }
        val targetUserIds = sendGiftParams.targetUserIds
        val targetSize: Int = targetUserIds?.size ?: 0
        // Products that target the sender need no target list. All other products require at least
        // one id.
        if (!isTargetTypeSelf(selectProduct) && (targetUserIds == null || targetUserIds.isEmpty())) {
            updateSendState(liveId, selectProduct, repeatType, LiveSendGiftResult(10002), sendGiftParams.targetUserIds)
            MethodTracer.o(14404)
            return true
        }
        sendGiftParams.productIdCount.also {
            val senCount = it?.count ?: 0
            CobubEventUtils.reportRankPresentClick(7, selectProduct.productId, if (targetSize > 0) 1 else 0, liveId, targetUserIds, selectProduct.groupId, senCount, selectProduct.pValue.toLong(), allSelect)
        }
        // Elves gifts also report the multiple parsed from the count string.
        if (selectProduct.isElvesGift) CobubEventUtils.reportGuardianGiftSend(targetUserIds, LiveGiftUtil.getMultiple(sendGiftParams.countString))
        MethodTracer.o(14404)
        return false
    }

    private fun closeSendingDialog() {
        MethodTracer.i(14406)
        getLiveActivity()?.dismissProgressDialog()
        MethodTracer.o(14406)
    }

    /**
     * Gift types 6 and 11 never show the progress dialog. The other types show it only when a live
     * activity can be found.
     */
    private fun showSendingDialog(giftType: Int) {
        MethodTracer.i(14405)
        if (giftType == 6) {
            MethodTracer.o(14405);return
        }
        if (giftType == 11) {
            MethodTracer.o(14405);return
        }
        getLiveActivity()?.showProgressDialog("", false, null)
        MethodTracer.o(14405)
    }

    /**
     * 处理本地发礼特效
     */
    private fun playLocalEffect(
        liveId: Long,
        isSpecialRepeat: Boolean,
        giftEffectsList: List<LZModelsPtlbuf.liveGiftEffect>?,
        giftEffect: LZModelsPtlbuf.liveGiftEffect?,
        repeatType: Int,
        sendGiftParams: LiveSendGiftParams
    ) {
        MethodTracer.i(14398)
        if (sendGiftParams.giftType == 6) {
            Logz.tag("live_gift_send_tag").w("送礼成功，打call礼物不走playLocalEffect")
            MethodTracer.o(14398)
            return
        }
        if (repeatType == 2) {
            MethodTracer.o(14398)
            return
        }
        val totalHitCount = if (repeatType == 0) sendGiftParams.productIdCount?.count ?: 0 else 0
        // 连击结束时状态为 3，其余为 1
        val lastHitStateNum = if (repeatType == 3) 3 else 1
        Logz.tag("live_gift_send_tag").i("playLocalEffect() " +
            "totalHitCount = $totalHitCount, giftEffectsList.size = ${giftEffectsList?.size}, giftEffect isExist = ${giftEffect != null}")
        // Multi-target sources get one task per effect, with offsets summed from the second entry
        // onward. For offsets [9, 200, 300] the tasks get 0, 200 and 500.
        if ((sendGiftParams.source == 8 || sendGiftParams.source == 7 || sendGiftParams.source == 14 || sendGiftParams.source == 15) && !giftEffectsList.isNullOrEmpty()) {
            var offset = 0
            for ((index, effect) in giftEffectsList.withIndex()) {
                if (effect.hasOffset() && index != 0) offset += effect.offset.toInt()
                // When an entry carries a positive magicPrePackageId, one task is posted with the
                // list's first effect at the current offset, and the loop stops without posting
                // that entry.
                if ((effect.liveGiftEffectResource?.magicGiftEffectInfo?.magicPrePackageId ?: 0L) > 0L) {
                    ApplicationUtils.mainHandler.post(LocalGiftTask(liveId, lastHitStateNum, giftEffectsList[0], totalHitCount, isSpecialRepeat, offset))
                    break
                }
                ApplicationUtils.mainHandler.post(LocalGiftTask(liveId, lastHitStateNum, effect, totalHitCount, isSpecialRepeat, offset))
            }
        } else {
            // Any other source, or an empty list, plays only the single giftEffect, with no
            // offset.
            ApplicationUtils.mainHandler.post(LocalGiftTask(liveId, lastHitStateNum, giftEffect, totalHitCount, isSpecialRepeat))
        }
        MethodTracer.o(14398)
    }

    /**
     * True only when the product's target type is TARGET_TYPE_SELF. The precheck and the parcel
     * person count both use it.
     */
    private fun isTargetTypeSelf(product: LiveGiftProduct): Boolean {
        MethodTracer.i(14407)
        var targetTypeForWhat = product.isTargetTypeForWhat() == LiveGiftProduct.TARGET_TYPE_SELF
        MethodTracer.o(14407)
        return targetTypeForWhat
    }

    /**
     * After a successful first tap, either opens the combo (hit) panel or schedules a combo-end
     * effect. Gift types 6 and 11 and every repeatType other than 1 return at once.
     */
    private fun handleGiftHitLogic(
        liveId: Long,
        data: LZLiveBusinessPtlbuf.ResponseLiveGiveGift.Builder,
        product: LiveGiftProduct,
        repeatType: Int,
        sendGiftParams: LiveSendGiftParams
    ) {
        MethodTracer.i(14399)
        if (sendGiftParams.giftType == 6) {
            Logz.tag("live_gift_send_tag").w("送礼成功，打call礼物不走handleGiftHitLogic")
            MethodTracer.o(14399)
            return
        }
        if (sendGiftParams.giftType == 11) {
            Logz.tag("live_gift_send_tag").w("送礼成功，打call礼物不走handleGiftHitLogic")
            MethodTracer.o(14399)
            return
        }
        if (repeatType != 1) {
            MethodTracer.o(14399)
            return
        }

        // Only sources 7 and 8 use the first list entry here. Every other source uses giftEffect.
        val effect = if ((sendGiftParams.source == 8 || sendGiftParams.source == 7) && data.giftEffectsCount > 0) {
            data.getGiftEffects(0)
        } else {
            data.giftEffect
        }
        // A special repeat with a count string skips the hit panel and posts a state-3 task after
        // 2000 ms.
        if (data.isSpecialRepeat) {
            if (!sendGiftParams.countString.isNullOrEmpty()) {
                val task = LocalGiftTask(liveId, 3, effect, 0)
                ApplicationUtils.mainHandler.postDelayed(task, 2000L)
                MethodTracer.o(14399)
                return
            }
        }

        // A combo is possible only when the response names a repeat product and carries either an
        // effects list or a transaction id greater than zero.
        val canSendHitGift = data.hasRepeatGiftProduct() && data.repeatGiftProduct != null && (data.giftEffectsCount > 0 || (effect?.transactionId ?: 0L) > 0L)
        // 处理礼物连击逻辑
        val base = effect.liveGiftRepeatEffect.baseCount
        Logz.tag("live_gift_send_tag").i("handleGiftHitLogic() hasRepeatGiftProduct = ${data.hasRepeatGiftProduct()}, repeatGiftProduct ${data.repeatGiftProduct?.productId}")
        if (canSendHitGift) {
            Logz.tag("live_gift_send_tag").i("普通连击")
            val liveGiftProduct = LiveGiftProduct.from(data.repeatGiftProduct, 0)
            // The maximum number of hits is what the wallet can pay for. For example, 1000 coins,
            // pValue 10 and base 5 give 20; base 0 counts as 1 and gives 100. When the repeat
            // product has pValue 0 or fails to parse, the maximum falls back to base.
            val maxNum = if (liveGiftProduct != null && liveGiftProduct.pValue > 0) {
                data.wallet.coin / (liveGiftProduct.pValue * (if (base == 0) 1 else base))
            } else {
                base
            }
            val step = effect.liveGiftRepeatEffect.step
            showHitLayout(liveGiftProduct!!, effect, data.isSpecialRepeat, maxNum, base, step)
        } else if (data.isSpecialRepeat) {
            Logz.tag("live_gift_send_tag").d("特殊连击 effect type:%d,effect name:%s", effect.liveGiftEffectResource?.type, effect.liveGiftEffectResource?.giftName)
            if (product.pValue > 0) {
                val maxNum = data.wallet.coin / (product.pValue * (if (base == 0) 1 else base))
                showHitLayout(product, effect, data.isSpecialRepeat, maxNum)
            }
        } else if ((sendGiftParams.source == 8 || sendGiftParams.source == 7 || sendGiftParams.source == 14) && data.giftEffectsCount > 0) {
            var index = 0
            var offset = 0
            data.giftEffectsList.forEach { realEffect ->
                if (realEffect.hasOffset() && index != 0) {
                    offset += realEffect.offset.toInt()
                }
                val task = LocalGiftTask(liveId, 3, realEffect, 0, offset)
                ApplicationUtils.mainHandler.postDelayed(task, 2000L)
                index++
            }
        } else {
            val task = LocalGiftTask(liveId, 3, effect, 0)
            ApplicationUtils.mainHandler.postDelayed(task, 2000L)
        }
        MethodTracer.o(14399)
    }

    /**
     * After a parcel send, either opens the hit panel limited by the parcel stock or posts end
     * effects. No effect is played when there is no hit and no effect.
     */
    private fun handleParcelHitLogic(
        liveId: Long,
        canSendHitParcel: Boolean,
        isSpecialPackage: Boolean, giftEffects: LZModelsPtlbuf.liveGiftEffects?,
        product: LiveGiftProduct,
        repeatCount: Int,
        sendGiftParams: LiveSendGiftParams
    ) {
        MethodTracer.i(14397)
        if (canSendHitParcel) {
            // Source 1 counts one recipient. Other sources multiply by the number of targets, and
            // a null list counts as 1.
            var repeatNum = if (sendGiftParams.source == 1) {
                repeatCount
            } else {
                (sendGiftParams.targetUserIds?.size ?: 1) * repeatCount
            }
            if (repeatCount > 0 && repeatNum > 0) {
                // The hits that are still possible come from the stock left after this send. For
                // example, giftCount 50, two targets and count 5 give repeatNum 10, so the maximum
                // is (50 - 10) / 10 = 4.
                val max = (product.giftCount - repeatNum) / repeatNum
                showHitLayout(product, giftEffects?.getEffects(0), isSpecialPackage, max, repeatCount, repeatCount)
            }
        } else if ((giftEffects?.effectsCount ?: 0) > 0) {
            val targetUserIds = sendGiftParams.targetUserIds
            // With more than one target, every effect is posted at once with summed offsets. A
            // single target gets one end task delayed by 2000 ms.
            if (!targetUserIds.isNullOrEmpty() && targetUserIds.size > 1) {
                var i = 0
                var offset = 0
                giftEffects!!.effectsList.forEach {
                    if (it.hasOffset() && i != 0) {
                        offset += it.offset.toInt()
                    }
                    Logz.d("postLocalParcelGiftEvent transactionId=${it.transactionId}, offset = ${it.offset}")
                    ApplicationUtils.mainHandler.post(LocalGiftTask(liveId, 3, it, 0, isSpecialPackage, offset))
                    i++
                }
            } else {
                val task = LocalGiftTask(liveId, 3, giftEffects?.getEffects(0), 0)
                ApplicationUtils.mainHandler.postDelayed(task, 2000L)
            }
        }
        MethodTracer.o(14397)
    }


    /**
     * Asks the server which coupons apply before a multi-count or multi-target coupon send. The
     * gift is sent only when the code is 0 and data is present, either at once or after the coupon
     * dialog is dismissed.
     */
    private fun requestCheckCoupon(liveId: Long, product: LiveGiftProduct, sendGiftParams: LiveSendGiftParams) {
        MethodTracer.i(14390)
        showSendingDialog(product.giftType)
        idlFetch({
            MethodTracer.i(14300)
            mGiftServiceClient.checkCouponBeforeGiveGift(RequestCheckCouponBeforeGiveGift(sendGiftParams.targetUserIds, sendGiftParams.productIdCount?.id ?: 0L, sendGiftParams.countString))
                    .also {
                        MethodTracer.o(14300)
                    }
        }, {
            MethodTracer.i(14306)
            closeSendingDialog()
            Logz.tag("live_gift_send_tag").i("requestCheckCoupon result. code = ${it.code}")
            val data = it.data
            if (it.code == 0 && data != null) {
                if (data.couponList.isNullOrEmpty()) {
                    requestSendGift(liveId, product, 1, sendGiftParams)
                } else {
                    // The send is tied to the dialog's dismiss listener, so any way of closing the
                    // dialog sends the gift with repeatType 1.
                    LiveGiftCouponUsageDialog
                        .newInstance(LiveGiftCouponUsageInfo.parseFrom(data))
                        .also { dialog ->
                            dialog.setDismissListener {
                                requestSendGift(liveId, product, 1, sendGiftParams)
                            }
                        }.also { dialog ->
                            getLiveActivity()?.supportFragmentManager?.let { fragmentManager ->
                                dialog.show(fragmentManager, "LiveGiftCouponUsage")
                            }
                        }
                }
            }
            MethodTracer.o(14306)
        }, {
            MethodTracer.i(14309)
            // A failed check posts -2 for repeatType 1, which shows the network busy toast when
            // the result has no prompt.
            stopLoading()
            closeSendingDialog()
            updateSendState(liveId, product, 1, LiveSendGiftResult(-2, null), sendGiftParams.targetUserIds)
            Logz.tag("live_gift_send_tag").e("send gift error: requestCheckCoupon error. errCode = ${it.errCode}")
            MethodTracer.o(14309)
        })
        MethodTracer.o(14390)
    }

    /**
     * 发送包裹礼物
     *
     * @param product 礼物
     * @param repeatType 连击状态
     */
    private fun requestSendParcel(
        liveId: Long,
        product: LiveGiftProduct,
        repeatType: Int,
        sendGiftParams: LiveSendGiftParams
    ) {
        MethodTracer.i(14395)
        val productCount: Int = sendGiftParams.productIdCount?.count ?: 0
        // A negative count gives 10004 before any other check.
        if (productCount < 0) {
            updateSendState(liveId, product, repeatType, LiveSendGiftResult(10004), sendGiftParams.targetUserIds)
            MethodTracer.o(14395)
            return
        }
        // The number of recipients depends on the target type: guest types count the target list,
        // self counts 1, and any other type counts 0, which is rejected with 10002.
        val personCount = if (product.isTargetTypeForWhat() == LiveGiftProduct.TARGET_TYPE_GUEST_AND_HOST || product.isTargetTypeForWhat() == LiveGiftProduct.TARGET_TYPE_GUEST) {
            val targetUserIds = sendGiftParams.targetUserIds
            targetUserIds?.size ?: 0
        } else if (isTargetTypeSelf(product)) {
            1
        } else {
            0
        }
        if (personCount == 0) {
            updateSendState(liveId, product, repeatType, LiveSendGiftResult(10002), sendGiftParams.targetUserIds)
            MethodTracer.o(14395)
            return
        }
        // Stock check: giftCount 10, count 3 and 4 recipients need 12 items, so the send is
        // refused with 10005.
        if ((product.giftCount - productCount * personCount) < 0) {
            updateSendState(liveId, product, repeatType, LiveSendGiftResult(10005), sendGiftParams.targetUserIds)
            MethodTracer.o(14395)
            return
        }

        val productId = sendGiftParams.productIdCount?.id ?: 0L
        val send_count = sendGiftParams.productIdCount?.count ?: 1
        var request_type = repeatType
        // A fresh tap with count 0 to more than one recipient is refused with 10006. Otherwise the
        // progress dialog is shown.
        if (repeatType == 1) {
            if (productCount != 0 || personCount <= 1) {
                showSendingDialog(product.giftType)
            } else {
                updateSendState(liveId, product, repeatType, LiveSendGiftResult(10006), sendGiftParams.targetUserIds)
                MethodTracer.o(14395)
                return
            }
        }
        isSending = true
        Logz.tag("live_gift_send_tag").i("send parcel start. liveId = $liveId, repeatType = $repeatType, productId = ${sendGiftParams.productIdCount?.id}, productCount = ${sendGiftParams.productIdCount?.count}, transactionId = ${repository.getSendUserId()}, countString = ${sendGiftParams.countString}")
        if (repeatType == 0) request_type = 1
        fetch(
            repository.useParcelItem(liveId, request_type, productId, send_count, 0, 3L, product.otherFlag),
            {
                MethodTracer.i(14336)
                when (it.rcode) {
                    // With extendData the converted gift send posts its own result, so no result
                    // is posted on that branch here.
                    0 -> {
                        if (it.hasExtendData()) {
                            transToGiftAndSend(it.extendData, liveId, product, sendGiftParams)
                        } else {
                            handleParcelHitLogic(
                                liveId,
                                it.canSendHitParcel,
                                it.isSpecialPackage,
                                it.giftEffects,
                                product,
                                send_count,
                                sendGiftParams
                            )
                            updateSendState(liveId, product, repeatType, LiveSendGiftResult(0), sendGiftParams.targetUserIds)
                            startCorgi()
                        }
                    }
                    else -> {
                        updateSendState(liveId, product, repeatType, LiveSendGiftResult(-1), sendGiftParams.targetUserIds)
                    }
                }
                postCobubEvent(liveId, product, repeatType, it.rcode, 0, sendGiftParams)
                MethodTracer.o(14336)
            },
            {
                MethodTracer.i(14339)
                Logz.tag("live_gift_send_tag").e(it)
                updateSendState(liveId, product, repeatType, LiveSendGiftResult(-2), sendGiftParams.targetUserIds)
                postCobubEvent(liveId, product, repeatType, it.errCode, it.errType, sendGiftParams)
                MethodTracer.o(14339)
            },
            {
                MethodTracer.i(14342)
                isSending = false
                closeSendingDialog()
                pendingCallback?.invoke(this)
                MethodTracer.o(14342)
            })
        MethodTracer.o(14395)
    }

    /**
     * 展示连击面板
     */
    private fun showHitLayout(
        repeatProduct: LiveGiftProduct,
        effect: LZModelsPtlbuf.liveGiftEffect?,
        isSpecialRepeat: Boolean,
        max: Int,
        base: Int = 1,
        step: Int = 1
    ) {
        MethodTracer.i(14400)
        val giftType = repeatProduct.giftType
        if (giftType == 6) {
            Logz.tag("live_gift_send_tag").w("送礼成功，打call礼物不走普通礼物的连击逻辑")
            MethodTracer.o(14400)
            return
        }
        if (giftType == 11) {
            Logz.tag("live_gift_send_tag").w("送礼成功，轮唱PK快捷礼物不走普通礼物的连击逻辑")
            MethodTracer.o(14400)
            return
        }
        val activity: FragmentActivity? = getLiveActivity()
        if (activity != null) {
            Logz.tag("live_gift_send_hit_tag").i("showHitLayout() max = $max, base = $base, step = $step")
            if (SettingMmkvUtils.isSvgaEnabled()) {
                val fragment: BaseDialogFragment = LiveGiftHitSvgaFragment.newInstance(repeatProduct, effect, isSpecialRepeat, max, base, step)
                fragment.showNow(activity.supportFragmentManager, "LiveGiftHitSvgaFragment")
            } else {
                val fragment: BaseDialogFragment = LiveGiftHitFragment.newInstance(repeatProduct, effect, isSpecialRepeat, max, base, step)
                fragment.showNow(activity.supportFragmentManager, "LiveGiftHitFragment")
            }
        }
        MethodTracer.o(14400)
    }

    /**
     * 向接口发送礼物完成后进行UI更新
     *
     */
    internal fun updateSendState(
        liveId: Long,
        product: LiveGiftProduct?,
        repeatType: Int,
        stateResponse: LiveSendGiftResult,
        targetUserIds: List<Long>?,
        nativeType: Int = 0
    ) {
        MethodTracer.i(14408)
        stateResponse.product = product
        // Hit follow-ups keep the result's own targetUserIds, so observers see targets only for
        // the first send.
        if (repeatType == 0 || repeatType == 1) {
            stateResponse.targetUserIds = targetUserIds
        }
        sendGiftStateLiveData.postValue(stateResponse)
        product?.let {
            // The send-result report also records the stored transaction id and the server rcode,
            // which is null for locally built results.
            LiveGiftRdsUtils.reportSendResult(
                liveId,
                it.productId,
                targetUserIds,
                repeatType,
                stateResponse.result,
                repository.getSendUserId(),
                stateResponse.responseData?.rcode,
                nativeType
            )
        }
        val result = stateResponse.result
        val context = ApplicationContext.getAppContext()
        if (result == 10001) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(context)
        } else if (stateResponse.isPromptEmpty()) {
            //错误提示
            when (result) {
                -2, -1 -> {
                    ShowUtils.showToastRes(context, R.string.network_busy)
                }
                // Codes 1 and 10003 open the cashier with a build action, unless reopening is
                // forbidden or the product is a graffiti, skill or convenient gift. Those open the
                // plain cashier instead.
                1, 10003 -> {
                    //进入支付流程
                    if (!forbidReopenGiftPanel && (product == null || !(product.isGraffitiGift || product.isUserSkillGift || product.isConvenientSendGift))) {
                        PaymentCenter.startCashierWithAction(null, PaymentCenter.buildAction(true, true, liveId, "0"))
                    } else {
                        PaymentCenter.startCashier(null, true, "0")
                    }
                }
                10004 -> {
                    ShowUtils.showToastIfNotEmpty(context, getString(R.string.live_parcel_count_error_tip))
                }
                10005 -> {
                    ShowUtils.showToastRes(context, R.string.live_parcel_not_enough_tip)
                }
                10006 -> {
                    ShowUtils.showToastRes(context, R.string.live_parcel_allin_error_tip)
                }
                10007 -> {
                    ShowUtils.showToast(context, getString(R.string.live_gift_can_net_send_jocky))
                }
                10008 -> {
                    ShowUtils.showConfigToast(context, getString(R.string.live_all_gift_jock_send_self_tip))
                }
            }
        }
        MethodTracer.o(14408)
    }

    /**
     * Refreshes the wallet through the host service on the IO dispatcher, so the caller never
     * waits on it.
     */
    private fun updateWallet(coin: Int) {
        MethodTracer.i(14402)
        viewModelScope.launch(Dispatchers.IO) {
            ModuleServiceUtil.HostService.hostModuleService.updateWalletCoin()
        }
        MethodTracer.o(14402)
    }

    /**
     * Only when pageFromSource is "corgi": after a 3-second delay, finishes the live activity on
     * the main dispatcher.
     */
    private fun startCorgi() {
        MethodTracer.i(14392)
        if (pageFromSource != "corgi") {
            MethodTracer.o(14392);return
        }
        viewModelScope.launch {
            MethodTracer.i(14354)
            delay(3000)
            withContext(Dispatchers.Main) {
                getLiveActivity()?.finish()
            }
            MethodTracer.o(14354)
        }
        MethodTracer.o(14392)
    }

    /**
     * Turns a parcel that the server returned as a gift into a gift send. The product id is read
     * from extendData, with optLong giving 0 when the key is missing, and the count is 1. Targets
     * and the count string are cleared first, so the shared params keep these cleared values until
     * the setters run again.
     */
    private fun transToGiftAndSend(extendData: String?,
                                   liveId: Long,
                                   product: LiveGiftProduct,
                                   sendGiftParams: LiveSendGiftParams) {
        MethodTracer.i(14403)
        giftGroupSource = if (giftGroupSource == 1) {
            3
        } else {
            2
        }
        sendGiftParams.targetUserIds = null
        sendGiftParams.countString = ""
        if (!extendData.isNullOrEmpty()) {
            val productId = JSONObject(extendData).optLong("productId")
            sendGiftParams.productIdCount = ProductIdCount().apply {
                id = productId
                count = 1
                label = product.rawData
            }
            Logz.tag("live_gift_send_tag").i("Parcel - 使用包裹成功 -> 转换为礼物送出 extendData = $extendData")
            requestSendGift(liveId, product, 1, sendGiftParams)
        } else {
            Logz.tag("live_gift_send_tag").i("Parcel - 使用包裹失败 -> extendData = null")
        }
        MethodTracer.o(14403)
    }

    /**
     * A listener shape for receiving a result, which may be null.
     */
    interface OnSendGiftResult {
        fun onSendGiftResult(result: LiveSendGiftResult?)
    }
}
