/*
 * Picks and loads the icon for each bottom navigation tab: SVGA animations for selected tabs and
 * static images for unselected ones. onTabSelected is the entry point. It clears the tab's
 * SVGAImageView, then uses mTabIndex to send the home tab to onHomeTabSvgaSelected and the other
 * listed tabs to applyTabIcon. onHomeTabChangeEvent reacts only for the home tab, swapping between
 * the home animation and an arrow animation. Both paths read and write hasChangeTab on the
 * NavBottomBarView, so what a selected home tab shows depends on the order in which events and
 * selections arrive.
 */
package zalnera.kotlin.common.widgets.bottomnav

import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import com.zentezo.ktv.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.app.ServerConfig
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener
import zalnera.kotlin.delegates.NavBottomBarDelegate

/**
 * Svga图标的tabStrategy
 */
class SvgaNavTabStrategy : INavTabStrategy {

    /**
     * 更新Home tab svga 图标
     */
    private fun onHomeTabSvgaSelected(
        bottomBarView: NavBottomBarView,
        isSelected: Boolean,
        tabData: PPMainPageTabData?
    ) {
        // The immersive preview applies only when both the server flag and the view's mImmersive
        // are true; with the flag off, an immersive view still takes the normal selected branch
        // below.
        val supportImmersive = ServerConfig.getInstance().isHomeImmersiveFlag
        if (isSelected) {
            when {
                supportImmersive && bottomBarView.mImmersive -> {
                    // 沉浸模式下加载预览图标
                    loadIcon(
                        bottomBarView.mSvgaView,
                        tabData?.preViewIconUrl ?: "",
                        NavBottomDefaultResConsts.getPreViewRes()
                    )
                }

                else -> {
                    // This check runs only when the SVGA load completes, so the view's immersive
                    // state at that later moment decides it; if the view became immersive in the
                    // meantime, the loaded animation is not applied.
                    val allowed = { !bottomBarView.mImmersive }
                    when {
                        // The find-player tab and a home tab that has not been switched both play
                        // selectedSvgaUrl, falling back to the bundled home asset when the URL is
                        // null.
                        bottomBarView.isFindPlayerTab -> {
                            // 找陪玩
                            onSelectSvgaCheck(
                                bottomBarView.mSvgaView,
                                tabData?.selectedSvgaUrl,
                                "svga/home.svga",
                                allowed
                            )
                        }
                        // 没有切换过Tab
                        !bottomBarView.hasChangeTab -> {
                            onSelectSvgaCheck(
                                bottomBarView.mSvgaView,
                                tabData?.selectedSvgaUrl,
                                "svga/home.svga",
                                allowed
                            )
                        }
                        // 切换过Tab
                        else -> {
                            // Once onHomeTabChangeEvent has set hasChangeTab, selecting home again
                            // shows the back-to-top static icon instead of the animation.
                            loadIcon(
                                bottomBarView.mSvgaView,
                                tabData?.backTopIconUrl ?: "",
                                NavBottomDefaultResConsts.backTopRes()
                            )
                        }
                    }
                }
            }
        } else {
            // 未选中时加载未选中图标
            loadIcon(
                bottomBarView.mSvgaView,
                tabData?.unSelectedIconUrl ?: "",
                NavBottomDefaultResConsts.getPreViewRes()
            )
        }
    }

    /**
     * Only a null URL falls back to the bundled asset path; the two flags are forwarded unchanged
     * to SVGAUtil.loadSvgaOptions.
     */
    private fun loadDefaultSvga(svgaView: SVGAImageView, svgaUrl: String?, defaultSvgaPath: String) {
        SVGAUtil.loadSvgaOptions(
            svgaView,
            svgaUrl ?: defaultSvgaPath,
            true,
            false
        )
    }

    /**
     * Loads asynchronously. The video item is set and q() is called only if check still returns
     * true at callback time and the entity is non-null.
     */
    private fun onSelectSvgaCheck(
        svgaView: SVGAImageView,
        svgaUrl: String?,
        defaultSvgaPath: String,
        check: () -> Boolean
    ) {
        SVGAUtil.loadSvga(
            svgaView,
            svgaUrl ?: defaultSvgaPath,
            object : OnSvgaDrawableLoadListener {
                override fun onLoadSuccess(drawable: SVGADrawable, videoItem: SVGAVideoEntity?) {
                    if (check() && videoItem != null) {
                        svgaView.setVideoItem(videoItem)
                        svgaView.q()
                    }
                }

                override fun onLoadFailed() {

                }
            }
        )
    }

    /**
     * 应用单独Tab图标逻辑（普通Tab处理，home不包含在此方法）
     *
     * @param bottomBarView bottomView
     * @param isSelected 是否选中
     * @param selectedSvgaUrl 选中svga url
     * @param unSelectedImageUrl 未选中Image url
     * @param defaultSelectedSvgaPath 默认选中svga
     * @param unselectedResId 默认Image
     */
    private fun applyTabIcon(
        bottomBarView: NavBottomBarView,
        isSelected: Boolean,
        selectedSvgaUrl: String?,
        unSelectedImageUrl: String?,
        defaultSelectedSvgaPath: String,
        @DrawableRes unselectedResId: Int
    ) {
        // Non-home tabs show an SVGA when selected and a static image when not; onTabSelected
        // sends the home tab elsewhere, so it never reaches this method.
        when (isSelected) {
            true -> loadDefaultSvga(
                svgaView = bottomBarView.mSvgaView,
                svgaUrl = selectedSvgaUrl,
                defaultSvgaPath = defaultSelectedSvgaPath
            )

            false -> loadIcon(
                svgaView = bottomBarView.mSvgaView,
                iconUrl = unSelectedImageUrl,
                resId = unselectedResId
            )
        }
    }

