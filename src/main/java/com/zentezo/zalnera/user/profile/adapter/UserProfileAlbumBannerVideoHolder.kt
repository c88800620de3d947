/*
 * Shows one video entry of a profile album banner in a RecyclerView row. bindMedia accepts only
 * type-1 media: it keeps the media and loads its thumbnail into the cover image. play later passes
 * that media's url to an inner CommonVideoController subclass. The player gets the row's video
 * container just before each start, and builds a full-size CommonTextureView there when its media
 * interface is created. stop2 empties that container and forgets it, so play has to set the
 * container again on every start.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileAlbumBannerVideoItemViewBinding
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.SimpleMediaListener
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

class UserProfileAlbumBannerVideoHolder(private val binding: UserProfileAlbumBannerVideoItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bindMedia for type-1 items. A bind with any other type leaves the earlier value
     * in place, and play does nothing while this is null.
     */
    private var mediaInfo: CommonMediaInfo? = null

    private var videoPlayer: VideoPlayer? = VideoPlayer(binding.root.context)

    companion object

    /**
     * Controller that draws into a container passed in from outside. It holds that container only
     * from setContainer until the next stop2.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {

        private var textureView: CommonTextureView? = null

        private var videoUrl: String? = null

        private var container: ViewGroup? = null

        init {
            looping = true
            mute = true
        }

        override fun getVideoType(): Int {
            return 2
        }

        /**
         * Runs once the media interface exists. With no container set, nothing is attached.
         * Otherwise any earlier texture view is cleared out, and a new one, wired to
         * mediaInterface as its surface listener, fills the container centred.
         */
        override fun onMediaInterfaceCreated() {
            MethodTracer.i(31354)
            val parent = container
            if (parent != null) {
                if (null != textureView) {
                    parent.removeAllViews()
                }
                val textureView = CommonTextureView(context, this)
                textureView.surfaceTextureListener = mediaInterface
                parent.addView(textureView, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
                this.textureView = textureView
            }
            MethodTracer.o(31354)
        }

        override fun getTextureView(): CommonTextureView? {
            return textureView
        }

        override fun setUrl(videoUrl: String?) {
            MethodTracer.i(31352)
            super.setUrl(videoUrl)
            this.videoUrl = videoUrl
            MethodTracer.o(31352)
        }

        fun setMediaListener(l: MediaListener) {
            MethodTracer.i(31355)
            mediaListener = l
            MethodTracer.o(31355)
        }

        /**
         * Detaching the texture view and dropping the container means a later play3 has nowhere to
         * render until setContainer is called again.
         */
        override fun stop2() {
            MethodTracer.i(31353)
            super.stop2()
            container?.removeAllViews()
            container = null
            MethodTracer.o(31353)
        }

        fun setContainer(container: ViewGroup) {
            MethodTracer.i(31351)
            this.container = container
            MethodTracer.o(31351)
        }
    }

    /**
     * 绑定数据
     */
    fun bindMedia(data: CommonMediaInfo) {
        MethodTracer.i(31356)
        val context = binding.root.context
        if (data.type != 1) {
            MethodTracer.o(31356)
            return
        }
        mediaInfo = data
        GlideUtils.loadWithDefault(context, data.thumbnail, binding.ivVideoCover)
        MethodTracer.o(31356)
    }

    /**
     * 播放中
     */
    fun isPlaying(): Boolean {
        MethodTracer.i(31359)
        // True as soon as the player holds a media interface, even if isPlaying is still false.
        val result = videoPlayer?.hasMediaInterface() == true || videoPlayer?.isPlaying == true
        MethodTracer.o(31359)
        return result
    }

    /**
     * 播放
     */
    fun play(simpleMediaListener: SimpleMediaListener?) {
        MethodTracer.i(31357)
        val currentMediaInfo = mediaInfo

        // Needs bound media and 15 * 1024 * 1024 = 15,728,640 bytes of memory as judged by
        // isHasEnoughMemory. Otherwise it returns without doing anything.
        if (currentMediaInfo == null || !isHasEnoughMemory(15 * 1024 * 1024)) {
            MethodTracer.o(31357)
            return
        }
        videoPlayer?.apply {
            // Any earlier session is stopped first. Url, looping, container and listener are then
            // all set before play3, so that onMediaInterfaceCreated finds the container. A null
            // listener keeps whatever listener was set earlier.
            if (hasMediaInterface()) stop2()
            setUrl(currentMediaInfo.url)
            setLooping(false)
            setContainer(binding.videoContainer)
            simpleMediaListener?.let {
                setMediaListener(it)
            }
            play3()
        }
        MethodTracer.o(31357)
    }

    /**
     * 释放视频播放器
     */
    fun stop() {
        MethodTracer.i(31358)
        if (videoPlayer?.hasMediaInterface() == true) {
            videoPlayer?.stop2()
        }
        MethodTracer.o(31358)
    }

}
