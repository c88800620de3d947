/*
 * Draws one seat cell of the cross-room PK layout by inflating live_item_cross_room_pk_seat and
 * handing its child views to BaseLiveSeatView through the getter overrides. bindPkSeat is the
 * entry point. It refreshes the PK scale and stores the mode type, the big-seat flag and the
 * opponent flag in fields. It then resizes the avatar and name only when needed, toggles the
 * seat-gift display and calls the base bindSeat. The size, status, border and gift overrides all
 * read bigSeat and opponent, so bindPkSeat must update those fields before bindSeat runs.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import com.dorvinia.cylavik.common.base.utils.IconFontUtil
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
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPKSeatStyle
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPkScale
import com.zentezo.zalnera.live.component.roomPk.style.applier.LiveCrossRoomPKSeatItemApplier
import com.zentezo.zalnera.live.component.roomPk.style.ext.setPkSquareSize
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isNotNull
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

/**
 * Implements IItemView so that a list can push seats in through setData. Getters that return null
 * mark views this layout does not have: the like icon, like count, game tag and vote punish
 * animation.
 */
class LiveCrossRoomPkSeatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLiveSeatView(context, attrs, defStyleAttr), IItemView<LiveCrossRoomPkModeSeat> {

    /**
     * Each lookup is nullable, so an id absent from the layout yields null, and every later use
     * goes through a safe call.
     */
    private val waveBack: ImageView? = findViewById(R.id.ent_mode_wave_back)
    private val waveFront: ImageView? = findViewById(R.id.ent_mode_wave_front)
    private val mainAvatar: ImageView? = findViewById(R.id.item_ent_main_avatar)
    private val backCover: ImageView? = findViewById(R.id.item_ent_back_cover)
    private val statusView: IconFontTextView? = findViewById(R.id.item_ent_main_status)
    private val likeStatusView: TextView? = findViewById(R.id.item_ent_main_like_status)
    private val statusMic: IconFontTextView? = findViewById(R.id.item_ent_main_mic)
    private val avatarBorder: GradientBorderLayout? = findViewById(R.id.item_ent_main_avatar_layout)
    private val nameView: TextView? = findViewById(R.id.item_ent_main_name)
    private val likeLayout: View? = findViewById(R.id.item_ent_main_like_layout)
    private val receiveGiftLayout: FunModeReceiveGiftLayout? = findViewById(R.id.receiveGiftLayout)
    private val myLikeIcon: ImageView? = findViewById(R.id.item_seat_my_like)
    private val emojiView: FunSeatItemEmotionView? = findViewById(R.id.ent_mode_live_emotion)
    private val mvpView: ImageView? = findViewById(R.id.item_ent_mvp)
    private val centerHostView: ShapeTvTextView? = findViewById(R.id.liveEntCenterticationHost)
    private val avatarWidget: AvatarWidgetView? = findViewById(R.id.live_fun_avatar_widgetview)
    private val beatEffect: CommonEffectWalrusView? = findViewById(R.id.svga_beat)
    private val seatOnCalling: LinearLayout? = findViewById(R.id.item_seat_user_oncalling)
    private val connectDot: View? = findViewById(R.id.view_online)
    private val connectText: TextView? = findViewById(R.id.tvConnectText)
    private val intimacyView: FunSeatInitmacyValueView? = findViewById(R.id.growRelationInitmacy)
    @JvmField
    val voiceItemView: LiveSeatVoiceItemView? = findViewById(R.id.voice_gift_view)
    @JvmField
    val magicGiftEnd: WalrusAnimView? = findViewById(R.id.magicGiftEnd)

    /**
     * Stays null until the first bind. After that bindPkSeat always stores a value, falling back
     * to Entertainment when the seat is null.
     */
    private var modeType: LiveModeType? = null
    /**
     * Drives every size lookup in this view. It is false by default, so small-seat sizes apply
     * until a big seat is bound.
     */
    private var bigSeat: Boolean = false
    private var opponent: Boolean = false
    /**
     * Nullable so that the first updateNameWidth call always applies the name style, because null
     * never equals true or false.
     */
    private var lastBigSeat: Boolean? = null

    init {
        // Lets child views draw beyond this view's bounds instead of being clipped.
        clipChildren = false
        clipToPadding = false
    }

    override fun getLayoutId(): Int = R.layout.live_item_cross_room_pk_seat

