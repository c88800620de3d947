/*
 * Shows one seat in the entertainment-mode preview grid. An occupied seat shows the user's
 * portrait, an optional avatar frame and a singing badge. An empty seat shows an icon-font seat
 * glyph. A gender-colored double ripple pulses while the seat's speakState is 1. Child sizes are
 * scaled once in init by LiveHomeLayoutConst.scaledF. After that, each bindData call resets
 * visibility, recolors the shared wave drawables and starts or stops the ripple.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewSeatBean
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zentezo.spider.ui.util.clear
import com.zalnera.base.ext.dpFloat
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.show
import com.zalnera.base.ext.toPx
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

/**
 * @Description 直播首页预览-娱乐模式麦位View
 */
class LiveHomeLivePreviewEntertaintSeatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the animations from the latest startWaveAnimation call so that stopWaveAnimation
     * can cancel them. They are null until the first start.
     */
    private var waveBackAnimation: Animation? = null
    private var waveFrontAnimation: Animation? = null

    // gender 为 0 时的波纹颜色
    private val backColorPrimary = "#ff8ddfff"
    /**
     * Each front color equals its back color except for the alpha byte (0x80 instead of 0xff). The
     * front ring therefore draws about half transparent over the opaque back ring.
     */
    private val frontColorPrimary = "#808ddfff"

    // 其他 gender 的波纹颜色
    private val backColorSecondary = "#fff399ff"
    private val frontColorSecondary = "#80f399ff"

    private val mWaveFront by bindView<ImageView>(R.id.ent_mode_wave_front)
    private val mWaveBack by bindView<ImageView>(R.id.ent_mode_wave_back)
    private val mIvSeatCover by bindView<ImageView>(R.id.ivSeatConver)
    private val mIvSeatWidget by bindView<ImageView>(R.id.ivSeatWidget)
    private val mTvMainStatus by bindView<IconFontTextView>(R.id.item_ent_main_status)

    private val mSeatContainer by bindView<ConstraintLayout>(R.id.clEntertaintSeatContainer)

    private val mSingContainer by bindView<ConstraintLayout>(R.id.clSingingContainer)

    init {
        // Inflation must come before resizeViews, because resizing edits the layoutParams of child
        // views that exist only after inflation.
        inflate(context, R.layout.live_livehome_live_preivew_entertaint_seat_item_view, this)
        resizeViews()
    }

    // 按布局缩放比例调整各子 View 尺寸
    private fun resizeViews() {
        // Each size is a design dp value times scaledF, truncated to whole pixels. With scaledF
        // 0.5, the 54 dp container becomes 27 dp worth of pixels. The waves and the cover share 36
        // dp, and the widget frame uses the container's 54 dp so it surrounds the cover.
        mSeatContainer.layoutParams.height = (54.dpFloat * LiveHomeLayoutConst.scaledF).toInt()

        mWaveBack.layoutParams.apply {
            width = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
            height = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
        }
        mWaveFront.layoutParams.apply {
            width = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
            height = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
        }
        mIvSeatCover.layoutParams.apply {
            width = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
            height = (36.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
        }

        mIvSeatWidget.layoutParams.apply {
            width = (54.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
            height = (54.dpFloat * LiveHomeLayoutConst.scaledF).toInt()
        }
    }


    private fun updateSpeakState(speakState: Int) {
        // Only speakState 1 runs the ripple. Every other value stops the ripple and hides both
        // wave views.
        if (speakState == 1) startWaveAnimation() else stopWaveAnimation()
    }

    private fun updateSingVisibility(status: Int?) {
        // A null status or any value other than 1 hides the singing badge.
        if (status == 1) {
            mSingContainer.show()
        } else {
            mSingContainer.gone()
        }
    }


    /**
     * This mutates the two lazy drawables, so each bind recolors the same objects instead of
     * creating new ones. Gender 0 picks the primary pair, and every other value picks the
     * secondary pair. bindData passes 0 for an empty seat.
     */
    private fun updateWaveColors(gender: Int) {
        if (gender == 0) {
            waveBackDrawable.setColor(backColorPrimary.toColorInt())
            waveFrontDrawable.setColor(frontColorPrimary.toColorInt())
            mWaveBack.background = waveBackDrawable
            mWaveFront.background = waveFrontDrawable
        } else {
            waveBackDrawable.setColor(backColorSecondary.toColorInt())
            waveFrontDrawable.setColor(frontColorSecondary.toColorInt())
            mWaveBack.background = waveBackDrawable
            mWaveFront.background = waveFrontDrawable
        }
    }

    /**
     * New animations are loaded on every start, so an earlier cancelled instance is never reused.
     * The back wave starts now, while the front wave is set to start 300 ms later.
     */
    private fun startWaveAnimation() {
        waveBackAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out)
        waveFrontAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out)
        mWaveBack.show()
        mWaveFront.show()
        mWaveBack.animation = waveBackAnimation
        mWaveFront.animation = waveFrontAnimation
        waveBackAnimation?.startNow()
        waveFrontAnimation?.startTime = AnimationUtils.currentAnimationTimeMillis() + 300L
    }

    private fun stopWaveAnimation() {
        // The animations are cancelled and cleared from the views before the views are hidden, so
        // no earlier animation keeps running on them.
        waveBackAnimation?.cancel()
        waveFrontAnimation?.cancel()
        mWaveBack.clearAnimation()
        mWaveBack.visibility = View.GONE
        mWaveFront.clearAnimation()
        mWaveFront.visibility = View.GONE
    }

    /**
     * Both branches hide the waves, and the speak state is applied after either branch. So
     * speakState 1 shows the ripple again, and any other value leaves it hidden. Wave colors are
     * also set for every binding, including empty seats.
     */
    fun bindData(data: LiveHomeLivePreviewSeatBean) {

        if (!data.userInfo.isNull()) {
            mWaveBack.gone()
            mWaveFront.gone()
            mTvMainStatus.gone()
            mIvSeatCover.show()
            GlideUtils.loadImgFromUrl(
                context,
                data.userInfo?.portrait ?: "",
                mIvSeatCover,
                36.0f.toPx(1)
            )
            // The frame image is shown only when a widget thumb URL exists. Otherwise
            // mIvSeatWidget.clear() runs and the view is not made visible here.
            if (!data.userInfo?.avatarWidgetThumbUrl.isNullOrEmpty()) {
                LZImageLoader.getInstance().displayImage(data.userInfo?.avatarWidgetThumbUrl ?: "", mIvSeatWidget)
                mIvSeatWidget.show()
            } else {
                mIvSeatWidget.clear()
            }
            updateSingVisibility(data.userStatus)
        } else {
            // This is the empty-seat path. Every user-related view is hidden, and mTvMainStatus
            // shows the seat glyph in white on a circular background.
            mIvSeatCover.gone()
            mWaveBack.gone()
            mWaveFront.gone()
            mIvSeatWidget.gone()
            mSingContainer.gone()
            mTvMainStatus.show()
            mTvMainStatus.setTextColor(ContextCompat.getColor(mTvMainStatus.context, R.color.white))
            mTvMainStatus.setText(R.string.ic_seat)
            mTvMainStatus.setBackgroundResource(R.drawable.bg_circle_30_ffffff)
        }

        updateWaveColors(data.userInfo?.gender ?: 0)
        updateSpeakState(data.speakState)
    }

    /**
     * This is computed on first use from ViewUtils.dp2px(36) times scaledF, matching the wave
     * views' scaled size. It becomes the intrinsic size of both oval drawables.
     */
    private val waveSize by lazy { (ViewUtils.dp2px(36.0f) * LiveHomeLayoutConst.scaledF).toInt() }
    /**
     * The back and front drawables are built once per view on the first updateWaveColors call.
     * They are reused for every later binding, with only their color changed.
     */
    private val waveBackDrawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(waveSize, waveSize)
        }
    }
    private val waveFrontDrawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(waveSize, waveSize)
        }
    }
}