    private fun loadIcon(
        svgaView: SVGAImageView,
        iconUrl: String?,
        @DrawableRes resId: Int
    ) {
        // A null URL becomes an empty string before it reaches GlideUtils.loadBackground, and
        // resId is passed alongside it.
        GlideUtils.loadBackground(svgaView.context, iconUrl ?: "", svgaView, resId)
    }

    override fun onHomeTabChangeEvent(bottomBarView: NavBottomBarView, event: HomeTabChangeEvent) {
        // Every tab other than the home tab ignores the event.
        if (bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_HOME) {
            // For the selected home tab, event.changed decides the result: false restores the home
            // animation and icon, true switches to the arrow animation.
            if (bottomBarView.isSelected) {
                // 当主界面Tab被切换,且是首页的情况下
                if (bottomBarView.mSvgaView.isAnimating()) {
                    bottomBarView.mSvgaView.w()
                }
                val tabData = bottomBarView.navIndex?.getTabData()?.tabData
                // When switching back, hasChangeTab is cleared, the home SVGA is loaded through
                // loadSvgaLoop, and selectedIconUrl is loaded as the background with the home
                // selected resource.
                if (!event.changed) {
                    // Tab切回时
                    bottomBarView.hasChangeTab = false
                    SVGAUtil.loadSvgaLoop(
                        bottomBarView.mSvgaView,
                        tabData?.selectedSvgaUrl ?: "svga/home.svga",
                        false
                    )
                    val selectedIconUrl = tabData?.selectedIconUrl ?: ""
                    GlideUtils.loadBackground(
                        bottomBarView.context,
                        selectedIconUrl,
                        bottomBarView.mSvgaView,
                        NavBottomDefaultResConsts.homeSelectedRes(),
                    )
                } else {
                    // Tab切换时
                    if (!bottomBarView.hasChangeTab) {
                        val animation = AnimationUtils.loadAnimation(
                            bottomBarView.context,
                            R.anim.anim_tabbar_fade_out
                        )
                        bottomBarView.mSvgaView.startAnimation(animation)
                        // This clears any static background left by loadIcon or by the switch-back
                        // branch before the arrow SVGA loads.
                        bottomBarView.mSvgaView.background = null
                        SVGAUtil.loadSvgaOptions(
                            bottomBarView.mSvgaView,
                            tabData?.backTopSvgaUrl
                                ?: "svga/arrow.svga",
                            true,
                            false
                        )
                        bottomBarView.hasChangeTab = true
                    }
                }
            } else {
                // For an unselected home tab the flag just mirrors the event. For example, changed
                // true here makes the next selection through onHomeTabSvgaSelected show the
                // back-top icon.
                bottomBarView.hasChangeTab = event.changed
            }

        }
    }

    /**
     * Before a new icon loads, w() runs if the view is animating, then e() runs and the background
     * is cleared, so no image from the previous state remains.
     */
    override fun onTabSelected(
        bottomBarView: NavBottomBarView,
        isSelected: Boolean
    ) {
        val tabData = bottomBarView.navIndex?.getTabData()?.tabData
        if (bottomBarView.mSvgaView.isAnimating()) {
            bottomBarView.mSvgaView.w()
        }
        bottomBarView.mSvgaView.e()
        bottomBarView.mSvgaView.background = null
        // Non-home tabs use preViewIconUrl as the unselected image when mImmersive is true, and
        // unSelectedIconUrl otherwise; unlike the home branch, the server flag is not consulted.
        // The home tab ignores this value.
        val preViewIconUrl = when (bottomBarView.mImmersive) {
            true -> tabData?.preViewIconUrl
            false -> tabData?.unSelectedIconUrl
        }

        // A tab index not listed here gets no new icon, even though the view was already cleared
        // above.
        when (bottomBarView.mTabIndex) {
            NavBottomBarDelegate.TAB_HOME -> onHomeTabSvgaSelected(
                bottomBarView,
                isSelected,
                tabData
            )

            NavBottomBarDelegate.TAB_MESSAGE -> applyTabIcon(
                bottomBarView = bottomBarView,
                isSelected = isSelected,
                selectedSvgaUrl = tabData?.selectedSvgaUrl,
                unSelectedImageUrl = preViewIconUrl,
                defaultSelectedSvgaPath = "svga/msg.svga",
                unselectedResId = NavBottomDefaultResConsts.messageUnselectedRes()
            )

            NavBottomBarDelegate.TAB_MY -> applyTabIcon(
                bottomBarView = bottomBarView,
                isSelected = isSelected,
                selectedSvgaUrl = tabData?.selectedSvgaUrl,
                unSelectedImageUrl = preViewIconUrl,
                defaultSelectedSvgaPath = "svga/my.svga",
                unselectedResId = NavBottomDefaultResConsts.myTabUnselectedRes()
            )

            NavBottomBarDelegate.TAB_LIMIT_LIKE_CALL -> applyTabIcon(
                bottomBarView = bottomBarView,
                isSelected = isSelected,
                selectedSvgaUrl = tabData?.selectedSvgaUrl,
                unSelectedImageUrl = preViewIconUrl,
                defaultSelectedSvgaPath = "svga/tab_find_player.svga",
                unselectedResId = NavBottomDefaultResConsts.limitLikeCallUnselectedRes()
            )

            NavBottomBarDelegate.TAB_TREND_SQUARE -> applyTabIcon(
                bottomBarView = bottomBarView,
                isSelected = isSelected,
                selectedSvgaUrl = tabData?.selectedSvgaUrl,
                unSelectedImageUrl = preViewIconUrl,
                defaultSelectedSvgaPath = "svga/tab_trend_square.svga",
                unselectedResId = NavBottomDefaultResConsts.trendSquareUnselectedRes()
            )
        }
    }
}