    /**
     * Wrap-content height lets the item follow its content, which changes between big and small
     * seats.
     */
    override fun getItemHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Returns the style's avatar size for the current bigSeat flag. getAvatarHeight reuses it, so
     * the avatar stays square.
     */
    override fun getAvatarWith(): Int {
        MethodTracer.i(7817)
        val size = LiveCrossRoomPKSeatStyle.getAvatarSize(bigSeat)
        MethodTracer.o(7817)
        return size
    }

    override fun getAvatarHeight(): Int {
        MethodTracer.i(7818)
        val height = getAvatarWith()
        MethodTracer.o(7818)
        return height
    }

    override fun getMAvatarBack(): ImageView? = backCover

    override fun getMAvatar(): ImageView? = mainAvatar

    override fun getMAvatarWidgetView(): AvatarWidgetView? = avatarWidget

    override fun getSvgaImageViewBeat(): CommonEffectWalrusView? = beatEffect

    override fun getMagicGiftEnd(): WalrusAnimView? = magicGiftEnd

    override fun getMSeatOnCallingView(): LinearLayout? = seatOnCalling

    override fun getMNameView(): TextView? = nameView

    override fun getMStatusMic(): IconFontTextView? = statusMic

    override fun getMLikeStatusView(): TextView? = likeStatusView

    override fun getMStatusView(): IconFontTextView? = statusView

    override fun getMLikeIcon(): IconFontTextView? = null

    override fun getMLikeCount(): TextView? = null

    override fun getMAvatarBorder(): GradientBorderLayout? = avatarBorder

    override fun getMWaveFront(): ImageView? = waveFront

    override fun getMWaveBack(): ImageView? = waveBack

    override fun getMMyLikeIcon(): ImageView? = myLikeIcon

    override fun getMLikeLayout(): View? = likeLayout

    override fun getMReceiveGiftLayout(): FunModeReceiveGiftLayout? = receiveGiftLayout

    override fun getMFunSeatItemEmojiView(): FunSeatItemEmotionView? = emojiView

    override fun getMFunSeatMvp(): ImageView? = mvpView

    override fun getMLiveEntCenterticationHost(): ShapeTvTextView? = centerHostView

    override fun getMTagGameIng(): View? = null

    override fun getVotePunishAnim(): WalrusAnimView? = null

    override fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView? = intimacyView

    override fun getVoiceItemView(): LiveSeatVoiceItemView? = voiceItemView

    /**
     * Uses the full seat size rather than the avatar size, so the wave area is sized from the
     * seat.
     */
    override fun getWaveSize(): Int {
        MethodTracer.i(7819)
        val size = LiveCrossRoomPKSeatStyle.getSeatSize(bigSeat)
        MethodTracer.o(7819)
        return size
    }

    override fun getWaveZoomResId(): Int = R.anim.scale_zoom_out_for_game

    /**
     * Fixed at 1, so no extra scaling is applied through this override.
     */
    override fun getScale(): Float = 1f

    /**
     * Acts only when the like layout really is a LiveLikeView. It swaps in the PK charm icon and
     * clears the icon text. bindPkSeat calls it at the end of every bind, for both occupied and
     * empty seats.
     */
    override fun onPostAttach() {
        MethodTracer.i(7823)
        (getMLikeLayout() as? LiveLikeView)?.apply {
            setIconBackground(R.drawable.live_ic_pk_charm)
            clearIconText()
        }
        MethodTracer.o(7823)
    }

    /**
     * Reapplies the avatar size when the big flag changes, or when the border's current width
     * differs from the style diameter. That second check catches a width changed elsewhere even if
     * the flag is unchanged. The wave drawables are cleared on every reapply so that ones built
     * for the old size are not kept.
     */
    private fun updateSeatSize(isBig: Boolean) {
        MethodTracer.i(7822)
        val diameter = LiveCrossRoomPKSeatStyle.getAvatarSize(isBig)
        if (bigSeat != isBig || getMAvatarBorder()?.layoutParams?.width != diameter) {
            bigSeat = isBig
            waveBackDrawable = null
            waveFrontDrawable = null
            LiveCrossRoomPKSeatItemApplier.applyAvatarSize(this, isBig)
        }
        MethodTracer.o(7822)
    }

