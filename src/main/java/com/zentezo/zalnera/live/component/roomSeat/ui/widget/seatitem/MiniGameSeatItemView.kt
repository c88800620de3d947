/*
 * A seat cell for the mini-game room seat grid. It supplies its layout, animation and child views
 * to BaseLiveSeatView through the overridden getters, and returns null for the like count, like
 * icon, vote-punish and magic-gift views. setData passes the seat to bindSeatData, which records
 * the mode type, calls bindSeat and playRelationPat, then runs onPostAttach to choose the charm
 * icon for that mode and seat position. setCharmText formats the charm or coin figure, and
 * updateSeatState turns a numeric state code into the status or muted-mic badge.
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
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.MiniGameModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.widget.AvatarWidgetView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.IItemView
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.abs

/**
 * 小游戏座位
 */
class MiniGameSeatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLiveSeatView(context, attrs, defStyleAttr), IItemView<MiniGameModeSeat> {
    /**
     * The lookups run in property initializers, after the BaseLiveSeatView constructor has
     * finished; each field is nullable, so an id not found in the layout leaves it null and every
     * use below goes through a safe call.
     */
    private val mWaveBack: ImageView? = findViewById(R.id.ent_mode_wave_back)
    private val mWaveFront: ImageView? = findViewById(R.id.ent_mode_wave_front)
    private val mAvatar: ImageView? = findViewById(R.id.item_ent_main_avatar)
    private val mAvatarBack: ImageView? = findViewById(R.id.item_ent_back_cover)

    private val mStatusView: IconFontTextView? = findViewById(R.id.item_ent_main_status)
    private val mLikeStatusView: TextView? = findViewById(R.id.item_ent_main_like_status)
    private val mStatusMic: IconFontTextView? = findViewById(R.id.item_ent_main_mic)

    private val mAvatarBorder: GradientBorderLayout? =
        findViewById(R.id.item_ent_main_avatar_layout)
    private val mNameView: TextView? = findViewById(R.id.item_ent_main_name)
    private val mLikeLayout: View? = findViewById(R.id.item_ent_main_like_layout)
    private val mReceiveGiftLayout: FunModeReceiveGiftLayout? = findViewById(R.id.receiveGiftLayout)
    private val mMyLikeIcon: ImageView? = findViewById(R.id.item_seat_my_like)
    private val mFunSeatItemEmojiView: FunSeatItemEmotionView? =
        findViewById(R.id.ent_mode_live_emotion)
    private val mFunSeatMvp: ImageView? = findViewById(R.id.item_ent_mvp)
    private val mLiveEntCenterticationHost: ShapeTvTextView? =
        findViewById(R.id.liveEntCenterticationHost)

    private val mAvatarWidgetView: AvatarWidgetView? = findViewById(R.id.live_fun_avatar_widgetview)
    private val mSvgaImageViewBeat: CommonEffectWalrusView? = findViewById(R.id.svga_beat)
    private val mSeatOnCallingView: LinearLayout? = findViewById(R.id.item_seat_user_oncalling)
    private val mGrowRelationInitmacy: FunSeatInitmacyValueView? =
        findViewById(R.id.growRelationInitmacy)
    private val mVoiceItemView: LiveSeatVoiceItemView? = findViewById(R.id.voice_gift_view)
    private val mTagGameIng: View? = findViewById(R.id.liveTagGameing)

    /**
     * Stays null until the first bind, so the first bindSeatData call always counts as a mode
     * change and calls updateIconStyle.
     */
    private var modeType: LiveModeType? = null

    init {
        // Children and their animations may draw past this view's bounds and padding.
        this.clipChildren = false
        this.clipToPadding = false
    }

    override fun getMWaveBack(): ImageView? {
        return mWaveBack
    }

    override fun getMWaveFront(): ImageView? {
        return mWaveFront
    }

    override fun getMNameView(): TextView? {
        return mNameView
    }

    override fun getMAvatarBack(): ImageView? {
        return mAvatarBack
    }

    override fun getMAvatarBorder(): GradientBorderLayout? {
        return mAvatarBorder
    }

    override fun getMAvatar(): ImageView? {
        return mAvatar
    }

    override fun getMStatusView(): IconFontTextView? {
        return mStatusView
    }

    override fun getMLikeStatusView(): TextView? {
        return mLikeStatusView
    }

    override fun getMStatusMic(): IconFontTextView? {
        return mStatusMic
    }

    override fun getSvgaImageViewBeat(): CommonEffectWalrusView? {
        return mSvgaImageViewBeat
    }

    override fun getLayoutId(): Int {
        return R.layout.item_mini_game_mode_seat
    }

    override fun getWaveZoomResId(): Int {
        return R.anim.scale_zoom_out_for_game
    }

