/*
 * Shows a timed global tip card for a mini-game match invitation, fills it from the pushed tip
 * item and sends the user's accept choice through the shared match view model. createTipView reads
 * mItemTip and starts the countdown. When the item is a LiveMinSmallGameMatchPush, it also copies
 * liveId, userId and matchId into fields that the click handler and the result observers read
 * later. onAttachedToWindow fetches the view model and registers two result observers. Each
 * observer acts only while the view model's accept-invite flag is true, and then dismisses the
 * tip. Detaching calls clearAcceptInvite and disposes the countdown.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMinSmallGameMatchPush
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameAutoJoinGameEvent
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveRoomGameMatchViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveGameStageViewModel
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGameMatchInviteGameViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class LiveMinGameMatchInviteTipView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr),
    IGlobalTipView {

    /**
     * Null until the first onAttachedToWindow, so a click before attachment sends nothing because
     * every call goes through ?.
     */
    private var viewModel: LiveRoomGameMatchViewModel? = null
    /**
     * These three ids stay null when the tip item is not a LiveMinSmallGameMatchPush. Later,
     * sendInviteResponse falls back to 0 for a missing matchId, and the room observer sends 0 for
     * a missing liveId.
     */
    private var liveId: Long? = null
    private var userId: Long? = null
    private var matchId: Long? = null
    /**
     * Holds the countdown subscription so that a close click or detaching the view can stop it
     * before it fires the timeout dismissal.
     */
    private var timerDisposable: Disposable? = null

    private lateinit var binding: LiveGameMatchInviteGameViewBinding

    /**
     * Used for the inviter portrait; when the load fails, the view falls back to the default user
     * cover.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .setRounded()
        .setPreload()
        .centerCrop()
        .setFallbackRes(R.drawable.default_user_cover)
        .build()

    override fun getLayoutId(): Int = R.layout.live_game_match_invite_game_view

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // binding is lateinit, so it must be assigned here before createTipView runs, because
        // startCountdown writes to timeDownTv straight away.
        binding = LiveGameMatchInviteGameViewBinding.bind(view)
    }

    override fun createTipView(): IGlobalTipView {
        mItemTip?.let {
            // The countdown starts for any tip item, even one that is not a match push, and
            // getTipTimeOut is read as a number of seconds.
            startCountdown(it.getTipTimeOut().toLong())
            if (it is LiveMinSmallGameMatchPush) {
                val pushInfo = it
                liveId = pushInfo.liveId
                userId = pushInfo.userId
                matchId = pushInfo.matchId
                styleCard(pushInfo.type)
                bindPushData(pushInfo)
                bindClickListeners(pushInfo.type)
            }
        }
        return this
    }

    override fun getMaxSlideHeight(): Int = 107

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view model is fetched only once, so a later re-attach reuses the same instance.
        if (viewModel == null) {
            viewModel = getModels(LiveRoomGameMatchViewModel::class.java)
        }
        // This runs on every attach, and the registry guard inside stops the observers from being
        // registered twice.
        observeInviteResults()
    }

    override fun onDetachedFromWindow() {
        viewModel?.clearAcceptInvite()
        disposeTimer()
        super.onDetachedFromWindow()
    }

    private fun bindClickListeners(type: Int) {
        binding.guideTimeContainer.click {
            // The timer is disposed first so that its doOnComplete cannot fire a TimeOut dismissal
            // after this Click dismissal.
            disposeTimer()
            dismissTip(DismissFlag.Click)
        }
        binding.gotoLiveContainer.click {
            sendInviteResponse(type)
        }
    }

    private fun observeInviteResults() {
        // If this view already has a registered lifecycle owner, the observers from the earlier
        // attach are still live, so the method returns early.
        if (LifecycleOwnerRegistry.isAttached(this)) return
        val owner = LifecycleOwnerRegistry.attach(this)
        // This observer receives the result of userAcceptRoomInvite, which a type 1 click sends.
        // When accept is true, it resets the home report and enters the stored live room with
        // automatic mini-game joining. The tip is dismissed either way.
        viewModel?.getUserAcceptRoomInviteResult()?.observe(owner, Observer { accept ->
            if (viewModel?.getAcceptInvite() == true) {
                if (accept) {
                    ModuleServiceUtil.LiveService.liveCommonModuleService?.resetLiveHomeReport(
                        "",
                        "invite_game_page",
                        LiveHomeExposureSource.ComeServerSource.ofType(24)
                    )
                    liveId?.let { targetLiveId ->
                        context?.let { context ->
                            ModuleServiceUtil.LiveService.liveModuleService?.startWithAutoJoinMiniGame(
                                context,
                                targetLiveId
                            )
                        }
                    }
                }
                dismissTip(DismissFlag.Click)
            }
        })
        // This observer receives the result of roomAcceptRoomInvite, which a type 2 click sends,
        // and the value it emits is a matchId. The game starts only if that matchId is positive
        // and the room now playing is the one named in the push.
        viewModel?.getRoomAcceptRoomInviteResult()?.observe(owner, Observer { matchId ->
            if (viewModel?.getAcceptInvite() == true) {
                if (matchId > 0 && LivePlayerHelper.getInstance().liveId == liveId) {
                    // When MiniGameMutexHelper reports that it is occupied, the view posts an
                    // auto-join event and does not start the game directly.
                    if (MiniGameMutexHelper.isOccupied()) {
                        EventBus.getDefault().post(LiveMinGameAutoJoinGameEvent(liveId ?: 0L))
                    } else {
                        (RoomGamePlatformService.instance
                            .getActivityContract(context as FragmentActivity) as ILiveGameStageViewModel)
                            .startGame(
                                LivePlayerHelper.getInstance().liveId,
                                LivePlayerHelper.getInstance().onlineCount,
                                LoginUserInfoUtil.getUserId(),
                                userId,
                                matchId,
                                null
                            )
                    }
                }
                dismissTip(DismissFlag.Click)
            }
        })
    }

    private fun bindPushData(enterRoomPush: LiveMinSmallGameMatchPush) {
        binding.tvInviteUserName.text = "「" + enterRoomPush.name

        LZImageLoader.getInstance()
            .displayImage(enterRoomPush.portrait, binding.guidePortrait, imageOptions)

        // 1: the anchor invites the user, 2: the user invites the anchor
        when (enterRoomPush.type) {
            // For type 1 the game icon is shown, the title and button get fixed texts, and the
            // game name fills tvGameDesc. A btnText sent in the push replaces the default button
            // text.
            1 -> {
                binding.ivGameIcon.quickVisible(true)
                binding.tvTitleDesc.text = "邀请你一起玩"
                binding.goToLiveTv.text = enterRoomPush.btnText ?: "立即去找Ta"
                bindGameInfo(enterRoomPush.gameIcon, enterRoomPush.gameName)
                LiveBuriedPointServiceProvider.get()
                    .getRoomGameBuriedPoint()
                    .trackInvitePopupExposure("主播邀请用户")
            }

            // For type 2 the icon is hidden and tvGameDesc gets a fixed text. tvTitleDesc is not
            // set on this path.
            2 -> {
                binding.ivGameIcon.quickVisible(false)
                binding.tvGameDesc.text = "想要玩休闲小游戏"
                binding.goToLiveTv.text = enterRoomPush.btnText ?: "邀请Ta进房"
                LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackInvitePopupExposure("用户邀请主播")
            }
        }
    }

    private fun bindGameInfo(gameIcon: String?, gameName: String?) {
        gameIcon?.let {
            // The icon is loaded with a corner radius of 4 only when a URL is present. The game
            // name is set even when it is null, which clears the text.
            GlideUtils.loadRounded(
                ctx,
                it,
                binding.ivGameIcon,
                4
            )
        }
        binding.tvGameDesc.text = gameName
    }

    /**
     * Applies the same font and two-color gradient to both text views, loads the guide animation
     * and builds a rounded translucent background for the close area.
     */
    private fun styleCard(cardType: Int) {
        LiveRoomLogServiceProvider.get().gameInvite.i("显示游戏邀请弹窗")
        IconFontUtil.applyAlipuhuitiFont(binding.tvTitleDesc)
        binding.tvTitleDesc.setGradientColors(
            Color.parseColor("#243A45"),
            Color.parseColor("#008DD4")
        )
        binding.guideSvga.loadSvgaByResKey("key_live_guide_enter_push")
        ShapeUtils.of(0)
            .solidColor("#14243A45")
            .cornerRadius(36f)
            .into(binding.guideTimeContainer)
        binding.gotoLiveContainer.setBackgroundResource(
            R.drawable.live_game_bg_btn_match_enter_room
        )
        IconFontUtil.applyAlipuhuitiFont(binding.tvGameDesc)
        binding.tvGameDesc.setGradientColors(
            Color.parseColor("#243A45"),
            Color.parseColor("#008DD4")
        )
        // tvGameDesc gets a 4dp start padding only for type 1, the case where the game icon is
        // shown.
        binding.tvGameDesc.setPadding(
            if (cardType == 1) 4.getDp() else 0,
            0.getDp(),
            0.getDp(),
            0.getDp()
        )
    }

    /**
     * intervalRange(1, timeDuration, 1, 1, SECONDS) emits the ticks 1 to timeDuration, one per
     * second, starting after one second. With timeDuration 5, the label reads 5s, then 4s and so
     * on down to 0s, and the stream then completes. A count of 0 emits no ticks and completes
     * after the initial delay.
     */
    private fun startCountdown(timeDuration: Long) {
        binding.timeDownTv.text = "${timeDuration}s"
        timerDisposable = Flowable.intervalRange(
            1,
            timeDuration,
            1,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tick ->
                binding.timeDownTv.text = "${timeDuration - tick}s"
            }
            .doOnComplete {
                // When the countdown completes, the tip dismisses itself with the TimeOut flag.
                dismissTip(DismissFlag.TimeOut)
            }
            .subscribe()
    }

    private fun sendInviteResponse(type: Int) {
        // Type 1 needs the stored liveId and type 2 needs the stored userId; if that id is
        // missing, the click sends nothing. The answer comes back later through the observers in
        // observeInviteResults.
        when (type) {
            1 -> {
                liveId?.let {
                    LiveBuriedPointServiceProvider.get()
                        .getRoomGameBuriedPoint()
                        .trackInviteConfirmClick("主播邀请用户")
                    viewModel?.userAcceptRoomInvite(it, matchId ?: 0)
                }
            }

            2 -> {
                userId?.let {
                    LiveBuriedPointServiceProvider.get()
                        .getRoomGameBuriedPoint()
                        .trackInviteConfirmClick("用户邀请主播")
                    viewModel?.roomAcceptRoomInvite(it, matchId ?: 0)
                }
            }
        }
    }

    /**
     * Calling this more than once does nothing extra, because an already disposed subscription is
     * skipped.
     */
    private fun disposeTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
