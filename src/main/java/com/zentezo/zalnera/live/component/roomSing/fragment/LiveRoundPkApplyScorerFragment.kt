/*
 * Shows a dialog offering the round-sing PK scorer gift (its image, name, and value times the
 * number of occupied seats) and, on confirm, sends it to every seated user through the
 * activity-scoped LiveSendGiftViewModel. The sendingGift flag is set on confirm and cleared by the
 * send-state observer, so only sends started here close the dialog. The dialog also closes when
 * the round session stops being ACTIVE. mVb is lateinit, so bindViews must run before
 * initData(view) or initListener touch it. onDestroyView resets the gift-panel flag and removes
 * both observers.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.roundui.scorerdialog.DolphinRoundScorerDialogViewModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.getString
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dolphin.buriedPoint.PPDolphinBuriedPointServiceProvider
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.audio.ApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentRoundPkApplyScorerBinding

class LiveRoundPkApplyScorerFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun instance(liveId: Long, liveGiftProduct: LiveGiftProduct?, roundPkVm: PPDolphinRoundPKViewModel?): LiveRoundPkApplyScorerFragment {
            MethodTracer.i(8421)
            return LiveRoundPkApplyScorerFragment().apply {
                arguments = Bundle().apply {
                    putLong("liveId", liveId)
                    putSerializable("liveGiftProduct", liveGiftProduct)
                }
                roundPkViewModel = roundPkVm
            }.also {
                MethodTracer.o(8421)
            }
        }
    }

    private val giftProductLazy = lazy {
        MethodTracer.i(8430)
        // Null when arguments are missing or the stored value is not a LiveGiftProduct.
        val product = (arguments?.getSerializable("liveGiftProduct") as? LiveGiftProduct)
        MethodTracer.o(8430)
        return@lazy product
    }
    private val giftProduct by giftProductLazy
    private val liveIdLazy = lazy {
        MethodTracer.i(8432)
        // The 0 fallback applies only when arguments is null, because getLong already returns 0
        // for a missing key.
        val liveId = arguments?.getLong("liveId") ?: 0L
        MethodTracer.o(8432)
        return@lazy liveId
    }
    private val liveId by liveIdLazy

    private var roundPkViewModel: PPDolphinRoundPKViewModel? = null
    /**
     * True from confirm until the next send-state result arrives.
     */
    private var sendingGift = false

    /**
     * Each read looks up the activity-scoped instance and calls setForbidReopenGiftPanel(true)
     * again. It is null when the fragment is detached.
     */
    private val sendGiftViewModel: LiveSendGiftViewModel?
        get() {
            MethodTracer.i(8439)
            val vm = activity?.let {
                ViewModelProvider(it)[LiveSendGiftViewModel::class.java].apply {
                    setForbidReopenGiftPanel(true)
                }
            }
            MethodTracer.o(8439)
            return vm
        }

    override fun getDialogHeight(): Int {
        MethodTracer.i(8440)
        val value = (getDefaultDialogHeight())
        MethodTracer.o(8440)
        return value
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isFullScreen(): Boolean = true

    override fun getLayoutId(): Int = R.layout.live_fragment_round_pk_apply_scorer

    override fun cancelable(): Boolean = false

    override fun onDestroyView() {
        MethodTracer.i(8445)
        super.onDestroyView()
        sendGiftViewModel?.setForbidReopenGiftPanel(false)
        sendGiftViewModel?.getSendGiftStateLiveData()?.removeObservers(viewLifecycleOwner)
        roundPkViewModel?.getRoundDataLiveData()?.removeObservers(viewLifecycleOwner)
        sendingGift = false
        MethodTracer.o(8445)
    }

    private lateinit var mVb: LiveFragmentRoundPkApplyScorerBinding

    override fun bindViews(view: View) {
        MethodTracer.i(8441)
        super.bindViews(view)
        mVb = LiveFragmentRoundPkApplyScorerBinding.bind(view)
        MethodTracer.o(8441)
    }

    override fun initData(view: View) {
        MethodTracer.i(8442)
        val roundConfig = LiveConfigDataManager.getInstance().roundSingPkConfig
        val judgeGiftBgUrl = roundConfig?.judgeGiftBgUrl
        // Counts seats with a non-zero userId, so 3 filled seats out of 8 gives 3. Missing fun
        // data gives 0.
        val liveUserCount = FunModeManager.getInstance().getLiveFunData(liveId)?.seats?.count { it.userId != 0L } ?: 0
        // An empty or missing cover falls back to the bundled default drawable.
        val giftUrl = giftProduct?.cover?.takeIf { it.isNotEmpty() }?.let {
            DolphinImageRes(it)
        } ?: DolphinImageRes(R.drawable.img_gift_default)
        // A null background is passed through when the config has no URL.
        val bgUrl = judgeGiftBgUrl?.takeIf { it.isNotEmpty() }?.let {
            DolphinImageRes(it)
        }
        // With no product this becomes the text "null", because toString is called on a nullable
        // value.
        val giftName = giftProduct?.name.toString()

        // A pValue of 10 with 3 seated users shows "10 x3".
        val message = "${giftProduct?.pValue} x${liveUserCount}"
        val content = DolphinRoundScorerDialogViewModel(dialogBgImageRes = bgUrl, giftName = giftName, giftImageRes = giftUrl, valueQuantityText = message)
        mVb.dialogView.bindViewModel(content)
        MethodTracer.o(8442)
    }

    override fun initListener() {
        MethodTracer.i(8443)
        mVb.dialogView.onCancelClick = {
            MethodTracer.i(8427)
            dismissAllowingStateLoss()
            MethodTracer.o(8427)
        }
        mVb.dialogView.onConfirmClick = onConfirmClick@{
            MethodTracer.i(8428)
            giftProduct?.let {
                val currentUid = LoginUserInfoUtil.getUserId()
                val roomId = LivePlayerHelper.getInstance().onlineCount
                val targetLiveData = FunModeManager.getInstance().getLiveFunData(liveId)
                // Each seat's target is its liveUser id when that id is positive, otherwise the
                // seat's userId. A seat with userId 0 and liveUser id 55 yields 55.
                val targetUserIds = targetLiveData?.seats?.map {
                    var uid = it.userId
                    it.liveUser?.apply {
                        id?.let {
                            if (it > 0) {
                                uid = it
                            }
                        }
                    }
                    uid
                }?.apply {
                    // 检测一下自己是否在当中
                    forEach {
                        // The self check runs on the unfiltered list. If the current user holds a
                        // seat, a refusal toast is shown and nothing is sent.
                        if (it == currentUid) {
                            ShowUtils.showToast(
                                    ApplicationContext.getContext(),
                                    R.string.live_round_sing_send_gift_refuse.getString()
                            )
                            MethodTracer.o(8428)
                            return@onConfirmClick
                        }
                    }
                }?.filter {
                    // 过滤掉小于等于0的uid和roomId
                    it > 0L && it != roomId
                }


                // 没有用户退出
                if (targetUserIds.isNullOrEmpty()) {
                    // With no remaining targets the dialog stays open and no progress dialog is
                    // shown.
                    MethodTracer.o(8428)
                    return@onConfirmClick
                }

                // This must be set before sendGift so the observer accepts the result.
                sendingGift = true
                (activity as? BaseActivity)?.showProgressDialog("", false) {
                }
                sendGiftViewModel?.setBuriedParams(openPanelSource = "6")
                // The setters are chained because each returns the view model. The target ids go
                // in with true, and the gift is then sent for this liveId.
                sendGiftViewModel
                        ?.setGiftGroupSource(1)
                        ?.setSource(8)
                        ?.setTargetUserIds(targetUserIds, true)
                        ?.sendGift(liveId, it)
            }
            MethodTracer.o(8428)
        }
        MethodTracer.o(8443)
    }

    override fun initData() {
        MethodTracer.i(8444)
        // Reports the dialog using the player's liveId, not the liveId argument.
        PPDolphinBuriedPointServiceProvider.get().roundService.reportCommentDialog(LivePlayerHelper.getInstance().liveId)
        sendGiftViewModel?.getSendGiftStateLiveData()?.observe(viewLifecycleOwner) { result ->
            MethodTracer.i(8422)
            // 只处理本弹窗发起的送礼结果
            if (!sendingGift) {
                MethodTracer.o(8422)
                return@observe
            }
            // Any result clears the flag and the progress dialog.
            sendingGift = false
            (activity as? BaseActivity)?.dismissProgressDialog()
            if (result != null) {
                // Only result code 0 closes the dialog and shows the success toast. Other codes or
                // a null result leave it open so the user can try again.
                if (result.result == 0) {
                    dismissAllowingStateLoss()
                    ShowUtils.showAppToastRes(R.string.live_round_sing_become_scorer_success)
                }
            }
            MethodTracer.o(8422)
        }
        // Any round-data update re-reads the session. A missing session counts as not ACTIVE and
        // closes the dialog.
        roundPkViewModel?.getRoundDataLiveData()?.observe(viewLifecycleOwner) { _ ->
            MethodTracer.i(8424)
            val session = roundPkViewModel?.getRoundSessionData()

            if (session?.status != DolphinRoundSessionStatus.ACTIVE) {
                dismissAllowingStateLoss()
            }
            MethodTracer.o(8424)
        }
        MethodTracer.o(8444)
    }
}
