/*
 * Renders the large middle seat of a live room's fun mode and hands its child views to
 * BaseLiveSeatView through the overridden getters, so the base class works on this layout's own
 * widgets. Data enters through setData, which casts and calls bindData; that binds the seat, plays
 * the relation effect, then sets the owner flag. Numeric seat states pick which status or mic
 * badge shows. A sticky main-thread EventBus handler resizes the item between two PK heights
 * through the shared anim field, which detaching cancels.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.LiveLikeView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.event.LiveAdapterInteractiveHeightEvent
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveBigSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.widget.AvatarWidgetView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.IItemView
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All view fields are looked up by id in property initializers, so they depend on the layout
 * already being inflated when construction reaches them; a missing id leaves that field null.
 */
class MiddleFunSeatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLiveSeatView(context, attrs, defStyleAttr), IItemView<InteractiveBigSeat> {

    private val waveBack = findViewById<ImageView>(R.id.ent_mode_wave_back)
    private val waveFront = findViewById<ImageView>(R.id.ent_mode_wave_front)
    private val avatar = findViewById<ImageView>(R.id.item_ent_main_avatar)
    private val avatarBack = findViewById<ImageView>(R.id.item_ent_back_cover)
    private val status = findViewById<IconFontTextView>(R.id.item_ent_main_status)
    private val likeStatus = findViewById<TextView>(R.id.item_ent_main_like_status)
    private val mic = findViewById<IconFontTextView>(R.id.item_ent_main_mic)
    private val avatarBorder = findViewById<GradientBorderLayout>(R.id.item_ent_main_avatar_layout)
    private val nameView = findViewById<TextView>(R.id.item_ent_main_name)
    private val likeLayout = findViewById<LiveLikeView>(R.id.item_ent_main_like_layout)
    private val receiveGiftLayout =
        findViewById<FunModeReceiveGiftLayout>(R.id.receiveGiftLayout)
    private val myLikeIcon = findViewById<ImageView>(R.id.item_seat_my_like)
    private val emojiView = findViewById<FunSeatItemEmotionView>(R.id.ent_mode_live_emotion)
    private val mvp = findViewById<ImageView>(R.id.item_ent_mvp)
    private val liveEntCerticationHost =
        findViewById<ShapeTvTextView>(R.id.liveEntCenterticationHost)
    private val avatarWidget = findViewById<AvatarWidgetView>(R.id.live_fun_avatar_widgetview)
    private val svgaBeat = findViewById<CommonEffectWalrusView>(R.id.svga_beat)
    private val onCallingView = findViewById<LinearLayout>(R.id.item_seat_user_oncalling)
    private val growRelationInitmacy =
        findViewById<FunSeatInitmacyValueView>(R.id.growRelationInitmacy)
    private val voiceItemView =
        findViewById<LiveSeatVoiceItemView>(R.id.voice_gift_view)
    private val showPopView = findViewById<View>(R.id.showPopView)
    private val tagGameing = findViewById<View>(R.id.liveTagGameing)

    /**
     * Each override returns the view this layout looked up at construction, or null where this
     * layout has no such view, so callers must handle null.
     */
    override fun getMStatusView(): IconFontTextView? = status

    override fun getMMyLikeIcon(): ImageView? = myLikeIcon

    override fun getVoiceItemView(): LiveSeatVoiceItemView? = voiceItemView

    override fun getMStatusMic(): IconFontTextView? = mic

    override fun getMLikeStatusView(): TextView? = likeStatus

    override fun getMSeatOnCallingView(): LinearLayout? = onCallingView

    override fun getMReceiveGiftLayout(): FunModeReceiveGiftLayout? = receiveGiftLayout

    override fun getMFunSeatItemEmojiView(): FunSeatItemEmotionView? = emojiView

    /**
     * Each MethodTracer.i/o pair uses the same number and runs before the return, bracketing the
     * method body; 45 here is converted from dp to pixels by getDp.
     */
    override fun getWaveSize(): Int {
        MethodTracer.i(7829)
        val dp = 45.getDp()
        MethodTracer.o(7829)
        return dp
    }

