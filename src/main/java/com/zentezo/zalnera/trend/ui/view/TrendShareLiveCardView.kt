/*
 * A card that renders a shared live-stream bean: its cover, title, announcement and a join button
 * whose colors, text and icons depend on whether the stream is open and on the bean's isPublish
 * flag. When isPublish is false, the whole card opens the stream on tap, or a finish dialog if it
 * is closed, and an animated wave plays on the join icon. The wave is tied to the view's
 * lifecycle: attaching starts it, detaching stops it, and share mode pauses it. The bean kept by
 * renderView is read again by the lifecycle hooks and by the share-mode and join-icon setters.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zentezo.zalnera.trend.databinding.TrendShareLiveCardViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

class TrendShareLiveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this frame the first time the binding is read.
     */
    private val mVb: TrendShareLiveCardViewBinding by lazy {
        TrendShareLiveCardViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private var bean: TrendShareLiveBean? = null

    /**
     * Stops the wave animation on false and starts it on true.
     */
    private fun updateLivePlayingEffect(isPlaying: Boolean) {
        with(mVb.walrusIconJoin) {
            if (!isPlaying) {
                interruptAnim()
            } else {
                loadLivePlayingWaveEffect()
            }
        }
    }

    /**
     * Callers pass the bean's isPublish as isMyself. For example, openLive true and isPublish
     * false gives white text on the primary color, shows the wave and the mask, hides the icon
     * text and starts the wave. With openLive false, the icon text, wave and mask are all hidden
     * and the closed-stream text is shown.
     */
    private fun updateJoinState(isOpenLive: Boolean, isMyself: Boolean) {
        val color =
            getColor(if (isOpenLive) com.zentezo.zalnera.trend.R.color.nb_primary else com.zentezo.zalnera.trend.R.color.nb_black_5)
        val textColor =
            getColor(if (isOpenLive) com.zentezo.zalnera.trend.R.color.nb_white else com.zentezo.zalnera.trend.R.color.nb_black_40)
        mVb.joinRoomLayout.setGradientColors(color, color)
        mVb.joinText.text = getString(
            if (isOpenLive)
                com.zentezo.zalnera.trend.R.string.trend_join_live_room
            else com.zentezo.zalnera.trend.R.string.trend_live_already_close
        )
        mVb.joinText.setTextColor(textColor)
        mVb.iconJoinText.quickVisible(isMyself && isOpenLive)

        mVb.walrusIconJoin.quickVisible(!isMyself && isOpenLive)

        mVb.joinMaskView.quickVisible(!isMyself && isOpenLive)

        updateLivePlayingEffect(!isMyself && isOpenLive)
    }

    /**
     * The bean is stored before the null check, so a null render also clears what the lifecycle
     * hooks and setters later read.
     */
    fun renderView(shareLiveBean: TrendShareLiveBean?) {
        bean = shareLiveBean
        if (shareLiveBean != null) {
            setVisible()
            // Image options are rebuilt on each render, with a 6dp radius and gray 6dp
            // placeholders.
            LZImageLoader.getInstance().displayImage(
                shareLiveBean.cover,
                mVb.cover,
                ImageLoaderOptions.Builder()
                    .setRounded()
                    .setRadius(6.dp)
                    .setFallbackDrawable(placeHolderGrayDrawable(6.toFloat()))
                    .setPlaceholder(placeHolderGrayDrawable(6.toFloat()))
                    .build()
            )
            // Blank or whitespace-only text is replaced by fixed fallback strings.
            mVb.titleText.text = shareLiveBean.title.ifBlank { "暂无标题" }
            mVb.announcementText.text = shareLiveBean.announcement.ifBlank { "暂无公告" }
            updateJoinState(shareLiveBean.openLive, shareLiveBean.isPublish)
            if (!shareLiveBean.isPublish) {
                mVb.root.click {
                    // Nothing happens if the context has no fragment activity or that activity is
                    // destroyed.
                    context?.findFragmentActivity()?.apply {
                        shareLiveBean.takeUnless {
                            isDestroy()
                        }?.run {
                            if (!openLive) {
                                // The finish dialog only shows if the live module service is
                                // available.
                                ModuleServiceUtil.LiveService.liveModuleService?.getLiveFinishDialogFragment(njId)
                                    ?.show(supportFragmentManager, "LiveFinishDialogFragment")
                            } else {
                                // resolve the anchor's current live room, then enter it
                                CommonBizViewModel.createCommonBizModel(this@apply)
                                    .getUserLive(njId) { jockeyId ->
                                        if (jockeyId > 0 && !this@apply.isDestroy()) {
                                            // The lookup answers asynchronously, so the activity
                                            // is checked again, and only a positive jockeyId opens
                                            // the studio and resets the home report source.
                                            ModuleServiceUtil.LiveService.liveModuleService
                                                .startLiveStudioActivity(this@apply, jockeyId, 0L, 0L, "", "", "moments_square")
                                            ModuleServiceUtil.LiveService.liveCommonModuleService
                                                ?.resetLiveHomeReport(
                                                    "",
                                                    "moments_square",
                                                    LiveHomeExposureSource.ComeServerSource.ofType(26)
                                                )
                                        }
                                    }
                            }
                        }
                    }
                }
            } else {
                // An empty handler replaces any earlier one, so a reused card stops opening the
                // stream once isPublish is true.
                mVb.root.click {}
            }
        } else setGone()
    }

    /**
     * In share mode the join wave is stopped so a snapshot of the card shows it still; leaving
     * share mode starts it again as attaching does.
     */
    fun setShareMode(shareMode: Boolean) {
        updateLivePlayingEffect(!shareMode && bean?.isPublish == false)
    }

    /**
     * The icon text stays hidden when the bean is null or its stream is not open, even if show is
     * true.
     */
    fun setJoinIconVisible(show: Boolean) {
        val visible = show && bean?.openLive == true
        mVb.iconJoinText.quickVisible(visible)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The wave starts only when a bean is set and its isPublish is false; a null bean counts
        // as false here and leaves the wave stopped.
        updateLivePlayingEffect(bean?.isPublish == false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateLivePlayingEffect(false)
    }
}
