/*
 * Shows a clickable banner with a lighted-achievement count and up to four achievement icons, each
 * paired with a shadow view. bindAchievement is the entry point: it sets visibility from the
 * bean's display flag and, only when display is true, stores the jump URL, sets the count and
 * fills the icons. A click reports the event and then opens the stored URL, and does nothing while
 * no URL has been bound.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickInvisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toGray
import com.zalnera.base.ext.toWUnitStringIfOverSixDigits
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.minigame.bean.MiniGameAchievementBean
import com.zalnera.minigame.bean.MiniGameAchievementLightIcon
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.databinding.MinigameViewAchievementBannerBinding

class MiniGameAchievementBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        MinigameViewAchievementBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Icon and shadow lists are matched by index, so slot i of each list belongs to the same
     * position.
     */
    private val mAchievementIconViews by lazy {
        listOf(
            binding.ivAchievementIcon1,
            binding.ivAchievementIcon2,
            binding.ivAchievementIcon3,
            binding.ivAchievementIcon4
        )
    }
    private val mAchievementIconShadowViews by lazy {
        listOf(
            binding.ivAchievementIcon1Shadow,
            binding.ivAchievementIcon2Shadow,
            binding.ivAchievementIcon3Shadow,
            binding.ivAchievementIcon4Shadow
        )
    }

    /**
     * Stays null until a displayed bean is bound; a later bean with display false does not clear
     * it, so clicks keep opening the old target.
     */
    private var jumpUrl: String? = null

    init {
        quickVisible(false)

        // Starts the count text at the formatted form of 0 before any bean arrives.
        setLightedCount(0)

        click {
            jumpUrl?.let {
                // report the click, then open the jump target
                MiniGameBuriedPointServiceProvider.get().gameRecordService.trackAchievementFloatClick()
                ActionJumpUtils.openActionWithParams(context, it)
            }
        }
    }

    private fun setAchievementIcons(lightIcons: List<MiniGameAchievementLightIcon>) {
        MethodTracer.i(44260)
        mAchievementIconViews.forEachIndexed { index, iv ->
            val lightIcon = lightIcons.getOrNull(index)
            val iconUrl = lightIcon?.iconUrl ?: ""
            iv.quickInvisible(iconUrl.isEmpty())
            mAchievementIconShadowViews.getOrNull(index)?.let {
                it.quickInvisible(iconUrl.isEmpty())
            }
            if (iconUrl.isNotEmpty()) {
                // lightIcon is non-null here because the URL is non-empty; toGray gets true only
                // when isLight() is false.
                iv.toGray(lightIcon?.let { !it.isLight() } ?: false)
                GlideUtils.loadWithDefault(context, iconUrl, iv)
            } else {
                // Clearing the drawable stops a reused slot from showing an image from an earlier
                // bind.
                iv.setImageDrawable(null)
            }
        }
        MethodTracer.o(44260)
    }

    private fun setLightedCount(count: Int) {
        MethodTracer.i(44259)
        binding.tvAchievementLightedCount.text = count.toWUnitStringIfOverSixDigits()
        MethodTracer.o(44259)
    }

    fun bindAchievement(achievementBean: MiniGameAchievementBean?) {
        MethodTracer.i(44258)
        quickVisible(achievementBean?.display == true)
        achievementBean?.run {
            // A null bean or one with display false leaves count, icons and jumpUrl as they were.
            this.takeIf { display }?.apply {
                this@MiniGameAchievementBannerView.jumpUrl = jumpUrl
                setLightedCount(lightCount)
                setAchievementIcons(iconList)
            }
        }
        MethodTracer.o(44258)
    }
}
