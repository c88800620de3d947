/*
 * Shows one scorer seat as a FrameLayout whose children are rebuilt on every update. A seat with a
 * null or blank avatar URL gets a full-size empty-seat background with a small add icon centered
 * on top. Any other seat gets a single full-size avatar image. bindViewModel routes to updateSeat,
 * while unbindViewModel clears the image drawables, removes all children and drops the held child
 * references. Colors, border width, border style and the add icon all come from the constructor,
 * so a view keeps the same look across rebinds.
 */
package com.zentezo.bizarch.dolphin.roundui.scorerseats

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

class DolphinRoundScorerSeatItemView @JvmOverloads constructor(
    context: Context,
    private val borderColor: Int,
    private val bgColor: Int,
    private val avatarBorderStyle: DolphinBackgroundStyle,
    private val addIconImageRes: DolphinImageRes,
    private val borderWidthPx: Float,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * Computed on each access as 12dp converted to pixels and then truncated; for example, density
     * 2.625 gives 31.5, which becomes 31.
     */
    private val addIconSizePx: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
        ).toInt()

    /**
     * These references point at the current children and are replaced only when the matching add
     * method runs.
     */
    private var avatarView: ImageView? = null
    private var addIconView: ImageView? = null
    private var emptySeatView: View? = null

    // ── 更新 ──────────────────────────────────────────────────────────

    fun updateSeat(viewModel: DolphinRoundScorerSeatItemViewModel) {
        // Clearing first keeps at most one seat layout in the frame, since each add method appends
        // new children.
        removeAllViews()
        if (viewModel.avatarURL.isNullOrBlank()) {
            addEmptySeat()
        } else {
            addAvatar(viewModel.avatarURL)
        }
    }

    private fun addAvatar(avatarURL: String) {
        val iv = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Inset by the border width on every side so the avatar sits inside the border
            // background set below; toInt truncates, so 2.5px becomes 2px.
            setPadding (
                borderWidthPx.toInt(),
                borderWidthPx.toInt(),
                borderWidthPx.toInt(),
                borderWidthPx.toInt()
            )
            // Clips the whole view, background included, to the outline supplied by
            // CircleOutlineProvider.
            clipToOutline = true
            outlineProvider = DolphinRoundScorerSeatsView.CircleOutlineProvider
        }
        avatarView = iv
        addView(iv)

        // 用 StyleUtil 复用边框背景构建
        iv.background = StyleUtil.createBorderDrawable(avatarBorderStyle, borderWidthPx)

        // 加载头像
        DolphinImageLoader.loadImage(
            imageView = iv,
            resource = avatarURL,
            options = DolphinImageLoadOptions(
                isCircleCrop = true
            )
        )
    }

    private fun addEmptySeat() {
        val bg = View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            background = DolphinRoundScorerSeatsView.EmptySeatDrawable(
                borderColor = borderColor,
                bgColor = bgColor,
                borderWidthPx = borderWidthPx
            )
        }
        emptySeatView = bg
        addView(bg)
        val iv = ImageView(context).apply {
            // The add icon is a square of addIconSizePx, centered by the FrameLayout gravity. It
            // is added after the background, so it draws above it.
            layoutParams = LayoutParams(addIconSizePx, addIconSizePx, Gravity.CENTER)
            scaleType = ImageView.ScaleType.FIT_CENTER
            StyleUtil.applyImage(this, addIconImageRes)
        }
        addIconView = iv
        addView(iv)
    }

    override fun bindViewModel(model: IDolphinViewModel) {
        // The cast throws ClassCastException for any other model type, so callers must pass a
        // DolphinRoundScorerSeatItemViewModel.
        updateSeat(model as DolphinRoundScorerSeatItemViewModel)
    }

    override fun unbindViewModel() {
        // Drawables are cleared before the views are detached, so the detached image views no
        // longer hold the loaded images.
        avatarView?.setImageDrawable(null)
        addIconView?.setImageDrawable(null)
        removeAllViews()
        avatarView = null
        addIconView = null
        emptySeatView = null
    }
}
