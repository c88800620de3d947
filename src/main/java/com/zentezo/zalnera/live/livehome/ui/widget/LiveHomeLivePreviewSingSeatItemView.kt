/*
 * Renders one seat avatar for a live-preview card: bindData chooses between the seat whose user
 * matches the singer id and the host's avatar, with the host case also getting gender-colored wave
 * circles. The two wave ImageViews share one pair of lazily created oval drawables, whose colors
 * are rewritten on every host bind. The pulse animations are rebuilt on each start. singerId holds
 * the last bound value and gates markSingWaveShown and stopSingAnimation. Sizes are multiplied by
 * LiveHomeLayoutConst.getUiCoefficient once, at construction.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreViewUserBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewSeatBean
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.toPx
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView

/**
 * 直播预览卡片中用户头像项视图
 */
class LiveHomeLivePreviewSingSeatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val primaryWaveBackColor = "#ff8ddfff"
    private val primaryWaveFrontColor = "#808ddfff"
    private val secondaryWaveBackColor = "#fff399ff"
    private val secondaryWaveFrontColor = "#80f399ff"

    /**
     * Scaled the same way as the 54dp wave views in applyViewSizes, so each oval's intrinsic size
     * matches the view it backs.
     */
    private val waveSize by lazy {
        (ViewUtils.dipToPx(54f) * LiveHomeLayoutConst.getUiCoefficient()).toInt()
    }
    private val mSvgaSingSave by bindView<LiveSvgaImageView>(R.id.svgaSingSave)
    private val mIvWaveBack by bindView<ImageView>(R.id.ent_mode_wave_back)
    private val mIvWaveFront by bindView<ImageView>(R.id.ent_mode_wave_front)
    private val mIvSingUser by bindView<ImageView>(R.id.ivSingUser)

    /**
     * Overwritten on each bindData; stays 0 until the first bind, so the singer-only methods do
     * nothing before then.
     */
    private var singerId: Long? = 0L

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

    private var backAnimation: Animation? = null
    private var frontAnimation: Animation? = null

    /**
     * Inflation must come first: applyViewSizes reads the child views' layoutParams, which exist
     * only once the layout is attached here.
     */
    init {
        inflate(context, R.layout.live_livehome_live_preview_sing_seat, this)
        applyViewSizes()
    }

    /**
     * Any running SVGA animation is stopped before the static host frame replaces it. Without a
     * user, only that frame is shown and the avatar view keeps whatever image it had.
     */
    private fun bindNjUserAvatar(njUser: LiveHomeLivePreViewUserBean?) {
        if (mSvgaSingSave.isAnimating()) {
            mSvgaSingSave.stopAnimation()
        }
        mSvgaSingSave.setImageResource(R.drawable.live_livehome_live_preview_nj_sing_avator)
        njUser?.let {
            // 1 = TypedValue.COMPLEX_UNIT_DIP
            GlideUtils.loadImageWithDimension(mIvSingUser.context, it.portrait?:"", mIvSingUser, 44f.toPx(1))
        }
    }

    /**
     * Clears the SVGA frame with resource 0, then tags it through markSingWaveShown. That call
     * reads singerId, so bindData must assign singerId before calling this.
     */
    private fun loadSingUserAvatar(userInfo: LiveHomeLivePreViewUserBean?) {
        mSvgaSingSave.setImageResource(0)
        markSingWaveShown()
        userInfo?.let {
            GlideUtils.loadImage(mIvSingUser.context, it.portrait?:"", mIvSingUser)
        }
    }

    /**
     * Any gender other than 0 takes the secondary colors. Both branches reassign the same shared
     * drawables as backgrounds.
     */
    private fun applyGenderWaveColors(gender: Int) {
        if (gender == 0) {
            waveBackDrawable.setColor(Color.parseColor(primaryWaveBackColor))
            waveFrontDrawable.setColor(Color.parseColor(primaryWaveFrontColor))
            mIvWaveBack.background = waveBackDrawable
            mIvWaveFront.background = waveFrontDrawable
        } else {
            waveBackDrawable.setColor(Color.parseColor(secondaryWaveBackColor))
            waveFrontDrawable.setColor(Color.parseColor(secondaryWaveFrontColor))
            mIvWaveBack.background = waveBackDrawable
            mIvWaveFront.background = waveFrontDrawable
        }
    }

    /**
     * Only the value 1 starts the pulse. Every other value, including the 0 used when njUser is
     * null, hides both wave views.
     */
    private fun applySpeakState(speakState: Int) {
        if (speakState == 1) {
            startWaveAnimation()
        } else {
            stopWaveAnimation()
        }
    }

    private fun applyViewSizes() {
        val layoutParams = mSvgaSingSave.layoutParams
        layoutParams.width =
            (72.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()
        layoutParams.height =
            (72.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()

        val layoutParams1 = mIvWaveBack.layoutParams
        layoutParams1.width =
            (54.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()
        layoutParams1.height =
            (54.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()

        val layoutParams2 = mIvWaveFront.layoutParams
        layoutParams2.width =
            (54.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()
        layoutParams2.height =
            (54.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()

        val layoutParams3 = mIvSingUser.layoutParams
        layoutParams3.width =
            (44.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()
        layoutParams3.height =
            (44.dp * LiveHomeLayoutConst.getUiCoefficient()).toInt()
    }

    /**
     * Singer example: with singerId 42 and seats whose users are 7 and 42, the filtered list holds
     * one seat, and its user's portrait is loaded. With no match, or with null seatInfos, both
     * images are cleared. The singer branch hides the waves and never touches their colors.
     */
    fun bindData(data: LiveHomeLivePreviewBean) {
        singerId = data.singerId
        // Only a non-null, non-zero singerId takes the singer branch; null and 0 fall through to
        // the host avatar.
        if (singerId != null && singerId != 0L) {
            mIvWaveBack.gone()
            mIvWaveFront.gone()
            val singSeatInfoBean = data.seatInfos?.let {
                ArrayList<LiveHomeLivePreviewSeatBean>().apply {
                    for (seatInfo in it) {
                        if (seatInfo.userInfo?.userId == singerId) {
                            add(seatInfo)
                        }
                    }
                }
            }
            if (!singSeatInfoBean.isNullOrEmpty()) {
                loadSingUserAvatar(singSeatInfoBean[0].userInfo)
            } else {
                mSvgaSingSave.setImageResource(0)
                mIvSingUser.setImageDrawable(null)
            }
        } else {
            bindNjUserAvatar(data.njUser)
            applyGenderWaveColors(data.njUser?.gender?:0)
            applySpeakState(data.njUser?.speakState?:0)
        }
    }

    /**
     * Fresh Animation objects are loaded on each call, so the fields always hold the latest pair.
     * The back circle starts now and the front one 300 ms later, so the two pulses stay offset.
     */
    fun startWaveAnimation() {
        backAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out)
        mIvWaveBack.visible()
        frontAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out)
        mIvWaveFront.visible()
        mIvWaveBack.animation = backAnimation
        mIvWaveFront.animation = frontAnimation
        backAnimation?.startNow()
        frontAnimation?.startTime = AnimationUtils.currentAnimationTimeMillis() + 300L
    }

    /**
     * Cancelling the animations, clearing them from the views and hiding the views leaves nothing
     * for a later start to inherit.
     */
    fun stopWaveAnimation() {
        backAnimation?.cancel()
        frontAnimation?.cancel()
        mIvWaveBack.clearAnimation()
        mIvWaveBack.visibility = View.GONE
        mIvWaveFront.clearAnimation()
        mIvWaveFront.visibility = View.GONE
    }

    /**
     * Needs singerId above zero. A negative id still takes the singer branch in bindData, but it
     * sets no flag here.
     */
    fun markSingWaveShown() {
        if ((singerId ?: 0L) > 0) {
            PPResxManager.setValue(
                mSvgaSingSave, "key_live_sing_stage_singing_wave_new", true
            )
        }
    }

    /**
     * Stops the SVGA only for a bound positive singer id. Host avatars stop theirs inside
     * bindNjUserAvatar instead.
     */
    fun stopSingAnimation() {
        if ((singerId ?: 0L) > 0) {
            mSvgaSingSave.stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
