/*
 * Hosts the voice-match lobby as a full-screen page that shows one match fragment and closes
 * itself when the voice-call service reports a result. The companion's startActivity packs the
 * match parameters into Intent extras and starts the page from the top alive activity. preInit
 * reads those extras back, builds the MatchViewModel and hands it the parameters before any view
 * work runs. The page registers as a call listener in initObserver and unregisters in onDestroy,
 * and joining a channel or failing to create one finishes it.
 */
package com.zalnera.match.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.match.R
import com.zalnera.match.mvvm.MatchViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 *desc   :   语音匹配大厅
 */
class MatchActivity : VmV2BaseActivity<BaseV2ViewModel>(), IVoiceMatchModuleService.IVoiceCallListener {

    private var matchType = 0
    private var bizId: Long = 0
    private var targetId: Long = 0

    /**
     * Assigned in preInit; getViewModel reads it, so getViewModel throws if the base class calls
     * it before preInit has run.
     */
    lateinit var viewModel: MatchViewModel
    private var source = "homepage";

    private var switchEnable = false
    private var playerGender: Int = 0

    override fun getLayoutReIds() = R.layout.activity_match

    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(40455)
        // Returns the same instance that preInit obtained from ViewModelProvider, so the base
        // class and this page share one view model.
        val baseV2ViewModel = viewModel
        MethodTracer.o(40455)
        return baseV2ViewModel
    }

    override fun initObserver() {
        MethodTracer.i(40450)
        super.initObserver()
        /**
         * 注册通话监听事件
         */
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.addOnVoiceCallListener(this);
        MethodTracer.o(40450)
    }

    companion object {

        /**
         * @param matchType 匹配类型
         * @param bizId 业务ID
         * @param targetId 目标Id
         * @param switchEnable 是否关闭boot
         */
        fun startActivity(
            matchType: Int,
            bizId: Long,
            targetId: Long = 0,
            switchEnable: Boolean = false,
            source: String,
            playerGender: Int = 0 // 角色频道上传角色
        ) {
            MethodTracer.i(40444)
            // When no alive activity is found, the let block is skipped and nothing is launched.
            val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
            topActivity?.let { activity ->
                val intent = Intent(activity, MatchActivity::class.java)
                // These extra keys must match the keys preInit reads; a mismatch silently falls
                // back to the defaults there.
                intent.putExtra("data_match_type", matchType)
                intent.putExtra("data_match_biz_id", bizId)
                intent.putExtra("data_match_target_id", targetId)
                intent.putExtra("data_match_voicecall_switch_enable", switchEnable)
                intent.putExtra("data_match_voicecall_source", source)
                intent.putExtra("data_match_player_gender", playerGender)
                activity.startActivity(intent)
                // 设置页面切换动画
                activity.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
            }
            MethodTracer.o(40444)
        }
    }

/**
 * [预加载]
 */
    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(40448)
        super.preInit(savedInstanceState)
        //解析数据
        matchType = intent?.getIntExtra("data_match_type", 5) ?: 5
        bizId = intent?.getLongExtra("data_match_biz_id", 0) ?: 0
        targetId = intent?.getLongExtra("data_match_target_id", 0) ?: 0
        source = intent?.getStringExtra("data_match_voicecall_source") ?: "homepage"
        switchEnable = intent?.getBooleanExtra("data_match_voicecall_switch_enable", false) ?: false
        playerGender = intent?.getIntExtra("data_match_player_gender", 0) ?: 0
        //初始化数据
        viewModel = ViewModelProvider(this)[MatchViewModel::class.java]
        // Parameters are passed before attachActivity, so the view model already holds them once
        // it is bound to the page.
        viewModel.setParams(matchType, bizId, targetId, switchEnable)
        viewModel.setCobubExtraData(source)
        viewModel.attachActivity(this)
        MethodTracer.o(40448)
    }

    override fun initView() {
        MethodTracer.i(40449)
        super.initView()
        //设置背景透明
        CommonStatusBarUtil.setStatusBarTransparent(this)
        //修改颜色
        CommonStatusBarUtil.setStatusBarDarkMode(this)
        //展示匹配
        showMatchFragment(matchType, targetId, switchEnable)
        MethodTracer.o(40449)
    }

    private fun showMatchFragment(matchType: Int, targetId: Long, cancelEnable: Boolean) {
        MethodTracer.i(40451)
        // The fragment is built only from the source and playerGender fields read in preInit.
        val fragment = MatchMysteryFragment.newInstance(source, playerGender)

        // 切换fragment
        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out whatever is in fragmentContainer, so calling this again leaves a
        // single match fragment.
        beginTransaction.replace(R.id.fragmentContainer, fragment)
        beginTransaction.commit()
        MethodTracer.o(40451)
    }


    /**
     * The empty body without a super call means the back key does not close the page; it closes
     * only through finish in the call callbacks.
     */
    override fun onBackPressed() {

    }

    override fun onCreateChannelFailed(rCode: Int) {
        MethodTracer.i(40453)
        Logz.tag("TAG_MATCH").w(
            String.format("匹配成功，但是创建通话失败，关闭匹配页")
        )
        // Closes the lobby when matching succeeded but the call channel could not be created;
        // rCode is not used.
        this.finish()
        MethodTracer.o(40453)
    }

    override fun onDestroy() {
        MethodTracer.i(40454)
        super.onDestroy()
        /**
         * 解绑聚合，防止内存泄露
         */
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.removeOnVoiceCallListener(this);
        MethodTracer.o(40454)
    }

    override fun onJoinChannel() {
        MethodTracer.i(40452)
        // Leaves the lobby once a call channel has been joined.
        this.finish()
        MethodTracer.o(40452)    }

    override fun onLeaveChannel(endCallState: Int) {

    }
}
