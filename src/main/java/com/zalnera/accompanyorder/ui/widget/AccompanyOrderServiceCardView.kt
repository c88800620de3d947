/*
 * Shows one accompany-order card and picks its layout, timer text and two action buttons from the
 * order's status code and from whether the viewer has role 1. setAccompanyOrderInfo stores the
 * order and calls renderStageByOrderStatus, which calls a stage renderer and then a role-specific
 * sub-renderer; several of these start a one-second RxJava ticker held in timerDisposable. Button
 * clicks read the same stored order and, by status and role, open dialogs or pages, or send
 * operations through an activity-scoped AccompanyOrderViewModel. View-model LiveData results,
 * finished tickers and threshold crossings reach the listener only as onCardViewStatusUpdate
 * calls. The card redraws only when setAccompanyOrderInfo is called again, except that the user
 * waiting stage switches itself to its replace-one layout when its ticker completes.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.AccompanyOrderInfo
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.accompanyorder.ui.activity.AccompanyServiceEvaluateActivity
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.player.IAccompanyServiceCardView
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AccompanyOrderServiceCardView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), IAccompanyServiceCardView {
    /**
     * Child views are looked up by id in the inflated layout. btnLeft and btnRight are reused by
     * every stage, and each stage renderer sets their text, colors, margins and visibility; the
     * click handlers in initListener give them their meaning from the same status and role.
     */
    private val btnLeft: RoundTextView by bindView(R.id.btnLeft)
    private val btnRight: RoundTextView by bindView(R.id.btnRight)
    private val ftvTitle: IconFontTextView by bindView(R.id.ftvTitle)
    private val iconClose: View by bindView(R.id.iconClose)
    private val ivBg: View by bindView(R.id.ivBg)
    private val ivServiceStateIcon: AppCompatImageView by bindView(R.id.ivServiceStateIcon)
    private val llcServiceDone: View by bindView(R.id.llcServiceDone)
    private val llcServiceState: View by bindView(R.id.llcServiceState)
    private val progressToBeConfirmed: AccompanyServiceWaitingProgressLayout by bindView(R.id.progressToBeConfirmed)
    private val tvServiceStateText: AppCompatTextView by bindView(R.id.tvServiceStateText)
    private val tvServiceTime: AppCompatTextView by bindView(R.id.tvServiceTime)
    private val tvTipContent: AppCompatTextView by bindView(R.id.tvTipContent)
    private val tvServiceSample: AppCompatTextView by bindView(R.id.tvServiceSample)
    /**
     * Only renderAnchorFeedbackStage makes this visible, and renderStageByOrderStatus hides it
     * again at the start of every render.
     */
    private val anchorFeedbackView: AccompanyOrderFeedbackCardView by bindView(R.id.anchorFeedbackView)

    /**
     * The order last passed to setAccompanyOrderInfo, read by every renderer and click handler.
     * onDetachedFromWindow sets it to null, so later clicks match no status branch and do nothing
     * until a new order is set.
     */
    private var orderInfo: AccompanyOrderInfo? = null
    private var cardViewListener: IAccompanyServiceCardView.OnCardViewListener? = null
    /**
     * A single slot for the running ticker. Every place that assigns it calls disposeTimer first,
     * so a new render stops the old countdown before it starts its own, and at most one ticker
     * runs at a time.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Null when the view's context is not a FragmentActivity. Every operate, check and reset call
     * on it is then skipped by the safe call, while the UI still renders.
     */
    private var viewModel: AccompanyOrderViewModel? = null
    /**
     * The activity that initObserver used as the LiveData owner. It is kept after detach so that
     * onAttachedToWindow can register the same observer objects again.
     */
    private var observerActivity: FragmentActivity? = null
    private var orderOperateObserver: Observer<Boolean>? = null
    private var checkerOrderObserver: Observer<Int?>? = null
    /**
     * Read once at construction and never refreshed. It is sent as the user id for operate types 3
     * and 4.
     */
    private var currentUserId: Long = 0L
    /**
     * Stays 0 until setTargetId is called. requestVoiceCall returns without any toast while it is
     * not positive, and it is also passed as the other party to the order check, the evaluate page
     * and the voice call.
     */
    private var targetId: Long = 0L

    /**
     * These colors are resolved once at construction. setPrimaryButton and setDualButtons reuse
     * them to repaint the shared buttons on every stage change.
     */
    private val grayBgColor = PPResUtil.getColor2(R.color.nb_gray_bg1)
    private val pinkColor = PPResUtil.getColor2(R.color.color_ff5789)
    private val lightPinkColor = PPResUtil.getColor2(R.color.color_ff8cb6)
    private val black60Color = PPResUtil.getColor2(R.color.nb_black_60)
    private val whiteColor = PPResUtil.getColor2(R.color.nb_white)

    private fun loadCurrentUserId() {
        MethodTracer.i(41999)
        currentUserId = LoginUserInfoUtil.getUserId()
        MethodTracer.o(41999)
    }

    private fun initViewModel() {
        MethodTracer.i(42000)
        // ViewModelProvider keyed on the activity returns the instance scoped to that activity.
        // The card therefore shares view-model state with anything else in the same activity that
        // requests AccompanyOrderViewModel.
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity).get(AccompanyOrderViewModel::class.java)
        }
        MethodTracer.o(42000)
    }

    private fun initListener() {
        MethodTracer.i(42001)
        // Operate type 5 has no user id argument, unlike the other accompanyOrderOperate calls. The
        // listener is told about the close even if the view model is null.
        iconClose.click {
            MethodTracer.i(41944)
            viewModel?.accompanyOrderOperate(
                0L, orderInfo?.skillId ?: 0L, operationType = 5, orderId = orderInfo?.orderId ?: 0L, subSkillId = orderInfo?.subSkillId
            )
            cardViewListener?.onCloseButtonClick()
            MethodTracer.o(41944)
        }

        // Each branch matches what the stage renderer put on the left button for that status and
        // role. For example, under status 1 only a non-anchor gets a left button, after the
        // replace-one threshold, and this handler likewise acts only for non-anchors. Under status
        // 4 the anchor's left button ends the order and the user's left button opens the
        // evaluation.
        btnLeft.click {
            MethodTracer.i(41946)
            when (orderInfo?.orderStatus) {
                1 -> {
                    // 待确认状态，用户点击换一个
                    if (!isAnchor()) {
                        showWaitingConfirmedDialog()
                        AccompanyOrderCobubUtils.clickSwitchOne()
                    }
                }

                2 -> {
                    // 服务中状态，请求结束服务
                    requestEndService()
                }

                3 -> {
                    // 等待确认状态，用户反馈异常
                    if (!isAnchor()) {
                        openFeedbackAction()
                    }
                }

                4 -> {
                    // 服务结束状态，用户去评价，主播结束服务
                    if (!isAnchor()) {
                        openEvaluateActivity()
                    } else {
                        sendEndOrderRequest()
                    }
                }

                7 -> {
                    if (!isAnchor()) {
                        openEvaluateActivity()
                    }
                }
            }
            MethodTracer.o(41946)
        }

        // Under status 1 the anchor confirms the start. Under status 2 a call starts after the
        // game checks. Under status 3 either role ends the order. Under statuses 4 and 7 a
        // non-anchor orders again, and for an anchor nothing happens.
        btnRight.click(800) {
            MethodTracer.i(41948)
            when (orderInfo?.orderStatus) {
                1 -> {
                    // 待确认状态，处理确认按钮（如果是主播）
                    if (isAnchor()) {
                        confirmAnchorServiceAction()
                    }
                }

                2 -> {
                    // 服务中状态，发起语音通话
                    val miniGameService: ILiveModuleService = ModuleServiceUtil.LiveService.liveModuleService
                    val werewolfGaming = miniGameService.isWerewolfGameAndPlaying()
                    // haveGaming is true only when supportGame is explicitly false and a werewolf
                    // game is playing; a null order or a null supportGame gives false. Example:
                    // supportGame null with a werewolf game running gives haveGaming false and
                    // supportGame false, so the call flow starts directly without a dialog.
                    val haveGaming = orderInfo?.supportGame == false && werewolfGaming
                    val supportGame = orderInfo?.supportGame ?: false

                    // The dialog appears when the order supports games and a mini game is playing,
                    // or when haveGaming holds; haveGaming chooses the werewolf text. Confirming
                    // the dialog runs the same startVoiceCallFlow as the false branch, so the
                    // dialog only asks first.
                    when ((supportGame && ModuleServiceUtil.MiniGameService.miniGameModuleService.isMiniGamePlaying()) || haveGaming) {
                        false -> {
                            startVoiceCallFlow()
                        }

                        true -> {
                            showMiniGamePlayingConfirmDialog(haveGaming)
                        }
                    }
                }

                3 -> {
                    // 等待确认状态，确认服务结束
                    sendEndOrderRequest()
                }

                4 -> {
                    // 服务结束状态，用户再来一单
                    if (!isAnchor()) {
                        checkAccompanyOrderStatus()
                    }
                }

                7 -> {
                    if (!isAnchor()) {
                        checkAccompanyOrderStatus()
                    }
                }
            }
            MethodTracer.o(41948)
        }
        MethodTracer.o(42001)
    }

    /**
     * Reports the click, then asks the view model to check a new order for this target and skill.
     * The result comes back through checkerOrderLiveData, whose observer only forwards it to the
     * listener as a status update.
     */
    private fun checkAccompanyOrderStatus() {
        MethodTracer.i(42006)
        AccompanyOrderCobubUtils.clickOrderAgain()
        viewModel?.checkAccompanyOrder(
            context,
            targetId,
            orderInfo?.skillId ?: 0L,
            "3",
            orderInfo?.skillName,
            2,
            orderInfo?.subSkillId
        )
        MethodTracer.o(42006)
    }

    private fun initObserver() {
        MethodTracer.i(42005)
        // Observes with the current top activity as lifecycle owner, not this view's context. The
        // observers are removed when the card is detached and added again when it is attached.
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity is FragmentActivity) {
            observerActivity = activity
            // Acts only on true results. When the view model's oderOperateType is 2 at that
            // moment, the captured activity is finished instead of notifying the listener;
            // onDetachedFromWindow resets that type.
            val operateObserver = Observer<Boolean> {
                MethodTracer.i(41950)
                if (it) {
                    if (viewModel?.oderOperateType == 2) {
                        activity.finish()
                    } else {
                        notifyCardViewListener()
                    }
                }
                MethodTracer.o(41950)
            }
            orderOperateObserver = operateObserver
            viewModel?.orderOperateLiveData?.observe(activity, operateObserver)
            // The emitted value is ignored, including null. Any emission while the activity is not
            // finishing becomes a status update.
            val checkerObserver = Observer<Int?> {
                if (!activity.isFinishing) {
                    notifyCardViewListener()
                }
            }
            checkerOrderObserver = checkerObserver
            viewModel?.checkerOrderLiveData?.observe(activity, checkerObserver)
        }
        MethodTracer.o(42005)
    }

    private fun initViews() {}

    /**
     * The report is sent before the request, so it reflects the status at the time of the click.
     * Operate type 4 carries currentUserId. This path is reached from the anchor's left button on
     * status 4, the right button on status 3, and the end choices in both end-service dialogs.
     */
    private fun sendEndOrderRequest() {
        MethodTracer.i(42004)
        reportOrderStatus()
        viewModel?.accompanyOrderOperate(
            currentUserId, orderInfo?.skillId ?: 0L, operationType = 4, orderId = orderInfo?.orderId ?: 0L, subSkillId = orderInfo?.subSkillId
        )
        MethodTracer.o(42004)
    }

    private fun requestEndService() {
        MethodTracer.i(42012)
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService
                .isVoiceCalling(false)
        ) {
            ShowUtils.showToast(context, "通话中不允许结束订单")
            MethodTracer.o(42012)
            return
        }

        // Durations are compared here in raw milliseconds. Example: serviceDuration 900000 with
        // standardServiceDuration 1800000 picks the first-stage dialog; any value at or above
        // 1800000 picks the second-stage dialog. Null values become 0, so 0 < 0 is false and the
        // second-stage dialog is used.
        val serviceTime = orderInfo?.serviceDuration ?: 0L
        val standardTime = orderInfo?.standardServiceDuration ?: 0L

        if (serviceTime < standardTime) {
            showFirstStageEndedServiceConfirmedDialog()
        } else {
            showSecondStageEndedServiceConfirmedDialog()
        }
        // This runs right after the dialog is shown, before the user presses anything in it. The
        // end-service click is therefore reported even if the user then chooses to wait.
        reportOrderStatus()
        MethodTracer.o(42012)
    }

    private fun showFirstStageEndedServiceConfirmedDialog() {
        MethodTracer.i(42015)
        val isAnchor = isAnchor()
        // The rest of the method only changes the dialog text and button roles by role. Null
        // durations format as 0.
        val standardServiceDuration = if (isAnchor) {
            orderInfo?.standardServiceDuration ?: 0L
        } else {
            orderInfo?.standardServiceDuration ?: 0L
        }
        val content = if (isAnchor) {
            PPResUtil.getString4(
                R.string.accompany_order_service_anchor_end_service_dialog_content,
                TimeTransUtils.formatDuration(standardServiceDuration)
            )
        } else {
            PPResUtil.getString4(
                R.string.accompany_order_service_user_end_service_dialog_content,
                TimeTransUtils.formatDuration(standardServiceDuration)
            )
        }

        val confirmText = if (isAnchor()) {
            PPResUtil.getString4(R.string.accompany_order_service_wait_again)
        } else {
            PPResUtil.getString4(R.string.accompany_order_service_confirm_end)
        }

        val cancelText = if (isAnchor()) {
            PPResUtil.getString4(R.string.accompany_order_service_confirm_end)
        } else {
            PPResUtil.getString4(R.string.accompany_order_service_feedback_exception)
        }
        // The dialog is shown only when the context is a FragmentActivity. The two roles swap
        // which button ends the service: for an anchor, confirm means wait and does nothing while
        // cancel ends; for a user, confirm ends while cancel opens the feedback action.
        if (context is FragmentActivity) {
            (context as FragmentActivity).showRichTextConfirmDialog(
                title = PPResUtil.getString4(R.string.accompany_order_query_end_service),
                content = content,
                confirmTitle = confirmText,
                cancelTitle = cancelText,
                onConfirmClick = {
                    if (!isAnchor()) {
                        // endServiceIfNotCalling checks the call state again, because a call may
                        // have started while the dialog was open.
                        endServiceIfNotCalling()
                    }
                },
                onCancelClick = {
                    if (isAnchor()) {
                        endServiceIfNotCalling()
                    } else {
                        openFeedbackAction()
                    }
                })
        }
        MethodTracer.o(42015)
    }

    private fun showSecondStageEndedServiceConfirmedDialog() {
        MethodTracer.i(42016)
        // Only the cancel button acts here. Confirm is labelled wait again and just closes the
        // dialog.
        if (context is FragmentActivity) {
            (context as FragmentActivity).showConfirmDialog(
                title = PPResUtil.getString4(R.string.accompany_order_query_end_service),
                content = "",
                confirmTitle = PPResUtil.getString4(R.string.accompany_order_service_wait_again),
                cancelTitle = PPResUtil.getString4(R.string.accompany_order_service_confirm_end),
                onCancelClick = {
                    endServiceIfNotCalling()
                })
        }
        MethodTracer.o(42016)
    }

    private fun reportServiceDurationStatus() {
        MethodTracer.i(42014)
        orderInfo?.let {
            // Uses the same first-stage test as requestEndService, in milliseconds. The second
            // argument is 2 for an anchor and 3 for a user in the first stage, and 3 and 4
            // afterwards.
            val isFirstStage = (it.serviceDuration ?: 0L) < (orderInfo?.standardServiceDuration ?: 0L)
            if (isFirstStage) {
                AccompanyOrderCobubUtils.clickInitiateCall(isAnchor(), if (isAnchor()) 2 else 3)
            } else AccompanyOrderCobubUtils.clickInitiateCall(isAnchor(), if (isAnchor()) 3 else 4)
        }
        MethodTracer.o(42014)
    }

    private fun reportOrderStatus() {
        MethodTracer.i(42013)
        orderInfo?.let {
            // Only statuses 2, 3 and 4 send a report. Status 2 splits on the first-stage test,
            // while 3 and 4 send fixed values with the role flag.
            when (it.orderStatus) {
                2 -> {
                    val isFirstStage =
                        (orderInfo?.serviceDuration ?: 0L) < (orderInfo?.standardServiceDuration ?: 0L)
                    if (isFirstStage) {
                        AccompanyOrderCobubUtils.clickEndServiceButton(
                            isAnchor(),
                            if (isAnchor()) 2 else 3
                        )
                    } else AccompanyOrderCobubUtils.clickEndServiceButton(
                        isAnchor(),
                        if (isAnchor()) 3 else 4
                    )
                }

                3 -> {
                    AccompanyOrderCobubUtils.clickEndServiceButton(isAnchor(), 5)
                }

                4 -> {
                    AccompanyOrderCobubUtils.clickEndServiceButton(isAnchor(), 4)
                }
            }
        }
        MethodTracer.o(42013)
    }

    private fun reportOrderStatusOnWait() {
        MethodTracer.i(42009)
        // Only the non-anchor side sends this, as operate type 2 with targetId in the user-id
        // slot. It is wired to the not-wait button of showWaitingConfirmedDialog.
        if (!isAnchor()) {
            viewModel?.accompanyOrderOperate(
                targetId, orderInfo?.skillId ?: 0L, operationType = 2, orderId = orderInfo?.orderId ?: 0L, subSkillId = orderInfo?.subSkillId
            )
        }
        MethodTracer.o(42009)
    }

    private fun requestVoiceCall() {
        MethodTracer.i(42010)
        // The guards run in order and each returns early: an active call and business type 6 each
        // show a toast, while a non-positive targetId or order id exits silently.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService
                .isVoiceCalling(false)
        ) {
            ShowUtils.showToast(context, "您已在通话中")
            MethodTracer.o(42010)
            return
        }
        if (GlobalTipsManager.getCurrentBusinessType() == 6) {
            ShowUtils.showToast(context, "请稍后重试")
            MethodTracer.o(42010)
            return
        }
        if (targetId <= 0 || (orderInfo?.orderId ?: 0L) <= 0) {
            MethodTracer.o(42010)
            return
        }
        // The permission request uses the current top activity; when there is none, nothing
        // happens. The granted callback passes this card, so onRecordPermissionGranted reads its
        // targetId and order at grant time.
        ActivityTaskManager.instance.getCurrentActivity()?.let {
            LzPermission.with(it)
                .runtime()
                .overOnce()
                .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                .onGranted {
                    onRecordPermissionGranted(this, it)
                }
                .onDenied { onRecordPermissionDenied(it) }
                .start()
        }
        MethodTracer.o(42010)
    }

    private fun startVoiceCallFlow() {
        MethodTracer.i(42003)
        // reportServiceDurationStatus runs even when requestVoiceCall stopped at one of its
        // guards.
        requestVoiceCall()
        reportServiceDurationStatus()
        MethodTracer.o(42003)
    }

    private fun endServiceIfNotCalling() {
        MethodTracer.i(42008)
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService
                .isVoiceCalling(false)
        ) {
            ShowUtils.showToast(context, "通话中不允许结束订单")
        } else {
            sendEndOrderRequest()
        }
        MethodTracer.o(42008)
    }

    private fun confirmAnchorServiceAction() {
        MethodTracer.i(42007)
        // Repeats the role check already done by the right-button handler, so this path sends
        // operate type 3 only for an anchor.
        if (isAnchor()) {
            AccompanyOrderCobubUtils.clickStartService()
            viewModel?.accompanyOrderOperate(
                currentUserId, orderInfo?.skillId ?: 0L, operationType = 3, orderId = orderInfo?.orderId ?: 0L, subSkillId = orderInfo?.subSkillId
            )
        }
        MethodTracer.o(42007)
    }

    private fun openFeedbackAction() {
        MethodTracer.i(42017)
        // Does nothing when the order or its feedbackAction is null.
        orderInfo?.feedbackAction?.let {
            ActionJumpUtils.openActionWithQuery(context, it)
        }
        MethodTracer.o(42017)
    }

    private fun openEvaluateActivity() {
        MethodTracer.i(42018)
        AccompanyOrderCobubUtils.clickRemoveReview()
        // Null order fields fall back to 0 or an empty skill name before the evaluation page is
        // started.
        AccompanyServiceEvaluateActivity.start(
            context,
            orderInfo?.orderId ?: 0L,
            targetId,
            orderInfo?.skillName ?: "",
            orderInfo?.startTime ?: 0L
        )
        MethodTracer.o(42018)
    }

    override fun setAccompanyOrderInfo(accompanyOrderInfo: AccompanyOrderInfo) {
        MethodTracer.i(42019)
        Logz.tag("accompany_im").i("AccompanyOrderServiceCardView setAccompanyOrderInfo = $accompanyOrderInfo")
        // The order must be stored before rendering, because every renderer reads orderInfo rather
        // than this argument.
        orderInfo = accompanyOrderInfo
        renderStageByOrderStatus()

        // A null ongoingCallId maps to 0, and 0 is skipped.
        val callId = accompanyOrderInfo.ongoingCallId ?: 0L
        if (callId > 0) {
            // 检查通话状态，如果当前不在通话中，则尝试重建通话
            val isVoiceCalling =
                ModuleServiceUtil.VoiceCallService.voiceCallModuleService
                    .isVoiceCalling(false)
            if (!isVoiceCalling) {
                // 尝试重建通话
                recoverVoiceCall(callId)
            }
        }
        MethodTracer.o(42019)
    }

    private fun renderStageByOrderStatus() {
        MethodTracer.i(42022)
        // These two are reset for every status because only the anchor in-progress and anchor
        // feedback renderers turn them back on. A status outside 1 to 7, or a null order, changes
        // nothing else, so the previous stage stays on screen.
        tvServiceSample.setGone()
        anchorFeedbackView.setGone()
        orderInfo?.let {
            when (it.orderStatus) {
                1 -> renderToBeConfirmedStage()
                2 -> renderInProgressStage()
                3 -> renderWaitingConfirmStage()
                4 -> renderInProgressEndStage()
                5 -> renderExceptionStage()
                6 -> renderEndedOutOfTimeStage()
                7 -> renderUserEndedStage()
            }
        }
        MethodTracer.o(42022)
    }

    private fun showStateIconAndText(icon: Int, text: String) {
        MethodTracer.i(42027)
        // Makes the icon-and-text row visible as well as filling it, so callers need not set
        // llcServiceState themselves.
        llcServiceState.setVisible()
        ivServiceStateIcon.setImageResource(icon)
        tvServiceStateText.setText(text)
        MethodTracer.o(42027)
    }

    private fun disposeTimer() {
        MethodTracer.i(42023)
        timerDisposable?.dispose()
        MethodTracer.o(42023)
    }

    private fun hideActionButtons() {
        MethodTracer.i(42026)
        btnLeft.setGone()
        btnRight.setGone()
        MethodTracer.o(42026)
    }

    private fun notifyCardViewListener() {
        MethodTracer.i(42032)
        cardViewListener?.onCardViewStatusUpdate()
        MethodTracer.o(42032)
    }

    /**
     * Shows exactly one button: the pink right button when isPositive, otherwise the left button.
     * The 16dp margin set here is reset by setDualButtons to 0 and 8dp, so switching between
     * single and dual layouts leaves no stale margin.
     */
    private fun setPrimaryButton(isPositive: Boolean, text: String) {
        MethodTracer.i(42024)
        btnRight.quickVisible(isPositive)
        btnLeft.quickVisible(!isPositive)

        if (isPositive) {
            btnRight.setTextColor(whiteColor)
            btnRight.setGradientColors(pinkColor, lightPinkColor)
            btnRight.setText(text)
            val layoutParams = btnRight.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.marginStart = 16f.dp
            }
            btnRight.layoutParams = layoutParams
        } else {
            btnRight.setTextColor(black60Color)
            btnRight.setGradientColors(grayBgColor, grayBgColor)
            btnLeft.setText(text)
            val layoutParams = btnLeft.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.marginEnd = 16f.dp
            }
            btnLeft.layoutParams = layoutParams
        }
        MethodTracer.o(42024)
    }

    private fun setDualButtons(
        isDiff: Boolean, leftText: String, rightText: String
    ) {
        MethodTracer.i(42025)
        // When isDiff is true the right button is pink and the left gray; when false both are
        // gray. Text, margins and visibility are set the same way in both cases.
        if (isDiff) {
            btnLeft.setGradientColors(grayBgColor, grayBgColor)
            btnRight.setGradientColors(pinkColor, lightPinkColor)
            btnLeft.setTextColor(black60Color)
            btnRight.setTextColor(whiteColor)
        } else {
            btnLeft.setGradientColors(grayBgColor, grayBgColor)
            btnRight.setGradientColors(grayBgColor, grayBgColor)
            btnLeft.setTextColor(black60Color)
            btnRight.setTextColor(black60Color)
        }
        btnLeft.setText(leftText)
        btnRight.setText(rightText)
        val leftLayoutParams = btnLeft.layoutParams
        if (leftLayoutParams is ConstraintLayout.LayoutParams) {
            leftLayoutParams.marginEnd = 0.dp
        }
        btnLeft.layoutParams = leftLayoutParams
        val rightLayoutParams = btnRight.layoutParams
        if (rightLayoutParams is ConstraintLayout.LayoutParams) {
            rightLayoutParams.marginStart = 8.dp
        }
        btnRight.layoutParams = rightLayoutParams
        btnLeft.setVisible()
        btnRight.setVisible()
        MethodTracer.o(42025)
    }

    private fun isAnchor(): Boolean {
        MethodTracer.i(42021)
        val isAnchor =
            orderInfo?.role == 1
        MethodTracer.o(42021)
        return isAnchor
    }
    //region 各种状态处理
    /**
     * 匹配订单UI
     */
    private fun renderToBeConfirmedStage() {
        MethodTracer.i(42033)
        iconClose.setGone()
        llcServiceDone.setGone()
        ftvTitle.setVisible()
        tvTipContent.setVisible()


        llcServiceState.setGone()
        // A user sees the progress layout and an anchor sees the countdown text. Buttons stay
        // hidden until the role renderer sets them.
        progressToBeConfirmed.quickVisible(!isAnchor())
        tvServiceTime.quickVisible(isAnchor())
        hideActionButtons()

        if (isAnchor()) {
            renderAnchorWaitingStage()
        } else {
            renderUserWaitingStage()
        }
        MethodTracer.o(42033)
    }

    /**
     * 服务中状态的UI
     */
    private fun renderInProgressStage() {
        MethodTracer.i(42034)
        // Stops any waiting-stage ticker before the in-progress ticker replaces it.
        disposeTimer()

        iconClose.setGone()
        llcServiceDone.setGone()
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        llcServiceState.setGone()
        ftvTitle.setVisible()
        tvTipContent.setVisible()

        val endServiceText = PPResUtil.getString4(R.string.accompany_order_end_service)
        // The right label reflects the call state only at render time. It is not updated when a
        // call starts or ends until the card is rendered again.
        val checkReason = if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService
                .isVoiceCalling(false)
        ) {
            PPResUtil.getString4(R.string.accompany_order_service_voice_calling)
        } else {
            PPResUtil.getString4(R.string.accompany_order_service_launch_call)
        }
        setDualButtons(true, endServiceText, checkReason)
        tvServiceTime.setVisible()

        if (isAnchor()) {
            renderAnchorInProgressStage()
        } else {
            renderUserInProgressStage()
        }
        MethodTracer.o(42034)
    }

    /**
     * 等待确认状态的UI
     */
    private fun renderWaitingConfirmStage() {
        MethodTracer.i(42035)
        iconClose.setGone()
        llcServiceDone.setGone()
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        ftvTitle.setVisible()
        tvTipContent.setVisible()
        // An anchor gets the state row and a user gets the running service time.
        tvServiceTime.quickVisible(!isAnchor())
        llcServiceState.quickVisible(isAnchor())
        disposeTimer()

        if (isAnchor()) {
            renderAnchorEndedByAnchorStage()
        } else {
            renderUserEndedByAnchorStage()
        }
        MethodTracer.o(42035)
    }


    /**
     * 服务已结束UI
     */
    private fun renderInProgressEndStage() {
        MethodTracer.i(42036)
        iconClose.setGone()
        llcServiceDone.setGone()
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        llcServiceState.setGone()
        ftvTitle.setVisible()
        tvTipContent.setVisible()
        tvServiceTime.quickVisible(isAnchor())
        disposeTimer()

        // For a non-anchor, status 4 shares renderUserEndedStage with status 7, so its buttons
        // come from the feedback table there.
        if (isAnchor()) {
            renderAnchorEndedByUserStage()
        } else {
            renderUserEndedStage()
        }
        MethodTracer.o(42036)
    }

    /**
     * 异常状态UI
     */
    private fun renderExceptionStage() {
        MethodTracer.i(42037)
        iconClose.setGone()
        llcServiceDone.setGone()
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        tvServiceTime.setGone()
        hideActionButtons()

        ftvTitle.setVisible()
        tvTipContent.setVisible()
        llcServiceState.setVisible()
        disposeTimer()

        if (isAnchor()) {
            renderExceptionFeedbackStage()
        } else {
            renderUserExceptionAuditingStage()
        }
        MethodTracer.o(42037)
    }

    /**
     * 已过期状态UI
     */
    private fun renderEndedOutOfTimeStage() {
        MethodTracer.i(42038)
        llcServiceDone.setGone()
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        tvServiceTime.setGone()
        hideActionButtons()

        // Of the stage renderers, only this one and renderUserEndedStage show the close icon,
        // whose click sends operate type 5 and tells the listener.
        iconClose.setVisible()
        ftvTitle.setVisible()
        tvTipContent.setVisible()
        llcServiceState.setVisible()
        disposeTimer()

        if (isAnchor()) {
            renderAnchorOutOfTimeStage()
        } else {
            renderUserOutOfTimeStage()
        }
        MethodTracer.o(42038)
    }

    /**
     * 完成并结束状态UI
     */
    private fun renderUserEndedStage() {
        MethodTracer.i(42039)
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        tvServiceTime.setGone()
        hideActionButtons()

        llcServiceDone.quickVisible(isAnchor())
        ftvTitle.setVisible()
        tvTipContent.setVisible()
        iconClose.setVisible()
        disposeTimer()

        val feedbackStatus = orderInfo?.feedbackStatus
        val isEvaluated = orderInfo?.evaluated ?: false

        // Examples from this table: an anchor with feedbackStatus 2 gets the no-exception layout,
        // and an anchor with -1 that is already evaluated falls to else and gets the no-feedback
        // layout. A user with -1 and evaluated, or with a null status, gets the evaluated layout.
        if (isAnchor()) {
            when {
                feedbackStatus == -1 && !isEvaluated -> renderAnchorEndedNoFeedback()
                feedbackStatus == 1 -> renderAnchorFeedbackDone()
                feedbackStatus == 2 -> renderAnchorEndedNoException()
                else -> renderAnchorEndedNoFeedback()
            }
        } else {
            when {
                feedbackStatus == -1 && !isEvaluated -> renderUserEndedWithoutEvaluationStage()
                feedbackStatus == -1 && isEvaluated -> renderUserEndedEvaluatedStage()
                feedbackStatus == 1 -> renderUserEndedWithExceptionStage()
                feedbackStatus == 2 -> renderUserEndedNoExceptionStage()
                else -> renderUserEndedEvaluatedStage()
            }
        }
        MethodTracer.o(42039)
    }

    //endregion

    //region 各种动态UI
    /**
     * 等待确认状态的UI
     */
    private fun renderAnchorWaitingStage() {
        MethodTracer.i(42050)
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 1)
        orderInfo?.let {
            ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_to_be_confirmed))
            tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_waiting_status_first_stage_desc))
            setPrimaryButton(true, PPResUtil.getString4(R.string.accompany_order_start_service))
            // Remaining seconds are clamped to zero. intervalRange(1, n, 1, 1, SECONDS) emits 1 to
            // n, one value per second after a one-second delay, so the label counts down from n-1
            // to 0. Example: 90 shows 89, 88 and so on to 0, then completes and notifies the
            // listener; with 0 it emits nothing and completes.
            val waitingTime = getRemainWaitingTime().coerceAtLeast(0)
            disposeTimer()
            timerDisposable =
                Flowable.intervalRange(1, waitingTime, 1, 1, TimeUnit.SECONDS).observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnNext {
                    tvServiceTime.setText(
                        PPResUtil.getString4(
                            R.string.accompany_order_service_remain_time, TimeTransUtils.formatTime(
                                (waitingTime - it).toInt()
                            )
                        )
                    )
                }.doOnComplete {
                    notifyCardViewListener()
                }.subscribe()
        }
        MethodTracer.o(42050)
    }

    private fun renderUserWaitingStage() {
        MethodTracer.i(42040)
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 1)
        orderInfo?.let {
            ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_to_be_confirmed_by_other))
            tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_waiting_status_first_stage_desc))
            // Example: waitDuration 300000, remindDuration 120000 and 30 s since orderTime give
            // waitingTime 270 and replaceOneTime 90. Ticks 1 to 90 show 269 down to 180 remaining,
            // and then this stage switches itself to the replace-one layout. If replaceOneTime is
            // already zero or less, it switches at once.
            val waitingTime = getRemainWaitingTime()
            val replaceOneTime = getRemainReplaceOneWaitingTime()
            val alreadyWaitedTime = getAlreadyWaitingTime()
            if (replaceOneTime <= 0) {
                renderUserWaitedAndReplaceOneStage()
            } else {
                disposeTimer()
                timerDisposable =
                    Flowable.intervalRange(1, replaceOneTime, 1, 1, TimeUnit.SECONDS).observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnNext {
                        tvServiceTime.setText(
                            PPResUtil.getString4(
                                R.string.accompany_order_service_remain_time, TimeTransUtils.formatTime(
                                    (waitingTime - it).toInt()
                                )
                            )
                        )
                    }.doOnComplete {
                        renderUserWaitedAndReplaceOneStage()
                    }.subscribe()
            }
        }
        MethodTracer.o(42040)
    }

    private fun renderUserWaitedAndReplaceOneStage() {
        MethodTracer.i(42041)
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 2)
        progressToBeConfirmed.setGone()
        progressToBeConfirmed.reset()
        tvServiceTime.setVisible()
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_waiting_status_second_stage_desc))
        setPrimaryButton(false, PPResUtil.getString4(R.string.accompany_order_service_replace_one))
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_to_be_confirmed_by_other))
        // This label counts up: it shows alreadyWaitedTime plus each tick. Continuing the example,
        // entering with 120 s waited and 180 s remaining shows 121 through 300, then completes and
        // notifies the listener. If waitingTime is clamped to 0, it completes at once.
        val waitingTime = getRemainWaitingTime().coerceAtLeast(0)

        val alreadyWaitedTime = getAlreadyWaitingTime()
        disposeTimer()
        timerDisposable = Flowable.intervalRange(1, waitingTime, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                tvServiceTime.setText(
                    PPResUtil.getString4(
                        R.string.accompany_order_service_already_waited, TimeTransUtils.formatTime(
                            (alreadyWaitedTime + it).toInt()
                        )
                    )
                )
            }
            .doOnComplete {
                notifyCardViewListener()
            }
            .subscribe()
        MethodTracer.o(42041)
    }

    /**
     * Confirm, labelled wait again, does nothing. Only cancel acts, through
     * reportOrderStatusOnWait.
     */
    private fun showWaitingConfirmedDialog() {
        MethodTracer.i(42011)
        if (context is FragmentActivity) {
            (context as FragmentActivity).showRichTextConfirmDialog(
                title = PPResUtil.getString4(R.string.accompany_order_service_query_confirm_wait_again),
                content = PPResUtil.getString4(R.string.accompany_order_service_confirm_wait_dialog_content),
                dialogSpanInfos = mutableListOf(
                    DialogRichTextSpanInfo(
                        "「" + PPResUtil.getString4(R.string.accompany_order_service_title_common) + "」",
                        PPResUtil.getColor2(R.color.nb_pink_pink)
                    )
                ),
                confirmTitle = PPResUtil.getString4(R.string.accompany_order_service_wait_again),
                cancelTitle = PPResUtil.getString4(R.string.accompany_order_service_not_wait),
                onConfirmClick = { },
                onCancelClick = {
                    reportOrderStatusOnWait()
                })
        }
        MethodTracer.o(42011)
    }

    private fun renderUserInProgressStage() {
        MethodTracer.i(42042)
        orderInfo?.let {
            // Durations become whole seconds here, unlike the millisecond test in
            // requestEndService. The remaining tick count is max minus elapsed, clamped at zero,
            // so an order already past its maximum gets an empty range that completes and notifies
            // at once.
            val standardTime = (it.standardServiceDuration ?: 0L) / 1000
            val serviceTime = (it.serviceDuration ?: 0L) / 1000
            val maxServiceTime = 0L.coerceAtLeast((it.maxServiceDuration ?: 0L) / 1000 - serviceTime)
            val isFirstStage = serviceTime < standardTime
            if (isFirstStage) {
                ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_serving))
                tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_in_progress_status_first_stage_desc))
                AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 3)
            } else {
                ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_serving))
                tvTipContent.setText(
                    PPResUtil.getString4(
                        R.string.accompany_order_service_user_in_progress_status_second_stage_desc,
                        getFormatMaxServiceDuration()
                    )
                )
                AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 4)
            }
            disposeTimer()
            // Starting the range at serviceTime makes each value the elapsed seconds. Example:
            // serviceTime 600, standard 1800 and max 3600 emit 600 to 3599; at 1800 both
            // conditions hold, so the listener is told once and the ticker stops. If rendering
            // began at 1800 or later, the second condition fails and only completion notifies.
            timerDisposable =
                Flowable.intervalRange(serviceTime, maxServiceTime, 1, 1, TimeUnit.SECONDS)
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnNext {
                        tvServiceTime.setText(
                            PPResUtil.getString4(
                                R.string.accompany_order_service_already_in_progress,
                                TimeTransUtils.formatTime((it).toInt())
                            )
                        )
                        if (standardTime <= it && serviceTime + 1 <= standardTime) {
                            notifyCardViewListener()
                            disposeTimer()
                        }
                    }.doOnComplete {
                        notifyCardViewListener()
                    }.subscribe()
        }
        MethodTracer.o(42042)
    }

    private fun renderUserEndedByAnchorStage() {
        MethodTracer.i(42043)
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 5)
        orderInfo?.let {
            ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
            tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_end_by_anchor_status_desc))
            setDualButtons(
                false,
                PPResUtil.getString4(R.string.accompany_order_service_feedback_exception),
                PPResUtil.getString4(R.string.accompany_order_end_service)
            )
            val serviceTime = (it.serviceDuration ?: 0L) / 1000
            // Keeps counting elapsed service time up to the maximum while waiting for
            // confirmation; the same clamp applies, so a zero remainder completes immediately.
            val maxServiceTime = 0L.coerceAtLeast(
                ((it.maxServiceDuration
                    ?: 0L) / 1000 - serviceTime)
            )
            disposeTimer()
            timerDisposable =
                Flowable.intervalRange(serviceTime, maxServiceTime, 1, 1, TimeUnit.SECONDS)
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnNext {
                        tvServiceTime.setText(
                            PPResUtil.getString4(
                                R.string.accompany_order_service_already_in_progress,
                                TimeTransUtils.formatTime((it).toInt())
                            )
                        )
                    }.doOnComplete {
                        // 超过最大服务时长
                        notifyCardViewListener()
                    }.subscribe()
        }
        MethodTracer.o(42043)
    }

    private fun renderUserEndedWithoutEvaluationStage() {
        MethodTracer.i(42045)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_ended_without_evaluation))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_end_but_not_evaluate_status_desc))
        val evaluateText = PPResUtil.getString4(R.string.accompany_order_service_go_evaluating)
        val oneMoreOrderText = PPResUtil.getString4(R.string.accompany_order_service_one_more_order)
        val accompanyPrice = orderInfo?.skillPrice ?: 0
        // The price is appended to the button text, with a null price shown as 0. Example:
        // skillPrice 50 gives the one-more text followed by (50金币). Left evaluates and right
        // orders again, matching the status 4 and 7 click branches for non-anchors.
        setDualButtons(true, evaluateText, "$oneMoreOrderText(${accompanyPrice}金币)")
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 6)
        MethodTracer.o(42045)
    }

    private fun renderUserEndedEvaluatedStage() {
        MethodTracer.i(42046)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_ended_with_evaluation))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_end_evaluated_status_desc))
        val oneMoreOrderText = PPResUtil.getString4(R.string.accompany_order_service_one_more_order)
        val accompanyPrice = orderInfo?.skillPrice ?: 0
        setPrimaryButton(true, "$oneMoreOrderText(${accompanyPrice}金币)")
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 6)
        MethodTracer.o(42046)
    }

    private fun renderUserEndedNoExceptionStage() {
        MethodTracer.i(42047)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_end_but_not_exception_status_desc))
        val doneIcon = R.drawable.accompany_order_service_done_icon
        showStateIconAndText(
            doneIcon,
            PPResUtil.getString4(R.string.accompany_order_service_done)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 9)
        MethodTracer.o(42047)
    }

    private fun renderUserEndedWithExceptionStage() {
        MethodTracer.i(42048)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_end_and_exception_status_desc))
        val doneIcon = R.drawable.accompany_order_service_done_icon
        showStateIconAndText(
            doneIcon,
            PPResUtil.getString4(R.string.accompany_order_service_done)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 7)
        MethodTracer.o(42048)
    }

    private fun renderUserOutOfTimeStage() {
        MethodTracer.i(42049)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        // On API 24 and higher, fromHtml is called with compact mode; older versions use the
        // one-argument overload. Any exception falls back to the same string with the brackets but
        // without the font markup.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvTipContent.setText(
                    Html.fromHtml(
                        PPResUtil.getString4(
                            R.string.accompany_order_service_user_out_of_time_status_desc,
                            "<font color='#FF80A6'>「" + PPResUtil.getString4(R.string.accompany_order_service_title_common) + "」</font>"
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                tvTipContent.setText(
                    Html.fromHtml(
                        PPResUtil.getString4(
                            R.string.accompany_order_service_user_out_of_time_status_desc,
                            "<font color='#FF80A6'>「" + PPResUtil.getString4(R.string.accompany_order_service_title_common) + "」</font>"
                        )
                    )
                )
            }
        }.onFailure {
            tvTipContent.setText(
                PPResUtil.getString4(
                    R.string.accompany_order_service_user_out_of_time_status_desc,
                    "「" + PPResUtil.getString4(R.string.accompany_order_service_title_common) + "」"
                )
            )
        }
        val cancelIcon = R.drawable.accompany_order_service_remind_icon
        showStateIconAndText(
            cancelIcon,
            PPResUtil.getString4(R.string.accompany_order_service_order_out_of_time_auto_cancel)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 10)
        MethodTracer.o(42049)
    }

    private fun renderAnchorOutOfTimeStage() {
        MethodTracer.i(42058)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_out_of_time_status_desc))
        val cancelIcon = R.drawable.accompany_order_service_remind_icon
        showStateIconAndText(
            cancelIcon,
            PPResUtil.getString4(R.string.accompany_order_service_order_out_of_time_auto_cancel)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 10)
        MethodTracer.o(42058)
    }

    private fun renderUserExceptionAuditingStage() {
        MethodTracer.i(42044)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_exception_feedback))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_user_exception_auditing_status_desc))
        val auditingIcon = R.drawable.accompany_order_service_exception_auditing_icon
        showStateIconAndText(
            auditingIcon, PPResUtil.getString4(R.string.accompany_order_auditing)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 8)
        MethodTracer.o(42044)
    }

    private fun renderAnchorInProgressStage() {
        MethodTracer.i(42051)
        orderInfo?.let {
            // The sample line appears only for a non-empty caseAction. LinkMovementMethod is
            // needed for the clickable span to receive taps.
            if (!it.caseAction.isNullOrEmpty()) {
                tvServiceSample.setVisible()
                val builder = SpanUtil.SpanBuilder()
                builder.appendText("不知道如何提供服务？")
                builder.appendAction(
                    "点击查看服务案例",
                    orderInfo?.caseAction,
                    ContextCompat.getColor(context, R.color.nb_primary)
                )
                tvServiceSample.text = builder.text
                tvServiceSample.movementMethod = LinkMovementMethod.getInstance()
            } else {
                tvServiceSample.setGone()
            }
            val standardTime = (it.standardServiceDuration ?: 0L) / 1000
            val serviceTime = (it.serviceDuration ?: 0L) / 1000
            val maxServiceTime = 0L.coerceAtLeast(
                ((it.maxServiceDuration
                    ?: 0L) / 1000 - serviceTime)
            )
            // Unlike renderUserInProgressStage, equality counts as first stage here. When
            // serviceTime equals standardTime, the anchor sees the first-stage text and exposure
            // value 2, while a user would see the second stage.
            val isFirstStage = serviceTime <= standardTime
            if (isFirstStage) {
                ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_serving))
                tvTipContent.setText(
                    PPResUtil.getString4(
                        R.string.accompany_order_service_anchor_in_progress_status_first_stage_desc,
                        TimeTransUtils.formatDuration(it.standardServiceDuration ?: 0L)
                    )
                )
                AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 2)
            } else {
                ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_serving))
                tvTipContent.setText(
                    PPResUtil.getString4(
                        R.string.accompany_order_service_anchor_in_progress_status_second_stage_desc,
                        getFormatMaxServiceDuration()
                    )
                )
                AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 3)
            }
            disposeTimer()
            timerDisposable =
                Flowable.intervalRange(serviceTime, maxServiceTime, 1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        tvServiceTime.setText(
                            PPResUtil.getString4(
                                R.string.accompany_order_service_already_in_progress,
                                TimeTransUtils.formatTime((it).toInt())
                            )
                        )
                        // This is the same one-shot crossing test as on the user side, using
                        // seconds. It notifies and stops the ticker only when rendering started
                        // before the standard duration.
                        if (standardTime <= it && serviceTime + 1 <= standardTime) {
                            notifyCardViewListener()
                            disposeTimer()
                        }
                    }.doOnComplete {
                        notifyCardViewListener()
                    }.subscribe()
        }
        MethodTracer.o(42051)
    }

    private fun renderAnchorEndedByAnchorStage() {
        MethodTracer.i(42052)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        orderInfo?.let {
            tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_end_by_anchor_status_desc))
            // Both buttons are hidden here, so for an anchor under status 3 the right-button
            // branch that ends the order is never visible.
            hideActionButtons()
            val waitingIcon = R.drawable.accompany_order_service_waiting_icon
            showStateIconAndText(
                waitingIcon, PPResUtil.getString4(R.string.accompany_order_service_to_be_confirmed)
            )
        }
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 5)
        MethodTracer.o(42052)
    }

    private fun renderAnchorEndedByUserStage() {
        MethodTracer.i(42053)
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 4)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_end_by_user_status_desc))
        orderInfo?.let {
            // The single left button ends the service, matching the status 4 anchor branch of the
            // left click handler, which calls sendEndOrderRequest.
            setPrimaryButton(false, PPResUtil.getString4(R.string.accompany_order_end_service))
            val serviceTime = (it.serviceDuration ?: 0L) / 1000
            val maxServiceTime = 0L.coerceAtLeast(
                ((it.maxServiceDuration
                    ?: 0L) / 1000 - serviceTime)
            )
            disposeTimer()
            timerDisposable =
                Flowable.intervalRange(serviceTime, maxServiceTime, 1, 1, TimeUnit.SECONDS)
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .doOnNext {
                        tvServiceTime.setText(
                            PPResUtil.getString4(
                                R.string.accompany_order_service_already_in_progress,
                                TimeTransUtils.formatTime((it).toInt())
                            )
                        )
                    }
                    .doOnComplete {
                        // 超过最大服务时长
                        notifyCardViewListener()
                    }
                    .subscribe()
        }
        MethodTracer.o(42053)
    }

    private fun renderExceptionFeedbackStage() {
        MethodTracer.i(42054)
        val feedbackCardDesc = orderInfo?.feedbackCardDesc
        // A null or empty description shows the auditing row; otherwise the feedback card replaces
        // the rest of the content.
        if (feedbackCardDesc.isNullOrEmpty()) {
            ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_exception_feedback))
            tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_exception_auditing_status_desc))
            val auditingIcon = R.drawable.accompany_order_service_exception_auditing_icon
            showStateIconAndText(
                auditingIcon, PPResUtil.getString4(R.string.accompany_order_auditing)
            )
        } else {
            ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_exception_feedback_anchor))
            renderAnchorFeedbackStage()
        }
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 8)
        MethodTracer.o(42054)
    }

    private fun renderAnchorFeedbackStage() {
        MethodTracer.i(42059)
        // Hides every other element except the title so the feedback card shows alone. These hides
        // last until the next render, and each stage restores only the views it sets.
        tvServiceTime.setGone()
        iconClose.setGone()
        tvTipContent.setGone()
        tvServiceSample.setGone()
        progressToBeConfirmed.setGone()
        llcServiceState.setGone()
        llcServiceDone.setGone()
        btnLeft.setGone()
        btnRight.setGone()
        anchorFeedbackView.setVisible()
        orderInfo?.let {
            anchorFeedbackView.bindOrderInfo(it)
        }
        MethodTracer.o(42059)
    }

    private fun renderAnchorFeedbackDone() {
        MethodTracer.i(42056)
        llcServiceDone.setGone()
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_end_and_exception_status_desc))
        val doneIcon = R.drawable.accompany_order_service_done_icon
        showStateIconAndText(
            doneIcon,
            PPResUtil.getString4(R.string.accompany_order_service_done)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 7)
        MethodTracer.o(42056)
    }

    private fun renderAnchorEndedNoFeedback() {
        MethodTracer.i(42055)
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        // Unlike the other ended layouts, the tip text and state row are hidden here and the done
        // block is shown in their place.
        tvTipContent.setGone()
        llcServiceState.setGone()
        llcServiceDone.setVisible()
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 6)
        MethodTracer.o(42055)
    }

    private fun renderAnchorEndedNoException() {
        MethodTracer.i(42057)
        llcServiceDone.setGone()
        ftvTitle.setText(PPResUtil.getString4(R.string.accompany_order_service_title_common))
        tvTipContent.setText(PPResUtil.getString4(R.string.accompany_order_service_anchor_end_but_not_exception_status_desc))
        val doneIcon = R.drawable.accompany_order_service_done_icon
        showStateIconAndText(
            doneIcon,
            PPResUtil.getString4(R.string.accompany_order_service_done)
        )
        AccompanyOrderCobubUtils.exposeOrderStatusBar(isAnchor(), 9)
        MethodTracer.o(42057)
    }

    //endregion

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again the observers that detach removed. On the first attach they are already
        // registered from init with the same owner, and LiveData ignores an observer added again
        // with the same owner.
        observerActivity?.let { owner ->
            orderOperateObserver?.let { viewModel?.orderOperateLiveData?.observe(owner, it) }
            checkerOrderObserver?.let { viewModel?.checkerOrderLiveData?.observe(owner, it) }
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(42061)
        super.onDetachedFromWindow()
        // Detach removes both observers, stops the ticker, resets the operate type and clears the
        // order. observerActivity and the observer objects are kept so that a later attach can
        // reuse them.
        orderOperateObserver?.let { viewModel?.orderOperateLiveData?.removeObserver(it) }
        checkerOrderObserver?.let { viewModel?.checkerOrderLiveData?.removeObserver(it) }
        PPLogUtil.logTagged("accompany_im", "onDetachedFromWindow")
        disposeTimer()
        viewModel?.resetOderOperateType()
        orderInfo = null
        MethodTracer.o(42061)
    }

    // 工具方法
    private fun getRemainWaitingTime(): Long {
        MethodTracer.i(42029)
        val remainTime = orderInfo?.let {
            val waitDuration = it.waitDuration ?: 0L
            val serverTime = LaunchTimer.getCurrentServerTime()
            (waitDuration - (serverTime - (it.orderTime ?: 0L))) / 1000
        } ?: 0L
        MethodTracer.o(42029)
        return remainTime
    }

    private fun getRemainReplaceOneWaitingTime(): Long {
        MethodTracer.i(42028)
        val replaceOneTime = orderInfo?.let {
            val remindDuration = it.remindDuration ?: 0L
            val serverTime = LaunchTimer.getCurrentServerTime()
            (remindDuration - (serverTime - (it.orderTime ?: 0L))) / 1000
        } ?: 0L
        MethodTracer.o(42028)
        return replaceOneTime
    }

    private fun getAlreadyWaitingTime(): Long {
        MethodTracer.i(42030)
        val waitingTime = orderInfo?.let {
            val serverTime = LaunchTimer.getCurrentServerTime()
            // Whole seconds since orderTime, truncated by integer division; 0 for a null order.
            val alreadyWaited = (serverTime - (it.orderTime ?: 0L)) / 1000
            alreadyWaited
        } ?: 0L
        MethodTracer.o(42030)
        return waitingTime
    }

    private fun getFormatMaxServiceDuration(): String {
        MethodTracer.i(42031)
        val formatDuration = orderInfo?.let {
            "${(it.maxServiceDuration ?: 0L) / 1000 / 60}分钟"
        } ?: "0分钟"
        MethodTracer.o(42031)
        return formatDuration
    }

    override fun setTargetId(targetId: Long) {
        this.targetId = targetId
    }

    private fun recoverVoiceCall(callId: Long) {
        MethodTracer.i(42060)
        // Delegates to the voice match service with the call id taken from the order.
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService
            .autoRecoverVoiceCall(callId)
        MethodTracer.o(42060)
    }

    private fun onRecordPermissionGranted(pin: AccompanyOrderServiceCardView, permissions: List<String>) {
        MethodTracer.i(42062)
        // Starts the call only for a RECORD entry in the granted list, using this card's target
        // and its order id, which is 0 if the order was cleared after the request.
        for (permission in permissions) {
            if (permission == PermissionUtil.PermissionEnum.RECORD.permission) {
                Logz.tag("accompany_im").i("用户赋予录音权限，可以接受匹配")
                ModuleServiceUtil.MatchService.matchModuleService.startVoiceCall(
                    7,
                    0L,
                    pin.targetId,
                    pin.orderInfo?.orderId ?: 0L,
                    false,
                    false,
                    "im"
                )
            }
        }
        MethodTracer.o(42062)
    }

    private fun onRecordPermissionDenied(permissions: List<String>) {
        MethodTracer.i(42063)
        // The toast uses the application context, so it does not depend on this view's activity.
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "语音通话需要录音权限！")
        MethodTracer.o(42063)
    }

    override fun setOnCardViewListener(listener: IAccompanyServiceCardView.OnCardViewListener) {
        MethodTracer.i(42020)
        // Holds one listener; a later call replaces the earlier one.
        cardViewListener = listener
        MethodTracer.o(42020)
    }

    private fun showMiniGamePlayingConfirmDialog(werewolfGameInLive: Boolean) {
        MethodTracer.i(42002)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        // Uses the current top activity rather than this view's context. Nothing is shown when
        // that activity is missing or is not a FragmentActivity.
        if (activity != null && activity is FragmentActivity) {
            activity.showConfirmDialog(
                content = context.getString(if (werewolfGameInLive) R.string.accompany_order_service_card_game_werewolf_playing_tip else R.string.accompany_order_service_card_game_playing_tip),
                onConfirmClick = { startVoiceCallFlow() })
        }
        MethodTracer.o(42002)
    }

    init {
        // Inflation comes first so the bound child views exist before listeners attach to them.
        // initViewModel must run before initObserver, which registers on the view model's LiveData
        // and registers nothing while viewModel is still null. The click handlers do nothing until
        // setAccompanyOrderInfo provides an order.
        View.inflate(context, R.layout.accompany_order_view_accompany_service_card, this)
        initViews()
        loadCurrentUserId()
        initViewModel()
        initListener()
        initObserver()
    }
}
