/*
 * Chooses and loads the icon for one bottom-navigation tab into the view's mSvgaView, using
 * GlideUtils.loadBackground with a URL from the tab's data and a default drawable. onTabSelected
 * picks the URLs, which depend on mImmersive, and dispatches on mTabIndex. onHomeTabChangeEvent
 * applies only to the home tab and swaps its selected icon for a back-top icon. The two entry
 * points share state through the view's hasChangeTab flag. onHomeTabChangeEvent sets the flag, and
 * loadTabImage reads it on the next selection. This lets a home tab that was unselected during the
 * change still show the right icon.
 */
package zalnera.kotlin.common.widgets.bottomnav

import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import com.zentezo.ktv.R
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import zalnera.kotlin.delegates.NavBottomBarDelegate

class ImageNavTabStrategy : INavTabStrategy {

    /**
     * Home-tab loader. For a selected find-player tab it always uses the selected icon. Otherwise
     * a selected tab uses the back-top icon only when hasChangeTab is set. Null URLs are passed on
     * as empty strings.
     */
    private fun loadTabImage(
        bottomBarView: NavBottomBarView,
        isSelected: Boolean,
        selectedImageUrl: String?,
        unSelectedImageUrl: String?,
        backTopIconUrl: String?
    ) {
        if (isSelected) {
            if (bottomBarView.isFindPlayerTab) {
                GlideUtils.loadBackground(
                    bottomBarView.context, selectedImageUrl
                        ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.homeSelectedRes()
                )
            } else {
                if (!bottomBarView.hasChangeTab) {
                    GlideUtils.loadBackground(
                        bottomBarView.context, selectedImageUrl
                            ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.homeSelectedRes()
                    )
                } else {
                    GlideUtils.loadBackground(
                        bottomBarView.context, backTopIconUrl
                            ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.backTopRes()
                    )
                }
            }
        } else {
            GlideUtils.loadBackground(
                bottomBarView.context, unSelectedImageUrl
                    ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.unselectedRes()
            )
        }
    }

    /**
     * Shared loader for the non-home tabs. It passes the selected or unselected URL, with null
     * replaced by an empty string, together with the matching drawable resource.
     */
    private fun loadTabImageByResId(
        bottomBarView: NavBottomBarView,
        isSelected: Boolean,
        selectedImageUrl: String?,
        unSelectedImageUrl: String?,
        @DrawableRes selectedImageResId: Int,
        @DrawableRes unselectedImageResId: Int
    ) {
        GlideUtils.loadBackground(
            bottomBarView.context,
            if (isSelected)  {
                selectedImageUrl
                    ?: ""
            } else {
                unSelectedImageUrl
                    ?: ""
            }, bottomBarView.mSvgaView,
            if (isSelected) selectedImageResId else unselectedImageResId
        )
    }

    override fun onHomeTabChangeEvent(bottomBarView: NavBottomBarView, event: HomeTabChangeEvent) {
        if (bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_HOME) {
            // While unselected, only the flag is recorded, so the next onTabSelected picks the
            // icon that matches the latest event.
            if (bottomBarView.isSelected) {//当前tab图片切换才生效
                // The view is reset before a new background is loaded; w() is called only while it
                // is animating, and e() is always called.
                if (bottomBarView.mSvgaView.isAnimating) {
                    bottomBarView.mSvgaView.w()
                }
                bottomBarView.mSvgaView.e()
                val navIndex = bottomBarView.navIndex
                val tabData: PPMainPageTabData? = navIndex?.getTabData()?.tabData
                // An unchanged event restores the normal selected icon and clears the flag.
                if (!event.changed) {
                    bottomBarView.hasChangeTab = false
                    GlideUtils.loadBackground(
                        bottomBarView.context, tabData?.selectedIconUrl
                            ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.homeSelectedRes()
                    )
                } else {
                    // The fade-out and back-top load run only on the first changed event. Repeated
                    // changed events leave the icon and the flag as they are.
                    if (!bottomBarView.hasChangeTab) {
                        val fadeOutAnim = AnimationUtils.loadAnimation(
                            bottomBarView.context,
                            R.anim.anim_tabbar_fade_out
                        )
                        bottomBarView.mSvgaView.startAnimation(fadeOutAnim)
                        GlideUtils.loadBackground(
                            bottomBarView.context, tabData?.backTopIconUrl
                                ?: "", bottomBarView.mSvgaView, NavBottomDefaultResConsts.backTopRes()
                        )
                        bottomBarView.hasChangeTab = true
                    }
                }
            } else {
                // Example: a changed event arrives while the home tab is unselected. The flag
                // becomes true, so loadTabImage later shows the back-top icon when the tab is
                // selected.
                bottomBarView.hasChangeTab = event.changed
            }
        }
    }

    override fun onTabSelected(bottomBarView: NavBottomBarView, isSelected: Boolean) {
        val navIndex = bottomBarView.navIndex
        val tabData: PPMainPageTabData? = navIndex?.getTabData()?.tabData
        if (bottomBarView.mSvgaView.isAnimating) {
            bottomBarView.mSvgaView.w()
        }
        bottomBarView.mSvgaView.e()
        // The old background is cleared before dispatch. A tab index that matches no branch below
        // is therefore left without a background.
        bottomBarView.mSvgaView.background = null
        // In immersive mode, the selected URL only affects the home tab, since the other tabs pass
        // selectedIconUrl directly. The unselected URL only affects the non-home tabs, since home
        // passes unSelectedIconUrl. Example: an unselected message tab in immersive mode loads
        // preViewIconUrl.
        val selectedUrl: String? = if (bottomBarView.mImmersive) {
            tabData?.preViewIconUrl
        } else {
            tabData?.selectedIconUrl
        }
        val unSelectedUrl: String? = if (bottomBarView.mImmersive) {
            tabData?.preViewIconUrl
        } else {
            tabData?.unSelectedIconUrl
        }
        when {
            bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_HOME -> {
                loadTabImage(
                    bottomBarView,
                    isSelected,
                    selectedUrl,
                    tabData?.unSelectedIconUrl,
                    tabData?.backTopIconUrl
                )
            }

            bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_MESSAGE -> {
                loadTabImageByResId(
                    bottomBarView,
                    isSelected,
                    tabData?.selectedIconUrl,
                    unSelectedUrl,
                    NavBottomDefaultResConsts.messageSelectedRes(),
                    NavBottomDefaultResConsts.messageUnselectedRes()
                )
            }

            bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_MY -> {
                loadTabImageByResId(
                    bottomBarView,
                    isSelected,
                    tabData?.selectedIconUrl,
                    unSelectedUrl,
                    NavBottomDefaultResConsts.myTabSelectedRes(),
                    NavBottomDefaultResConsts.myTabUnselectedRes()
                )
            }

            bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_LIMIT_LIKE_CALL -> {
                loadTabImageByResId(
                    bottomBarView,
                    isSelected,
                    tabData?.selectedIconUrl,
                    unSelectedUrl,
                    NavBottomDefaultResConsts.limitLikeCallSelectedRes(),
                    NavBottomDefaultResConsts.limitLikeCallUnselectedRes()
                )
            }

            bottomBarView.mTabIndex == NavBottomBarDelegate.TAB_TREND_SQUARE -> {
                loadTabImageByResId(
                    bottomBarView,
                    isSelected,
                    tabData?.selectedIconUrl,
                    unSelectedUrl,
                    NavBottomDefaultResConsts.trendSquareSelectedRes(),
                    NavBottomDefaultResConsts.trendSquareUnselectedRes()
                )
            }
        }
    }
}
