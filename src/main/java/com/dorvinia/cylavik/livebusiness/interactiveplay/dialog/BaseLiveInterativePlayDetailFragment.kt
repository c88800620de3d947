/*
 * Shows one interactive play way as a bottom dialog where the user picks recipients and sends that
 * play way's gift, then turns the send result into interactive orders. onViewCreated styles the
 * views, fills them from playWay and starts observing send results. The send button runs sendGift,
 * which validates the selection and coins, then sends through sendGiftViewModel. A successful
 * result, seen by the observer or by onSendGiftResult, goes to requestInteractiveOrder, and its
 * callback closes the dialog. setPlayWay must run before onViewCreated, because the views are
 * filled from playWay only once.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.onClick
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.livebusiness.interactiveplay.cobub.LiveInteractiveCobuber
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveInteractiveLocalFloatEvent
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.greenrobot.eventbus.EventBus

/**
 * 弹出一个玩法的详情页
 */
abstract class BaseLiveInterativePlayDetailFragment : BaseDialogFragment(), ILiveInterativePlayDetail,
        LiveSendGiftViewModel.OnSendGiftResult {

    /**
     * Built directly rather than through a ViewModelProvider, so each fragment instance gets its
     * own instance.
     */
    protected val interactViewModel: LiveInteractivePlayViewModel by lazy {
        LiveInteractivePlayViewModel()
    }

    // 送礼物
    protected val sendGiftViewModel: LiveSendGiftViewModel by lazy {
        // The view model is scoped to the activity, so it is shared with any other fragment of
        // that activity, and resetParams() runs only on first access of this lazy property.
        MethodTracer.i(108268)
        val model = ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java)
        model.resetParams()
        MethodTracer.o(108268)
        model
    }
    /**
     * Gates the observer of the activity-scoped send LiveData. Results that arrive while this
     * dialog has not started a send, including one already stored when observation begins, are
     * ignored. It is set just before sending and cleared on the first accepted result.
     */
    private var isGiftSending = false
    private var isGiftSent = false

    /**
     * Read by nearly every step. While it is null, the views stay unfilled and sendGift returns
     * without sending.
     */
    private var playWay: LiveInteractivePlayWay? = null

    /**
     * Passes the receiver count and the unit price pValue to LoginUserInfoUtil.hasEnoughCoin.
     */
    private fun hasEnoughCoin(selectUserIds: List<Long>, pValue: Int): Boolean {
        MethodTracer.i(108283)
        val enough = LoginUserInfoUtil.hasEnoughCoin(selectUserIds.size, pValue)
        MethodTracer.o(108283)
        return enough
    }

    /**
     * Back dismisses the dialog, and tapping the user tip hides it again after sendGift has shown
     * it for an empty selection.
     */
    override fun initListener(view: View) {
        MethodTracer.i(108275)
        getMInteractiveDetailBack()?.onClick {
            dismiss()
        }

        getMInteractiveSendGift()?.onClick {
            // 送礼
            sendGift()
        }
        getMInteractiveUserTip()?.onClick {
            getMInteractiveUserTip()?.hide()
        }
        MethodTracer.o(108275)
    }

    override fun onShowReady() {
    }

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    protected fun getPlayWay(): LiveInteractivePlayWay? {
        return playWay
    }

    protected fun setPlayWay(playWay: LiveInteractivePlayWay?) {
        this.playWay = playWay
    }

    /**
     * The observer is registered here, before the user can press send, so a send result always has
     * a listener.
     */
    override fun onViewCreated(view: View) {
        MethodTracer.i(108272)
        applyShapeStyles()
        refreshPlayWayViews()
        observeSendGiftResult()
        LiveInteractiveCobuber.trackOrderDialog(playWay?.name)
        MethodTracer.o(108272)
    }

    private fun applyShapeStyles() {
        MethodTracer.i(108273)
        getMInterativeDeailContainer()?.let {
            ShapeUtils.of(0).solidColor(R.color.color_10063A)
                    .topLeftRadius(12F).topRightRadius(12F)
                    .into(it)
        }

        getMInteractiveSendGift()?.let {
            ShapeUtils.of(0).solidColor(R.color.color_00c3ff).cornerRadius(22F)
                    .into(it)
        }

        getMInteractiveGiftContainer()?.let {
            ShapeUtils.of(0).solidColor(R.color.transparent).stroke(1, R.color.white_10).cornerRadius(8F)
                    .into(it)
        }
        MethodTracer.o(108273)
    }

    private fun refreshPlayWayViews() {
        MethodTracer.i(108274)
        playWay?.let { playWay ->
            getMInteractiveDetailTittle()?.text = playWay.name
            // A null isSong is treated as false, so the select view starts in non-song mode.
            getMInteractiveSelectView()?.initView(playWay.isSong == true)
            playWay.gift?.let { giftInfo ->
                getMInteractGiftIcon()?.let { imageView ->
                    LZImageLoader.getInstance().displayImage(giftInfo.cover, imageView)
                }
                getMInteractGiftName()?.text = giftInfo.name
                // Shows the unit price of one gift, not the total for all selected users.
                getMInteractiveCoin()?.text = giftInfo.pValue.toString()
            }
        }
        MethodTracer.o(108274)
    }

    open fun observeSendGiftResult() {
        MethodTracer.i(108278)
        // Observes with the fragment as lifecycle owner, so delivery stops when this dialog is
        // destroyed.
        sendGiftViewModel.getSendGiftStateLiveData().observe(this) { sendGiftResult ->
            MethodTracer.i(108259)
            if (!isGiftSending) {
                MethodTracer.o(108259)
                return@observe
            }
            isGiftSending = false
            // Result 0 means success, and each serialInfo becomes one order. Song play ways attach
            // the song id from getSongIdForUser. If no serial info comes back, the list is empty,
            // requestInteractiveOrder does nothing, and the dialog still closes.
            if (sendGiftResult?.result == 0) {
                val orderList = ArrayList<InteractReqOrder>()
                sendGiftResult?.responseData?.let {
                    it.serialInfoListList?.forEach { serialInfo ->
                        if (playWay?.isSong == true) {
                            orderList.add(InteractReqOrder(serialInfo.userId, serialInfo.serialId, getSongIdForUser(
                                    serialInfo.userId)))
                        } else {
                            orderList.add(InteractReqOrder(serialInfo.userId, serialInfo.serialId, null))
                        }
                    }
                }
                requestInteractiveOrder(orderList)
                dismissAllowingStateLoss()
            } else {
                // Only codes 10003 and 1 close the dialog. For any other failure it stays open,
                // and because isGiftSending was already cleared, a new send can be started.
                if (sendGiftResult?.result == 10003 || sendGiftResult?.result == 1) {
                    dismissAllowingStateLoss()
                }
            }
            MethodTracer.o(108259)
        }
        MethodTracer.o(108278)
    }

    /**
     * Builds orders the same way as the observer, but it has no isGiftSending gate and leaves the
     * dialog open on any non-zero result.
     */
    override fun onSendGiftResult(bean: LiveSendGiftResult?) {
        MethodTracer.i(108279)
        if (bean?.result == 0) {
            val orderList = ArrayList<InteractReqOrder>()
            bean?.responseData?.let {
                it.serialInfoListList?.forEach { serialInfo ->
                    if (playWay?.isSong == true) {
                        orderList.add(InteractReqOrder(serialInfo.userId, serialInfo.serialId, getSongIdForUser(
                                serialInfo.userId)))
                    } else {
                        orderList.add(InteractReqOrder(serialInfo.userId, serialInfo.serialId, null))
                    }
                }
            }
            requestInteractiveOrder(orderList)
            dismissAllowingStateLoss()
        }
        MethodTracer.o(108279)
    }

    protected open fun sendGift() {
        MethodTracer.i(108276)
        // Declared var because song mode later replaces it with only the users who have a song.
        var selectUserIds: List<Long>? = getMInteractiveSelectView()?.selectUserIds
        if (playWay?.gift.isNull()) {
            MethodTracer.o(108276)
            return
        }
        // Both null (no select view) and an empty selection show the tip instead of sending.
        if (selectUserIds.isNullOrEmpty()) {
            getMInteractiveUserTip()?.show()
            MethodTracer.o(108276)
            return
        }
        if (playWay?.minUserCount != null && playWay?.minUserCount != null) {
            // Applies only when minUserCount is positive. For example, with minUserCount 3 and 2
            // users selected, the toast names 3 and nothing is sent. A value of 0 skips the check.
            if (selectUserIds.size < playWay?.minUserCount!! && playWay?.minUserCount!! > 0) {
                ShowUtils.showToast(context,
                        PPResUtil.getString4(R.string.live_interactive_lasted_selectd, playWay!!.minUserCount))
                MethodTracer.o(108276)
                return
            }
        }

        // 先判断这些人有没有在互动中，如果有，则不能选择
        selectUserIds?.forEach {
            val funSeatBean = FunModeManager.getInstance().getSeatOfUser(it)
            if (funSeatBean != null && (funSeatBean.userState == 1 || funSeatBean.userState == 2)) {
                ShowUtils.showToast(context, PPResUtil.getString4(R.string.live_interactive_call_not_interact))
                MethodTracer.o(108276)
                return
            }
        }

        // Keeps only users whose song id is not blank, then reruns the minimum check on that
        // smaller list. For example, if [a, b, c] are selected and only b has a song, the list
        // becomes [b], and with minUserCount 2 the send stops. Under the base getSongIdForUser
        // every user is dropped, so the select-song toast appears.
        if (playWay?.isSong == true) {
            val songeList = arrayListOf<Long>()
            selectUserIds?.forEach {
                val songId = getSongIdForUser(it)
                if (!songId.isNullOrBlank()) {
                    songeList.add(it)
                }
            }
            if (songeList.isEmpty()) {
                ShowUtils.showToast(context, PPResUtil.getString4(R.string.live_interactive_select_song))
                MethodTracer.o(108276)
                return
            }
            selectUserIds = songeList
            val minUserCount = playWay?.minUserCount ?: 0
            if (selectUserIds.size < minUserCount && minUserCount > 0) {
                ShowUtils.showToast(context,
                        PPResUtil.getString4(R.string.live_interactive_lasted_selectd, playWay!!.minUserCount))
                MethodTracer.o(108276)
                return
            }
        }

        playWay?.let {
            val toAccountPopularity = selectUserIds?.get(0)
            // Cannot be null here, because sendGift returned earlier when playWay or its gift was
            // null.
            val gift = it.gift!!
            // When coins are short, the half-page cashier opens instead of sending, and
            // isGiftSending stays false.
            if (!(hasEnoughCoin(selectUserIds!!, gift.pValue))) {
                ShowUtils.showToast(context, PPResUtil.getString4(R.string.live_interactive_coin_notenough))
                PaymentCenter.startCashier(isHalfPage = true)
                MethodTracer.o(108276)
                return
            }
            // Must be set before sendGift so the observer accepts the result this send produces.
            isGiftSending = true
            // The all-select flag falls back to false when the select view is missing. One gift is
            // sent to the chosen target users.
            sendGiftViewModel.setTargetUserIds(selectUserIds, getMInteractiveSelectView()?.getIsAllSelect()
                    ?: false).setSource(14).setScene(3)
                    .setPlayWayId(playWay?.playWayId ?: 0L)
                    .sendGift(LivePlayerHelper.getInstance().getLiveId(), gift, 1)
            LiveInteractiveCobuber.trackSendNow(playWay?.name, getCobubExtra())
        }
        MethodTracer.o(108276)
    }

    /**
     * Returns null in this base class. Song play ways therefore need an override, or no user
     * passes the song filter in sendGift.
     */
    open fun getSongIdForUser(userId: Long): String? {
        return null
    }

    /**
     * By default an empty string is passed as extra data to the send tracking.
     */
    open fun getCobubExtra(): String? {
        return ""
    }

    /**
     * Does nothing for an empty order list or a null playWayId. In that case the dialog is closed
     * only by the caller's dismissAllowingStateLoss.
     */
    private fun requestInteractiveOrder(orders: List<InteractReqOrder>) {
        MethodTracer.i(108277)
        if (orders.isEmpty()) {
            MethodTracer.o(108277)
            return
        }
        val liveId = LivePlayerHelper.getInstance().getLiveId()
        // The ids come from the orders, not from the selection, so only users with a returned
        // serial are tracked. For example, orders for users 5 and 7 are tracked as the JSON [5,7].
        val targetUserIds = orders.map { it.userId }
        val playWayId = playWay?.playWayId
        if (playWayId != null) {
            interactViewModel.requestInteractOrder(playWayId, liveId, orders) {
                MethodTracer.i(108263)
                dismissLoading()
                // Only play ways with actionType 3 post the local float event.
                if (playWay?.actionType != null && playWay?.actionType == 3) {
                    EventBus.getDefault().post(LiveInteractiveLocalFloatEvent(playWay?.actionType
                            ?: 0, playWay?.name))
                }
                isGiftSent = true
                LiveInteractiveCobuber.trackInteractOrder(playWay?.name, Gson().toJson(targetUserIds), it)
                dismiss()
                MethodTracer.o(108263)
            }
        }

        MethodTracer.o(108277)
    }

    /**
     * Acts on whatever activity ActivityTaskManager reports as current, and does nothing unless it
     * is a BaseActivity.
     */
    protected fun showLoading() {
        MethodTracer.i(108281)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity != null && activity is BaseActivity) {
            activity.showProgressDialog("", true, null)
        }
        MethodTracer.o(108281)
    }

    /**
     * Uses the same current-activity lookup as showLoading, so it affects the dialog of whichever
     * BaseActivity is current when it runs.
     */
    protected fun dismissLoading() {
        MethodTracer.i(108282)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity != null && activity is BaseActivity) {
            activity.dismissProgressDialog()
        }
        MethodTracer.o(108282)
    }

    /**
     * Only delegates to the superclass. No observer or request is cancelled here.
     */
    override fun onDestroy() {
        MethodTracer.i(108280)
        super.onDestroy()
        MethodTracer.o(108280)
    }

}