    /**
     * WRAP_CONTENT makes the seat height follow its content instead of a fixed size.
     */
    override fun getItemHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getMLikeLayout(): View? {
        return this.mLikeLayout
    }

    override fun getMReceiveGiftLayout(): FunModeReceiveGiftLayout? {
        return this.mReceiveGiftLayout
    }

    /**
     * This layout has no separate like-count text or like icon, so both getters return null.
     */
    override fun getMLikeCount(): TextView? {
        return null
    }

    override fun getMLikeIcon(): IconFontTextView? {
        return null
    }

    override fun getMMyLikeIcon(): ImageView? {
        return this.mMyLikeIcon
    }

    override fun getMFunSeatItemEmojiView(): FunSeatItemEmotionView? {
        return this.mFunSeatItemEmojiView
    }

    override fun getMFunSeatMvp(): ImageView? {
        return this.mFunSeatMvp
    }

    override fun getMLiveEntCenterticationHost(): ShapeTvTextView? {
        return this.mLiveEntCenterticationHost
    }

    override fun getMAvatarWidgetView(): AvatarWidgetView? {
        return this.mAvatarWidgetView
    }

    override fun getMSeatOnCallingView(): LinearLayout? {
        return this.mSeatOnCallingView
    }

    override fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView? {
        return this.mGrowRelationInitmacy
    }

    override fun getVoiceItemView(): LiveSeatVoiceItemView? {
        return this.mVoiceItemView
    }

    override fun getMTagGameIng(): View? {
        return this.mTagGameIng
    }

    /**
     * The seat is drawn at its natural size, with no extra scaling.
     */
    override fun getScale(): Float {
        return 1.0f
    }

    override fun getVotePunishAnim(): WalrusAnimView? {
        return null
    }

    override fun getMagicGiftEnd(): WalrusAnimView? {
        return null
    }

    override fun updateLayoutForMode(isTeamWarMode: Boolean, isMyLive: Boolean) {
    }

    override fun onPostAttach() {
        // Each method opens with MethodTracer.i and closes with MethodTracer.o using the same id;
        // any new early return must still reach the closing call.
        MethodTracer.i(7850)
        val type = modeType

        // Branch order decides the icon. Sing always gets the guest-charm icon, whatever the
        // position. Interactive seats past position 0 get the coin-rank king icon. Any other seat
        // with data shows the unlike icon for negative charm and the like icon otherwise, so an
        // Interactive seat at position 0 with charm -5 gets the unlike icon. Without a seat the
        // like icon is used.
        val guestCharmId = when {
            type == LiveModeType.Sing -> {
                R.drawable.icon_guest_charm
            }

            type == LiveModeType.Interactive && mPosition > 0 -> {
                com.dorvinia.cylavik.livebusiness.R.drawable.live_ic_interactive_coin_rank_king
            }

            mSeat != null -> {
                if (mSeat!!.charm < 0) {
                    R.drawable.bg_live_seatview_unlike_icon
                } else {
                    R.drawable.bg_live_seatview_like_icon
                }
            }

            else -> {
                R.drawable.bg_live_seatview_like_icon
            }
        }
        (mLikeLayout as? LiveLikeView)?.setIconBackground(guestCharmId)
        // The king-icon case also clears the icon text, matching the branch above.
        if (type == LiveModeType.Interactive && mPosition > 0) {
            (mLikeLayout as? LiveLikeView)?.clearIconText()
        }
        MethodTracer.o(7850)
    }

    override fun setCharmText(data: LiveFunSeat) {
        MethodTracer.i(7851)
        (mLikeLayout as? LiveLikeView)?.let {
            // Interactive seats past position 0 show the seat's coinNum and skip setCharm. Every
            // other seat passes charm and wishCharm to the like view and shows charm as a Long.
            var count = if (modeType == LiveModeType.Interactive && mPosition > 0) {
                data.coinNum
            } else {
                it.setCharm(data.charm, data.wishCharm)
                data.charm.toLong()
            }
            // Thresholds use the absolute value, so negative figures are shortened just like
            // positive ones.
            val absCount = abs(count)

            // Worked cases: 1,234,567 becomes 123.4567 and is truncated to "123w". 12,345 becomes
            // "1.2w" with one decimal. 9,999 stays "9999". -25,000 has an absolute value of at
            // least 10,000 and gives "-2.5w". The %.1f form follows the default locale's decimal
            // separator.
            val countStr = if (absCount >= 1000000) {
                String.format("%dw", (count / 10000f).toInt())
            } else if (absCount >= 10000) {
                String.format("%.1fw", count / 10000f)
            } else {
                count.toString()
            }

            it.setCharmText(countStr)
            // The like view is made visible only after its text is set. If mLikeLayout is not a
            // LiveLikeView, nothing here runs.
            it.setVisible()
        }
        MethodTracer.o(7851)
    }

