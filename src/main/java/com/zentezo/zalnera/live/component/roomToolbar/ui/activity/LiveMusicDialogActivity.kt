/*
 * Shows the live song list inside a dialog-style activity. The companion show starts it through
 * DialogActivityHelper.startBigActivity, and the base class asks getContentFragment for the
 * content, which is a new LiveMusicListFragment on every call. The lifecycle hooks are left empty,
 * so all behaviour sits in the base class and the fragment.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.activity.AbstractDialogActivity
import com.zentezo.zalnera.live.component.common.dialogs.DialogActivityHelper
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveMusicListFragment

/**
 * 直播-歌曲列表 容器Activity
 */
class LiveMusicDialogActivity : AbstractDialogActivity() {

    override fun getContentFragment(): Fragment {
        // The MethodTracer i and o calls open and close a traced section with the same number, so
        // any new early return must also call o.
        MethodTracer.i(8866)
        var fragment = LiveMusicListFragment()
        MethodTracer.o(8866)
        return fragment
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onCreated() {
    }

    override fun onBindViewAction(mainContent: View?) {
    }

    override fun onIntentData(intent: Bundle?) {
    }

    override fun onDestroyed() {
    }

    companion object {
        fun show(context: Context) {
            MethodTracer.i(8865)
            DialogActivityHelper.startBigActivity(
                context,
                LiveMusicDialogActivity::class.java
            )
            MethodTracer.o(8865)
        }
    }
}
