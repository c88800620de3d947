/*
 * Pages through a list of album media in a ViewPager. Type-1 items get a
 * UserProfileAlbumPreviewVideoItemView and type-0 items an inflated zoomable image view. Views are
 * kept in viewCache, keyed by pager position, and tagged 1 or 0 by kind, so instantiateItem can
 * reuse a cached view of the right kind and bind it again. Video control calls find their view
 * through getRealPosition. downloadImage fetches a resized copy of an image and saves it to the
 * gallery.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileAlbumPreviewVideoItemView
import com.zalnera.base.ext.getString
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.views.ClipZoomImageView
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File

/**
 * @Description 专辑预览 PagerAdapter
 */
class UserProfileAlbumPreviewPagerAdapter(source: List<CommonMediaInfo>) : PagerAdapter() {

    private val sourceList: MutableList<CommonMediaInfo> = mutableListOf()

    /**
     * Keyed by raw pager position, not data index. destroyItem only detaches a view, so entries
     * stay here until clear.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var dataPosition = 0

    private var onImageClickListener: (() -> Unit)? = null

    companion object {}

    init {
        setData(source, 0)

    }

    /**
     * Folds a pager position back into the list. For example, with count 3, position 7 gives 7 % 3
     * = 1. Positions inside the list are returned unchanged. Any position past the end is reduced
     * modulo count, so the list must not be empty.
     */
    fun getDataPosition(position: Int): Int {
        MethodTracer.i(31364)
        val realPosition = if (position > count - 1) {
            position % count
        } else {
            position
        }
        MethodTracer.o(31364)
        return realPosition
    }

    /**
     * Maps a position to a viewCache key. With 2 or 3 items the cycle is doubled: with count 3,
     * position 8 gives 8 % 6 = 2. With count 5, position 7 gives 2. With count 1 every position
     * gives 0, and an empty list also gives 0.
     */
    private fun getRealPosition(position: Int): Int {
        MethodTracer.i(31365)
        val preSize = if (count in 2..3) {
            count * 2
        } else count
        val realPosition = if (preSize == 0) 0 else position % preSize
        MethodTracer.o(31365)
        return realPosition
    }

    fun clear() {
        MethodTracer.i(31379)
        // Videos are paused while their views are still in the cache, since the cache is emptied
        // right after.
        releaseAllVideos()
        sourceList.clear()
        viewCache.clear()
        MethodTracer.o(31379)
    }

    override fun getCount(): Int {
        MethodTracer.i(31378)
        val result = sourceList.size
        MethodTracer.o(31378)
        return result
    }

    override fun isViewFromObject(v: View, obs: Any): Boolean {
        MethodTracer.i(31377)
        val result = obs == v
        MethodTracer.o(31377)
        return result
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(31366)
        val realPosition = getDataPosition(position)
        val data = sourceList[realPosition]
        var view: View
        val cached = viewCache[position]
        // A cached view is reused only when its tag matches the item's kind. Otherwise the stale
        // view is detached from its parent and replaced in the cache.
        if (cached != null && cached.tag == (if (data.type == 1) 1 else 0)) {
            view = cached
        } else {
            (cached?.parent as? ViewGroup)?.removeView(cached)
            if (data.type == 1) {
                view = UserProfileAlbumPreviewVideoItemView(container.context)
                view.tag = 1
            } else {
                view = LayoutInflater.from(container.context).inflate(R.layout.user_profile_album_preview_image_item_view, null)
                view.tag = 0
            }
            viewCache[position] = view
        }
        // A reused view may still be attached, and adding it twice would fail, so it is added only
        // when it has no parent.
        if (view.parent == null) {
            container.addView(view)
        }

        // A type other than 0 or 1 gets an image-kind view but no binding.
        when (data.type) {
            0 -> {
                bindImage(view, data)
            }

            1 -> {
                bindVideo(view, data)
            }

            else -> {}
        }

        MethodTracer.o(31366)
        return view
    }

    private fun bindImage(v: View, data: CommonMediaInfo) {
        MethodTracer.i(31368)
        // A view whose tag shows another kind is left untouched.
        if (v.tag != 0) {
            MethodTracer.o(31368)
            return
        }
        val url = data.url
        if (url != null) {
            v.findViewById<ClipZoomImageView>(R.id.ivAlbum).apply {
                isClickable = true
                // Taps on the image are forwarded to the listener from setOnImageClickListener. If
                // none is set, nothing happens.
                setOnImageOperateListener {
                    MethodTracer.i(31380)
                    this@UserProfileAlbumPreviewPagerAdapter.onImageClickListener?.invoke()
                    MethodTracer.o(31380)
                }
                LZImageLoader.getInstance().displayImage(url, this, ImageLoaderOptions.Builder().setCenterInside().build())
            }
        }
        MethodTracer.o(31368)
    }

