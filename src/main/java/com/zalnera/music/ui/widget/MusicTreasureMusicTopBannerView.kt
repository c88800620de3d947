/*
 * Carousel of top cards built on the banner widget in binding.rbBanner. initBanner runs from init
 * and sets up auto-looping, the circle indicator, an adapter that starts empty and a listener for
 * shows and clicks; callers then supply cards through showBanners. A card's show is reported only
 * once per workId, tracked in exposedWorkIds, until onDestroy clears that set. A click opens an
 * action, a live room or the user page and is reported on every branch. The view is a
 * DefaultLifecycleObserver, so onCreate and onDestroy, which bind and unbind the banner to the
 * lifecycle, run only after a caller registers it on one.
 */
package com.zalnera.music.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.widget.banner.AbstractRecyclerBannerAdapter
import com.zalnera.common.widget.banner.IPPBannerViewV2Listener
import com.zalnera.common.widget.banner.PPCircleBannerIndicator
import com.zalnera.music.R
import com.zalnera.music.bean.MusicTreasureTopBannerBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.databinding.MusicViewTreasureMusicTopBannerBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView

/**
 * 音乐宝藏 - 顶部轮转卡片
 */
class MusicTreasureMusicTopBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    private val binding = MusicViewTreasureMusicTopBannerBinding.inflate(LayoutInflater.from(context), this)

    // 已经上报过的歌曲id
    private val exposedWorkIds = HashSet<Long>()

    init {
        initBanner()
    }

    private fun initBanner() {
        val bannerView = binding.rbBanner
        bannerView.setAutoLoop(true)
        bannerView.setIntervalMs(5000)

        // bottomMargin is used only to size the indicator height below; the banner's own indicator
        // margins are all set to zero.
        val bottomMargin = 6f.getDp()
        bannerView.setIndicatorMargin(0, 0, 0, 0f.getDp())

        // 构建指示器
        val indicator = CircleIndicatorView(bannerView.context).apply {
            defaultColor = getColor(R.color.nb_white_40)
            dotColor = getColor(R.color.nb_white_90)
            radius = 2f.getDp().toFloat()
            dotPadding = 6f.getDp()
            // The height is twice the truncated sum of the dot radius and bottomMargin. For
            // example, radius 6 and bottomMargin 18 give (6 + 18) * 2 = 48.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ((radius + bottomMargin).toInt()) * 2
            )
        }
        bannerView.setIndicator(PPCircleBannerIndicator(indicator))

        // 设置 banner 适配器
        bannerView.setAdapter(object : AbstractRecyclerBannerAdapter<MusicTreasureTopBannerBean>(emptyList<MusicTreasureTopBannerBean>()) {

            override fun getLayoutId(): Int = R.layout.music_item_view_treasure_music_top

            override fun bindView(itemView: View, data: MusicTreasureTopBannerBean) {
                // Data is bound only when the inflated item root is a MusicTreasureMusicTopView;
                // any other root is left unbound.
                if (itemView is MusicTreasureMusicTopView) {
                    itemView.bind(data)
                }
            }
        })

        // 添加 banner 事件回调
        bannerView.setListener(object : IPPBannerViewV2Listener<MusicTreasureTopBannerBean> {
            override fun onBannerVisible(
                item: View?,
                data: MusicTreasureTopBannerBean,
                bannerPosition: Int,
                viewPosition: Int
            ) {
                handleBannerVisible(item, data, bannerPosition, viewPosition)
            }

            override fun onBannerClick(
                c: Context,
                data: MusicTreasureTopBannerBean,
                bannerPosition: Int,
                viewPosition: Int
            ) {
                handleBannerClick(c, data, bannerPosition, viewPosition)
            }

            private fun handleBannerVisible(view: View?, banner: MusicTreasureTopBannerBean, bannerPosition: Int, viewPosition: Int) {
                // Cards without a musicWork are never reported. A workId already in the set is
                // skipped, so a card seen again, by scrolling back or by the loop coming round,
                // sends nothing new.
                banner.musicWork?.let { musicWork ->
                    if (!exposedWorkIds.contains(musicWork.workId)) {
                        exposedWorkIds.add(musicWork.workId)
                        MusicBuriedPointServiceProvider.get().getMusic().trackSongCardShow(musicWork.workId)
                    }
                }
            }

            private fun handleBannerClick(context: Context, banner: MusicTreasureTopBannerBean, bannerPosition: Int, viewPosition: Int) {
                // The target is chosen in order: a non-empty action comes first, otherwise a
                // liveId above zero opens the live studio, otherwise startUserPlusActivity is
                // called with userId, or 0 when it is null. For example, action null, liveId 0 and
                // userId 42 lead to the user call with 42.
                val action = banner.action ?: ""
                val liveId = banner.liveId ?: 0L
                if (action.isNotEmpty()) {
                    // Navigation uses the banner view's context rather than the context handed to
                    // this method.
                    ActionJumpUtils.openActionWithQuery(bannerView.context, action, null)
                } else if (liveId > 0) {
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(bannerView.context, liveId, 0L, 0L, "", "", "songs_ranking")
                } else {
                    ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(bannerView.context, banner.userId ?: 0L)
                }
                // The click is reported whichever branch ran, with workId 0 when the card has no
                // musicWork.
                MusicBuriedPointServiceProvider.get().getMusic().trackSongCardClick(
                    banner.musicWork?.workId ?: 0L,
                    "卡片热区"
                )
            }
        })
    }

    /**
     * Hands the list to the banner widget exactly as given, null and null entries included; no
     * filtering happens here.
     */
    fun showBanners(data: List<MusicTreasureTopBannerBean?>?) {
        val bannerView = binding.rbBanner
        bannerView.setData(data)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val bannerView = binding.rbBanner
        // Unbinds first, so each onCreate binds the banner to the owner's lifecycle starting from
        // an unbound state.
        bannerView.unbindLifecycle(owner.lifecycle)
        bannerView.bindLifecycle(owner.lifecycle)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the set lets every card be reported again once the view is used with a new
        // lifecycle.
        exposedWorkIds.clear()
        binding.rbBanner.unbindLifecycle(owner.lifecycle)
    }
}