    /**
     * The avatar is square: width and height are both 110 dp.
     */
    override fun getAvatarWith(): Int {
        MethodTracer.i(7830)
        val dp = 110.getDp()
        MethodTracer.o(7830)
        return dp
    }

    override fun getAvatarHeight(): Int {
        MethodTracer.i(7831)
        val dp = 110.getDp()
        MethodTracer.o(7831)
        return dp
    }

    /**
     * A fixed scale of 1, so this item applies no extra scaling.
     */
    override fun getScale(): Float {
        return 1f
    }

    /**
     * Height used by updateLayoutForMode for a team-war room that is not the viewer's own live.
     */
    override fun getItemWarTeamHeight(): Int {
        MethodTracer.i(7832)
        val dp = 120.getDp()
        MethodTracer.o(7832)
        return dp
    }

    /**
     * Returns the PK helper's default width as the item height; updateLayoutForMode assigns the
     * same value as height in normal mode.
     */
    override fun getItemHeight(): Int {
        MethodTracer.i(7833)
        val b = LivePKHelper.getDefaultWidth()
        MethodTracer.o(7833)
        return b
    }

    /**
     * Looked up on every call instead of cached, so each call costs a view search.
     */
    fun getItemSeatFlagContainer(): View {
        MethodTracer.i(7834)
        val view = findViewById<View>(R.id.item_seat_flag_fl)
        MethodTracer.o(7834)
        return view
    }

    /**
     * The cast throws if the id is missing or is not a TextView, so the return is never null.
     */
    fun getItemSeatFlagTv(): TextView {
        MethodTracer.i(7835)
        val view = findViewById<View>(R.id.item_seat_flag_tv) as TextView
        MethodTracer.o(7835)
        return view
    }

    /**
     * bindSeat runs first so later steps see the new seat; clipChildren = false lets children draw
     * outside this view's bounds; the flag is updated last because it depends on game-player
     * state.
     */
    fun bindData(position: Int, data: InteractiveBigSeat) {
        MethodTracer.i(7836)
        bindSeat(data, position)
        playRelationPat(data)
        clipChildren = false
        updateFlagVisibility()
        MethodTracer.o(7836)
    }

    /**
     * In the game player list the flag is hidden with setInVisible; otherwise it gets the gradient
     * background and the room-owner label before being shown.
     */
    private fun updateFlagVisibility() {
        MethodTracer.i(7837)
        if (isInGamePlayerList()) {
            getItemSeatFlagContainer().setInVisible()
        } else {
            getItemSeatFlagContainer().setBackgroundResource(R.drawable.bg_item_big_avatar_80ff8d_to_faff99)
            getItemSeatFlagTv().setText(resources.getString(R.string.room_owner))
            getItemSeatFlagContainer().setVisible()
        }
        MethodTracer.o(7837)
    }

    /**
     * Re-runs the flag logic after the base refresh so the owner flag follows the current
     * game-player state.
     */
    override fun refreshSeatState() {
        MethodTracer.i(7838)
        super.refreshSeatState()
        updateFlagVisibility()
        MethodTracer.o(7838)
    }