    private fun bindVideo(v: View, data: CommonMediaInfo) {
        MethodTracer.i(31367)
        if (v.tag != 1 || v !is UserProfileAlbumPreviewVideoItemView) {
            MethodTracer.o(31367)
            return
        }
        v.setVideo(data)
        MethodTracer.o(31367)
    }

    /**
     * The view is kept in viewCache, so instantiateItem can reuse it for the same position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        MethodTracer.i(31376)
        container.removeView(viewCache[position])
        MethodTracer.o(31376)
    }

    /**
     * Replaces the data but keeps viewCache; instantiateItem reuses a cached view only when it is of
     * the new item's kind, and binds it again.
     */
    fun setData(source: List<CommonMediaInfo>, position: Int) {
        MethodTracer.i(31362)
        sourceList.clear()
        sourceList.addAll(source)
        dataPosition = position
        MethodTracer.o(31362)
    }

    fun getMediaInfo(position: Int): CommonMediaInfo? {
        MethodTracer.i(31363)
        val data = sourceList.getOrNull(getDataPosition(position))
        MethodTracer.o(31363)
        return data
    }

    fun setOnImageClickListener(listener: () -> Unit) {
        MethodTracer.i(31375)
        onImageClickListener = listener
        MethodTracer.o(31375)
    }

    fun setVideoListener(position: Int, listener: SimpleMediaListener) {
        MethodTracer.i(31369)
        // Looks up the view through getRealPosition. A missing view, or one that is not a video
        // view, is ignored.
        var v = viewCache[getRealPosition(position)]
        if (v == null || v !is UserProfileAlbumPreviewVideoItemView) {
            MethodTracer.o(31369)
            return
        }
        v.startVideo(listener)
        MethodTracer.o(31369)
    }

    fun setVideoMute(position: Int, mute: Boolean) {
        MethodTracer.i(31371)
        var v = viewCache[getRealPosition(position)]
        if (v == null || v !is UserProfileAlbumPreviewVideoItemView) {
            MethodTracer.o(31371)
            return
        }
        v.setMute(mute)
        MethodTracer.o(31371)
    }

    fun releaseAllVideos() {
        MethodTracer.i(31370)
        // Pauses every cached video view, whether or not it is still attached to the pager.
        for (entry in viewCache.entries) {
            val v = entry.value
            if (v !is UserProfileAlbumPreviewVideoItemView) continue
            v.pauseVideo()
        }
        MethodTracer.o(31370)
    }

    /**
     * Does nothing unless the SD card is available and the item has a non-empty url. Only the file
     * callback saves anything. The bitmap and failure callbacks do nothing.
     */
    fun downloadImage(position: Int) {
        MethodTracer.i(31372)
        val mediaInfo = getMediaInfo(position)
        if (FileUtils.checkSdcardAvailable()) {
            if (!mediaInfo?.url.isNullOrEmpty()) {
                val resizeUrl = mediaInfo?.url?.let { resizeImageUrl(it, 640) }
                GlideImageLoader.getInstance().downLoadImage(ApplicationContext.getAppContext(), resizeUrl, object : ImageDownLoadCallBack {
                    override fun onDownLoadStart() {}
                    override fun onDownLoadSuccess(bitmap: Bitmap) {
                        MethodTracer.i(31361)
                        MethodTracer.o(31361)
                    }

                    override fun onDownLoadSuccess(file: File) {
                        MethodTracer.i(31360)
                        saveImageToGallery(file)
                        MethodTracer.o(31360)
                    }

                    override fun onDownLoadFailed() {}
                })
            }
        }
        MethodTracer.o(31372)
    }

    /**
     * Rewrites a size part such as "_100x200." into a square of the given width. For example,
     * "a_100x200.jpg" with width 640 becomes "a_640x640.jpg", and a null or non-positive width
     * uses 160. A path with no size part comes back unchanged, and any exception also returns the
     * path unchanged.
     */
    private fun resizeImageUrl(path: String, width: Int?): String {
        MethodTracer.i(31373)
        val s = try {
            path.replace(Regex("_[\\d]*x+[\\d]*\\."), "_${if (width == null || width <= 0) 160 else width}x${if (width == null || width <= 0) 160 else width}.")
        } catch (throwable: Throwable) {
            path
        }
        MethodTracer.o(31373)
        return s
    }

    private fun saveImageToGallery(newFile: File?) {
        MethodTracer.i(31374)
        try {
            // Copies the downloaded file with FileUtils.saveImage, then broadcasts a media-scanner
            // intent for it and shows a toast. A missing file does nothing, and any throwable is
            // only logged.
            if (newFile != null && newFile.exists()) {
                FileUtils.saveImage(ApplicationContext.getAppContext(), newFile, newFile.name)
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intent.setData(Uri.fromFile(newFile))
                ApplicationUtil.getContext().sendBroadcast(intent)
                ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.str_save_image_success))
            }
        } catch (throwable: Throwable) {
            Logz.tag("UserProfileAlbumPreviewPagerAdapter").e("saveImageToGallery failed: $throwable")
        }
        MethodTracer.o(31374)
    }
}
