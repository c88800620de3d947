/*
 * Opens a full-screen page that shows one user's note in a fragment. The start method puts the
 * user id and source into intent extras. onCreate reads them back into fields, which
 * createContentFragment then passes to the fragment. Entry and exit both use fade animations. No
 * toolbar or presenter is supplied, and each method is wrapped in MethodTracer calls whose entry
 * and exit ids match.
 */
package com.zentezo.zalnera.user.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileUserNoteDialogFragment
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.zentezo.zalnera.component.AbstractComponent
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity

/**
 * 展示用户笔记的界面，可直接通过 [start] 启动。
 */
@StabilityInferred(parameters = 0)
class UserProfileUserNoteActivity : AbstractZalneRaActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long, source: String?) {
            MethodTracer.i(32150)
            val intent = Intent(context, UserProfileUserNoteActivity::class.java)
            // These keys must match the ones read in onCreate.
            intent.putExtra("key_user_id", userId)
            intent.putExtra("key_source", source)
            context.startActivity(intent)
            MethodTracer.o(32150)
        }
    }

    /**
     * Stays 0 when the intent has no user id. Source stays empty when the extra is null.
     */
    private var userId: Long = 0L
    private var source: String = ""

    /**
     * The transition is set after super.finish so the fade replaces the default exit animation.
     */
    override fun finish() {
        MethodTracer.i(32153)
        super.finish()
        // 以淡入淡出动画退出
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        MethodTracer.o(32153)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(32151)
        // This runs before super.onCreate so the entry uses the fade too.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The extras are read before super.onCreate, so the fields are already set when the base
        // class builds its content.
        userId = intent?.getLongExtra("key_user_id", 0L) ?: 0L
        source = intent?.getStringExtra("key_source") ?: ""
        super.onCreate(savedInstanceState)
        // The status bar is made translucent only after the base creation has run.
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, false)
        MethodTracer.o(32151)
    }

    override fun onDestroy() {
        MethodTracer.i(32154)
        super.onDestroy()
        MethodTracer.o(32154)
    }

    /**
     * Returns null instead of a builder, so no toolbar is supplied.
     */
    override fun createToolBarBuilder(toolBarBuilder: ToolBarBuilder.Builder?): ToolBarBuilder? {
        return null
    }

    override fun createPresenter(): AbstractComponent.IPresenter? {
        return null
    }

    /**
     * The fragment gets the id and source read in onCreate, so it depends on those assignments
     * having run first.
     */
    override fun createContentFragment(): Fragment {
        MethodTracer.i(32152)
        val fragment =
            UserProfileUserNoteDialogFragment.newInstance(
                userId,
                source,
            )
        MethodTracer.o(32152)
        return fragment
    }
}
