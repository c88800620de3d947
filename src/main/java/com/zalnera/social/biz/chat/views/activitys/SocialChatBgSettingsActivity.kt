/*
 * Shows the chat background settings page. initView inflates the binding and sets it as content.
 * initListener wires the back button to finish. initData reports the visit and asks the view model
 * to load the background list.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnera.base.ext.click
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatBgSettingsViewModel
import com.zalnera.social.databinding.SocialActivityChatBgSettingsBinding
import com.zalnera.social.utils.ChatCobuber
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class SocialChatBgSettingsActivity : BaseActivity() {

    /**
     * Assigned only in initView. Reading it before then, as initListener does, throws because it
     * is lateinit.
     */
    private lateinit var binding: SocialActivityChatBgSettingsBinding

    /**
     * The view model is created on first access, which happens in initData.
     */
    private val viewModel: SocialChatBgSettingsViewModel by lazy {
        getModels(SocialChatBgSettingsViewModel::class.java)
    }

    override fun initData() {
        ChatCobuber.reportChatBackgroundSettings()
        viewModel.getChatBgList()
    }

    override fun initListener() {
        super.initListener()
        binding.iftvBack.click {
            finish()
        }
    }

    override fun initView() {
        binding = SocialActivityChatBgSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is applied before super.onCreate, alongside the status bar handling used by the
        // other activities.
        CommonStatusBarUtil.setStatusBarDarkMode(this)
        super.onCreate(savedInstanceState)
    }


    companion object {
        /**
         * If the context is null, nothing is started.
         */
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, SocialChatBgSettingsActivity::class.java))
        }
    }
}
