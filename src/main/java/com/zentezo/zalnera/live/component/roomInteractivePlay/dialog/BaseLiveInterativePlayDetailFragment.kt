/*
 * A bottom-sheet dialog base where the user picks seated users for an interactive play way, pays
 * with that play way's gift, and then turns the gift's serial results into interaction orders.
 * initData binds the play way that a subclass stored through setPlayWay and starts observing send
 * results. sendGift validates the selection and the coin balance, sets sendingGift, and sends
 * through the activity-scoped gift view model. A result with code 0, from the LiveData observer or
 * from onSendGiftResult, becomes a list of InteractReqOrder that requestOrders submits before the
 * dialog closes. Subclasses supply getSource and getUserName.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.cobub.LiveInteractiveCobuber
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveInteractiveLocalFloatEvent
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNull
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
import org.greenrobot.eventbus.EventBus

abstract class BaseLiveInterativePlayDetailFragment : BaseDialogFragment(), ILiveInterativePlayDetail, LiveSendGiftViewModel.OnSendGiftResult {

    /**
     * Null until setPlayWay is called; bindPlayWayInfo and requestOrders do nothing while it is
     * null.
     */
    private var playWay: LiveInteractivePlayWay? = null
    private var orderSent = false
    /**
     * Gates the send-result observer, so this dialog ignores results on the shared view model
     * until it has sent a gift itself.
     */
    private var sendingGift = false

    /**
     * Built directly rather than through ViewModelProvider, so it belongs to this fragment
     * instance alone.
     */
    protected val interactViewModel: LiveInteractivePlayViewModel by lazy {
        LiveInteractivePlayViewModel()
    }

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with anything else in the same
     * activity. resetParams runs once, on first access, to drop parameters left by an earlier
     * send.
     */
    protected val sendGiftViewModel: LiveSendGiftViewModel by lazy {
        MethodTracer.i(5458)
        ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java).also {
            it.resetParams()
            MethodTracer.o(5458)
        }
    }

    protected fun getPlayWay() = playWay

    /**
     * Used only as the source field of the song-order tracking call in sendGift.
     */
    open fun getSource(): String {
        return ""
    }

    /**
     * In song mode this both filters the selection and names each order. With this default, every
     * song-mode selection is filtered out and sendGift stops at the select-song toast.
     */
    open fun getUserName(userId: Long): String? {
        return null
    }

    override fun initListeners() {
        MethodTracer.i(5465)
        mInteractiveDetailBack?.click {
            MethodTracer.i(5443)
            dismiss()
            MethodTracer.o(5443)
        }

        mInteractiveSendGift?.click {
            MethodTracer.i(5445)
            sendGift()
            MethodTracer.o(5445)
        }

        // The tip is shown by sendGift when no user is selected; tapping it hides it again.
        mInteractiveUserTip?.click {
            MethodTracer.i(5447)
            mInteractiveUserTip?.hide()
            MethodTracer.o(5447)
        }
        MethodTracer.o(5465)
    }

    override fun initViews(view: View) {
    }

    /**
     * Shapes and bound texts must be in place before the observer can dismiss the dialog. The
     * popup is tracked with the play way name, which may be null.
     */
    override fun initData(view: View) {
        MethodTracer.i(5462)
        initShapes()
        bindPlayWayInfo()
        observeSendGiftState()

        LiveInteractiveCobuber.trackOrderPopup(playWay?.name)
        MethodTracer.o(5462)
    }

    /**
     * Each check below returns early with a toast or tip, so a gift is sent only after all of them
     * pass, in this order.
     */
    protected open fun sendGift() {
        MethodTracer.i(5466)
        var selectIds = mInteractiveSelectView?.selectUserIds

        if (playWay?.gift.isNull()) {
            MethodTracer.o(5466)
            return
        }

        if (selectIds.isNullOrEmpty()) {
            mInteractiveUserTip?.show()
            MethodTracer.o(5466)
            return
        }

        // For example, with a minUserCount of 3 and 2 users selected, a toast shows and nothing is
        // sent. A value of 0 or less disables the check.
        if (playWay?.minUserCount != null) {
            val minUserCount = playWay!!.minUserCount!!
            if (selectIds!!.size < minUserCount && minUserCount > 0) {
                ShowUtils.showConfigToast(context,
                                          PPResUtil.getString4(R.string.live_interactive_lasted_selectd,
                                                              playWay!!.minUserCount))

                MethodTracer.o(5466)
                return
            }
        }

        // The return inside run is a non-local return from sendGift, so a single seated user in
        // state 1 or 2 aborts the whole send.
        selectIds!!.forEach { userId ->
            val seat = FunModeManager.getInstance().getSeatOfUser(userId)
            seat?.run {
                //麦上用户已开始游戏，禁止玩家派单
                if (this.userState == 1 || this.userState == 2) {
                    ShowUtils.showConfigToast(context, PPResUtil.getString4(R.string.live_interactive_call_not_interact))
                    MethodTracer.o(5466)
                    return
                }
            }
        }

        if (playWay?.isSong == true) {
            // In song mode, only users with a non-blank name from getUserName are kept. The
            // minimum-count check is repeated on the filtered list.
            selectIds = selectIds.filter {
                !getUserName(it).isNullOrBlank()
            }

            // This can happen even when users were selected, if none of them has a name from
            // getUserName.
            if (selectIds.isEmpty()) {
                ShowUtils.showConfigToast(context, PPResUtil.getString4(R.string.live_interactive_select_song))
                MethodTracer.o(5466)
                return
            }

            val minUserCount = playWay?.minUserCount ?: 0
            if (selectIds.size < minUserCount && minUserCount > 0) {
                ShowUtils.showConfigToast(context,
                                          PPResUtil.getString4(R.string.live_interactive_lasted_selectd,
                                                              playWay!!.minUserCount))
                MethodTracer.o(5466)
                return
            }
        }

        playWay?.run {
            // The check uses the filtered list. For example, 3 remaining users and a pValue of 10
            // pass (3, 10) to hasEnoughCoin. If it fails, the cashier opens and nothing is sent.
            if (!hasEnoughCoin(selectIds, gift!!.pValue)) {
                ShowUtils.showConfigToast(context, PPResUtil.getString4(R.string.live_interactive_coin_notenough))
                PaymentCenter.startCashier(activity, true)
                MethodTracer.o(5466)
                return
            }

            // Set before sending so the observer handles the result this send produces.
            sendingGift = true

            // Every target gets one gift, and the all-selected flag falls back to false when the
            // select view is absent. The order request later uses the play way id, and sendGift
            // falls back to 0 here when that id is null.
            sendGiftViewModel.setTargetUserIds(selectIds, mInteractiveSelectView?.getIsAllSelect() ?: false)
                .setSource(14) //playway业务类型，写死
                .setScene(3) //playway业务，写死
                .setPlayWayId(playWay?.playWayId ?: 0L)
                .sendGift(LivePlayerHelper.getInstance().liveId, gift!!, 1)

            // Tracked right after the send call returns, before any result arrives.
            LiveInteractiveCobuber.trackSongOrderDialog(playWay?.name, getSource())
        }
        MethodTracer.o(5466)
    }

    protected fun setPlayWay(playWay: LiveInteractivePlayWay?) {
        this.playWay = playWay
    }

    /**
     * Gives the container rounded top corners only, makes the send button a pill with radius 22,
     * and draws the gift box as a transparent outline with stroke width 1.
     */
    private fun initShapes() {
        MethodTracer.i(5463)
        mInterativeDeailContainer?.let {
            ShapeUtils.of(0)
                .solidColor(R.color.color_10063A)
                .topLeftRadius(12f)
                .topRightRadius(12f)
                .into(it)
        }

        mInteractiveSendGift?.let {
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff)
                .cornerRadius(22f)
                .into(it)
        }

        mInteractiveGiftContainer?.let {
            ShapeUtils.of(0)
                .solidColor(R.color.transparent)
                .stroke(1, R.color.white_10)
                .cornerRadius(8f)
                .into(it)
        }
        MethodTracer.o(5463)
    }

    /**
     * If the play way has no gift, the icon, price and gift name views keep whatever they held
     * before.
     */
    private fun bindPlayWayInfo() {
        MethodTracer.i(5464)
        playWay?.let {
            mInteractiveDetailTittle?.text = it.name

            mInteractiveSelectView?.initView(it.isSong == true)

            it.gift?.run {
                mInteractGiftIcon?.let {
                    LZImageLoader.getInstance().displayImage(playWay?.gift?.cover, it)
                }

                // The per-user price from pValue is shown as text; the total is not computed here.
                mInteractiveCoin?.text = "${this.pValue}"


                mInteractGiftName?.text = this.name
            }
        }
        MethodTracer.o(5464)
    }

    /**
     * Only the number of targets is passed on, together with the per-user price.
     */
    private fun hasEnoughCoin(selectUserIds: List<Long>, pValue: Int): Boolean {
        MethodTracer.i(5473)
        val hasCoin = LoginUserInfoUtil.hasEnoughCoin(selectUserIds.size, pValue)
        MethodTracer.o(5473)
        return hasCoin
    }

    open fun observeSendGiftState() {
        MethodTracer.i(5468)
        // The observer is bound to this fragment's lifecycle, so it stops receiving results once
        // the dialog is destroyed.
        sendGiftViewModel.getSendGiftStateLiveData().observe(this, { result ->
            MethodTracer.i(5449)
            if (!sendingGift) {
                MethodTracer.o(5449)
                return@observe
            }

            // Code 0 turns each serial info into an order. Codes 10003 and 1 only close the
            // dialog, and any other code leaves it open.
            when (result?.result) {
                0 -> {
                    val orders = ArrayList<InteractReqOrder>()
                    result.responseData?.serialInfoListList?.forEach { itemInfo ->
                        if (getPlayWay()?.isSong == true) {
                            orders.add(InteractReqOrder(itemInfo.userId, itemInfo.serialId, getUserName(itemInfo.userId)))
                        } else {
                            orders.add(InteractReqOrder(itemInfo.userId, itemInfo.serialId, null))
                        }
                    }
                    // The orders are submitted before the dismiss. dismissAllowingStateLoss lets
                    // the dialog close even if the result arrives after the activity has saved its
                    // state.
                    requestOrders(orders)

                    dismissAllowingStateLoss()
                }
                10003, 1 -> {
                    dismissAllowingStateLoss()
                }
            }
            MethodTracer.o(5449)
        })

        MethodTracer.o(5468)
    }

    /**
     * Does nothing for an empty list or a missing play way id. Otherwise the dialog closes only
     * inside the request callback.
     */
    private fun requestOrders(orderList: List<InteractReqOrder>) {
        MethodTracer.i(5467)
        if (orderList.isEmpty()) {
            MethodTracer.o(5467)
            return
        }

        val liveId = LivePlayerHelper.getInstance().liveId
        // The target ids are captured here so the callback can report them to tracking as a JSON
        // array.
        val userIds = orderList.map {
            it.userId
        }
        playWay?.playWayId?.let { playWayId ->
            interactViewModel.requestInteractOrder(playWayId, liveId, orderList) {
                MethodTracer.i(5453)
                // Closes any progress dialog that showProgressDialog may have opened on the
                // current activity.
                hideProgressDialog()

                // Only action type 3 posts the local float event, carrying the play way name.
                if (playWay?.actionType == 3) {
                    EventBus.getDefault().post(LiveInteractiveLocalFloatEvent(playWay?.actionType
                                                                                  ?: 0, playWay?.name))
                }

                orderSent = true
                LiveInteractiveCobuber.trackInteractOrder(playWay?.name, Gson().toJson(userIds), it)

                dismiss()
                MethodTracer.o(5453)
            }
        }
        MethodTracer.o(5467)
    }

    /**
     * Acts only when the current activity is a BaseActivity; otherwise nothing is shown.
     */
    protected fun showProgressDialog() {
        MethodTracer.i(5471)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity != null && activity is BaseActivity) {
            activity.showProgressDialog("", true, null)
        }
        MethodTracer.o(5471)
    }

    protected fun hideProgressDialog() {
        MethodTracer.i(5472)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity != null && activity is BaseActivity) {
            activity.dismissProgressDialog()
        }
        MethodTracer.o(5472)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroy() {
        MethodTracer.i(5470)
        super.onDestroy()
        MethodTracer.o(5470)
    }

    /**
     * Builds the same order list as the code-0 branch of the observer, but it does not check
     * sendingGift. Any result other than 0 is ignored here.
     */
    override fun onSendGiftResult(result: LiveSendGiftResult?) {
        MethodTracer.i(5469)
        if (result?.result == 0) {
            val orderList = ArrayList<InteractReqOrder>()
            result.responseData?.serialInfoListList?.forEach { itemInfo ->
                if (playWay?.isSong == true) {
                    orderList.add(InteractReqOrder(itemInfo.userId, itemInfo.serialId, getUserName(itemInfo.userId)))
                } else {
                    orderList.add(InteractReqOrder(itemInfo.userId, itemInfo.serialId, null))
                }
            }

            requestOrders(orderList)
            dismissAllowingStateLoss()
        }
        MethodTracer.o(5469)
    }
}