    /**
     * All three indicators are hidden first so only the one chosen by the state stays visible; for
     * example, state 4 while a werewolf game is playing leaves all three hidden.
     */
    override fun updateSeatState(state: Int) {
        MethodTracer.i(7839)
        getMStatusMic()?.setVisibility(View.GONE)
        getMStatusView()?.setVisibility(View.GONE)
        getMLikeStatusView()?.setVisibility(View.GONE)
        when (state) {
            // State 1 and any unknown code give the same 40 sp seat icon, though here the extra
            // icon font is applied after the text and in the fallback before it.
            1 -> {
                getMStatusView()?.run {
                    setVisibility(View.VISIBLE)
                    textSize = 40f
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setText(R.string.ic_seat)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                    IconFontUtil.applyExtraIconFont(this)
                }
            }
            // State 2 shows a 36 sp lock icon with the regular icon font.
            2 -> {
                getMStatusView()?.run {
                    setVisibility(View.VISIBLE)
                    textSize = 36f
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    IconFontUtil.applyIconFont(this)
                    setText(R.string.ic_lock)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                }
            }
            // State 3 leaves the status view gone, as the reset above already made it.
            3 -> {
                getMStatusView()?.setGone()
            }
            // State 4 shows a 15 sp silenced-mic badge on a red circle unless a werewolf game is
            // playing.
            4 -> {
                getMStatusMic()?.run {
                    if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                        setVisibility(View.GONE)
                    } else {
                        setVisibility(View.VISIBLE)
                        textSize = 15f
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setText(R.string.ic_live_control_silence)
                        setBackgroundResource(R.drawable.bg_circle_ea605a)
                    }
                }
            }
            else -> {
                getMStatusView()?.run {
                    setVisibility(View.VISIBLE)
                    textSize = 40f
                    IconFontUtil.applyExtraIconFont(this)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setText(R.string.ic_seat)
                    setBackgroundResource(R.drawable.bg_circle_30_ffffff)
                }
            }
        }
        MethodTracer.o(7839)
    }

    // Animates the item height between the two PK layout sizes
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAdapterInterractiveHeight(event: LiveAdapterInteractiveHeightEvent) {
        // Being sticky, the last posted event is delivered on registration, so a view that
        // subscribes late still gets the current panel state; the earlier animator is cancelled
        // and stripped of listeners so two animators never write layout params at once.
        MethodTracer.i(7840)
        anim?.cancel()
        anim?.removeAllUpdateListeners()
        // Showing the PK panel animates from the small to the large size; hiding it reverses the
        // direction; both run for 150 ms.
        if (event.showPkPanel) {
            anim = ValueAnimator.ofFloat(LivePKHelper.getSmallWidth().toFloat(), LivePKHelper.getLargeWidth().toFloat())
        } else {
            anim = ValueAnimator.ofFloat(LivePKHelper.getLargeWidth().toFloat(), LivePKHelper.getSmallWidth().toFloat())
        }
        anim?.apply {
            duration = 150
            addUpdateListener(animatorUpdateListener)
            start()
        }
        MethodTracer.o(7840)
    }

    /**
     * Truncates each animated float to whole pixels, so 212.7 gives a height of 212.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        updateItemHe((it.animatedValue as Float).toInt())
    }

    /**
     * The current resize animator, shared by the event handler and onDetachedFromWindow; null
     * until the first event, so the first cancel does nothing.
     */
    var anim: ValueAnimator? = null

    /**
     * Builds fresh default params on every frame, keeping the item width and replacing any earlier
     * layout params, margins included.
     */
    private fun updateItemHe(height: Int) {
        MethodTracer.i(7841)
        val params = generateDefaultLayoutParams()
        params.width = getItemWidth()
        params.height = height
        layoutParams = params
        MethodTracer.o(7841)
    }

    /**
     * A team-war room that is not the viewer's own live makes the item full width at 120 dp and
     * hides the likes; otherwise it uses the item width and default height.
     */
    override fun updateLayoutForMode(isTeamWarMode: Boolean, isMyLive: Boolean) {
        MethodTracer.i(7842)
        if (isTeamWarMode && !isMyLive) {
            val params = generateDefaultLayoutParams()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getItemWarTeamHeight()
            layoutParams = params
            // getMLikeIcon and getMLikeCount return null in this layout, so only the like layout's
            // visibility changes here.
            getMLikeIcon()?.setVisibility(View.INVISIBLE)
            getMLikeCount()?.setVisibility(View.INVISIBLE)
            getMLikeLayoutView()?.setVisibility(View.GONE)
        } else {
            val params = generateDefaultLayoutParams()
            params.width = getItemWidth()
            params.height = LivePKHelper.getDefaultWidth()
            layoutParams = params

            // Likes show only for an occupied seat, meaning one with a positive userId; an empty
            // seat or null mSeat hides them.
            if (mSeat != null && mSeat!!.userId > 0) {
                getMLikeIcon()?.setVisibility(View.VISIBLE)
                getMLikeCount()?.setVisibility(View.VISIBLE)
                getMLikeLayoutView()?.setVisibility(View.VISIBLE)
            } else {
                getMLikeIcon()?.setVisibility(View.INVISIBLE)
                getMLikeCount()?.setVisibility(View.INVISIBLE)
                getMLikeLayoutView()?.setVisibility(View.GONE)
            }
        }
        MethodTracer.o(7842)
    }

    /**
     * A negative charm switches to the unlike background: charm -3 gives the unlike icon, while 0
     * or a null mSeat keeps the like icon.
     */
    override fun onPostAttach() {
        MethodTracer.i(7843)
        var likeIconRes = R.drawable.bg_live_seatview_like_icon
        if (mSeat != null) {
            if (mSeat!!.charm < 0) {
                likeIconRes = R.drawable.bg_live_seatview_unlike_icon
            }
        }
        getMLikeLayoutView()?.setBackgroundResource(likeIconRes)
        MethodTracer.o(7843)
    }

    /**
     * Passes both charm and wishCharm to the like view, which renders them.
     */
    override fun setCharmText(data: LiveFunSeat) {
        MethodTracer.i(7844)
        getMLikeLayoutView()?.setCharm(data.charm, data.wishCharm)
        MethodTracer.o(7844)
    }

    fun getMLikeLayoutView(): LiveLikeView? = likeLayout

    /**
     * Stops the beat effect and the resize animator so no update listener sets layout params on a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(7845)
        super.onDetachedFromWindow()
        getSvgaImageViewBeat()?.interruptAnim()
        anim?.cancel()
        anim?.removeAllUpdateListeners()
        MethodTracer.o(7845)
    }

    /**
     * The cast makes a null seat throw rather than bind an empty seat.
     */
    override fun setData(i: Int, o: InteractiveBigSeat?) {
        MethodTracer.i(7848)
        bindData(i, o as InteractiveBigSeat)
        MethodTracer.o(7848)
    }

    /**
     * Layout resource whose ids the view fields above look up.
     */
    override fun getLayoutId(): Int = R.layout.item_interactive_middle_fun_mode_seat

    override fun getSvgaImageViewBeat(): CommonEffectWalrusView? = svgaBeat

    /**
     * This layout has no vote-punish or magic-gift animation view, so both getters return null.
     */
    override fun getVotePunishAnim(): WalrusAnimView? = null

    override fun getMagicGiftEnd(): WalrusAnimView? = null

    override fun getMWaveFront(): ImageView? = waveFront

    override fun getMWaveBack(): ImageView? = waveBack

    override fun getMAvatar(): ImageView? = avatar

    override fun getMAvatarBack(): ImageView? = avatarBack

    override fun getMAvatarBorder(): GradientBorderLayout? = avatarBorder

    override fun getMFunSeatMvp(): ImageView? = mvp

    override fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView? = growRelationInitmacy

    override fun getMNameView(): TextView? = nameView

    /**
     * No separate like count or icon exists here; likes are drawn by the LiveLikeView.
     */
    override fun getMLikeCount(): TextView? = null

    override fun getMLikeIcon(): IconFontTextView? = null

    /**
     * The like layout is the same LiveLikeView returned by getMLikeLayoutView.
     */
    override fun getMLikeLayout(): View? {
        MethodTracer.i(7847)
        val layout = getMLikeLayoutView()
        MethodTracer.o(7847)
        return layout
    }

    override fun getMAvatarWidgetView(): AvatarWidgetView? = avatarWidget

    /**
     * Exposes the pop anchor view, which no base getter covers.
     */
    fun getMShowPopView(): View? = showPopView

    /**
     * Marker view for an in-progress game.
     */
    override fun getMTagGameIng(): View? = tagGameing

    /**
     * Host certification label taken from this layout.
     */
    override fun getMLiveEntCenterticationHost(): ShapeTvTextView? = liveEntCerticationHost
}