    /**
     * 绑定座位数据
     */
    fun bindSeatData(position: Int, data: MiniGameModeSeat?) {
        MethodTracer.i(7849)
        // A null seat falls back to Entertainment mode.
        val currentmodeType = data?.modeType ?: LiveModeType.Entertainment
        // The icon style is refreshed only when the mode changes, and it takes the Sing style only
        // for Sing mode.
        if (this.modeType != currentmodeType) {
            this.modeType = currentmodeType
            (mLikeLayout as? LiveLikeView)?.updateIconStyle(currentmodeType == LiveModeType.Sing)
        }
        // onPostAttach runs after bindSeat and playRelationPat and reads mSeat and mPosition.
        bindSeat(data, position)
        playRelationPat(data)
        // Both branches end in onPostAttach. A null seat or one with userId 0 or below also gets
        // the numbered position label, which is one-based, so position 0 shows as seat 1.
        if (data.isNotNull() && data!!.userId > 0) {
            onPostAttach()
        } else {
            mNameView?.setText(
                resources.getString(R.string.live_fun_seat_position, position + 1)
            )
            onPostAttach()
        }
        MethodTracer.o(7849)
    }

    override fun setData(position: Int, data: MiniGameModeSeat?) {
        MethodTracer.i(7853)
        // data is nullable, so null data passes through as an empty seat. Any other
        // non-MiniGameModeSeat object throws ClassCastException.
        bindSeatData(position, data)
        MethodTracer.o(7853)
    }


    /**
     * All three status views are hidden first, so at most one badge stays visible for the new
     * state.
     */
    override fun updateSeatState(seatState: Int) {
        MethodTracer.i(7852)
        mStatusMic?.visibility = View.GONE
        mStatusView?.visibility = View.GONE
        mLikeStatusView?.visibility = View.GONE

        when (seatState) {
            // State 1 shows the empty-seat glyph at 14sp in the extra icon font on the empty-seat
            // background. This matches the fallback branch for unknown codes.
            1 -> {
                mStatusView?.let { statusView ->
                    statusView.visibility = View.VISIBLE
                    statusView.setTextSize(14f)
                    IconFontUtil.applyExtraIconFont(statusView)

                    statusView.setTextColor(
                        ContextCompat.getColor(statusView.context, R.color.white_60)
                    )

                    statusView.setText(R.string.ic_seat)

                    statusView.setBackgroundResource(R.drawable.live_ic_mini_game_seat_empty)
                }
            }

            // State 2 shows the lock glyph at 12sp using the regular icon font, on the same
            // empty-seat background.
            2 -> {
                mStatusView?.let { statusView ->
                    statusView.visibility = View.VISIBLE
                    statusView.setTextSize(12f)
                    statusView.setTextColor(
                        ContextCompat.getColor(statusView.context, R.color.white_60)
                    )
                    IconFontUtil.applyIconFont(statusView)
                    statusView.setText(R.string.ic_lock)
                    statusView.setBackgroundResource(R.drawable.live_ic_mini_game_seat_empty)
                }
            }

            // State 3 shows no badge, since all three views were already hidden above.
            3 -> {
                mStatusView?.let { statusView ->
                    statusView.setGone()
                }
            }

            // State 4 shows the red silenced-mic badge in mStatusMic. The badge stays hidden while
            // LiveMinGameWolfHelper2 reports a werewolf game in progress.
            4 -> {
                mStatusMic?.let { statusMic ->
                    if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                        statusMic.visibility = View.GONE
                    } else {
                        statusMic.visibility = View.VISIBLE
                        statusMic.setTextSize(10f)
                        statusMic.setTextColor(
                            ContextCompat.getColor(statusMic.context, R.color.white)
                        )
                        statusMic.setText(R.string.ic_live_control_silence)
                        statusMic.setBackgroundResource(R.drawable.bg_circle_ea605a)
                    }
                }
            }

            else -> {
                // Any other code, including 0 and negative values, shows the same empty-seat glyph
                // as state 1.
                mStatusView?.let { statusView ->
                    statusView.visibility = View.VISIBLE
                    statusView.setTextSize(14f)
                    IconFontUtil.applyExtraIconFont(statusView)
                    statusView.setTextColor(
                        ContextCompat.getColor(statusView.context, R.color.white_60)
                    )
                    statusView.setText(R.string.ic_seat)

                    statusView.setBackgroundResource(R.drawable.live_ic_mini_game_seat_empty)
                }
            }
        }
        MethodTracer.o(7852)
    }

}
