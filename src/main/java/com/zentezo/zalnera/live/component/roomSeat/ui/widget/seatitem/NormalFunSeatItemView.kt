/*
 * Renders one seat of a fun-mode live room as a tile and keeps its contribution-box animation in
 * step with the seat data. The child views are looked up by id from
 * item_interactive_normal_fun_mode_seat and handed to BaseLiveSeatView through the getM…
 * overrides, so the base class can fill them in. Data arrives through setData or renderSeat, which
 * passes the seat to the base class's bindSeat and playRelationPat first and then decides whether
 * the contribution box plays. The beat animation is stopped when the view leaves the window.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.setGone
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.AvatarWidgetView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.IItemView
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R

class NormalFunSeatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLiveSeatView(context, attrs, defStyleAttr), IItemView<InteractiveModeSeat> {
    /**
     * These lookups run in this class's property initializers, after the BaseLiveSeatView
     * constructor has finished, so each finds its view only if the layout has been added by then;
     * otherwise it stays null, and every getter below passes that null on.
     */
    private val waveBack = findViewById<ImageView>(R.id.ent_mode_wave_back)

    private val waveFront = findViewById<ImageView>(R.id.ent_mode_wave_front)

    private val avatar = findViewById<ImageView>(R.id.item_ent_main_avatar)

    private val avatarBack = findViewById<ImageView>(R.id.item_ent_back_cover)

    private val statusView = findViewById<IconFontTextView>(R.id.item_ent_main_status)

    private val likeStatusView = findViewById<TextView>(R.id.item_ent_main_like_status)

    private val statusMic = findViewById<IconFontTextView>(R.id.item_ent_main_mic)

    private val avatarBorder = findViewById<GradientBorderLayout>(R.id.item_ent_main_avatar_layout)

    private val nameView = findViewById<TextView>(R.id.item_ent_main_name)

    private val likeIcon = findViewById<IconFontTextView>(R.id.item_ent_main_like_icon)

    private val likeLayout = findViewById<LinearLayout>(R.id.item_ent_main_like_layout)

    private val likeCount = findViewById<TextView>(R.id.item_ent_main_like_count)

    private val receiveGiftLayout = findViewById<FunModeReceiveGiftLayout>(R.id.receiveGiftLayout)

    private val myLikeIcon = findViewById<ImageView>(R.id.item_seat_my_like)

    private val funSeatItemEmojiView = findViewById<FunSeatItemEmotionView>(R.id.ent_mode_live_emotion)

    private val funSeatMvp = findViewById<ImageView>(R.id.item_ent_mvp)

    private val liveEntCenterticationHost =
        findViewById<ShapeTvTextView>(R.id.liveEntCenterticationHost)

    private val avatarWidgetView =
        findViewById<AvatarWidgetView>(R.id.live_fun_avatar_widgetview)

    /**
     * Beat effect handed to the base class through getSvgaImageViewBeat; onDetachedFromWindow
     * interrupts it.
     */
    private val svgaImageViewBeat =
        findViewById<CommonEffectWalrusView>(R.id.svga_beat)

    private val seatOnCallingView = findViewById<LinearLayout>(R.id.item_seat_user_oncalling)

    /**
     * Only renderSeat, directly or through updateContributeBox, starts, stops or hides this
     * effect.
     */
    private val contributeBoxSvga =
        findViewById<CommonEffectWalrusView>(R.id.liveContributeBoxSvga)

    private val growRelationInitmacy = findViewById<FunSeatInitmacyValueView>(R.id.growRelationInitmacy)

    private val voiceItemView = findViewById<LiveSeatVoiceItemView>(R.id.voice_gift_view)
    private val tagGameIng = findViewById<View>(R.id.liveTagGameing)

    /***
     * 是否显示贡献宝箱
     */
    private fun updateContributeBox(showContributeBox: Boolean) {
        // Each MethodTracer.i call is paired with an o call carrying the same id, around the whole
        // method body.
        MethodTracer.i(7855)
        if (showContributeBox) {
            // If the view is missing from the layout, the safe call skips loading and nothing is
            // shown.
            contributeBoxSvga?.let {
                it.loadSvgaByResKeyCache(
                    "key_live_contribution_box",
                    SvgaLocalManager.getCacheKey()
                )
            }
        } else {
            // The view is hidden first and its animation is then interrupted without checking
            // isRunning; renderSeat's empty-seat branch does the same two steps, but only
            // interrupts a running animation.
            contributeBoxSvga?.setGone()
            contributeBoxSvga?.interruptAnim()
        }
        MethodTracer.o(7855)
    }

    override fun onPostAttach() {
        // The layout must contain the like icon, because the !! throws NullPointerException if
        // getMLikeIcon returns null.
        MethodTracer.i(7856)
        getMLikeIcon()!!.background = PPResUtil.getDrawable(
            R.drawable.live_ic_interactive_coin_rank_king
        )
        MethodTracer.o(7856)
    }

    override fun setCharmText(data: LiveFunSeat) {
        MethodTracer.i(7857)
        // The raw coin count is shown without formatting, so a coinNum of 1200 is displayed as
        // "1200".
        getMLikeCount()?.text = data.coinNum.toString()
        MethodTracer.o(7857)
    }

    fun renderSeat(position: Int, data: InteractiveModeSeat?) {
        MethodTracer.i(7854)
        // The base class binds the seat first, and only then is the contribution box updated, so
        // the seat's own state is applied before that effect.
        bindSeat(data, position)
        playRelationPat(data)
        // A seat counts as occupied only with a non-null seat whose userId is above zero. For
        // example, userId 0 takes the else branch, and userId 5 with showContributionBox true but
        // a non-null voiceGiftData passes false and hides the box.
        if (data != null && data.userId > 0) {
            updateContributeBox(data.showContributionBox && data.voiceGiftData == null)
        } else {
            // On an empty or null seat, the contribution box is stopped and hidden, so an effect
            // from the previous occupant does not carry over.
            contributeBoxSvga?.let {
                if (it.isRunning()) {
                    it.interruptAnim()
                }
                it.setGone()
            }
        }
        MethodTracer.o(7854)
    }

    fun getLikeLayoutView(): LinearLayout? {
        return likeLayout
    }

    override fun getItemHeight(): Int {
        // This returns a LayoutParams constant rather than a pixel height, so the tile sizes
        // itself to its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.item_interactive_normal_fun_mode_seat
    }

    override fun getMAvatar(): ImageView? {
        return avatar
    }

    override fun getMAvatarBack(): ImageView? {
        return avatarBack
    }

    override fun getMAvatarBorder(): GradientBorderLayout? {
        return avatarBorder
    }

    override fun getMAvatarWidgetView(): AvatarWidgetView? {
        return avatarWidgetView
    }

    override fun getMFunSeatItemEmojiView(): FunSeatItemEmotionView? {
        return funSeatItemEmojiView
    }

    override fun getMFunSeatMvp(): ImageView? {
        return funSeatMvp
    }

    override fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView? {
        return growRelationInitmacy
    }

    override fun getMLikeCount(): TextView? {
        return likeCount
    }

    override fun getMLikeIcon(): IconFontTextView? {
        return likeIcon
    }

    /**
     * Returns the same LinearLayout as getLikeLayoutView, typed as a plain View for the base
     * class.
     */
    override fun getMLikeLayout(): View? {
        MethodTracer.i(7859)
        val likeLayoutView = getLikeLayoutView()
        MethodTracer.o(7859)
        return likeLayoutView
    }

    override fun getMLikeStatusView(): TextView? {
        return likeStatusView
    }

    override fun getMLiveEntCenterticationHost(): ShapeTvTextView? {
        return liveEntCenterticationHost
    }

    override fun getMMyLikeIcon(): ImageView? {
        return myLikeIcon
    }

    override fun getMNameView(): TextView? {
        return nameView
    }

    override fun getMReceiveGiftLayout(): FunModeReceiveGiftLayout? {
        return receiveGiftLayout
    }

    override fun getMSeatOnCallingView(): LinearLayout? {
        return seatOnCallingView
    }

    override fun getMStatusMic(): IconFontTextView? {
        return statusMic
    }

    override fun getMStatusView(): IconFontTextView? {
        return statusView
    }

    override fun getMTagGameIng(): View? {
        return tagGameIng
    }

    override fun getMWaveBack(): ImageView? {
        return waveBack
    }

    override fun getMWaveFront(): ImageView? {
        return waveFront
    }

    /**
     * This tile has no magic-gift end animation, so callers always get null here.
     */
    override fun getMagicGiftEnd(): WalrusAnimView? {
        return null
    }

    /**
     * A scale of 1 means this tile is drawn at its natural size.
     */
    override fun getScale(): Float {
        return 1f
    }

    override fun getSvgaImageViewBeat(): CommonEffectWalrusView? {
        return svgaImageViewBeat
    }

    override fun getVoiceItemView(): LiveSeatVoiceItemView? {
        return voiceItemView
    }

    /**
     * There is no vote-punish animation in this tile, so callers always get null here.
     */
    override fun getVotePunishAnim(): WalrusAnimView? {
        return null
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(7858)
        // super runs first; then the beat animation is interrupted so it does not keep playing on
        // a detached view.
        super.onDetachedFromWindow()
        svgaImageViewBeat?.interruptAnim()
        MethodTracer.o(7858)

    }

    override fun setData(position: Int, data: InteractiveModeSeat?) {
        // Implements IItemView by handing the work to renderSeat, which does all the binding.
        MethodTracer.i(7860)
        // Null is accepted, but any non-null value that is not an InteractiveModeSeat throws
        // ClassCastException.
        renderSeat(position, data)
        MethodTracer.o(7860)
    }
}
