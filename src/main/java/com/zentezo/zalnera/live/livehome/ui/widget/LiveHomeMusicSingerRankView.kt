/*
 * Draws one entry of a singer ranking: a portrait with a frame for the top three ranks, a name and
 * an optional brand label. A tap opens the singer's live room or profile. bindData is the single
 * entry point; it stores the live id, user id and brand in fields and fills the views through the
 * three bind helpers. The click handler set in init reads those fields when tapped, so it acts on
 * whatever bindData stored last.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicSingerRankBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeBuriedPointServiceProvider
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeMusicPopularRankBinding

class LiveHomeMusicSingerRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views are added directly as children of
     * this view.
     */
    private val binding = LiveViewHomeMusicPopularRankBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The lambda reads singerLiveId and singerUserId at click time, not here, so the fields
        // declared below are already initialised when it runs.
        binding.border.click {
            jumpToSinger(
                singerLiveId,
                singerUserId
            )
        }
    }

    private var singerLiveId: Long? = null
    private var singerUserId: Long? = null
    private var brand: String? = ""

    private fun bindPortrait(rank: Int, portraitUrl: String?) {
        if (portraitUrl != null) {
            GlideUtils.loadUserCover(binding.header.context, portraitUrl, binding.header)
        }
        binding.border.setVisible()
        // Ranks 1 to 3 each get their own frame; any other rank hides the frame but keeps its
        // space. A null portrait URL leaves the previous image in place.
        when (rank) {
            1 -> binding.border.setImageResource(R.drawable.live_ic_music_popular_rank_no1)
            2 -> binding.border.setImageResource(R.drawable.live_ic_music_popular_rank_no2)
            3 -> binding.border.setImageResource(R.drawable.live_ic_music_popular_rank_no3)
            else -> binding.border.setInVisible()
        }
    }

    private fun bindName(singerName: String?) {
        binding.userName.setText(singerName ?: "")
    }

    private fun bindLabel(style: Int, singerLabelUrl: String?, brandName: String?) {
        // Style 1 shows brandName as text on a rounded, filled background and hides the image
        // label. Style 2 shows the label image instead, and any other style hides both.
        when (style) {
            1 -> {
                binding.labelText.quickVisible(true)
                binding.label.quickVisible(false)
                binding.labelText.setText(brandName)
                ShapeUtils
                    .of(GradientDrawable.RECTANGLE)
                    .solidColor("#FFF0A6")
                    .cornerRadius(23f)
                    .into(binding.labelText)
            }

            2 -> {
                binding.labelText.quickVisible(false)
                binding.label.quickVisible(true)
                if (singerLabelUrl != null) {
                    GlideUtils.loadRatioScale(binding.label.context, singerLabelUrl, binding.label)
                }
            }

            else -> {
                binding.labelText.quickVisible(false)
                binding.label.quickVisible(false)
            }
        }
    }

    private fun jumpToSinger(singerLiveId: Long?, singerUserId: Long?) {
        // A live id wins over a user id; null, zero or negative ids count as absent.
        val liveId = singerLiveId.takeIf { it != null && it > 0 }
        if (liveId != null) {
            ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(binding.root.context, liveId)
            ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("singers_weekly_ranking_entrance")
            LiveHomeBuriedPointServiceProvider.get().music.reportPopularSongChartEntry(brand)
            return
        }
        val userId = singerUserId.takeIf { it != null && it > 0 }
        if (userId != null) {
            val intent = ModuleServiceUtil.UserService.userModuleService.startUserPlusIntent(binding.root.context, userId, "singers_weekly_ranking_entrance")
            binding.root.context.startActivity(intent)
        }
        // Reached whenever no live id applies, so the chart entry is reported once in every case,
        // even when neither id is positive and nothing opens. For example, liveId 0 with userId 42
        // opens the profile and then reports.
        LiveHomeBuriedPointServiceProvider.get().music.reportPopularSongChartEntry(brand)
    }

    fun bindData(singerRank: LiveHomeMusicSingerRankBean) {
        singerLiveId = singerRank.singerLiveId
        singerUserId = singerRank.singerInfo?.userId
        brand = singerRank.brand
        bindPortrait(singerRank.rank, singerRank.singerInfo?.portrait?.thumbUrl)
        bindName(singerRank.singerInfo?.name)
        bindLabel(singerRank.getLabelStyle(), singerRank.singerLabel, singerRank.brand)
    }
}
