/*
 * Shows a live room shared in a trend. bindData stores the bean, fills in the cover, the title and
 * the introduction with fallback text, and then styles the join button and wave animation from
 * whether liveState is 1. The click handler reads the stored bean: a positive liveId opens the
 * room, and any other value shows the live-finish dialog for njId. The wave animation also starts
 * when the view is attached to a window and stops when it is detached.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchShareLiveCardBean
import com.zentezo.zalnera.search.databinding.SearchViewSearchTrendLiveCardBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 搜索动态中分享的直播间卡片
 * 直播中点击进入房间，否则弹出直播结束弹窗
 */
class SearchTrendLiveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = SearchViewSearchTrendLiveCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var shareLiveBean: SearchShareLiveCardBean? = null

    init {
        // Does nothing before bindData, when the context has no FragmentActivity, or when that
        // activity is destroyed.
        binding.root.click {
            shareLiveBean?.let { liveBean ->
                context.findFragmentActivity()?.let {
                    if (it.isDestroy()) return@let
                    // The click branch depends on liveId, not liveState, so the button text and
                    // the click action can disagree.
                    if (liveBean.liveId > 0) {
                        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(it, liveBean.liveId, 0L, 0L, "", "", "")
                        // Sets a search-result tag on the live home report right after opening the
                        // room.
                        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("searchresult_moment")
                    } else {
                        // No dialog is shown if the service or the fragment it returns is null.
                        ModuleServiceUtil.LiveService.liveModuleService?.getLiveFinishDialogFragment(liveBean.njId)
                            ?.show(it.supportFragmentManager, "LiveFinishDialogFragment")
                    }
                }
            }
        }
    }

    /**
     * false stops the running animation, and true loads the playing wave effect.
     */
    private fun updateWaveEffect(play: Boolean) {
        val walrusView = binding.joinWalrusView
        if (!play) {
            walrusView.interruptAnim()
        } else {
            walrusView.loadLivePlayingWaveEffect()
        }
    }

    /**
     * When live, the button gets a primary background, white text, the join label and a visible,
     * playing wave; otherwise it gets a grey background and text, the closed label, and a hidden,
     * stopped wave.
     */
    private fun updateLiveState(openLive: Boolean) {
        val bgColor = getColor(if (openLive) R.color.nb_primary else R.color.nb_black_5)
        val textColor = getColor(if (openLive) R.color.nb_white else R.color.nb_black_40)
        // Passing the same colour as both gradient ends gives a flat fill.
        binding.joinRoomLayout.setGradientColors(bgColor, bgColor)
        binding.joinView.text = getString(
            if (openLive) R.string.search_trend_join_live_room else R.string.search_trend_live_already_close
        )
        binding.joinView.setTextColor(textColor)
        binding.joinWalrusView.quickVisible(openLive)
        updateWaveEffect(openLive)
    }

    /**
     * 绑定数据
     */
    fun bindData(data: SearchShareLiveCardBean) {
        // 记录房间信息
        shareLiveBean = data
        // 更新封面
        GlideUtils.loadWithDefault(context, data.cover ?: "", binding.coverImage)
        // 更新标题
        binding.titleView.text = data.title ?: "暂无标题"
        // 更新公告
        binding.announcementView.text = data.introduction ?: "暂无公告"
        // 更新直播状态
        updateLiveState(data.liveState == 1)
    }

    /**
     * Starts the wave on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateWaveEffect(true)
    }

    /**
     * Stops the wave once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateWaveEffect(false)
    }
}
