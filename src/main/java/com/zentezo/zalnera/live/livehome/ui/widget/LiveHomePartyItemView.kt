/*
 * Renders a white, rounded party-room card from a LiveMediaCard. bind2 reads the card's live data
 * and passes it to private binders for the header, the play-way badge and the seat area, then
 * starts the wave animation. All binders use the binding created in init, after the layout has
 * been inflated into this view. The wave effect is started on every bind and on attach, and is
 * stopped on detach if it is running.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.string
import com.zalnera.common.ext.loadBlueWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveLivehomePartyItemViewBinding

class LiveHomePartyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LiveLivehomePartyItemViewBinding

    init {
        // The layout must be inflated into this view before bind(this), because bind looks up the
        // child views inside this view.
        inflate(context, R.layout.live_livehome_party_item_view, this)
        setPadding(8.dp, 8.dp, 0, 8.dp)
        binding = LiveLivehomePartyItemViewBinding.bind(this)
        ShapeUtils
            .of(0)
            .solidColor(R.color.nb_white)
            .cornerRadius(12f)
            .into(this)
    }

    /**
     * The listener count goes through NumberUtil.formatCount with fixed arguments (1, 1000, 1000).
     * Name and introduction are assigned as given, so a null simply clears the text.
     */
    private fun bindHeader(
        avatorUrl: String?,
        name: String?,
        listenerCount: Int,
        introduce: String?,
    ) {
        // A null URL skips the load and shows the placeholder instead.
        avatorUrl?.run {
            GlideUtils
                .loadRoundedPlaceholderDrawable(
                    binding.ivPartyAvatar.context,
                    this,
                    binding.ivPartyAvatar,
                    10,
                    placeHolderGrayDrawable(10f)

                )
        }
        // The placeholder is set explicitly here because the run block above is skipped for null
        // and would otherwise leave whatever image the view already showed.
        if (avatorUrl == null) binding.ivPartyAvatar.setImageDrawable(placeHolderGrayDrawable(10f))
        binding.tvLiveTitle.text = name
        binding.tvLiveHot.text =
            NumberUtil.formatCount(listenerCount, 1, 1000, 1000)
        binding.tvLiveNotice.text = introduce
    }

    /**
     * A null featureInfo hides the whole badge. Otherwise the badge is shown and filled inside
     * runCatching. Color.parseColor throws IllegalArgumentException for an unparseable string, and
     * that exception is swallowed there, so later steps such as the gradient are skipped while the
     * badge stays visible.
     */
    private fun bindPlayerInfo(featureInfo: LiveIconText?) {
        if (featureInfo != null) {
            binding.rclPlayerContainer.setVisible()
            runCatching {
                val iconUrl = featureInfo.iconUrl
                if (iconUrl != null) {
                    GlideUtils
                        .loadWithDefault(binding.ivIconPlayer.context, iconUrl, binding.ivIconPlayer)
                }
                binding.tvPlayerName.text = featureInfo.desc
                // The first text color is used. "#99000000" is the fallback when textColors is
                // null, empty, or its first element is null.
                val color =
                    featureInfo.textColors?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: "#99000000"
                binding.tvPlayerName.setTextColor(Color.parseColor(color))
                // A gradient background is built only from a non-empty bgColor list. Otherwise no
                // background is applied here.
                featureInfo.bgColor
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        ShapeUtils
                            .of(0)
                            .gradientColors(*it.toTypedArray())
                            .stroke(1, R.color.nb_white)
                            .gradientOrientation("LEFT_RIGHT")
                            .cornerRadius(14f)
                            .into(binding.rclPlayerContainer)
                    }
            }
        } else {
            binding.rclPlayerContainer.setGone()
        }
    }

    /**
     * At most four avatars are rendered; for example, six URLs render only the first four. A
     * non-empty list pulls the play-way badge 6dp toward the avatars through a negative start
     * margin, while an empty or null list renders nothing and restores a zero margin.
     */
    private fun bindAvatars(avatorList: List<String>?) {
        if (!avatorList.isNullOrEmpty()) {
            if (avatorList.size > 4) {
                binding.avatarList.renderView(
                    false,
                    avatorList.subList(0, 4),
                    26.dp,
                    26.dp,
                    20.dp
                )
            } else {
                binding.avatarList.renderView(false, avatorList, 26.dp, 26.dp, 20.dp)
            }
            (binding.rclPlayerContainer.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                -6.dp
        } else {
            binding.avatarList.renderView(false, null, 26.dp, 26.dp, 20.dp)
            (binding.rclPlayerContainer.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                0.dp
        }
    }

    /**
     * Avatars are bound before the seat count, which then decides the status text and the count
     * badge.
     */
    private fun bindSeats(
        seatNum: Int,
        avatorList: List<String>?,
    ) {
        bindAvatars(avatorList)
        bindSeatNum(seatNum)
    }

    /**
     * A seatNum of exactly 8 shows the chatting-free text, and any other value shows the
     * enter-room text. A count badge with a 30%-black shadow appears only for 4 or more seats; for
     * example, 3 hides both views.
     */
    private fun bindSeatNum(seatNum: Int) {
        if (seatNum == 8) {
            binding.tvStatusDesc.text = R.string.live_live_home_party_chatting_free.string
        } else {
            binding.tvStatusDesc.text = R.string.live_live_home_party_enter_room_text.string
        }
        if (seatNum >= 4) {
            binding.icSeatNum.setVisible()
            binding.icSeatNumShadow.setVisible()
            binding.icSeatNum.text = seatNum.toString()
            ShapeUtils
                .of(0)
                .solidColor(R.color.nb_black_30)
                .cornerRadius(12f)
                .into(binding.icSeatNumShadow)

            (binding.icSeatNum.layoutParams as LayoutParams).apply {
                // The badge is a 26dp square shifted 26dp left by a negative margin.
                leftMargin = -26.dp
                width = 26.dp
                height = 26.dp
            }
        } else {
            binding.icSeatNum.setGone()
            binding.icSeatNumShadow.setGone()
        }
    }

    private fun playWaveEffect() {
        binding.cewLivePlay.loadBlueWaveEffect()
    }

    private fun stopWaveEffect() {
        // stopAnim is called only when the effect is running.
        if (binding.cewLivePlay.isRunning()) binding.cewLivePlay.stopAnim()
    }

    /**
     * When live is null nothing is rebound, so the view keeps its earlier content and animation
     * state.
     */
    fun bind2(mediaCard: LiveMediaCard) {
        mediaCard.live?.run {
            bindHeader(image, name, totalListeners, liveIntroduction)
            bindPlayerInfo(playWayInfo)
            bindSeats(seatNum, onlineUserAvatars)
            playWaveEffect()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The wave is restarted on every attach, pairing with the stop in onDetachedFromWindow.
        playWaveEffect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWaveEffect()
    }
}
