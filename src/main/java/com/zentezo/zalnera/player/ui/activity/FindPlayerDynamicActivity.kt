/*
 * Shows a page that hosts one dynamic-list fragment, chosen either by a serialized module info
 * object or by a page id passed in the launching intent. The two companion starters build that
 * intent, and onCreate reads the same extra keys back. onCreate sets up the status bar and layout,
 * reports the page through PlayerBannerTracker with type 3, and adds the fragment only on a fresh
 * start. When both extras are present, the module info wins over the page id.
 */
package com.zentezo.zalnera.player.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.track.PlayerBannerTracker
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.fragment.FindPlayerDynamicFragment
import com.dorvinia.cylavik.common.base.models.StatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import java.io.Serializable

/**
 * @describe 找陪玩-动态列表页Activity
 */
class FindPlayerDynamicActivity : NeedLoginOrRegisterActivity() {

    /**
     * Filled from the intent in onCreate; when it is non-null it selects the module branch and its
     * id replaces pageId in the report.
     */
    private var moduleInfo: PlayerDynamicModuleInfo? = null

    private fun setStatusBarColor() {
        MethodTracer.i(72395)
        StatusBarUtil.setTranslucent(this)
        StatusBarUtil.setStatusBarLightMode(this, true)
        MethodTracer.o(72395)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(72394)
        setStatusBarColor()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_player_dynamic)
        intent.getSerializableExtra("player_dynamic_module_info")?.let {
            // The cast throws ClassCastException if the extra under this key is some other
            // Serializable type.
            moduleInfo = it as PlayerDynamicModuleInfo
        }
        // Both extras default to 0; startWithModuleInfo never sets pageId, so that path reads 0
        // here and ignores it.
        val pageId = intent.getLongExtra("pageId", 0L)
        val source = intent.getIntExtra("source", 0)

        // When the activity is recreated, the fragment manager restores the fragment it added
        // before, so adding another would stack a second copy; the tracer is closed before this
        // early return.
        if (savedInstanceState != null) {
            MethodTracer.o(72394)
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        moduleInfo?.let {
            // The `!!` throws if the module's id is null; with an id of 7 and a source of 2, this
            // reports (3, 7, 2).
            PlayerBannerTracker.reporter.report(3, it.id!!, source)
            beginTransaction.add(
                R.id.fragment_layout,
                FindPlayerDynamicFragment.FACTORY.createFragment(it, source)
            ).commitAllowingStateLoss()

        } ?: kotlin.run {
            // This branch runs only without module info; for example, startWithPageId(ctx, 42, 1)
            // reports (3, 42, 1) and builds the fragment from 42.
            PlayerBannerTracker.reporter.report(3, pageId, source)
            beginTransaction.add(
                R.id.fragment_layout,
                FindPlayerDynamicFragment.FACTORY.createFragmentByPageId(pageId, source)
            ).commitAllowingStateLoss()
        }
        MethodTracer.o(72394)
    }

    override fun onBackPressed() {
        MethodTracer.i(72396)
        super.onBackPressed()
        // Called after super, so the page tracker is notified once the default back handling has
        // run.
        com.zentezo.component.tekiapm.cobra.page.PageTracker.notifyBackPressed()
        MethodTracer.o(72396)
    }

    companion object {
        /**
         * 获取模块跟随动态页列表
         */
        fun startWithModuleInfo(context: Context, moduleInfo: PlayerDynamicModuleInfo, source: Int) {
            MethodTracer.i(72424)
            val intent = Intent()
            // The cast selects the Serializable overload of putExtra; the key must match the one
            // onCreate reads.
            intent.putExtra("player_dynamic_module_info", moduleInfo as Serializable)
            intent.setClass(context, FindPlayerDynamicActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
            MethodTracer.o(72424)
        }

        /**
         * 获取固定id跟随动态列表
         */
        fun startWithPageId(context: Context, pageId: Long, source: Int) {
            MethodTracer.i(72425)
            val intent = Intent()
            // No module info is attached, so onCreate takes the page-id branch.
            intent.putExtra("pageId", pageId)
            intent.putExtra("source", source)
            intent.setClass(context, FindPlayerDynamicActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(72425)
        }

    }
}
