/*
 * Plays a single video full-screen: start sends the video and cover URLs as extras, preInit reads
 * them back, and initView builds a PPVideoPlay in the container, loads the cover, attaches the
 * player and queues playback. The activity's lifecycle then pauses the player in onPause and
 * releases it in onDestroy.
 */
package com.zalnera.common.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.bindView
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.library.LZImageLoader

class PPVideoPlayerActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, thumbUrl: String) {
            MethodTracer.i(48540)
            val intent = Intent().apply {
                putExtra("url", url)
                putExtra("thumbUrl", thumbUrl)
                setClass(context, PPVideoPlayerActivity::class.java)
            }
            context.startActivity(intent)
            MethodTracer.o(48540)
        }
    }

    private val fl_video_container: FrameLayout by bindView(R.id.fl_video_container)
    private var player: PPVideoPlay? = null
    private var url: String? = null
    private var thumbUrl: String? = null

    override fun initData() {
    }

    override fun initView() {
        MethodTracer.i(48545)
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        setContentView(R.layout.activity_pp_video_player)
        
        // 为容器添加状态栏高度的上边距
        val statusBarHeight = try {
            // A missing dimen or any exception leaves the container with no top margin.
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) resources.getDimensionPixelSize(resId) else 0
        } catch (e: Exception) {
            0
        }
        
        val layoutParams = getVideoContainer().layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight
        
        player = PPVideoPlay(this).also { p ->
            // 设置封面图
            if (!thumbUrl.isNullOrEmpty()) {
                p.getThumbView()?.let { thumbView ->
                    LZImageLoader.getInstance().displayImage(thumbUrl, thumbView)
                }
            }
            p.setUrl(url)
            // The back button's callback closes the activity.
            p.attachTo(getVideoContainer()) {
                finish()
            }
        }
        // Posted to the container's message queue, so play3 runs after the rest of initView has
        // finished.
        getVideoContainer().post {
            player?.play3()
        }
        MethodTracer.o(48545)
    }
    
    override fun onPause() {
        MethodTracer.i(48546)
        super.onPause()
        // Pauses only when the player has a media interface.
        player?.takeIf { it.hasMediaInterface() }?.pause()
        MethodTracer.o(48546)
    }

    override fun onDestroy() {
        MethodTracer.i(48547)
        super.onDestroy()
        player?.release()
        MethodTracer.o(48547)
    }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(48544)
        super.preInit(savedInstanceState)
        // Either value is null when its extra was not supplied.
        url = intent.getStringExtra("url")
        thumbUrl = intent.getStringExtra("thumbUrl")
        MethodTracer.o(48544)
    }

    private fun getVideoContainer(): FrameLayout {
        MethodTracer.i(48543)
        val container = fl_video_container
        MethodTracer.o(48543)
        return container
    }
}
