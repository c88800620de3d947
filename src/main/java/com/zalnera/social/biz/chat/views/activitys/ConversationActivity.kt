/*
 * Hosts the chat conversation list screen. The two launchers build the intent, and only start adds
 * a "scene" extra; initView reads it back to pick the header title. initView then embeds a
 * ConversationFragment and wires the header buttons to close the screen or open the fragment's
 * more dialog. While the screen is resumed, message popups are switched off and the visit time is
 * stored; onPause switches popups back on.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.luojilab.router.facade.annotation.RouteNode
import com.zalnera.base.ext.click
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageNotificationUtil
import com.zalnera.social.biz.chat.models.bean.ConversationScene
import com.zalnera.social.biz.chat.views.fragments.ConversationFragment
import com.zalnera.social.databinding.ActivityConversationBinding
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import kotlin.jvm.JvmStatic

@RouteNode(path = "/ConversationActivity")
class ConversationActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun intentFor(context: Context?): Intent{
            MethodTracer.i(25269)
            val builder = IntentBuilder(context, ConversationActivity::class.java)
            val intent = builder.build()
            MethodTracer.o(25269)
            return intent
        }

        @JvmStatic
        fun start(context: Context, @ConversationScene scene: Int) {
            MethodTracer.i(25270)
            val builder = IntentBuilder(context, ConversationActivity::class.java)
            //会话界面
            builder.withExtra("scene",scene)
            context.startActivity(builder.build())
            MethodTracer.o(25270)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        MethodTracer.i(25277)
        // A missing extra yields 0, which falls into the message-title branch below.
        val scene = intent.getIntExtra("scene", 0)
        SocialCobubEventUtil.hasEnterConversation = true
        val viewBinding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        if (scene == 2) {
            viewBinding.header.setTitle(R.string.say_hello)
        } else {
            viewBinding.header.setTitle(R.string.message)
        }
        // The fragment argument is fixed at 2 whatever scene arrived. This same instance is
        // captured by the right-button listener, so replacing it means keeping that listener in
        // step.
        val conversationFragment: ConversationFragment = ConversationFragment.newInstance(2)
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_fragment_container, conversationFragment)
            .commitAllowingStateLoss()
        viewBinding.header.setLeftButtonOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(v: View) {
                MethodTracer.i(25271)
                finish()
                MethodTracer.o(25271)
            }
        })
        viewBinding.header.setRightButtonOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(v: View) {
                MethodTracer.i(25272)
                conversationFragment.showMoreDialog()
                MethodTracer.o(25272)
            }

        })
        // A tap on the root view also closes the screen, the same as the back button.
        viewBinding.root.click {
            MethodTracer.i(25274)
            finish()
            MethodTracer.o(25274)
        }
        MethodTracer.o(25277)
    }

    override fun onPause() {
        MethodTracer.i(25279)
        super.onPause()
        // Pairs with onResume: popups are allowed again once this screen is no longer in the
        // foreground.
        RYMessageNotificationUtil.setPopupEnabled(true)
        MethodTracer.o(25279)

    }
    override fun onResume() {
        MethodTracer.i(25278)
        super.onResume()
        // The listener always reports true, whether or not a visit time was written.
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean?>() {
            public override fun loadData(): Boolean {
                MethodTracer.i(25276)
                val audio = saveVisitTime()
                MethodTracer.o(25276)
                return audio
            }

            fun saveVisitTime(): Boolean {
                MethodTracer.i(25275)
                if (LoginUserInfoUtil.isLoggedIn()) {
                    // The time is stored in whole seconds, e.g. 1700000000500 ms becomes
                    // 1700000000. Nothing is written when no user is logged in.
                    LoginUserInfoUtil.saveSessionValue(10004, (System.currentTimeMillis() / 1000).toInt() )
                }
                MethodTracer.o(25275)
                return true
            }
        })
        // New-message popups are suppressed while this screen is visible.
        RYMessageNotificationUtil.setPopupEnabled(false)
        MethodTracer.o(25278)
    }

}
