package zalnera.kotlin.homepage

import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

/**
 *  消息页：承载社交模块的会话列表
 */
class PPHomeMessageFragment : BaseFragment() {

    companion object {
        fun newInstance() = PPHomeMessageFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_message

    override fun setupContent() = Unit

    override fun initView(view: android.view.View) = Unit

    /**
     * The conversation list is fetched from the social module and added on first visibility.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        val conversationFragment = ModuleServiceUtil.SocialService.socialModuleService.getConversationFragment()
        childFragmentManager.beginTransaction().apply {
            conversationFragment?.let { fragment -> add(R.id.fl_home_message, fragment) }
        }.commitAllowingStateLoss()
    }
}
