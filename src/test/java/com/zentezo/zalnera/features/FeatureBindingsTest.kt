package com.zentezo.zalnera.features

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The view bindings of the feature modules (player, search, match, music, mini game, accompany
 * order, gift reward) against their layouts: each layout inflates and holds every view, of the
 * class, that the binding looks up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureBindingsTest {

    private val bindings = listOf(
        "com.zalnera.accompanyorder.databinding.AccompanyOrderPayViewBinding",
        "com.zalnera.accompanyorder.databinding.AccompanyOrderSkillTabItemBinding",
        "com.zalnera.accompanyorder.databinding.AccompanyOrderViewFeedbackCardBinding",
        "com.zalnera.accompanyorder.databinding.AccompanyOrderViewMiniGameListBinding",
        "com.zalnera.accompanyorder.databinding.FragmentAccompanyAnchorListBinding",
        "com.zalnera.accompanyorder.databinding.FragmentAccompanyOrderReceivedNotifyDialogBinding",
        "com.zalnera.accompanyorder.databinding.FragmentAccompanyServiceFeedbackBinding",
        "com.zalnera.accompanyorder.databinding.FragmentHomeAccompanyGuideBinding",
        "com.zalnera.accompanyorder.databinding.ViewAccompanyAnchorBinding",
        "com.zalnera.giftreward.databinding.GiftrewardActivityGiftRewardBinding",
        "com.zalnera.giftreward.databinding.GiftrewardActivityHistoryPageBinding",
        "com.zalnera.giftreward.databinding.GiftrewardAlbumItemLayoutBinding",
        "com.zalnera.giftreward.databinding.GiftrewardAlbumViewBinding",
        "com.zalnera.giftreward.databinding.GiftrewardChoosePlayerItemViewBinding",
        "com.zalnera.giftreward.databinding.GiftrewardDialogChoosePlayerLayoutBinding",
        "com.zalnera.giftreward.databinding.GiftrewardEmptyViewBinding",
        "com.zalnera.giftreward.databinding.GiftrewardFragmentHomeBinding",
        "com.zalnera.giftreward.databinding.GiftrewardFragmentListPageBinding",
        "com.zalnera.giftreward.databinding.GiftrewardPlayerItemViewBinding",
        "com.zalnera.giftreward.databinding.GiftrewardPublicTrendBarLayoutBinding",
        "com.zalnera.match.databinding.GlobalTipContainerBinding",
        "com.zalnera.match.databinding.GlobalTipItemLayoutBinding",
        "com.zalnera.match.databinding.GlobalTipItemV2LayoutBinding",
        "com.zalnera.minigame.databinding.MinigameDialogGameInvitePlayBinding",
        "com.zalnera.minigame.databinding.MinigameFragmentGameInvitePlayBinding",
        "com.zalnera.minigame.databinding.MinigameItemRecentRecordUserBinding",
        "com.zalnera.minigame.databinding.MinigameViewAchievementBannerBinding",
        "com.zalnera.minigame.databinding.MinigameViewGameInvitePlayBinding",
        "com.zalnera.minigame.databinding.MinigameViewRecordPageBinding",
        "com.zalnera.minigame.databinding.MinigameViewRecordTabBinding",
        "com.zalnera.minigame.databinding.MinigameViewTotalRecordHeaderBinding",
        "com.zalnera.music.databinding.MusicSingPreviewFragmentBinding",
        "com.zalnera.music.databinding.MusicViewMiniMusicPlayerBinding",
        "com.zalnera.music.databinding.MusicViewSingSheetBinding",
        "com.zalnera.music.databinding.MusicViewTreasureRankBinding",
        "com.zentezo.zalnera.player.databinding.ActivityFindPlayerDynamicBinding",
        "com.zentezo.zalnera.player.databinding.ActivityPlayChosesexBinding",
        "com.zentezo.zalnera.player.databinding.AppItemUserEvaTagViewBinding",
        "com.zentezo.zalnera.player.databinding.DialogSkillOrderCouponViewBinding",
        "com.zentezo.zalnera.player.databinding.FindPlayerLoadingViewBinding",
        "com.zentezo.zalnera.player.databinding.FragmentFindPlayerHomeV2Binding",
        "com.zentezo.zalnera.player.databinding.FragmentHomeMatchBinding",
        "com.zentezo.zalnera.player.databinding.FragmentPlayerCardListBinding",
        "com.zentezo.zalnera.player.databinding.FragmentPlayerListCardV2Binding",
        "com.zentezo.zalnera.player.databinding.FragmentPlayerListCardV3Binding",
        "com.zentezo.zalnera.player.databinding.ItemViewAlbumBinding",
        "com.zentezo.zalnera.player.databinding.ItemViewUserCardDynamicAlbumBinding",
        "com.zentezo.zalnera.player.databinding.LayoutEvaluateDetailsSkillItemBinding",
        "com.zentezo.zalnera.player.databinding.PlayerListEmptyViewBinding",
        "com.zentezo.zalnera.player.databinding.PlayerToolsViewBinding",
        "com.zentezo.zalnera.player.databinding.PopWindowCertificationBinding",
        "com.zentezo.zalnera.player.databinding.SocialActivityCustomerManagerBinding",
        "com.zentezo.zalnera.player.databinding.SocialActivityEvaluationDetailsBinding",
        "com.zentezo.zalnera.player.databinding.SocialFriendPlayerOrderBubbleBinding",
        "com.zentezo.zalnera.player.databinding.SocialItemUserEvaTagViewBinding",
        "com.zentezo.zalnera.player.databinding.SocialLayoutEvaluateDetailsItemBinding",
        "com.zentezo.zalnera.player.databinding.ViewControlAmoutBinding",
        "com.zentezo.zalnera.player.databinding.ViewDialogUserSkillItemLayoutBinding",
        "com.zentezo.zalnera.player.databinding.ViewDialogUserSkillListBinding",
        "com.zentezo.zalnera.player.databinding.ViewHeaderFindPlayerImageBinding",
        "com.zentezo.zalnera.player.databinding.ViewHeaderPlayerCardImageBinding",
        "com.zentezo.zalnera.player.databinding.ViewItemBannerBinding",
        "com.zentezo.zalnera.player.databinding.ViewItemPlayerPopularCardBinding",
        "com.zentezo.zalnera.player.databinding.ViewItemPlayerUserCardBinding",
        "com.zentezo.zalnera.player.databinding.ViewMixPlayerSpecialTopicImageBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayCardBannerPointItemLayoutBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayCardBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayDynamicTablayoutBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayMixTypeChildDynamicBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayMixTypeDynamicBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayOrderAppraiseToastBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayTitleMoreDynamicBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayTypeDynamicEmptyBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlaycardHomeBannerItemLayoutBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayerOperaOrderEntranceBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayerTypeBinding",
        "com.zentezo.zalnera.player.databinding.ViewPlayerhomeTabBinding",
        "com.zentezo.zalnera.player.databinding.ViewPpfriendPlayerServiceCommentChildBinding",
        "com.zentezo.zalnera.player.databinding.ViewSkillEditItemBinding",
        "com.zentezo.zalnera.player.databinding.ViewStartBinding",
        "com.zentezo.zalnera.player.databinding.WidgetSkillTitleUserInfoLayoutBinding",
        "com.zentezo.zalnera.search.databinding.SearchDistributeAnnchorItemBinding",
        "com.zentezo.zalnera.search.databinding.SearchDistributeRoomItemBinding",
        "com.zentezo.zalnera.search.databinding.SearchFragmentSearchComprehensiveBinding",
        "com.zentezo.zalnera.search.databinding.SearchFragmentSearchMusicBinding",
        "com.zentezo.zalnera.search.databinding.SearchFragmentSearchRoomBinding",
        "com.zentezo.zalnera.search.databinding.SearchFragmentSearchTrendBinding",
        "com.zentezo.zalnera.search.databinding.SearchFragmentSearchUserBinding",
        "com.zentezo.zalnera.search.databinding.SearchItemViewSearchMusicBinding",
        "com.zentezo.zalnera.search.databinding.SearchItemViewSearchTrendBinding",
        "com.zentezo.zalnera.search.databinding.SearchViewAllStarRankBinding",
        "com.zentezo.zalnera.search.databinding.SearchViewRecentSearchBinding",
        "com.zentezo.zalnera.search.databinding.SearchViewSearchHomeBinding",
        "com.zentezo.zalnera.search.databinding.SearchViewSearchResultBinding",
        "com.zentezo.zalnera.search.databinding.SearchViewTabIndicatorBinding",
        "com.zentezo.zalnera.search.databinding.ViewListHomeTitleBinding",
        "com.zentezo.zalnera.search.databinding.ViewListSmallTitleBinding",
        "com.zentezo.zalnera.search.databinding.ViewLiveRoomUserFansItemBinding"
    )

    @Test
    fun everyBindingFindsItsViewsInItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        // what AppShell.onCreate does first: the app-wide contexts the views read
        ApplicationContext.init(context)
        LZAuthApplicationContext.init(context)
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        for (name in bindings) {
            try {
                val cls = Class.forName(name)
                val parent = FrameLayout(context)
                val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                val two = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                val bind = cls.methods.firstOrNull { it.name == "bind" && it.parameterTypes.size == 1 }
                val binding = when {
                    three != null -> three.invoke(null, inflater, parent, false)
                    two != null -> two.invoke(null, inflater, parent)
                    else -> {
                        // no inflate: the layout is named after the binding, as view binding names it
                        val layout = cls.simpleName.removeSuffix("Binding")
                            .replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()
                        val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                        bind!!.invoke(null, inflater.inflate(id, parent, false))
                    }
                }
                val root = cls.getMethod("getRoot").invoke(binding) as View?
                if (root == null) failures += "$name: no root"
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "$name: $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
