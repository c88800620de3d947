/*
 * Shows the end-of-live summary screen, filled from a LiveFinishData passed in the launching
 * Intent. start packs the live id and data under string keys, and preInit reads them back with
 * those same keys. preInit also sets the enter animation and status bar, or closes at once while a
 * voice call is active. initView then writes the totals into text views and shows the extra stats
 * block only when the data asks for it. Closing through finish plays the exit slide.
 */
package com.zentezo.zalnera.live.component.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveFinishData
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveFinishViewModel
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.livebusiness.R

/**
 *
 * <p>
 *     直播结束页
 * </p>
 */
class LiveFinishActivity : VmV2BaseActivity<LiveFinishViewModel>() {

    companion object {
        fun start(
            activity: Activity,
            liveId: Long,
            mLiveFinishData: LiveFinishData
        ) {
            MethodTracer.i(2357)
            val intent = Intent(activity, LiveFinishActivity::class.java)
            // These keys must match the ones read in preInit, or the page opens with no data.
            intent.putExtra("liveId", liveId)
            intent.putExtra("LiveFinishData", mLiveFinishData)
            activity.startActivity(intent)
            MethodTracer.o(2357)
        }
    }


    /**
     * Views are looked up on first use, which must come after the layout from getLayoutReIds is in
     * place.
     */
    private val totalListenerView by lazy { findViewById<TextView>(R.id.tvTotalListenter) }
    private val totalChatView by lazy { findViewById<TextView>(R.id.tvTotalChat) }
    private val totalInComeView by lazy { findViewById<TextView>(R.id.tvTotalInCome) }

    private val expLiveDataSourceView by lazy { findViewById<View>(R.id.ll_exp_live_data_source) }
    private val totalTimeView by lazy { findViewById<TextView>(R.id.tvTotalTime) }
    private val totalPayUserView by lazy { findViewById<TextView>(R.id.tvTotalPayUser) }
    private val totalNewPayUserView by lazy { findViewById<TextView>(R.id.tvTotalNewPayUser) }

    private val closeView by lazy { findViewById<View>(R.id.icCloseView) }
    private var liveId = 0L

    private var liveFinishData: LiveFinishData? = null

    private var cachedItems: ArrayList<Any> = ArrayList()

    /**
     * ViewModelProvider(this) hands back the same instance for this activity, so repeated
     * getViewModel calls share one view model.
     */
    private val viewModelLazy by lazy { ViewModelProvider(this).get(LiveFinishViewModel::class.java) }


    override fun finish() {

        MethodTracer.i(2389)
        super.finish()
        // This pairs with the enter animation in preInit: the page slides up on open and down on
        // close.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
        MethodTracer.o(2389)
    }

    override fun getLayoutReIds(): Int = R.layout.activity_live_finish

    override fun getViewModel(): LiveFinishViewModel {
        MethodTracer.i(2395)
        val viewModelLazy1 = viewModelLazy
        MethodTracer.o(2395)
        return viewModelLazy1
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        MethodTracer.i(2393)
        var onKeyDown = super.onKeyDown(keyCode, event)
        MethodTracer.o(2393)
        return onKeyDown
    }

    override fun initListener() {
        MethodTracer.i(2392)
        super.initListener()
        // Closing goes through finish so the exit animation plays.
        closeView.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
        }
        MethodTracer.o(2392)
    }

    override fun initView() {
        MethodTracer.i(2391)
        super.initView()
        // When the data is null, from a missing extra or a failed read, every view keeps its
        // layout defaults.
        liveFinishData?.let {
            // A "%s" format renders the value's toString, so a count of 1200 shows as "1200".
            totalListenerView.text = String.format("%s", it.totalListenters)
            totalChatView.text = String.format("%s", it.totalChats)
            totalInComeView.text = String.format("%s", it.totalInCome)

            // The extra block is set to gone rather than left empty, so it takes no space when the
            // flag is false.
            if (it.isShowExpInfo) {
                expLiveDataSourceView.setVisible()
                totalTimeView.text = String.format("%s", it.livePlayTime)
                totalPayUserView.text = String.format("%s", it.livePayUsers)
                totalNewPayUserView.text = String.format("%s", it.livePayNewUsers)
            } else {
                expLiveDataSourceView.setGone()
            }
        }
        MethodTracer.o(2391)
    }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(2390)
        super.preInit(savedInstanceState)
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        // During a voice call, the page closes before reading extras, and the return also skips
        // the status bar setup.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
            finish()
            MethodTracer.o(2390)
            return
        }
        // A missing id reads as 0.
        liveId = intent.getLongExtra("liveId", 0L)
        try {
            // Any exception while unparcelling is swallowed, leaving liveFinishData null.
            liveFinishData = intent.getParcelableExtra("LiveFinishData")
        } catch (e: Throwable) {
            // a failed read leaves the page without data
        }

        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, false)
        MethodTracer.o(2390)
    }
}
