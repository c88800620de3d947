/*
 * Hosts a Compose screen that lists blocked users and turns the view model's one-off UI events
 * into Android actions. onCreate sets a translucent status bar and then sets the content. A
 * remembered holder for a SmartRefreshLayout is shared by the screen, the event collector and a
 * resume hook. The collector ends refresh or load-more on that layout, opens an unblock dialog
 * whose callback asks the view model to remove the user, or opens a user profile page. Each resume
 * starts an automatic refresh.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.main.mvvm.compose.uievent.UserSettingMyBlackListUIEvent
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.UserSettingMyBlackListComposeViewModel
import com.zentezo.zalnera.user.setting.main.ui.compose.UserSettingMyBlackListScreen
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.PPPullBlackUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class UserSettingMyBlackListComposeActivity : BaseActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context?) {
            MethodTracer.i(33672)
            context?.startActivity(
                Intent(
                    context,
                    UserSettingMyBlackListComposeActivity::class.java
                )
            )
            MethodTracer.o(33672)
        }
    }

    /**
     * Resolved on first access rather than when the activity is constructed.
     */
    private val mViewModel by lazy {
        MethodTracer.i(33673)
        val models = getModels(UserSettingMyBlackListComposeViewModel::class.java)
        MethodTracer.o(33673)
        models
    }

    override fun initView() {
    }

    override fun initData() {
    }

    /**
     * 显示取消屏蔽对话框
     */
    private fun showCancelBlackListDialog(userId: Long) {
        MethodTracer.i(33689)
        // The removal is passed as the dialog's callback, so it runs only when the dialog invokes
        // it.
        PPPullBlackUtil.showCancelPullBlackDialog(this, userId) {
            mViewModel.removeUserFromBlackList(userId)
        }
        MethodTracer.o(33689)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(33688)
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)
        setContent {
            // Starts as null, and until a layout is stored here every ?. call below does nothing.
            val refreshState = remember { mutableStateOf<SmartRefreshLayout?>(null) }
            // The key is the remembered holder, which stays the same across recompositions, so
            // this collection starts once and stops when the composition leaves.
            LaunchedEffect(refreshState) {
                mViewModel.uiEvent.collect {
                    when (it) {
                        is UserSettingMyBlackListUIEvent.RefreshOrLoadMore -> {
                            // After a last page arrives, load-more is switched off, and nothing
                            // here turns it back on.
                            if (it.isLastPage) {
                                refreshState.value?.setEnableLoadMore(false)
                            }
                            // For example, RefreshOrLoadMore with isRefresh true and isLastPage
                            // true first disables load-more and then calls finishRefresh.
                            if (it.isRefresh.not()) {
                                refreshState.value?.finishLoadMore()
                            } else {
                                refreshState.value?.finishRefresh()
                            }
                        }

                        is UserSettingMyBlackListUIEvent.CancelBlackList -> {
                            showCancelBlackListDialog(it.userId)
                        }

                        is UserSettingMyBlackListUIEvent.JumpUserProfilePage -> {
                            ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                                this@UserSettingMyBlackListComposeActivity,
                                it.userId
                            )
                        }
                    }
                }
            }
            // Runs on every ON_RESUME, including the first one, so the list reloads whenever the
            // activity comes back to the foreground, such as after returning from the profile
            // page.
            LifecycleEventEffect (Lifecycle.Event.ON_RESUME) {
                refreshState.value?.autoRefresh()
            }
            // The screen gets the same view model and holder that the effects above use.
            UserSettingMyBlackListScreen(mViewModel, refreshState)
        }
        MethodTracer.o(33688)
    }
}
