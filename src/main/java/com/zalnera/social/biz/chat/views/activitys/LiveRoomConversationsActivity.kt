/*
 * Shows the conversation list in a page that slides up from the bottom on entry and back down on
 * finish, under a transparent status bar. The launcher puts a scene number in the intent. initView
 * reads it back, passes it to ConversationFragment and uses it to pick the top-left control. The
 * content area starts 28% of the way down the screen below the status bar. Tapping the root layout
 * closes the page, and the top-right button calls into the same fragment instance.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.fragments.ConversationFragment
import com.zalnera.social.databinding.SocialLiveActivityConversationBinding
import com.zalnera.social.utils.SocialIntentUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * 社交的consversation页面
 */
class LiveRoomConversationsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, scene: Int = 1) {
            val intent = Intent(context, LiveRoomConversationsActivity::class.java)
            SocialIntentUtil.noOp(intent)
            // initView reads this back under the same key with the same default of 1, and any
            // value other than 3 gets the search button.
            intent.putExtra("scene", scene)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the page slides out top to bottom, matching the exit
        // animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom_level_one)
    }

    override fun initData() {}

    override fun initView() {
        val binding = SocialLiveActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置内容顶部间距
        val layoutParams = binding.contentView.layoutParams as ViewGroup.MarginLayoutParams
        val screenHeight = ViewUtils.getScreenHeight(this)
        // This stays 0 if the platform dimension is not found or the lookup throws, and the margin
        // is then taken from the full screen height.
        var statusBarHeight = 0
        try {
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
        }
        // For example, a screen height of 2000px and a status bar of 80px give (2000 - 80) * 0.28
        // = 537.6, which is truncated to 537px.
        layoutParams.topMargin = ((screenHeight - statusBarHeight) * 0.28f).toInt()
        binding.contentView.layoutParams = layoutParams


        // 实例化fragment，根据场景设置ui
        val scene = intent.getIntExtra("scene", 1)
        // This instance is kept in a local so the top-right click handler can call showMoreDialog
        // on it.
        val fragment = ConversationFragment.newInstance(scene)
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, but the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_conversation,
            fragment
        ).commitAllowingStateLoss()

        // 关闭
        binding.root.click {
            // This goes through the overridden finish, so it also plays the top-to-bottom exit
            // animation.
            finish()
        }

        // 左上角 关闭||搜索
        when (scene) {
            // Scene 3 shows a text close button. Every other scene shows the icon that opens user
            // search and records a click event.
            3 -> {
                binding.tvLeft.setVisible()
                binding.tvLeft.click {
                    finish()
                }
            }
            else -> {
                binding.ivLeft.setVisible()
                binding.ivLeft.click {
                    ModuleServiceUtil.SearchService.searchModuleService.toSearchUserActivity(this)
                    UmsAgent.d(
                        this, "EVENT_LIVE_LIVEHOME_FIND_FRIENDS_ENTRANCE_CLICK"
                    )
                }
            }
        }
        // 右上角
        binding.tvRight.click {
            fragment.showMoreDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CommonStatusBarUtil.setStatusBarTransparent(this)
        // Together with the exit animation in finish, this makes the page slide in from the
        // bottom.
        overridePendingTransition(R.anim.enter_bottomtotop_level_one, R.anim.exit_toptobottom_level_one)
        super.onCreate(savedInstanceState)
    }
}
