/*
 * Shows a chat card for a game invite and keeps its status, countdown and button label in step
 * with the message. bind() stores the message in pendingMessage, fills the card, and reads the
 * "status" entry of the message expansion. It also starts a per-second countdown toward
 * effectTime. When time runs out or the sender cancels, updateExpiredExpansion writes status 3 and
 * sends it through RongYunManager, and showExpired dims the card. expireDisposable holds the one
 * running countdown and is disposed before any new one starts, on cancel and on detach.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isValidColor
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.showToast
import com.zalnera.base.ext.showToastRes
import com.zalnera.base.ext.stringOf
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.component.ui.dialog.showCommonDialog
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialGameInvitePlayCardInfo
import com.zalnera.social.biz.chat.models.bean.SocialGameInvitePlayCardMsg
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialGameInvitePlayViewModel
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.databinding.SocialViewGameInvitePlayCardBinding
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.lzlogan.Logz

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import java.util.concurrent.TimeUnit

import org.json.JSONException

class SocialGameInvitePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
    }

    /**
     * Inflated in init with attachToParent true, so the card layout becomes this view's child.
     */
    private val binding: SocialViewGameInvitePlayCardBinding

    /**
     * The message last passed to bind. The click handler, invitePlayStatus and the expiry code all
     * read it, and the cancel callback compares against it by identity.
     */
    private var pendingMessage: Message? = null
    /**
     * At most one countdown is kept: it is disposed before a new timer, on rebind, on cancel while
     * the same message is shown, and on detach.
     */
    private var expireDisposable: Disposable? = null

    // Status read from the message expansion; 3 means the invite has expired
    private val invitePlayStatus: Int?
        get() = try {
            pendingMessage?.expansion?.get("status")?.toInt()
        } catch (t: Throwable) {
            // A non-numeric status is logged and read as null, which the click handler treats as
            // not expired.
            Logz.tag("SocialGameInvitePlayView").e("error: $t")
            null
        }

    private val mViewModel by lazy { SocialGameInvitePlayViewModel() }

    init {
        // Inflated before initListener so the click handler can reach binding.root.
        binding = SocialViewGameInvitePlayCardBinding.inflate(LayoutInflater.from(context), this, true)
        ShapeUtils.of(0).cornerRadius(14f).solidColor(R.color.nb_white).into(binding.joinButton)
        initListener()
    }

    /**
     * A null or invalid hex leaves the current colors alone; otherwise every given view gets the
     * same parsed color.
     */
    private fun applyTextColor(hex: String?, vararg views: TextView) {
        if (hex != null && hex.isValidColor()) {
            val color = Color.parseColor(hex)
            views.forEach { it.setTextColor(color) }
        }
    }

    private fun initListener() {
        binding.root.onClick {
            // Clicks do nothing until a message is bound and its content holds card info.
            val message = pendingMessage ?: return@onClick
            // A sent message means this user made the invite, so the button cancels rather than
            // joins.
            val deleteButtonVisibility = message.messageDirection == Message.MessageDirection.SEND
            val cardInfo =
                (message.content as? SocialGameInvitePlayCardMsg)?.gameInvitePlayCardInfo
                    ?: return@onClick
            // Expiry is judged here from the expansion status alone, not from effectTime.
            val expired = invitePlayStatus == 3
            if (expired) {
                showToastRes(R.string.social_game_invite_play_invite_expired_tip)
            } else if (deleteButtonVisibility) {
                // A missing inviteId is sent as 0.
                mViewModel.cancelInvite(cardInfo.inviteId ?: 0L) {
                    // The cancelled message is marked expired under its own uId. The countdown is
                    // stopped and the card dimmed only while this view still shows that message.
                    updateExpiredExpansion(message.expansion ?: hashMapOf(), message.uId)
                    if (pendingMessage === message) {
                        expireDisposable?.dispose()
                        showExpired()
                    }
                    SocialBuriedPointServiceProvider.get().getChatBuriedPoint()
                        .reportCancelInviteClick(message.targetId)
                }
            } else {
                jumpToLiveRoom(cardInfo)
            }
            // Only received cards report clicks, including clicks on expired cards, with the
            // expired flag attached.
            if (!deleteButtonVisibility) {
                cardInfo.liveId?.let { liveId ->
                    SocialBuriedPointServiceProvider.get().getChatBuriedPoint()
                        .reportInviteCardClick(liveId, message.targetId, expired)
                }
            }
        }
    }

    private fun jumpToLiveRoom(cardInfo: SocialGameInvitePlayCardInfo) {
        // Without a liveId nothing happens.
        cardInfo.liveId?.let { liveId ->
            if (ModuleServiceUtil.LiveService.liveCommonService.isMyselfOnLine() && ModuleServiceUtil.LiveService.liveRoomService.liveId != liveId) {
                (context as? FragmentActivity)?.let { activity ->
                    activity.showCommonDialog(
                        message = stringOf(R.string.social_game_invite_play_in_mic_tip),
                        onConfirm = {
                            ModuleServiceUtil.LiveService.liveModuleService.startWithAutoJoinMiniGame(context, liveId)
                        }
                    )
                }
            } else if (ModuleServiceUtil.LiveService.liveCommonService.isLiveing()) {
                // While the user is live, only a toast is shown and no room is opened.
                showToast(stringOf(R.string.social_game_invite_play_in_my_living_tip))
            } else {
                ModuleServiceUtil.LiveService.liveModuleService.startWithAutoJoinMiniGame(context, liveId)
                // Opening the room directly also resets the live home report with the
                // "game_invite" source.
                ModuleServiceUtil.LiveService.liveCommonService.resetLiveHomeReport(
                    "",
                    "game_invite",
                    LiveHomeExposureSource.ComeServerSource.fromValue(29)
                )
            }
        }
    }

    private fun startExpireTimer(remainSeconds: Long) {
        // The old countdown is dropped first, so calling this again restarts rather than stacks
        // timers.
        expireDisposable?.dispose()
        if (remainSeconds <= 0L) {
            binding.tvCountdown.setVisible(false)
            return
        }
        binding.tvCountdown.setVisible(true)
        // The full count is set at once so the label is right before the first tick arrives.
        binding.tvCountdown.text = context?.getString(R.string.social_game_invite_countdown_seconds, remainSeconds)
        // intervalRange emits remainSeconds + 1 values, 0 through remainSeconds. With 3 seconds,
        // the ticks 0 to 3 give the texts 3, 2, 1, 0.
        expireDisposable = Flowable.intervalRange(0L, remainSeconds + 1, 0L, 1L, TimeUnit.SECONDS)
            .B(Schedulers.c())
            .q(AndroidSchedulers.mainThread())
            .d {
                onExpired()
            }.x { tick ->
                val remain = (remainSeconds - tick).coerceAtLeast(0L)
                binding.tvCountdown.text = context?.getString(R.string.social_game_invite_countdown_seconds, remain)
            }
    }

    /**
     * Marks the card expired only if the status is not already 3, so a card already cancelled or
     * expired is not written and dimmed twice.
     */
    private fun onExpired() {
        try {
            val manualExpansion = pendingMessage?.expansion ?: hashMapOf()
            val manualStatus = manualExpansion["status"]?.toInt()
            if (manualStatus != 3) {
                updateExpiredExpansion(manualExpansion)
                showExpired()
            }
        } catch (t: Throwable) {
            Logz.tag("SocialGameInvitePlayView").e("error: $t")
        }
    }

    /**
     * The map is changed in place, so when it is the message's own expansion, invitePlayStatus
     * sees 3 right away. The uId default is taken from pendingMessage at call time.
     */
    private fun updateExpiredExpansion(expansion: MutableMap<String, String>, uId: String? = pendingMessage?.uId) {
        expansion["status"] = "3"
        RongYunManager.getInstance().updateMessageExpansion2(expansion, uId ?: "",
            object : RongIMClient.OperationCallback() {
                // Success needs no action. An error is only logged, and the local status stays 3.
                override fun onSuccess() {}
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logz.tag("SocialGameInvitePlayView").e("updateMessageExpansion errorCode: $errorCode")
                }
            })
    }

    /**
     * Hides the countdown, sets the expired texts and dims the join button to half alpha. bind
     * resets the alpha to 1 for the next message.
     */
    private fun showExpired() {
        binding.tvCountdown.setVisible(false)
        binding.tvStatus.text = context?.getString(R.string.social_game_invite_status_game_expired)
        binding.joinButton.alpha = 0.5f
        binding.tvJoin.text = context?.getString(R.string.user_relation_expire)
    }

    @Throws(JSONException::class)
    fun bind(message: Message) {
        // The message is stored even when its content is not a card. In that case the earlier
        // card's texts stay on screen.
        pendingMessage = message
        val cardMsg = message.content as? SocialGameInvitePlayCardMsg ?: return
        cardMsg.gameInvitePlayCardInfo?.let {
            GlideUtils.loadSimple(context, it.bgUrl ?: "", binding.ivCardBg)
            GlideUtils.loadSimple(context, it.iconUrl ?: "", binding.ivGameIcon)
            binding.tvTitle.text = context?.getString(R.string.social_game_invite_status_game_title, it.title)
            // Title, join label and countdown share the card's name color.
            applyTextColor(it.nameTextColor, binding.tvTitle, binding.tvJoin, binding.tvCountdown)

            val deleteButtonVisibility = message.messageDirection == Message.MessageDirection.SEND
            binding.tvJoin.text = context?.getString(
                if (deleteButtonVisibility) {
                    R.string.social_game_invite_cancel
                } else {
                    R.string.social_game_invite_join
                }
            )

            // Reset to default alpha; showExpired() dims it again
            binding.joinButton.alpha = 1f

            // Parse failures are swallowed here, which leaves tvStatus from the previous bind.
            try {
                val expansion = message.expansion ?: hashMapOf()
                val status = expansion["status"]?.toInt()
                // A missing effectTime counts as 0, so remainMillis is negative and the card is
                // treated as expired.
                val effectTime = it.effectTime ?: 0L
                val remainMillis = effectTime - LaunchTimer.currentTimeMillis()
                val expired = remainMillis <= 0L
                // Cancel any running countdown before rebinding
                expireDisposable?.dispose()
                if (status != 3 && remainMillis > 0L) {
                    // Whole seconds, rounded up: 2500 ms gives 3. Under 1000 ms gives 1, so
                    // the countdown still runs and marks the card expired when it ends.
                    startExpireTimer((remainMillis + 999) / 1000)
                }
                // Time has run out but the status still says otherwise, so 3 is written back. For
                // example, effectTime 1000 ms before now gives remainMillis -1000, expired is
                // true, status 3 is stored, and the card shows as expired.
                val finalStatus = if (expired && status != 3) {
                    updateExpiredExpansion(expansion)
                    3
                } else {
                    status
                }
                // Any status outside 0 to 3, including null, leaves tvStatus unchanged.
                when (finalStatus) {
                    0 -> {
                        // Shows the ready count against the player limit, with missing numbers
                        // shown as 0.
                        binding.tvStatus.text = context?.getString(
                            R.string.social_game_invite_status_preparing,
                            it.gameReadyNum ?: 0,
                            it.gameNumLimit ?: 0
                        )
                    }
                    1 -> {
                        binding.tvStatus.text = context?.getString(
                            R.string.social_game_invite_status_started
                        )
                    }
                    2 -> {
                        binding.tvStatus.text = context?.getString(
                            R.string.social_game_invite_status_not_open
                        )
                    }
                    3 -> {
                        showExpired()
                    }
                }
            } catch (_: Throwable) {}

            // Exposure is reported once per card info object and only for received cards, because
            // hadExposed is set on the object itself.
            if (!deleteButtonVisibility) {
                if (!it.hadExposed) {
                    it.liveId?.toLong()?.let { liveId ->
                        SocialBuriedPointServiceProvider.get().getChatBuriedPoint()
                            .reportInviteCardExposure(liveId.toString(), message.targetId)
                    }
                    it.hadExposed = true
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks from updating a detached view. Reattaching does not restart the
        // countdown until bind runs again.
        expireDisposable?.dispose()
    }
}