    /**
     * Uses getSeatHeight as the name's maximum width. It reapplies the name style on the first
     * call, on a big/small switch, or when the name view's maxWidth no longer matches.
     */
    private fun updateNameWidth(isBig: Boolean, isSing: Boolean) {
        MethodTracer.i(7821)
        val maxWidth = LiveCrossRoomPKSeatStyle.getSeatHeight(isBig)
        if (lastBigSeat != isBig || getMNameView()?.maxWidth != maxWidth) {
            lastBigSeat = isBig
            LiveCrossRoomPKSeatItemApplier.applyNameStyle(this, isBig)
        }
        MethodTracer.o(7821)
    }

    /**
     * With null data this binds an Entertainment-mode, small, non-opponent seat. For example,
     * position 0 with null data shows the seat label formatted with 1.
     */
    fun bindPkSeat(position: Int, data: LiveCrossRoomPkModeSeat?) {
        MethodTracer.i(7820)
        LiveCrossRoomPkScale.updateScale(context)
        val newModeType = data?.modeType ?: LiveModeType.Entertainment
        val newBig = data?.isBigSeat == true
        opponent = data?.isOpponent == true
        val isSing = newModeType == LiveModeType.Sing
        if (modeType != newModeType) {
            modeType = newModeType
        }
        // Both size updates run before bindSeat so that base binding reads the new bigSeat value
        // and the resized views.
        updateSeatSize(newBig)
        updateNameWidth(newBig, isSing)
        // For opponent seats this clears relationPatEffectInfo on the passed object itself and
        // hides seat gifts. The relation pat playback after bindSeat is then skipped for them.
        if (data?.isOpponent == true) {
            data.relationPatEffectInfo = null
            receiveGiftLayout?.setShowSeatGift(false)
        } else {
            receiveGiftLayout?.setShowSeatGift(true)
        }
        bindSeat(data, position)
        if (data?.isOpponent != true) {
            playRelationPat(data)
        }
        // A userId above 0 marks an occupied seat. For an empty seat the placeholder name is
        // written after bindSeat, so it replaces whatever name binding set. Both branches end with
        // onPostAttach.
        if (data.isNotNull() && data!!.userId > 0) {
            onPostAttach()
        } else {
            getMNameView()?.text =
                getResources().getString(R.string.live_fun_seat_position, position + 1)
            onPostAttach()
        }
        MethodTracer.o(7820)
    }

    /**
     * Delegates straight to bindPkSeat, which handles null data.
     */
    override fun setData(position: Int, data: LiveCrossRoomPkModeSeat?) {
        MethodTracer.i(7828)
        // Null is accepted; any other non-seat type throws.
        bindPkSeat(position, data)
        MethodTracer.o(7828)
    }

    /**
     * Left empty, so team-war and own-live layout changes have no effect on this seat.
     */
    override fun updateLayoutForMode(isTeamWarMode: Boolean, isMyLive: Boolean) {
    }

    override fun isInGamePlayerList(): Boolean = false

    /**
     * Ignores the data argument and sizes gifts only from bigSeat. The float subtitle size is
     * truncated by toInt, so 11.7 becomes 11.
     */
    override fun setReceiveGiftBgHeight(data: LiveFunSeat?) {
        MethodTracer.i(7825)
        getMReceiveGiftLayout()?.setGiftSize(LiveCrossRoomPKSeatStyle.getAvatarDiameter(bigSeat))
        getMReceiveGiftLayout()?.setGiftNumTextSize(
            LiveCrossRoomPKSeatStyle.getSubtitleTextSize(bigSeat).toInt()
        )
        getMReceiveGiftLayout()?.setGiftXTextSize(
            LiveCrossRoomPKSeatStyle.getSubtitleTextSize(bigSeat).toInt()
        )
        MethodTracer.o(7825)
    }

