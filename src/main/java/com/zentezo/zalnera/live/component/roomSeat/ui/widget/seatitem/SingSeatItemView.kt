/*
 * Binds one seat of the sing-mode seat grid. bindSeat first picks and applies a seat style, then
 * passes the seat to the two-argument bindSeat overload (seat first) and to each local binder:
 * intimacy, name and charm, singing container, on-call overlay, seat state, gifts and the "me"
 * label. The chosen style is kept in seatStyle and read by every later step, so applySeatStyle
 * must run first. Avatar, gift and wave sizes come from SeatStyleConfigManager for that style. The
 * getters map this layout's views to the base class's slots and return null for slots the layout
 * lacks.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper.Companion.isChorusLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper.Companion.isHomePreviewMode
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyleConfigManager
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyleStrategyImpl
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveChorusSeatAnimator
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.SingModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.widget.AvatarWidgetView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.listeners.live.IItemView
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ItemSingModeSeatBinding
import java.util.Objects
import kotlin.math.abs

/**
 * Serves as an IItemView row as well as a seat view, so the list path (setData) and direct callers
 * both end up in bindSeat(positionId, seat).
 */
class SingSeatItemView : BaseLiveSeatView, IItemView<SingModeSeat> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Views are looked up once, when the instance is built; the ones typed nullable are always
     * used through ?., so a missing id turns the call into a no-op.
     */
    private val waveBackView: ImageView? = findViewById(R.id.ent_mode_wave_back)
    private val waveFrontView: ImageView? = findViewById(R.id.ent_mode_wave_front)
    private val mainAvatarView: ImageView? = findViewById(R.id.item_ent_main_avatar)
    private val backCoverView: ImageView? = findViewById(R.id.item_ent_back_cover)
    private val likeStatusView: TextView? = findViewById(R.id.item_ent_main_like_status)

    /**
     * These are declared non-null, so the layout must contain these ids or building the view fails
     * on Kotlin's null check of the findViewById result.
     */
    private val emptySeatIconView: PPIconFontTextView = findViewById(R.id.piftvEmptySeatState)
    private val micStatusView: IconFontTextView? = findViewById(R.id.item_ent_main_mic)
    private val seatNameView: AppCompatTextView = findViewById(R.id.tvSeatName)
    private val avatarBorderView: GradientBorderLayout? = findViewById(R.id.item_ent_main_avatar_layout)
    private val receiveGiftView: FunModeReceiveGiftLayout? = findViewById(R.id.receiveGiftLayout)
    private val emotionView: FunSeatItemEmotionView? = findViewById(R.id.ent_mode_live_emotion)
    private val charmIconView: ImageView = findViewById(R.id.ivSeatCharmIcon)
    private val charmCountView: PPIconFontTextView = findViewById(R.id.piftvSeatCharmCount)
    private val singingContainerView: ConstraintLayout = findViewById(R.id.clSingingContainer)
    private val tagGamingView: View? = findViewById(R.id.liveTagGameing)
    private val centerHostView: ShapeTvTextView? = findViewById(R.id.liveEntCenterticationHost)
    private val avatarWidgetView: AvatarWidgetView? = findViewById(R.id.live_fun_avatar_widgetview)
    private val beatEffectView: CommonEffectWalrusView? = findViewById(R.id.svga_beat)

    private val onCallingView: LinearLayout? = findViewById(R.id.item_seat_user_oncalling)
    private val intimacyView: FunSeatInitmacyValueView? = findViewById(R.id.growRelationInitmacy)
    private val voiceItemView: LiveSeatVoiceItemView? = findViewById(R.id.voice_gift_view)
    private val magicGiftEndView: WalrusAnimView? = findViewById(R.id.magic_gift_end)

    /**
     * Unlike the fields above, this view is resolved through bindView rather than by findViewById
     * at construction.
     */
    private val votePunishAnimView: WalrusAnimView? by bindView(R.id.votePunishAnim)

    override fun getVotePunishAnim() = votePunishAnimView

    /**
     * Fixed 50dp sizes are handed to the base here, while bindUserInfo, bindGift and
     * ensureWaveDrawables take their sizes from the current style's config instead.
     */
    override fun getWaveSize() = 50.dp

    override fun getAvatarWith() = 50.dp

    override fun getAvatarHeight() = 50.dp

    override fun getMWaveFront() = waveFrontView

    override fun getMWaveBack() = waveBackView

    override fun getMAvatar() = mainAvatarView

    override fun getMAvatarBack() = backCoverView

    override fun getMAvatarBorder() = avatarBorderView

    /**
     * This layout has no like count, like icons, status view, MVP badge or name view, so these
     * slots return null and base code that reaches them gets null; in bindUserInfo the name and
     * like calls therefore do nothing.
     */
    override fun getMLikeCount(): TextView? = null

    override fun getMLikeIcon(): IconFontTextView? = null

    override fun getMMyLikeIcon(): ImageView? = null

    override fun getMLikeLayout(): View? = null

    override fun getMStatusView(): IconFontTextView? = null

    override fun getMStatusMic() = micStatusView

    override fun getMLikeStatusView() = likeStatusView

    override fun getMReceiveGiftLayout() = receiveGiftView

    override fun getMFunSeatItemEmojiView() = emotionView

    override fun getMFunSeatMvp(): ImageView? = null

    override fun getMLiveEntCenterticationHost() = centerHostView

    override fun getMTagGameIng() = tagGamingView

    override fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView? = intimacyView

    override fun getMNameView(): TextView? = null

    override fun getMAvatarWidgetView() = avatarWidgetView

    override fun getSvgaImageViewBeat() = beatEffectView

    override fun getMSeatOnCallingView() = onCallingView

    override fun getVoiceItemView() = voiceItemView
    override fun getMagicGiftEnd() = magicGiftEndView

    /**
     * Layout the base inflates; the non-null findViewById fields above depend on it containing
     * their ids.
     */
    override fun getLayoutId() = R.layout.item_sing_mode_seat

    override fun getScale(): Float = 1f

    /**
     * Binding over the base's root view; it is handed to SeatStyleStrategyImpl, which restyles the
     * seat's views through it.
     */
    private var binding:ItemSingModeSeatBinding = ItemSingModeSeatBinding.bind(mSeatRootView)

    /**
     * Last style applied by applySeatStyle; it starts as NORMAL and is read by the intimacy,
     * charm, singing-container, seat-state, gift, avatar and wave-drawable code, so it must be set
     * before those run.
     */
    private var seatStyle: SeatStyle = SeatStyle.NORMAL

    /**
     * Created on the first non-null seat and reused; the chorus animator is the opposite, dropped
     * whenever a non-top style is applied.
     */
    private var styleStrategy: SeatStyleStrategyImpl? = null
    private var chorusAnimator: LiveChorusSeatAnimator? = null

    /**
     * A null seat changes nothing and keeps the previous style. In a chorus layout a NORMAL seat
     * style falls back to the style already kept: if the view last showed CHORUS_BOTTOM and the
     * new seat reports NORMAL, it stays CHORUS_BOTTOM. Outside chorus layouts the style is always
     * NORMAL.
     */
    private fun applySeatStyle(seat: LiveFunSeat?) {
        seat?.let {
            val style = if (this.isChorusLayout()) {
                // 优先使用传入的 style
                seat.seatStyle.takeIf { it != SeatStyle.NORMAL } ?: seatStyle
            } else {
                SeatStyle.NORMAL
            }

            if (styleStrategy.isNull()) {
                styleStrategy = SeatStyleStrategyImpl(binding)
            }

            // Applied on every bind, even when the style has not changed since the previous seat.
            styleStrategy?.apply(style)

            // 启动或停止动画
            if (style == SeatStyle.CHORUS_TOP_AT_MOST_3 || style == SeatStyle.CHORUS_TOP_AT_LEAST_4) {
                startChorusAnimation()
            } else {
                stopChorusAnimation()
            }

            // 更新当前 style
            seatStyle = style
        }
    }

    /**
     * Intimacy shows only when the seat asks for it, there is no mask mic info for that user in
     * this live, and the style is NORMAL; a null seat hides it and passes accompany type 0.
     */
    private fun bindIntimacy(seat: SingModeSeat?) {
        getMGrowRelationInitmacy()?.apply {
            val shouldShowIntimacy = seat?.let {
                it.showGrowRelationIntimacy()
                        && LiveMaskPlayWayManager.getMicInfo(
                    this@SingSeatItemView.isHomePreviewMode(),
                    it.homeImmersiveLiveId,
                    it.userId
                ) == null
                        && seatStyle == SeatStyle.NORMAL
            } ?: false
            showIntimacy(shouldShowIntimacy, seat?.seatAccompanyType ?: 0)
        }
    }

    /**
     * bindSeat calls this after updateSingingContainerVisibility, so for user states 1 and 2 the
     * singing container shown there is hidden again here. A null seat leaves the on-call view as
     * it was.
     */
    private fun updateOnCallingVisibility(seat: SingModeSeat?) {
        seat?.let {
            // 1、2 为通话中的用户状态
            when (it.userState) {
                1, 2 -> {
                    getMSeatOnCallingView()?.quickVisible(true)
                    singingContainerView.quickVisible(false)
                }

                else -> {
                    getMSeatOnCallingView()?.quickVisible(false)
                }
            }
        }
    }

    /**
     * Name priority: a non-empty mask nickname, then the note name (only when the user also has a
     * non-empty own name), then the live user name, then a default text by position: position 7
     * gets the guest-seat string and every other position the anchor-mic string.
     */
    private fun bindNameAndCharm(seat: SingModeSeat?, positionId: Int) {
        val bean = LiveMaskPlayWayManager.getMicInfo(
            this.isHomePreviewMode(),
            seat?.homeImmersiveLiveId ?: 0L,
            seat?.userId ?: 0L,
        )
        var userName = seat?.liveUser?.name
        if (!bean?.nickname.isNullOrEmpty()) {
            userName = bean?.nickname.orEmpty()
        } else {
            // Note lookup with userId 0 when the seat is null; the name then stays null and the
            // default text is used.
            val note = UserNoteManager.getNoteByUserId(seat?.userId ?: 0L)
            val noteName = note?.noteName
            if (noteName != null && bean?.nickname.isNullOrEmpty()) {
                // 用户有昵称且有备注时显示备注
                if (!TextUtils.isEmpty(seat?.liveUser?.name) && !TextUtils.isEmpty(noteName)) {
                    userName = noteName
                }
            }
        }
        // 没有名称时按麦位显示默认文案
        seatNameView.text = userName ?: if (positionId == 7) PPResUtil.getString4(R.string.live_sing_seat_guest_seat)
        else PPResUtil.getString4(R.string.live_sing_seat_anchor_mic)

        charmIconView.quickVisible(true)
        // The charm is hidden as "***" only when mask info exists for the seat, the viewer lacks
        // role type 1 and the viewer is not on a seat.
        if (bean != null && !PermissionManager.getInstance().hasRoleType1() && !FunModeManager.getInstance()
                .isSelfOnSeat
        ) {
            charmCountView.text = "***"

            // 显示 *** 时调整魅力值的上边距
            charmCountView.layoutParams.let {
                if (it is ConstraintLayout.LayoutParams) {
                    it.setMarginTop(4f.dp)
                }
            }
        } else {
            charmCountView.let {
                // CHORUS_BOTTOM shows charm in units of 10,000 with a "w" suffix. Example:
                // 2,345,678 gives 234.5678, at least 1,000,000, so "234w"; 12,345 gives "1.2w";
                // 9,999 stays "9999". The thresholds use the absolute value, so -15,000 gives
                // "-1.5w".
                if (seatStyle == SeatStyle.CHORUS_BOTTOM) {
                    // 合唱模式底部使用w单位显示
                    val count = seat?.charm ?: 0
                    val charmValue = abs(count)
                    val charmInWan = count / 10_000f
                    it.text = when {
                        charmValue >= 1_000_000 -> String.format("%dw", charmInWan.toInt())
                        charmValue >= 10_000 -> String.format("%.1fw", charmInWan)
                        else -> count.toString()
                    }
                } else {
                    // 其他样式显示原始数值
                    val charmValue = seat?.charm ?: 0
                    it.text = charmValue.toString()
                }

                // The 4dp margin set for "***" is reset here, since the same view can be rebound
                // to a seat whose charm is visible.
                it.layoutParams?.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.setMarginTop(0)
                    }
                }
            }
        }
        charmCountView.quickVisible(true)
    }

    /**
     * Also called from refreshSeatState, so the container follows state refreshes that do not go
     * through bindSeat.
     */
    private fun updateSingingContainerVisibility(seat: SingModeSeat?) {
        // The singing container can show only for a seat in sing mode in NORMAL style.
        // Even then it stays hidden for seat state 4, on-call users, the viewer's own seat, or
        // game players.
        if (seat?.singMode == true && seatStyle == SeatStyle.NORMAL) {
            if (seat.seatState == 4
                || seat.userState == 1
                || seat.userState == 2
                || isShowMe
                || isInGamePlayerList()
            ) {
                singingContainerView.quickVisible(false)
            } else {
                singingContainerView.quickVisible(true)
            }
        } else {
            singingContainerView.quickVisible(false)
        }
    }

    /**
     * tvMe is resolved lazily through bindView, so the first call here looks the view up.
     */
    private fun updateTvMeVisibility() {
        tvMe.quickVisible(isShowMe)
    }

    /**
     * The gift icon size follows the avatarSize of the current style's config; the count text size
     * is fixed at 18 for every style.
     */
    private fun bindGift(seat: SingModeSeat?) {
        // 合唱底部不显示麦位礼物
        getMReceiveGiftLayout()?.setShowSeatGift(seatStyle != SeatStyle.CHORUS_BOTTOM)
        val deviation = SeatStyleConfigManager.getConfig(seatStyle).avatarSize
        getMReceiveGiftLayout()?.setGiftSize(deviation.toInt())
        getMReceiveGiftLayout()?.setGiftNumTextSize(18)
    }

    private val tvMe: TextView by bindView(R.id.tvMe)

    /**
     * Order matters: the style is set first because every later step reads seatStyle, and on-call
     * runs after the singing container so it can hide it. A null seat binds as seat state 0, which
     * falls into the empty-seat branch of updateSeatState, and skips the avatar widget.
     */
    fun bindSeat(positionId: Int, seat: SingModeSeat?) {
        applySeatStyle(seat)
        bindSeat(seat, positionId)
        bindIntimacy(seat)
        bindNameAndCharm(seat, positionId)
        updateSingingContainerVisibility(seat)
        updateOnCallingVisibility(seat)
        updateSeatState(seat?.seatState ?: 0)
        bindGift(seat)
        updateTvMeVisibility()
        if (Objects.nonNull(seat)) {
            updateAvatarWidget(seat!!)
        }
    }


    /**
     * A seat counts as occupied only when data is non-null and its userId is above 0; anything
     * else, including userId 0, takes the empty branch. The mask info is looked up by mSeat's ids,
     * not by data's.
     */
    override fun bindUserInfo(data: LiveFunSeat?) {
        val deviation = SeatStyleConfigManager.getConfig(seatStyle).avatarSize
        if (data.isNotNull() && (data?.userId ?: 0) > 0) {
            val bean = LiveMaskPlayWayManager.getMicInfo(
                this.isHomePreviewMode(),
                mSeat?.homeImmersiveLiveId ?: 0L,
                mSeat?.userId ?: 0L,
            )
            // Two loads target the same avatar view: a circular portrait with a placeholder, then
            // a sized load of the cover, which is the mask icon when it is non-empty and the
            // portrait otherwise.
            getMAvatar().let {
                if (it != null) {
                    it.visibility = View.VISIBLE
                    GlideUtils.loadCircleWithDrawable(context, data?.liveUser?.portrait ?: "", it, deviation.toInt(), deviation.toInt(), placeHolderWhite10Drawable(deviation, 1))
                    var cover: String? = bean?.icon
                    if (cover.isNullOrEmpty()) {
                        cover = data?.liveUser?.portrait ?: ""
                    }
                    GlideUtils.loadSized(context, cover, it, deviation.toInt(), deviation.toInt())
                }
            }
            getMAvatarBack()?.setVisible()
            var name: String? = bean?.nickname
            if (name.isNullOrEmpty()) {
                name = data?.liveUser?.name
            }


            // With getMNameView returning null in this class, this block and the like-view calls
            // below are skipped.
            getMNameView()?.let {
                if (!TextUtils.isEmpty(bean?.nickname)) {
                    it.text = name
                } else {
                    UserNoteManager.setNoteNameText(it, mSeat?.userId ?: 0L, name)
                }
                it.quickVisible(name.isNullOrEmpty().not())
            }
            getMLikeLayout()?.setVisible()
            getMLikeIcon()?.setVisible()
            getMLikeCount()?.setVisible()
        } else {
            // 没有用户在麦位
            getMAvatar()?.let {
                it.visibility = View.GONE
                GlideUtils.loadCircleSized(context, R.drawable.default_user_cover_white10, it, deviation.toInt(), deviation.toInt())
            }
            getMAvatarBack()?.visibility = View.GONE
            getMNameView()?.text = resources.getString(R.string.live_fun_seat_position, mPosition)
            getMLikeIcon()?.visibility = View.INVISIBLE
            getMLikeCount()?.visibility = View.INVISIBLE
            getMLikeLayout()?.visibility = View.GONE
            getMLiveEntCenterticationHost()?.visibility = View.GONE
            getMTagGameIng()?.visibility = View.GONE
        }
    }

    /**
     * Both the mic badge and the empty-seat icon are cleared first, so only the current state's
     * indicator stays. State 2 draws the lock icon, 3 only the default cover, 4 the silence badge,
     * and every other value, 0 included, the empty-seat icon.
     */
    override fun updateSeatState(seatState: Int) {
        //清楚麦位锁定信息
        micStatusView?.quickVisible(false)
        emptySeatIconView.quickVisible(false)
        when (seatState) {
            2 -> {
                getMAvatarBack()?.quickVisible(true)
                emptySeatIconView.setFontType(0)
                emptySeatIconView.text = PPResUtil.getString4(R.string.ic_lock)
                emptySeatIconView.quickVisible(true)
                getMAvatarBorder()?.setBorderWidth(0)
                // CHORUS_BOTTOM uses the smaller dimmed icon on the mini-game seat background; the
                // other styles use a larger white icon on a circle background.
                if (seatStyle == SeatStyle.CHORUS_BOTTOM) {
                    // 设置合唱模式底部锁定麦位样式
                    getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.live_ic_mini_game_seat_empty)
                    emptySeatIconView.textSize = 14f
                    emptySeatIconView.setTextColor(getColor(R.color.nb_white_60))
                } else {
                    // 设置普通模式锁定麦位样式
                    emptySeatIconView.textSize = 18f
                    emptySeatIconView.setTextColor(getColor(R.color.nb_white))
                    getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_30_ffffff)
                }
            }

            // State 3 shows the default cover with no icon: the empty-seat icon cleared above
            // stays hidden.
            3 -> {
                getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.default_user_cover_white10)
                getMAvatarBack()?.quickVisible(true)
                getMAvatarBorder()?.setBorderWidth(0)
            }

            // State 4 also keeps the singing container hidden through the seatState check in
            // updateSingingContainerVisibility.
            4 -> {
                getMAvatarBack()?.quickVisible(true)
                getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.default_user_cover_white10)
                micStatusView?.text = context.getString(R.string.ic_live_control_silence)
                micStatusView?.setTextColor(ContextCompat.getColor(context, R.color.nb_white))
                micStatusView?.background = ContextCompat.getDrawable(context, R.drawable.bg_raduis_ff528b)
                micStatusView?.quickVisible(true)

                getMAvatarBorder()?.setBorderWidth(0)
                if (seatStyle == SeatStyle.CHORUS_BOTTOM) {
                    // 设置合唱模式底部禁言状态样式
                    micStatusView?.textSize = 11.5f
                } else {
                    // 设置普通模式禁言状态样式
                    micStatusView?.textSize = 10f
                }
            }

            else -> {
                getMAvatarBack()?.quickVisible(true)
                emptySeatIconView.setFontType(2)
                emptySeatIconView.text = PPResUtil.getString4(R.string.ic_seat)
                emptySeatIconView.quickVisible(true)
                getMAvatarBorder()?.setBorderWidth(0)
                if (seatStyle == SeatStyle.CHORUS_BOTTOM) {
                    // 设置合唱模式底部空麦位样式
                    getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.live_ic_mini_game_seat_empty)
                    emptySeatIconView.textSize = 14f
                    emptySeatIconView.setTextColor(getColor(R.color.nb_white_60))
                } else {
                    // 设置普通模式空麦位样式
                    emptySeatIconView.textSize = 18f
                    emptySeatIconView.setTextColor(getColor(R.color.nb_white))
                    getMAvatarBack()?.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_30_ffffff)
                }
            }
        }
    }

    /**
     * The border is left as updateSeatState set it; position, team-war and like flags have no
     * effect on this layout.
     */
    override fun updateAvatarBorder(
        position: Int,
        isTeamWar: Boolean,
        isMyLive: Boolean,
        isMyLiked: Boolean
    ) {
    }

    /**
     * If mSeat is not a SingModeSeat the cast yields null and the singing container is hidden.
     */
    override fun refreshSeatState() {
        super.refreshSeatState()
        updateSingingContainerVisibility(mSeat as? SingModeSeat)
    }

    /**
     * Built once with 10dp and 2000L and then reused; start is called again on every bind that
     * applies a chorus top style.
     */
    private fun startChorusAnimation() {
        if (chorusAnimator == null) {
            chorusAnimator = LiveChorusSeatAnimator(
                10.dp,
                2000L
            )
        }
        chorusAnimator?.start(this)
    }

    /**
     * The animator is dropped after stopping, so the next chorus top style builds a new one.
     */
    private fun stopChorusAnimation() {
        chorusAnimator?.stop()
        chorusAnimator = null
    }

    /**
     * IItemView entry point; only the argument order differs from bindSeat.
     */
    override fun setData(position: Int, data: SingModeSeat?) {
        bindSeat(position, data)
    }

    /**
     * Each drawable is created only while null, so its size comes from the style active at its
     * first creation; later style changes do not resize it.
     */
    override fun ensureWaveDrawables() {
        val size = SeatStyleConfigManager.getConfig(seatStyle).waveSize.toInt()
        if (waveBackDrawable == null) {
            waveBackDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
            }
        }
        if (waveFrontDrawable == null) {
            waveFrontDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
            }
        }
    }

    /**
     * Width and height both report Int.MAX_VALUE rather than a pixel size, unlike the fixed 50dp
     * sizes given above.
     */
    override fun getItemWidth(): Int {
        return Int.MAX_VALUE
    }

    override fun getItemHeight(): Int {
        return Int.MAX_VALUE
    }
}
