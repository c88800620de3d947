/*
 * Shows one live room as a padded white card with rounded corners. A caller passes an
 * LiveMediaCard to bindMediaCard, which takes the card's live data and hands parts of it to
 * private binders: the avatar with title and listener count, a feature tag, a play tag, and the
 * seat row. Each binder writes only through the shared view binding, and shows or hides its own
 * section. Repeated calls overwrite what they set, but fields skipped on null input keep their
 * earlier values.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveLivehomeEntertainmentItemViewBinding

class LiveHomeEntertainmentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The padding is 8dp on the left, top and bottom and none on the right, and the background is
     * a white rounded shape with radius 12.
     */
    init {
        inflate(context, R.layout.live_livehome_entertainment_item_view, this)
        setPadding(getDp(8), getDp(8), 0, getDp(8))
        ShapeUtils.of(0)
            .solidColor(R.color.nb_white)
            .cornerRadius(12f)
            .into(this)
    }

    /**
     * Kotlin runs initializers in declaration order, so the init block has already inflated the
     * layout when bind(this) looks up the children; moving this property above init would bind
     * before inflation.
     */
    private val binding: LiveLivehomeEntertainmentItemViewBinding =
        LiveLivehomeEntertainmentItemViewBinding.bind(this)


    private fun bindLastSeat(lastSeatUer: SimpleUser?) {
        MethodTracer.i(11073)
        if (lastSeatUer != null) {
            // Gender 0 selects the male seat border; every other value, including unknown ones,
            // selects the female border.
            if (lastSeatUer?.gender == 0) {
                binding.ivGuestSeat.setImageResource(R.drawable.live_livehome_entertaint_seat_male_border)
            } else {
                binding.ivGuestSeat.setImageResource(R.drawable.live_livehome_entertaint_seat_female_border)
            }
            binding.ivLastSeat.setVisible()
            GlideUtils.loadCircleCrop(
                binding.ivLastSeat.context,
                lastSeatUer.avator.orEmpty(),
                binding.ivLastSeat
            )
        } else {
            // Without a seat user the avatar is hidden and the seat frame switches to the
            // empty-seat image.
            binding.ivLastSeat.setGone()
            binding.ivGuestSeat.setImageResource(R.drawable.live_livehome_entertaint_seat_empty)
        }
        MethodTracer.o(11073)
    }

    /**
     * A null avatar URL skips the image load, so the view keeps whatever image it showed before,
     * while title and count are always overwritten.
     */
    private fun bindUserInfo(avatarUrl: String?, name: String?, listenerCount: Int) {
        MethodTracer.i(11068)
        avatarUrl?.let {
            GlideUtils.loadRoundedPlaceholderDrawable(
                binding.ivEntainmentAvator.context,

                it,
                binding.ivEntainmentAvator,
                10,
                placeHolderGrayDrawable(10f)
            )
        }
        binding.tvLiveTitle.text = name
        binding.tvLiveHot.text = NumberUtil.formatCount(listenerCount, 1 ,1000, 1000)
        MethodTracer.o(11068)
    }

    /**
     * When the play info is null the whole tag is hidden; otherwise all steps run inside
     * runCatching, so an exception in one step is caught and the steps after it are skipped
     * without crashing.
     */
    private fun bindPlayInfo(playInfo: LiveIconText?) {
        MethodTracer.i(11074)
        if (playInfo != null) {
            binding.rclPlayerContainer.setVisible()
            runCatching {
                playInfo.iconUrl?.let {
                    GlideUtils.loadWithDefault(binding.ivIconPlayer.context, it, binding.ivIconPlayer)
                }
                binding.tvPlayerName.text = playInfo.desc
                
                // 设置文字颜色
                val textColor = playInfo.textColors?.firstOrNull() ?: "#000000"
                if (textColor.matchHexColor()) {
                    binding.tvPlayerName.setTextColor(Color.parseColor(textColor))
                }
                
                // 设置背景色
                playInfo.bgColor?.let { colors ->
                    if (colors.isNotEmpty()) {
                        // Two or more colors, e.g. two hex strings, give a left-to-right gradient;
                        // exactly one color gives a solid fill, and both paths add a 1-wide white
                        // stroke and radius 14.
                        if (colors.size > 1) {
                            ShapeUtils.of(0)
                                .gradientColors(*colors.toTypedArray())
                                .stroke(1, R.color.nb_white)
                                .gradientOrientation("LEFT_RIGHT")
                                .cornerRadius(14f)
                                .into(binding.rclPlayerContainer)
                        } else {
                            ShapeUtils.of(0)
                                .solidColor(colors[0])
                                .stroke(1, R.color.nb_white)
                                .gradientOrientation("LEFT_RIGHT")
                                .cornerRadius(14f)
                                .into(binding.rclPlayerContainer)
                        }
                    }
                }
            }
        } else {
            binding.rclPlayerContainer.setGone()
        }
        MethodTracer.o(11074)
    }

    /**
     * Follows the same show, hide and runCatching pattern as the play tag, but with radius 11 and
     * no stroke.
     */
    private fun bindFeatureInfo(featureInfo: LiveIconText?) {
        MethodTracer.i(11069)
        if (featureInfo != null) {
            binding.rclDescContainer.setVisible()
            runCatching {
                featureInfo.iconUrl?.let {
                    GlideUtils.loadWithDefault(binding.ivIconDesc.context, it, binding.ivIconDesc)
                }
                binding.tvDesc.text = featureInfo.desc
                val textColor = featureInfo.textColors?.firstOrNull() ?: "#000000"
                // As with the play info, the color is checked with matchHexColor before parsing, so
                // an invalid value leaves the previous text color and the background step still runs.
                if (textColor.matchHexColor()) {
                    binding.tvDesc.setTextColor(android.graphics.Color.parseColor(textColor))
                }

                featureInfo.bgColor?.let { colors ->
                    if (colors.isNotEmpty()) {
                        if (colors.size > 1) {
                            ShapeUtils.of(0)
                                .gradientColors(*colors.toTypedArray())
                                .gradientOrientation("LEFT_RIGHT")
                                .cornerRadius(11f)
                                .into(binding.rclDescContainer)
                        } else {
                            ShapeUtils.of(0)
                                .solidColor(colors[0])
                                .cornerRadius(11f)
                                .into(binding.rclDescContainer)
                        }
                    }
                }
            }
        } else {
            binding.rclDescContainer.setGone()
        }

        MethodTracer.o(11069)
    }

    /**
     * The seat user is bound first, then the avatar row, then the count badge, which also depends
     * on whether a seat user exists.
     */
    private fun bindSeats(lastSeatUer: SimpleUser?, seatNum: Int, avatorList: List<String>?) {
        MethodTracer.i(11070)
        bindLastSeat(lastSeatUer)
        bindAvatarList(avatorList)
        bindSeatNum(seatNum, lastSeatUer)
        MethodTracer.o(11070)
    }

    private fun bindAvatarList(avatorList: List<String>?) {
        MethodTracer.i(11071)
        if (!avatorList.isNullOrEmpty()) {
            // At most four avatars are rendered; with six URLs only indices 0 to 3 are passed.
            if (avatorList.size > 4) {
                binding.avatarList.renderView(false, avatorList.subList(0, 4), leftMargin = getDp(16)
                    )
            } else {
                binding.avatarList.renderView(false, avatorList, leftMargin = getDp(16)
                )
            }
            // When avatars are shown the play tag's start margin becomes -4dp, pulling it toward
            // them; with no avatars it gets +4dp instead.
            val layoutParams = binding.rclPlayerContainer.layoutParams as LayoutParams
            layoutParams.marginStart = -getDp(4)
        } else {
            // Passing null still calls renderView, so an earlier avatar row is replaced rather
            // than left on screen.
            binding.avatarList.renderView(false, null, leftMargin = getDp(16)
            )
            val layoutParams = binding.rclPlayerContainer.layoutParams as LayoutParams
            layoutParams.marginStart = getDp(4)
        }
        MethodTracer.o(11071)
    }

    private fun bindSeatNum(seatNum: Int, lastSeatUer: SimpleUser?) {
        MethodTracer.i(11072)
        // Since && binds tighter than ||, the badge shows for more than five seats with a seat
        // user or more than four without one; seatNum 5 shows it only when lastSeatUer is null.
        if (seatNum > 5 && lastSeatUer.isNotNull() || seatNum > 4 && lastSeatUer.isNull()) {
            binding.icSeatNum.setVisible()
            binding.icSeatNumShadow.setVisible()
            binding.icSeatNum.text = seatNum.toString()
            ShapeUtils.of(0)
                .solidColor(R.color.nb_black_30)
                .cornerRadius(9f)
                .into(binding.icSeatNumShadow)
            // The badge is fixed at 20x20dp and shifted 20dp back with a negative left margin.
            val params = binding.icSeatNum.layoutParams as LayoutParams
            params.leftMargin = -getDp(20)
            params.width = getDp(20)
            params.height = getDp(20)
        } else {
            binding.icSeatNum.setGone()
            binding.icSeatNumShadow.setGone()
        }
        MethodTracer.o(11072)
    }

    /**
     * If the card has no live data nothing is rebound, and the view keeps its previous contents.
     */
    fun bindMediaCard(mediaCard: LiveMediaCard) {
        MethodTracer.i(11067)
        mediaCard.live?.let { live ->
            bindUserInfo(live.image, live.name, live.totalListeners)
            bindFeatureInfo(live.liveFeatureInfo)
            bindPlayInfo(live.playWayInfo)
            bindSeats(live.eightSeatUser, live.seatNum, live.onlineUserAvatars)
        }
        MethodTracer.o(11067)
    }
}