    override fun updateSeatState(seatState: Int) {
        MethodTracer.i(7827)
        // All three status views are hidden first so that only the view chosen below can end up
        // visible.
        getMStatusMic()?.visibility = View.GONE
        getMStatusView()?.visibility = View.GONE
        getMLikeStatusView()?.visibility = View.GONE
        // 2: locked seat, 3: no status icon, 4: muted mic, otherwise: empty seat
        when (seatState) {
            2 -> {
                // The lock icon uses applyIconFont, while the empty-seat icon below uses
                // applyExtraIconFont. Each glyph needs the matching font to render.
                getMStatusView()?.apply {
                    visibility = View.VISIBLE
                    textSize = LiveCrossRoomPKSeatStyle.getMicTextSize(bigSeat)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white_80
                        )
                    )
                    IconFontUtil.applyIconFont(this)
                    setText(R.string.ic_lock)
                    setBackgroundResource(R.drawable.live_bg_cross_room_pk_seat_empty)
                }
            }
            3 -> {
                getMStatusView()?.setGone()
            }
            4 -> {
                getMStatusMic()?.apply {
                    visibility = View.VISIBLE
                    textSize = LiveCrossRoomPKSeatStyle.getCaptionTextSize(bigSeat)
                    setTextColor(getColor(R.color.nb_white))
                    setText(R.string.ic_live_control_silence)
                    setBackgroundResource(R.drawable.bg_circle_ea605a)
                }
            }
            else -> {
                getMStatusView()?.apply {
                    visibility = View.VISIBLE
                    textSize = LiveCrossRoomPKSeatStyle.getTitleTextSize(bigSeat)
                    IconFontUtil.applyExtraIconFont(this)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white_80
                        )
                    )
                    setText(R.string.ic_seat)
                    setBackgroundResource(R.drawable.live_bg_cross_room_pk_seat_empty)
                }
            }
        }
        MethodTracer.o(7827)
    }

    /**
     * Handles the border itself only when the seat is neither liked by me nor in team war. All
     * other cases fall through to the base implementation.
     */
    override fun updateAvatarBorder(
        position: Int,
        isTeamWar: Boolean,
        isMyLive: Boolean,
        isMyLiked: Boolean
    ) {
        MethodTracer.i(7826)
        if (!isMyLiked && !isTeamWar) {
            val seatSize = LiveCrossRoomPKSeatStyle.getAvatarSize(bigSeat)
            // An occupied seat gets a solid border, with the same colour at both gradient ends:
            // pink-toned for the opponent, blue-toned otherwise. The inner square shrinks by the
            // line width through getInnerAvatarSize. An empty seat gets no border and the full
            // avatar size.
            if ((mSeat?.userId ?: 0L) > 0L) {
                val lineWidth = LiveCrossRoomPKSeatStyle.getLineWidth()
                val borderColor = getColor(
                    if (opponent) R.color.live_color_feb8fb else R.color.live_color_aae5ff
                )
                getMAvatarBorder()?.apply {
                    setBorderWidth(lineWidth)
                    setGradientColors(borderColor, borderColor)
                    setPkSquareSize(
                        LiveCrossRoomPKSeatStyle.getInnerAvatarSize(
                            bigSeat,
                            lineWidth
                        )
                    )
                }
                getMMyLikeIcon()?.setGone()
            } else {
                getMAvatarBorder()?.apply {
                    setBorderWidth(0)
                    setPkSquareSize(seatSize)
                }
                getMMyLikeIcon()?.setGone()
            }
            // The tracer exit is called before the early return so that every entry is paired with
            // an exit.
            MethodTracer.o(7826)
            return
        }
        super.updateAvatarBorder(position, isTeamWar, isMyLive, isMyLiked)
        MethodTracer.o(7826)
    }

    /**
     * An empty seat makes the like layout invisible rather than gone, so it still takes up space.
     */
    override fun setCharmText(data: LiveFunSeat) {
        MethodTracer.i(7824)
        if (data.userId <= 0) {
            getMLikeLayout()?.setInVisible()
            MethodTracer.o(7824)
            return
        }
        val layout = getMLikeLayout() as? LiveLikeView
        if (layout != null) {
            // In Interactive mode any seat past position 0 shows coinNum and skips setCharm.
            // Position 0 and every other mode show charm after pushing charm and wishCharm. For
            // example, Interactive at position 2 shows coinNum, while Interactive at position 0
            // shows charm.
            val showScore = if (modeType == LiveModeType.Interactive && mPosition > 0) {
                data.coinNum
            } else {
                layout.setCharm(data.charm, data.wishCharm)
                data.charm
            }
            layout.setCharmText(showScore.toString())
            layout.setVisible()
        }
        // These children are made visible by id even when the layout is not a LiveLikeView.
        getMLikeLayout()?.findViewById<View>(R.id.item_ent_main_like_icon)?.setVisible()
        getMLikeLayout()?.findViewById<View>(R.id.item_ent_main_like_count)?.setVisible()
        MethodTracer.o(7824)
    }

    /**
     * Plain public accessors, not overrides, for code that needs the connection dot and text
     * directly.
     */
    fun getMConnectDotView(): View? = connectDot

    fun getMConnectTextView(): TextView? = connectText
}
