/*
 * Hosts the Compose screen of recently entered rooms. setContent creates one remembered
 * SmartRefreshLayout holder and shares it three ways. The Compose view receives it, the collector
 * of the view model's UI events finishes refreshes on it, and a resume handler calls autoRefresh
 * on it.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel.UserPrivacyRecentlyEnterRoomComposeViewModel
import com.zentezo.zalnera.user.setting.privacy.ui.compose.UserPrivacyRecentlyEnterRoomComposeView
import com.zalnera.common.mvvm.v2.helper.getModels
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class UserPrivacyRecentlyEnterRoomComposeActivity : BaseActivity() {
    /**
     * Created on first access, which happens inside setContent, after super.onCreate has run.
     */
    private val mViewModel: UserPrivacyRecentlyEnterRoomComposeViewModel by lazy {
        getModels(
            UserPrivacyRecentlyEnterRoomComposeViewModel::class.java
        )
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both status bar calls are made before super.onCreate.
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)
        setContent {
            // Holds the refresh layout once the compose view has created it
            val srlRefresh = remember { mutableStateOf<SmartRefreshLayout?>(null) }
            // The key is the remembered holder, which stays the same object across recompositions,
            // so collection starts once and is cancelled when the content leaves composition.
            LaunchedEffect(srlRefresh) {
                mViewModel.uiEvent.collect(UiEventCollector(srlRefresh, this@UserPrivacyRecentlyEnterRoomComposeActivity))
            }
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                // If the holder is still null at a resume, no refresh is started.
                srlRefresh.value?.autoRefresh()
            }
            UserPrivacyRecentlyEnterRoomComposeView(mViewModel, srlRefresh)
        }
    }
}
