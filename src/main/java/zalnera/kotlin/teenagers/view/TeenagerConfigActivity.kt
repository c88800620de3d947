/*
 * Shows a full-screen teenager-mode prompt with a fade transition. The enter button runs the
 * config action for a logged-in user and opens login otherwise. The know button and taps outside
 * the content close the page through dismiss, which also posts a dismiss event. While alive, the
 * page listens on EventBus and closes itself when a TeenagerStateEvent carries true.
 */
package zalnera.kotlin.teenagers.view

import android.content.Context
import android.content.Intent

import com.zentezo.ktv.R
import com.zalnera.base.dialogmanager.PopupLifecycleObserver
import com.zalnera.base.utils.LoginUserInfoUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.TeenagerStateEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.databinding.ActivityTeenagerConfigBinding

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zalnera.kotlin.common.events.TeenagerConfigActivityDismissEvent
import zalnera.kotlin.teenagers.TeenagerModeManager

/**
 * 青少年模式提示页
 */
class TeenagerConfigActivity : BaseActivity() {
    private lateinit var binding: ActivityTeenagerConfigBinding
    private val popupObserver = PopupLifecycleObserver()

    override fun initData() {}

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenagerConfigActivity::class.java))
        }
    }

    override fun initView() {
        binding = ActivityTeenagerConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        CommonStatusBarUtil.setStatusBarTransparent(this)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.tvTeenagerEnterTip.setOnClickListener {
            if (LoginUserInfoUtil.isLoggedIn()) {
                TeenagerModeManager.runConfigAction()
            } else {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(this)
            }
            // 点击埋点
            UmsAgent.onEvent(this, "EVENT_PUBLIC_YOUTHMODE_TOAST_ENTER_CLICK", 1)
        }

        binding.tvTeenagerKnow.setOnClickListener {
            dismiss()
        }

        // 曝光埋点
        UmsAgent.onEvent(this, "EVENT_PUBLIC_YOUTHMODE_TOAST_EXPOSURE", 1)
        binding.flContent.setOnClickListener {
            dismiss()
        }
        // The empty listener makes taps inside the content consume the click, so only taps on the
        // surrounding area reach flContent and close the page.
        binding.teenagerContentView.setOnClickListener { }

        lifecycle.addObserver(popupObserver)
    }

    /**
     * Unregistering before super stops further events from reaching a page that is being
     * destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        lifecycle.removeObserver(popupObserver)
    }

    /**
     * Calling overridePendingTransition right after finish applies the fade to the closing
     * animation, and the posted event tells listeners that the page was closed from one of its
     * click handlers.
     */
    private fun dismiss() {
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        EventBus.getDefault().post(TeenagerConfigActivityDismissEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeenagerStateEvent(event: TeenagerStateEvent) {
        // Only a true payload closes the page. The cast throws if value is not a Boolean, so
        // posters must always send one.
        if (event.value as Boolean) {
            // Closes without posting the dismiss event, unlike dismiss().
            finish()
        }
    }
}
