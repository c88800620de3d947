/*
 * An activity that shows ZalneRaEditInfoV2Fragment as its content. It builds no toolbar and
 * creates no presenter. It is opened through the static startActivity. Both onCreate and finish
 * apply the up_in/down_out transition. onCreate also makes the status bar translucent and adds the
 * class name to AppRunStatusListenerDelegate. onDestroy removes that name again, so the name is
 * present only between those two callbacks.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInfo.ui.frament.ZalneRaEditInfoV2Fragment
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.zentezo.zalnera.component.AbstractComponent
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity
import com.dorvinia.cylavik.livebusiness.R

/**
 *
 *  修改直播间信息
 */
class EditLiveInfoDialogActivity : AbstractZalneRaActivity() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            MethodTracer.i(5305)
            // The intent is explicit and carries no extras, so the fragment gets no arguments from
            // this launch.
            context.startActivity(Intent(context, EditLiveInfoDialogActivity::class.java))
            MethodTracer.o(5305)
        }

    }

    //-----------------------------1.1 需重写的
    // 直播间不需要默认的toolbar
    override fun createToolBarBuilder(builder: ToolBarBuilder.Builder): ToolBarBuilder? {
        return null
    }

    /**
     * Returning null means no presenter is attached to this activity.
     */
    override fun createPresenter(): AbstractComponent.IPresenter? {
        return null
    }

    // fragment
    override fun createContentFragment(): Fragment {
        MethodTracer.i(5308)
        // Each call returns a new fragment from the factory; there is no caching here.
        val fragment = ZalneRaEditInfoV2Fragment.newStance()
        MethodTracer.o(5308)
        return fragment
    }

    //-----------------------------3.1 跳转动画
    override fun finish() {
        MethodTracer.i(5307)
        super.finish()
        // This runs right after super.finish(), so the exit animation replaces the default close
        // transition.
        overridePendingTransition(
            R.anim.up_in, R.anim.down_out
        )
        MethodTracer.o(5307)

    }

    //-----------------------------3.2 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(5306)
        // This is set before super.onCreate, so the entry uses the same up_in/down_out pair that
        // finish uses.
        overridePendingTransition(
            R.anim.up_in, R.anim.down_out
        )
        super.onCreate(savedInstanceState)
        // Both status bar calls run after super.onCreate, once the window exists; the first one
        // passes alpha 0.
        CommonStatusBarUtil.setTranslucentStatusBarWithAlpha(this, 0)
        CommonStatusBarUtil.setTranslucentStatusBar(this, false)
        //记录当前页面
        AppRunStatusListenerDelegate.instance
            .addName(EditLiveInfoDialogActivity::class.java.name)
        MethodTracer.o(5306)
    }


    override fun onDestroy() {
        MethodTracer.i(5309)
        // The same class-name string is used as the key in addName and removeName, so the two must
        // stay identical.
        super.onDestroy()
        //移除记录
        AppRunStatusListenerDelegate.instance
            .removeName(EditLiveInfoDialogActivity::class.java.name)
        MethodTracer.o(5309)
    }

}
