/*
 * Renders one seat of a live room's seat grid: bindSeat takes a LiveFunSeat and passes its parts
 * to the avatar, name, charm, seat-state icon, borders, speaking wave, gift and magic animations.
 * Concrete subclasses supply the layout and each child view through nullable getM accessors, so
 * every step is skipped when a view is absent. Attach and detach pair EventBus registration, a
 * lifecycle owner that collects the game player list, and a pending global-layout listener that
 * posts the guest-guide position. EventBus handlers read mSeat and mPosition, so they act on
 * whatever seat was bound last. Taps reach the click listeners through a GestureDetector.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper.Companion.getAvatarWidgetModule
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper.Companion.isHomePreload
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper.Companion.isHomePreviewMode
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper
import com.zentezo.zalnera.live.service.common.event.GuestGuideApplySeatFinishEvent
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatBeforeEvent
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zentezo.zalnera.live.service.roomVote.event.LiveVotePunishEffectEvent
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

import java.io.File

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间座位抽象类
 */
abstract class BaseLiveSeatView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ILiveFunSeatView,
    ICustomLayout,
    ISimpleStateHelper,
    ICustomDoubleClickLayout,
    ILiveSeatSingleClickLayout {

    /**
     * Set from outside through setOnDoubleClickListener and invoked by the gesture detector's
     * onDoubleTap; stays null until set, and then taps do nothing.
     */
    private var doubleClickListener: ICustomDoubleClickLayout.OnDoubleClickListener? = null
    private var singleClickListener: ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener? = null

    /**
     * Border colours shared by every seat: pinkColor marks the seat the viewer liked, and
     * yellowColor and cyanColor split team-war positions into two sides.
     */
    companion object CONFIG {
        private val pinkColor: Int = Color.parseColor("#ee5090")
        private val yellowColor: Int = Color.parseColor("#faeb51")
        private val cyanColor: Int = Color.parseColor("#03fdcb")
    }

    /**
     * Loaded again on every startWaveAnimation call and kept here so cancelWaveAnimation can
     * cancel the same instances.
     */
    private var waveBackAnimation: Animation? = null
    private var waveFrontAnimation: Animation? = null

    /**
     * Created lazily by ensureWaveDrawables and recoloured on each bind by applyGenderColor, so a
     * recycled seat reuses one pair of drawables.
     */
    protected var waveBackDrawable: GradientDrawable? = null
    protected var waveFrontDrawable: GradientDrawable? = null

    /**
     * The seat last passed to bindSeat; event handlers and refreshSeatState read it, and it is
     * null for an empty bind.
     */
    protected var mSeat: LiveFunSeat? = null
    protected var mPosition = 0

    /**
     * Cleared at the start of every showGuestGuideIfSelf call and inside the layout listener once
     * the guide event is posted.
     */
    private var guidePosted = false
    /**
     * The listener still waiting to report this seat's position; it is kept across detach so
     * onAttachedToWindow can register it again.
     */
    private var guideLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Remembered so bindSeat can replay the last punish event, letting a rebound view show or hide
     * the effect for its new user.
     */
    private var lastVotePunishEvent: LiveVotePunishEffectEvent? = null

    /**
     * True only when the logged-in user sits on this seat and LiveMaskPlayWayManager has mic info
     * for them; updateUserState then always hides the calling view.
     */
    protected var isShowMe: Boolean = false

    /**
     * Makes sure the emotion-end listener is installed only once, even if the view is attached
     * several times.
     */
    private var emotionListenerSet = false

    /**
     * View.inflate with a non-null root attaches the layout to that root and returns the root, so
     * this holds the seat view itself.
     */
    protected var mSeatRootView: View

    /**
     * Assigned only in bindGamePlayerFlow; isInGamePlayerList checks isInitialized before reading
     * it.
     */
    private lateinit var funModeVm: FunModeViewModel

    private val gestureDetector: GestureDetector

    protected var autoLifecycleManagement: Boolean = true

    abstract override fun getLayoutId(): Int

    /**
     * Always reports 1, whatever scale is set on the view.
     */
    override fun getScaleX(): Float = 1f

    /**
     * Main-thread handler whose queued work is dropped in onDetachedFromWindow.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val RES_GIFT_ANIM: Int = R.anim.scale_zoom_out

    open fun getWaveZoomResId(): Int = RES_GIFT_ANIM

    /**
     * Each drawable is created once, as an oval of getWaveSize by getWaveSize, and only when its
     * field is still null.
     */
    open fun ensureWaveDrawables() {
        if (waveBackDrawable == null) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(getWaveSize(), getWaveSize())
        }.also { waveBackDrawable = it }
        if (waveFrontDrawable == null) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(getWaveSize(), getWaveSize())
        }.also { waveFrontDrawable = it }
    }

    /**
     * Gender 0 uses one colour pair and any other value, including an unknown gender, uses the
     * second pair; each branch also reassigns both drawables as backgrounds of the wave views.
     */
    protected fun applyGenderColor(gender: Int) {
        ensureWaveDrawables()
        if (gender == 0) {
            waveBackDrawable?.setColor(Color.parseColor("#ff8ddfff"))
            waveFrontDrawable?.setColor(Color.parseColor("#808ddfff"))
            waveBackDrawable?.let { getMWaveBack()?.background = it }
            waveFrontDrawable?.let { getMWaveFront()?.background = it }
        } else {
            waveBackDrawable?.setColor(Color.parseColor("#fff399ff"))
            waveFrontDrawable?.setColor(Color.parseColor("#80f399ff"))
            waveBackDrawable?.let { getMWaveBack()?.background = it }
            waveFrontDrawable?.let { getMWaveFront()?.background = it }
        }
    }

    /**
     * Animations are loaded fresh each time from getWaveZoomResId, so subclasses can swap the zoom
     * animation resource.
     */
    open fun startWaveAnimation() {
        waveBackAnimation = AnimationUtils.loadAnimation(context, getWaveZoomResId())
        waveFrontAnimation = AnimationUtils.loadAnimation(context, getWaveZoomResId())
        getMWaveBack()?.apply { visibility = View.VISIBLE; if (waveBackAnimation.isNotNull()) animation = waveBackAnimation }
        getMWaveFront()?.apply { visibility = View.VISIBLE; if (waveFrontAnimation.isNotNull()) animation = waveFrontAnimation }
        waveBackAnimation?.startNow()
        // The front wave is given a start time 300 ms after now instead of starting now, offsetting it
        // from the back wave so the two rings pulse apart.
        waveFrontAnimation?.startTime = AnimationUtils.currentAnimationTimeMillis() + 300L
    }

    /**
     * Clears the animations from the views as well as cancelling them, then hides both rings.
     */
    open fun cancelWaveAnimation() {
        waveBackAnimation?.cancel()
        waveFrontAnimation?.cancel()
        getMWaveBack()?.apply { clearAnimation(); visibility = View.GONE }
        getMWaveFront()?.apply { clearAnimation(); visibility = View.GONE }
    }

    /**
     * Fixed item height used by updateLayoutForMode; a subclass can return Int.MAX_VALUE from this
     * or getItemWidth to keep its own layout params.
     */
    override fun getItemHeight(): Int = 112.dp

    override fun getItemWarTeamHeight(): Int = 100.dp

    override fun getItemWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWaveSize(): Int = 62.dp

    /**
     * Team-war mode for viewers who are not the host takes the shorter getItemWarTeamHeight and
     * hides the like widgets no matter who sits there; otherwise the like widgets are shown only
     * for an occupied seat (userId above 0).
     */
    open fun updateLayoutForMode(isTeamWarMode: Boolean, isMyLive: Boolean) {
        if (isTeamWarMode && !isMyLive) {
            val lp = generateDefaultLayoutParams()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = getItemWarTeamHeight()
            layoutParams = lp
            getMLikeIcon()?.visibility = View.INVISIBLE
            getMLikeCount()?.visibility = View.INVISIBLE
            getMLikeLayout()?.visibility = View.GONE
            return
        }

        // 业务传入的宽高
        if (getItemWidth() != Int.MAX_VALUE && getItemHeight() != Int.MAX_VALUE) {
            val lp = generateDefaultLayoutParams()
            lp.width = getItemWidth()
            lp.height = getItemHeight()
            layoutParams = lp
        }
        val userId = mSeat?.userId
        if (userId != null && userId > 0) {
            getMLikeIcon()?.visibility = View.VISIBLE
            getMLikeCount()?.visibility = View.VISIBLE
            getMLikeLayout()?.visibility = View.VISIBLE
        } else {
            getMLikeIcon()?.visibility = View.INVISIBLE
            getMLikeCount()?.visibility = View.INVISIBLE
            getMLikeLayout()?.visibility = View.GONE
        }
    }

    override fun getUserId(): Long = mSeat?.userId ?: 0L

    /**
     * Any listener left from an earlier bind is removed first, so a recycled view never reports
     * the position of a seat it no longer shows.
     */
    open fun showGuestGuideIfSelf(position: Int, userId: Long) {
        guideLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        guideLayoutListener = null
        guidePosted = false
        // The seat user is compared with LivePlayerHelper's likeCount; a different user, a bubble
        // already on screen or a finished seat guide all stop here.
        val selfLikeId = LivePlayerHelper.getInstance().likeCount
        Logz.d("陪陪分发 => 在坐席中找陪陪，陪陪Uid：$selfLikeId")
        when {
            userId != selfLikeId -> return
            GuestGuideHelper.getInstance().isGuestGuideShown -> {
                Logz.d("陪陪分发 => 气泡正在显示，不重复显示")
                return
            }
            GuestGuideHelper.getInstance().isSeatGuideShown -> {
                Logz.d("陪陪分发 => 引导流程已结束，不重复引导")
                return
            }
            else -> {
                Logz.d("陪陪分发 => 在坐席上找到了陪陪，Uid：$selfLikeId，坐席位置在：$position")
            }
        }
        if (guidePosted) return
        // Waits for a layout pass in which the view has a positive top and a non-zero size; until
        // then it returns and stays registered, so it runs again after the next layout.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val location = IntArray(2)
                computeScreenLocation(this@BaseLiveSeatView, location)
                val left = location[0]
                val top = location[1]

                val avatarLocation = IntArray(2)
                // The avatar position stays 0,0 when the subclass has no avatar border view.
                getMAvatarBorder()?.let { computeScreenLocation(it, avatarLocation) }
                val avatarLeft = avatarLocation[0]
                val avatarTop = avatarLocation[1]

                val w = width
                val h = height
                if (top <= 0) return
                if (w <= 0 || h <= 0) return
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The guide layer receives both the seat's and the avatar's screen position
                // together with the seat size.
                EventBus.getDefault().post(ShowGuestGuideApplySeatBeforeEvent(left, top, avatarLeft, avatarTop, w, h))
                Logz.d("FunSeatItemView => position：$position ，left：$left ，top：$top")
                guidePosted = false
                guideLayoutListener = null
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        guideLayoutListener = listener
        // Set after adding the listener; the flag is cleared inside onGlobalLayout, and a pending
        // listener is dropped on the next bind, so it never posts for a seat it no longer shows.
        guidePosted = true
    }

    /**
     * Uses getGlobalVisibleRect, so the result is the top-left of the visible part of the view; a
     * partly clipped view gives a shifted position.
     */
    private fun computeScreenLocation(view: View, result: IntArray) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        result[0] = rect.left
        result[1] = rect.top
    }

    /**
     * The avatar widget is drawn only outside home preload, when the seat has no voice gift data
     * and no mask mic info; otherwise the widget view is made invisible but keeps its space.
     */
    open fun updateAvatarWidget(data: LiveFunSeat) {
        if (!this.isHomePreload() && data.voiceGiftData == null && LiveMaskPlayWayManager.getMicInfo(this.isHomePreviewMode(), data.homeImmersiveLiveId, data.userId) == null) {
            renderAvatarWidget(data.userId)
        } else {
            getMAvatarWidgetView()?.visibility = View.INVISIBLE
        }
    }

    override fun getAvatarWith(): Int = 62.dp

    override fun getAvatarHeight(): Int = 62.dp

    /**
     * Hook run on each attach, before EventBus registration.
     */
    open fun onPostAttach() {
    }

    /**
     * isRegistered checks keep repeated attach and detach calls from registering twice or
     * unregistering a view that was never registered.
     */
    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun setCharmText(data: LiveFunSeat) {
        getMLikeCount()?.text = data.charm.toString()
    }

    /**
     * mSeat is assigned before anything else because bindUserInfo, updateUserState and
     * isInGamePlayerList read it rather than the argument.
     */
    fun bindSeat(data: LiveFunSeat?, position: Int) {
        this.mSeat = data
        this.mPosition = position
        val userId = data?.userId ?: 0L
        // An empty seat (userId 0) never counts as self, even before login has set a user id.
        val isSelfOnSeat = userId > 0 && userId == LoginUserInfoUtil.getUserId()
        val showMePremise =
            isSelfOnSeat && LiveMaskPlayWayManager.getMicInfo(this.isHomePreviewMode(), mSeat?.homeImmersiveLiveId ?: 0L, mSeat?.userId ?: 0L) != null
        this.isShowMe = showMePremise
        //头像
        bindUserInfo(data)
        // With null data only the avatar and name are reset by bindUserInfo; the other seat
        // widgets keep their previous state until a non-null seat is bound.
        if (data != null) {
            //根据性别着色
            val gender: Int = data.liveUser?.gender ?: 0
            applyGenderColor(gender)
            //主播认证
            setHostCertification(data.hostCertification)
            //点赞值
            setCharmText(data)

            //显示加号、小锁或设置静音状态
            updateSeatState(data.seatState)

            updateUserState(data.userState)

            updateGameTagVisibility()

            // While the guest guide bubble is shown the border is left alone so the guide
            // highlight set by onShowGuestGuideEventEvent survives rebinding;
            // onGuestGuideApplySeatFinishEvent restores it later.
            if (!GuestGuideHelper.getInstance().isGuestGuideShown) {
                val isMyLiked =
                    data.userId > 0 && FunModeManager.getInstance().pendingTime > 0 && FunModeManager.getInstance().pendingTime == data.userId
                updateAvatarBorder(position, data.isTeamWar, data.isMyLive, isMyLiked)
            }

            updateAvatarWidget(data)
            val isSelecting = data.likeMoment?.isSelecting ?: false
            // During a like-moment selection the selecting label replaces the speaking wave; in
            // home preview mode the wave is updated instead.
            if (isSelecting && !this.isHomePreviewMode()) {
                updateSelecting(isSelecting)
            } else {
                updateSpeakWave(data.speakState, data.state)
            }

            //获取到的礼物打赏数据
            getMReceiveGiftLayout()?.setReceiveId(data.userId)
            getMReceiveGiftLayout()?.updateGiftData(data.state, data.giftEffects)
            // States 1 and 2 stop the gift beat effect and clear any emotion shown on the seat.
            if (data.state == 1 || data.state == 2) {
                getMReceiveGiftLayout()?.stopBeatEffectAnimation()
                getMFunSeatItemEmojiView()?.clearEmotion()
            }

            // Runs after bindUserInfo, so in team-war mode its hiding of the like widgets
            // overrides the visibility bindUserInfo set.
            updateLayoutForMode(data.isTeamWar, data.isMyLive)

            setReceiveGiftBgHeight(data)

            setMvp(data.teamWarMvp)

            // This is the only caller in this class that starts the guest-guide position listener,
            // so a bind is what triggers it.
            showGuestGuideIfSelf(position, data.userId)

            getMGrowRelationInitmacy()?.showIntimacy(data.showGrowRelationIntimacy() && data.voiceGiftData != null, data.seatAccompanyType)

            // Magic gift animations are handled only by subclasses that provide the end view.
            if (getMagicGiftEnd() != null) {
                playMagicAnim(data)
            }
        }
        // Replays the stored event against the new mSeat, so the punish effect follows the user
        // instead of the view.
        lastVotePunishEvent?.let {
            onVotePunishEffectEvent(it)
        }

        getVoiceItemView()?.updateData(data)
    }

    /**
     * Plays a seat's pending magic gift once: the effect is looped 4 times, a PAG effect is
     * flagged as small, and the listener reports success and hides the view when it ends.
     */
    fun playMagicAnim(liveFunSeat: LiveFunSeat?) {
        var hasMagicGiftAnim = false
        liveFunSeat?.magicGiftData?.animEffect?.let {
            hasMagicGiftAnim = true
            getMagicGiftEnd()?.visibility = View.VISIBLE
            // The end-of-play report uses this type to choose the Pag or Mp4 effect type.
            val animType = LiveWebAnimEffect.getWalrusType(it.giftResourceType)
            getMagicGiftEnd()?.let { magicGiftEndAmimView ->
                magicGiftEndAmimView.setAnimListener(object : AbstractMagicGiftAnimListener() {
                    override fun onAnimationStart() {
                        super.onAnimationStart()
                        Logz.tag("live_magic_gift_tag").i("魔法礼物开始播放")
                    }

                    override fun onAnimationEnd() {
                        super.onAnimationEnd()
                        EffectRdsExecutor.getInstance().reportPlaySuccess(
                            it.id,
                            true,
                            if (animType == WalrusAnimType.TYPE_PAG) EffectRdsExecutor.EffectType.Pag else EffectRdsExecutor.EffectType.Mp4,
                            effectName = it.giftName
                        )
                        getMagicGiftEnd()?.stopAnim()
                        getMagicGiftEnd()?.visibility = View.GONE
                        Logz.tag("live_magic_gift_tag").i("魔法礼物播放结束")
                    }
                })
            }
            val animParams = WalrusAnimParams(File(it.url))
            animParams.loop = 4
            animParams.dynamicEntity = LiveMagicGiftManager.parseConfig(it.mPackagePersonalizeJson)
            if (animType == WalrusAnimType.TYPE_PAG) {
                animParams.isSmallPagAnim = true
            }
            Logz.tag("live_magic_gift_tag").i("魔法礼物信息playMagicAnim receiver=${it.receiverId} packageJson=${it.mPackagePersonalizeJson}")
            getMagicGiftEnd()?.playAnim(animType!!, animParams)

            // 播放了一次要重置
            liveFunSeat.magicGiftData = null
        }

        // A view rebound to an empty seat stops an effect still shown from its previous occupant;
        // an occupied seat without new data leaves a running effect alone.
        if (!hasMagicGiftAnim && (liveFunSeat == null || liveFunSeat.userId <= 0)) {
            getMagicGiftEnd()?.let {
                if (it.visibility == View.VISIBLE) {
                    it.stopAnim()
                    it.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The attach order is emotion listener, onPostAttach hook, EventBus, the pending guide
     * listener and then the lifecycle owner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!emotionListenerSet) {
            emotionListenerSet = true
            getMFunSeatItemEmojiView()?.setEmotionListener { resetEmotionState(this) }
        }
        onPostAttach()
        registerEventBus()
        guideLayoutListener?.let {
            // Removing before adding keeps the guide listener from being registered twice.
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            viewTreeObserver.addOnGlobalLayoutListener(it)
        }
        // The registry is asked first, so the game player flow is collected by only one owner per
        // view across reattachments.
        if (!LifecycleOwnerRegistry.isAttached(this)) {
            val owner = LifecycleOwnerRegistry.attach(this, true)
            bindGamePlayerFlow(owner)
        }
    }

    /**
     * The guide listener is removed from the tree but stays in its field, so onAttachedToWindow
     * can add it back after the view returns.
     */
    override fun onDetachedFromWindow() {
        guideLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
        unregisterEventBus()
        handler.removeCallbacksAndMessages(null)
        getSvgaImageViewBeat()?.interruptAnim()
    }

    /**
     * Collection is skipped when there is no in-game tag view or in home preview; the view model
     * is looked up through the activity, so all seats of one activity share it.
     */
    protected open fun bindGamePlayerFlow(owner: LifecycleOwner) {
        if (getMTagGameIng() == null || this.isHomePreviewMode()) return
        val viewModel = PPViewModelProviders.withActivityOf(context, FunModeViewModel::class.java)
        viewModel?.let {
            funModeVm = it
            // Every emission refreshes the in-game tag and the calling view, and the collection
            // ends with the owner's lifecycle scope.
            it.gamePlayerListLiveData.onEach { refreshSeatState() }.launchIn(owner.lifecycleScope)
        }
    }

    private fun updateGameTagVisibility() {
        val inGame = isInGamePlayerList()
        getMTagGameIng()?.visibility = if (inGame) View.VISIBLE else View.GONE
    }

    /**
     * False for an empty bind or before bindGamePlayerFlow has stored the view model; otherwise it
     * checks whether the seat user is in the current player list.
     */
    open fun isInGamePlayerList(): Boolean {
        val userId = mSeat?.userId ?: return false
        if (!::funModeVm.isInitialized) return false
        return funModeVm.gamePlayerListLiveData.value.contains(userId)
    }

    open fun refreshSeatState() {
        updateGameTagVisibility()
        mSeat?.let { updateUserState(it.userState) }
    }

    /**
     * Branch priority is home preload, then the viewer's liked seat, then team war, then no
     * border; only the liked branch shows the like icon.
     */
    open fun updateAvatarBorder(position: Int, isTeamWar: Boolean, isMyLive: Boolean, isMyLiked: Boolean) {
        if (this.isHomePreload()) {
            getMAvatarBorder()?.setBorderWidth(0)
            getMMyLikeIcon()?.setGone()
        } else if (isMyLiked) {
            showMyLikeBorder()
        } else if (isTeamWar) {
            setTeamWarAvatarBorder(position)
            getMMyLikeIcon()?.setGone()
        } else {
            getMAvatarBorder()?.setBorderWidth(0)
            getMMyLikeIcon()?.setGone()
        }
    }

    /**
     * Positions 0, 1, 4 and 5 get yellowColor and every other position gets cyanColor; for example
     * position 2 is cyan and position 5 is yellow.
     */
    open fun setTeamWarAvatarBorder(position: Int) {
        getMAvatarBorder()?.setBorderWidth(ViewUtils.dpToPx(2f))
        if (position == 0 || position == 1 || position == 4 || position == 5) {
            getMAvatarBorder()?.setGradientColors(yellowColor, yellowColor)
        } else {
            getMAvatarBorder()?.setGradientColors(cyanColor, cyanColor)
        }
    }

    /**
     * Only speakState 1 with state 3 starts the wave; speakState 1 with state 2, for example,
     * cancels it.
     */
    fun updateSpeakWave(speakState: Int, state: Int) {
        if (speakState == 1 && state == 3)
            startWaveAnimation() else cancelWaveAnimation()
    }

    /**
     * All three status views are hidden first, so each state shows at most one of them.
     */
    open fun updateSeatState(seatState: Int) {
        getMStatusMic()?.visibility = View.GONE
        getMStatusView()?.visibility = View.GONE
        getMLikeStatusView()?.visibility = View.GONE
        when (seatState) {
            1 -> {
                getMStatusView()?.apply {
                    visibility = View.VISIBLE
                    textSize = 24f
                    IconFontUtil.applyExtraIconFont(this)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setText(R.string.ic_seat)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                }
            }
            2 -> {
                getMStatusView()?.apply {
                    visibility = View.VISIBLE
                    textSize = 20f
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    IconFontUtil.applyIconFont(this)
                    setText(R.string.ic_lock)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                }
            }
            // State 4 shows the silence icon unless a werewolf game is running, in which case the
            // mic view stays hidden.
            4 -> {
                getMStatusMic()?.apply {
                    if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        textSize = 12f
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setText(R.string.ic_live_control_silence)
                        setBackgroundResource(R.drawable.bg_circle_80000000)
                    }
                }
            }
            3 -> {
                getMStatusView()?.setGone()
            }
            else -> {
                getMStatusView()?.apply {
                    visibility = View.VISIBLE
                    textSize = 24f
                    IconFontUtil.applyExtraIconFont(this)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setText(R.string.ic_seat)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                }
            }
        }
    }

    open fun updateSelecting(isSelecting: Boolean) {
        if (isSelecting) {
            getMLikeStatusView()?.apply {
                visibility = View.VISIBLE
                textSize = 11f
                setTextColor(ContextCompat.getColor(context, R.color.color_10bfaf))
                setText(R.string.live_fun_seat_selecting)
                setBackgroundResource(R.drawable.bg_circle_80000000)
            }
        } else {
            getMLikeStatusView()?.visibility = View.GONE
        }
    }

    open fun showMyLikeBorder() {
        getMAvatarBorder()?.setGradientColors(pinkColor, pinkColor)
        getMAvatarBorder()?.setBorderWidth(ViewUtils.dpToPx(2f))
        getMMyLikeIcon()?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Being shown through the mask mic or being in the game player list hides the calling view
     * before userState is consulted; only states 1 and 2 show it.
     */
    open fun updateUserState(userState: Int) {
        Logz.tag("LiveStatePause").i("mSeat.userState = $userState")
        if (isShowMe) {
            getMSeatOnCallingView()?.visibility = View.GONE
            return
        }
        if (isInGamePlayerList()) {
            getMSeatOnCallingView()?.visibility = View.GONE
            return
        }
        when (userState) {
            0 -> getMSeatOnCallingView()?.visibility = View.GONE
            1, 2 -> getMSeatOnCallingView()?.visibility = View.VISIBLE
            else -> getMSeatOnCallingView()?.visibility = View.GONE
        }
    }

    protected fun setHostCertification(hostCertification: Boolean) {
        getMLiveEntCenterticationHost()?.visibility = if (hostCertification) View.VISIBLE else View.GONE
    }

    /**
     * For an occupied seat the portrait is loaded with a placeholder, then a second load uses the
     * mic icon if there is one, falling back to the portrait.
     */
    open fun bindUserInfo(data: LiveFunSeat?) {
        val hasData = data.isNotNull()
        if (hasData && data != null && data.userId > 0) {
            //头像
            val micInfo = LiveMaskPlayWayManager.getMicInfo(this.isHomePreviewMode(), mSeat?.homeImmersiveLiveId ?: 0L, mSeat?.userId ?: 0L)
            getMAvatar()?.let { image ->
                image.visibility = View.VISIBLE
                GlideUtils.loadCircleWithDrawable(context, data.liveUser?.portrait ?: "", image,
                    getAvatarWith(), getAvatarHeight(), placeHolderWhite10Drawable(getAvatarWith().toFloat(), 1)
                )
                val iconUrl = micInfo?.icon.orEmpty().ifEmpty { data.liveUser?.portrait ?: "" }
                GlideUtils.loadCircleCurrent(context, iconUrl, image, getAvatarWith(), getAvatarHeight())
            }
            getMAvatarBack()?.setVisible()
            //昵称
            val nickname = micInfo?.nickname.orEmpty().ifEmpty { data.liveUser?.name }

            getMNameView()?.apply {
                if (!micInfo?.nickname.isNullOrEmpty()) setText(nickname) else
                    UserNoteManager.setNoteNameText(this, mSeat?.userId ?: 0L, nickname)
                quickVisible(!nickname.isNullOrEmpty())
            }
            getMLikeLayout()?.setVisible()
            getMLikeIcon()?.setVisible()
            getMLikeCount()?.setVisible()
        } else {
            getMAvatar()?.let { image ->
                image.visibility = View.GONE
                GlideUtils.loadCircleSized(context, R.drawable.default_user_cover_white10, image, getAvatarWith(), getAvatarHeight())
            }
            getMAvatarBack()?.visibility = View.GONE
            // An empty seat shows a position label built from mPosition, which bindSeat sets
            // before calling this.
            getMNameView()?.text = resources.getString(R.string.live_fun_seat_position, mPosition)
            getMLikeIcon()?.visibility = View.INVISIBLE
            getMLikeCount()?.visibility = View.INVISIBLE
            getMLikeLayout()?.visibility = View.GONE
            getMLiveEntCenterticationHost()?.visibility = View.GONE
            getMTagGameIng()?.visibility = View.GONE
        }
    }

    open fun setMvp(ismvp: Boolean) {
        if (ismvp) {
            getMFunSeatMvp()?.apply { setVisible() }
        } else {
            getMFunSeatMvp()?.apply { setGone() }
        }
    }

    open fun setReceiveGiftBgHeight(data: LiveFunSeat?) {
        data?.let { getMReceiveGiftLayout()?.setReceiveGiftBgHeight(it.isTeamWar, it.isMyLive) }
    }

    /**
     * Every attached seat receives this; only the seat whose user equals likeCount gets the
     * highlighted border, and nothing changes in home preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGuestGuideEventEvent(event: ShowGuestGuideApplySeatBeforeEvent?) {
        val likeId = LivePlayerHelper.getInstance().likeCount
        if (likeId > 0) {
            if (this.isHomePreviewMode()) return
            if (mSeat?.userId == likeId) {
                getMAvatarBorder()?.setBorderWidth(ViewUtils.dpToPx(2f))
                val gradientColorD = android.graphics.Color.parseColor("#FF278E")
                getMAvatarBorder()?.setGradientColors(gradientColorD, gradientColorD)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEmotionEvent(event: LiveEmotionEvent) {
        if (this.isHomePreviewMode()) return
        if (event.data != null && mSeat?.liveUser != null && mSeat?.liveUser?.id == event.userId) {
            getMReceiveGiftLayout()?.stopAllEffectAnimation()
            getMFunSeatItemEmojiView()?.showEmotion(event.data)
            mSeat?.isOnEmotion = true
            PPLogUtil.logFormatted("emotion - onLiveEmotionEvent")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestGuideApplySeatFinishEvent(event: GuestGuideApplySeatFinishEvent?) {
        // Recomputes the normal border that bindSeat skipped while the guest guide was shown.
        mSeat?.let {
            if (this.isHomePreviewMode()) return
            val isMyLiked = it.userId > 0 && FunModeManager.getInstance().pendingTime > 0 && FunModeManager.getInstance().pendingTime == it.userId
            updateAvatarBorder(mPosition, it.isTeamWar, it.isMyLive, isMyLiked)
        }
    }

    /**
     * Called through the emoji view's emotion listener set in onAttachedToWindow.
     */
    private fun resetEmotionState(view: BaseLiveSeatView) {
        view.getMReceiveGiftLayout()?.onEmotionEnd()
        view.mSeat?.isOnEmotion = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVotePunishEffectEvent(event: LiveVotePunishEffectEvent) {
        if (this.isHomePreviewMode()) return // 列表预览不触发
        lastVotePunishEvent = event
        val punishInfos = event.punishInfo
        val avatar = getVotePunishAnim() ?: return
        if (event.isStop || mSeat == null || punishInfos.isNullOrEmpty()) {
            avatar.stopAnim()
            avatar.visibility = View.GONE
            return
        }
        for (info in punishInfos) {
            // Each entry is destructured into its first two components, the user id and the PAG
            // path; the first match ends the loop.
            val (userId, pagPath) = info
            if (userId == mSeat?.userId) {
                // A running effect for this user is left alone, so repeated events do not restart
                // it; a new one stops the magic gift effect first.
                if (!avatar.isRunning()) {
                    getMagicGiftEnd()?.stopAnim()
                    avatar.stopAnim()
                    avatar.visibility = View.VISIBLE
                    val pagAnimParams = WalrusAnimParams(pagPath)
                    pagAnimParams.loop = -1
                    avatar.playAnim(WalrusAnimType.TYPE_PAG, pagAnimParams)
                }
                return
            }
        }
        // Reached when no entry matches this seat, which hides any effect left from a previous
        // user.
        avatar.stopAnim()
        avatar.visibility = View.GONE
    }

    override fun setAvatarWidgetVisibilityIfDynamic(visible: Boolean) {
        // Applies only when the widget view exists and is not of image type; for a missing view
        // the comparison with false fails, so nothing happens.
        if (getMAvatarWidgetView()?.isImageType() == false) {
            getMAvatarWidgetView()?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun renderAvatarWidget(userId: Long) {
        getMAvatarWidgetView()?.updateWidget(AvatarWidgetManager.getInstance().findWidget(this.getAvatarWidgetModule(), userId))
    }

    /**
     * Returns early when the given seat has no relation effect; the effect fields on mSeat are
     * cleared before it plays so a rebind does not show it again.
     */
    fun playRelationPat(data: LiveFunSeat?) {
        val commonEffectInfo = data?.relationPatEffectInfo ?: return
        mSeat?.relationPatEffectInfo = null
        mSeat?.relationPatAnimation = ""
        getSvgaImageViewBeat()?.showEffect(commonEffectInfo)
    }

    /**
     * Only logs the layout id; inflation and the gesture detector are set up in the init block.
     */
    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        Logz.tag("BaseLiveSeatView").d("layoutId = ${getLayoutId()}")
    }

    override fun setOnDoubleClickListener(listener: ICustomDoubleClickLayout.OnDoubleClickListener?) {
        this.doubleClickListener = listener
    }

    override fun setOnLiveSeatSingleClickListener(listener: ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener) {
        this.singleClickListener = listener
    }

    /**
     * This init block runs during construction after the property initializers above it, and it
     * calls getLayoutId, so a subclass's implementation runs before that subclass's own properties
     * are initialized and must not depend on them.
     */
    init {
        mSeatRootView = View.inflate(context, getLayoutId(), this)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleClickListener?.onDoubleClick(this@BaseLiveSeatView)
                return true
            }

            // Single taps are reported only after the detector rules out a double tap, so a double
            // tap never also fires the single-click listener.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                singleClickListener?.onClick(this@BaseLiveSeatView)
                return true
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // both handlers always receive the event
        val touched =
            gestureDetector.onTouchEvent(event) or super.onTouchEvent(event)
        return touched
    }
}
