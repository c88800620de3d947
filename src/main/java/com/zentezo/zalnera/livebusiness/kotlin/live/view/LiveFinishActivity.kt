/*
 * Shows the end-of-live statistics screen. `start()` puts a live id and a LiveFinishData parcel
 * into the intent under the keys "liveId" and "LiveFinishData". `handleIntent` reads them back, or
 * closes the screen at once if a voice call is in progress. `bindData` then writes the totals into
 * text views and shows the extra block only when `isShowExpInfo` is set. The screen slides in from
 * the bottom and slides back out the same way through `finish()`.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.zentezo.zalnera.livebusiness.kotlin.live.bean.LiveFinishData
import com.zentezo.zalnera.livebusiness.kotlin.live.bean.PPFanRankUser
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveFinishViewModel
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.livebusiness.R

/**
 * Ppliv 直播结束页
 */
class LiveFinishActivity : VmBaseActivity<LiveFinishViewModel>() {
    private var liveId: Long = 0L
    private var fanRankUsers: ArrayList<PPFanRankUser> = arrayListOf()
    /**
     * Stays null if the extra is missing or fails to unparcel, and `bindData` then leaves every
     * stat view untouched.
     */
    private var liveFinishData: LiveFinishData? = null

    /**
     * Looked up on first use and then cached, so the first access must come after the layout is
     * set as the content view.
     */
    private val totalListenterView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalListenter)
    }

    private val totalChatView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalChat)
    }

    private val totalInComeView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalInCome)
    }

    /**
     * Container for the extra stats, shown or hidden by `isShowExpInfo`.
     */
    private val liveDataSourceView: View by lazy {
        findViewById<View>(R.id.ll_exp_live_data_source)
    }

    private val totalTimeView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalTime)
    }

    private val totalPayUserView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalPayUser)
    }

    private val totalNewPayUserView: TextView by lazy {
        findViewById<TextView>(R.id.tvTotalNewPayUser)
    }

    private val closeView: View by lazy {
        findViewById<View>(R.id.icCloseView)
    }

    companion object {
        /**
         * The extra keys used here must match those read in `handleIntent`.
         */
        fun start(activity: Activity, liveId: Long, mLiveFinishData: LiveFinishData) {
            val intent = Intent(activity, LiveFinishActivity::class.java)
            intent.putExtra("liveId", liveId)
            intent.putExtra("LiveFinishData", mLiveFinishData)
            activity.startActivity(intent)
        }
    }


    override fun getViewModelClass(): Class<LiveFinishViewModel> {
        return LiveFinishViewModel::class.java
    }

    override fun finish() {
        super.finish()
        // Called after `super.finish()` so the exit slides this screen down while the screen
        // beneath it does not animate.
        overridePendingTransition(com.dorvinia.cylavik.livebusiness.R.anim.no_anim, com.dorvinia.cylavik.livebusiness.R.anim.exit_toptobottom)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_live_finish
    }


    override fun bindData() {
        super.bindData()
        liveFinishData?.let {
            totalListenterView.text = String.format("%s", it.totalListenters)
            totalChatView.text = String.format("%s", it.totalChats)
            totalInComeView.text = String.format("%s", it.totalInCome)
            // When false the block is gone, so it takes no layout space and its three text views
            // are not filled.
            if (it.isShowExpInfo) {
                liveDataSourceView.visible()
                totalTimeView.text = String.format("%s", it.livePlayTime)
                totalPayUserView.text = String.format("%s", it.livePayUsers)
                totalNewPayUserView.text = String.format("%s", it.livePayNewUsers)
            } else {
                liveDataSourceView.gone()
            }
        }

        // Attached even when no data arrived, so the screen can always be closed.
        initCloseListener()
    }

    private fun initCloseListener() {
        closeView.setOnClickListener {
            finish()
        }
    }

    override fun handleIntent() {
        super.handleIntent()
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        // Checked before the extras are read, so an active call closes the screen and leaves
        // `liveFinishData` null.
        if (ModuleServiceUtil.VoiceCallService.service.isVoiceCalling(false)) {
            finish()
            return
        }
        liveId = intent.getLongExtra("liveId", 0L)

        // Any Throwable from unparcelling is swallowed here rather than crashing the screen.
        try {
            liveFinishData = intent.getParcelableExtra("LiveFinishData")
        } catch (e: Throwable) {
            // a malformed extra leaves the data unset
        }

        CommonStatusBarUtil.setTransparentStatusBar(this)
        CommonStatusBarUtil.setStatusBarTextDark(this, false)

    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
