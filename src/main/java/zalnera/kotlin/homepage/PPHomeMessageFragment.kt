package zalnera.kotlin.homepage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnera.base.widgets.PPTabsBarView2
import com.zalnera.common.bean.PPPageSecondaryTabData
import com.zalnera.common.bean.PPTabOptionInfo
import com.zalnera.common.events.MessageSubTabSelectedEvent
import com.zalnera.common.manager.PageAppManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.databinding.FragmentPpHomeMessageBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  消息页：the home screen's messages tab. A tab bar over a pager of the sub pages that the server's
 *  message tab config (PageAppManager.msgTabData) names, by option type: the social module's
 *  conversations, the search module's fans page, the trend module's followed trends and trend square
 *  (the messages alone when no config came); its default option is selected first. Selecting a sub page posts its type
 *  (MessageSubTabSelectedEvent), and the event from a push selects it. The bar holds the trend
 *  publishing and add-friend entries.
 */
class PPHomeMessageFragment : BaseFragment() {

    companion object {
        fun newInstance() = PPHomeMessageFragment()
    }

    private var vb: FragmentPpHomeMessageBinding? = null

    private var options: List<PPTabOptionInfo> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_pp_home_message

    override fun setupContent() = Unit

    override fun initView(view: View) {
        val binding = FragmentPpHomeMessageBinding.bind(view)
        vb = binding
        val tabData = PageAppManager.get().msgTabData
        options = tabData?.tabOptionList?.filter { pageTypes.contains(it.optionType) }.takeUnless { it.isNullOrEmpty() }
            ?: listOf(PPTabOptionInfo(PPPageSecondaryTabData.OPTION_TYPE_MSG, getString(R.string.message_tab_msg),
                PPPageSecondaryTabData.OPTION_TYPE_MSG))
        binding.homeMessageViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = options.size
            override fun createFragment(position: Int): Fragment = pageOf(options[position].optionType) ?: Fragment()
        }
        binding.ppMessageTabsBarView.setTitles(options.map { it.optionName })
        binding.ppMessageTabsBarView.setViewPager(binding.homeMessageViewPager)
        binding.ppMessageTabsBarView.setPageSelectLisenter(object : PPTabsBarView2.OnPageSelectLisenter {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                MessageSubTabSelectedEvent.post(options[position].optionType.toString())
            }
        })
        val selected = options.indexOfFirst { it.optionId == tabData?.defSelectedOptionId }
        if (selected > 0) {
            binding.homeMessageViewPager.setCurrentItem(selected, false)
        }
        binding.iftvSendTrend.setOnClickListener {
            ModuleServiceUtil.TrendService.trendModuleService?.startPublishTrendActivityV2(context, "message")
        }
        binding.ppMessageAddFriend.setOnClickListener {
            ModuleServiceUtil.SearchService.searchModuleService?.toSearchFriendsActivity(requireActivity())
        }
        EventBus.getDefault().register(this)
    }

    private val pageTypes = setOf(PPPageSecondaryTabData.OPTION_TYPE_MSG, PPPageSecondaryTabData.OPTION_TYPE_FRIEND,
        PPPageSecondaryTabData.OPTION_TYPE_FOLLOW_TREND, PPPageSecondaryTabData.OPTION_TYPE_TREND_SQUARE)

    private fun pageOf(optionType: Int): Fragment? = when (optionType) {
        PPPageSecondaryTabData.OPTION_TYPE_MSG -> ModuleServiceUtil.SocialService.socialModuleService?.getConversationFragment()
        PPPageSecondaryTabData.OPTION_TYPE_FRIEND -> ModuleServiceUtil.SearchService.searchModuleService?.fansPageFragment()
        PPPageSecondaryTabData.OPTION_TYPE_FOLLOW_TREND -> ModuleServiceUtil.TrendService.trendModuleService?.getFollowTrendFragment()
        PPPageSecondaryTabData.OPTION_TYPE_TREND_SQUARE -> ModuleServiceUtil.TrendService.trendModuleService?.getTrendRecommendSquareFragment()
        else -> null
    }

    /** A push that opens the messages tab names the sub page to show (its option type). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageSubTabSelectedEvent(event: MessageSubTabSelectedEvent) {
        val index = options.indexOfFirst { it.optionType.toString() == event.subTabId }
        if (index >= 0) {
            vb?.homeMessageViewPager?.setCurrentItem(index, false)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        vb = null
        super.onDestroyView()
    }
}
