/*
 * A constraint-layout widget that shows a media banner with a page counter and alternates between
 * timed banner paging and video playback. A main-thread Handler posts autoScrollTask, which looks
 * up the media at currentIndex: type 1 stops the banner and waits on the adapter's media listener,
 * while any other media stops all videos and starts the banner. The page-change listener updates
 * currentIndex and the counter and reschedules the task once scrolling goes idle. onPause, which
 * also runs on detach, cancels all of this, and onResume restores the shown item and counter.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileAlbumBannerViewBinding
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumBannerAdapter
import com.zalnera.common.banner.listener.OnPageChangeListener
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

/**
 * 用户资料页相册 Banner
 */
class UserProfileAlbumBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout to this view; the first access happens in
     * init.
     */
    private val binding by lazy {
        UserProfileAlbumBannerViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Zero-based position in mediaList, written by both listener classes and read by every
     * scheduling path.
     */
    private var currentIndex = 0
    private var adapter: UserProfileAlbumBannerAdapter? = null

    private var mediaList: List<CommonMediaInfo> = arrayListOf()

    private var placeholderText: String = ""
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val autoScrollTask = Runnable {
        onAutoScrollTick()
    }

    init {
        val currentContext = context

        // 页码指示器顶部增加状态栏高度的 margin
        binding.pageNumIndicator.apply {
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = CommonStatusBarUtil.getStatusBarHeight(currentContext)
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending tick, so repeated calls from scroll-idle
     * and resume never queue duplicates.
     */
    private fun scheduleAutoScroll() {
        mainHandler.removeCallbacks(autoScrollTask)
        mainHandler.post(autoScrollTask)
    }

    private fun onAutoScrollTick() {
        val currentMediaInfo = getCurrentMediaInfo()
        // A null result, such as on an empty list, takes the else branch and starts the banner.
        if (currentMediaInfo?.type == 1) {
            startAutoPlay()
        } else {
            adapter?.stopAllVideos()
            binding.banner.start()
        }
    }

    private fun getCurrentMediaInfo(): CommonMediaInfo? {
        val mediaCount = mediaList.count()
        // With three items, index 3 yields null instead of throwing.
        return if (currentIndex in 0 until mediaCount) mediaList[currentIndex] else null
    }

    private fun startAutoPlay() {
        binding.banner.stop()
        // The banner stays stopped until this listener reports completion or an error for the
        // media at this index.
        adapter?.attachListener(currentIndex, object : SimpleMediaListener() {
            override fun onAutoCompletion() {
                super.onAutoCompletion()
                // Start runs with a 100 ms loop time, and 3000 ms is restored right after for the
                // pages that follow.
                binding.banner.setLoopTime(duration = 100L)
                binding.banner.start()
                binding.banner.setLoopTime(duration = 3_000L)
            }

            override fun onStateError(what: Int, extra: Int) {
                super.onStateError(what, extra)
                // After a playback error, paging resumes instead of staying stopped on the failed
                // video.
                binding.banner.start()
            }
        })
    }

    /**
     * 视图从 Window 脱离时释放视频等资源
     *
     * <p>Release resources such as media playback when the view is detached from the window.</p>
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching reuses onPause, so both paths release the same resources.
        onPause()
    }

    fun onPause() {
        adapter?.stopAllVideos()
        binding.banner.stop()
        // Cancels a queued tick so it cannot restart the banner after pausing.
        mainHandler.removeCallbacks(autoScrollTask)
    }

    fun onResume() {
        // 恢复时同步 banner 显示与索引指示器，并重新开始轮播
        binding.banner.setCurrentItem(currentIndex + 1, smoothScroll = false)
        binding.pageNumIndicator.text =
            PPResUtil.getString4(R.string.str_counter, currentIndex + 1, mediaList.count())
        scheduleAutoScroll()
    }

    private class PageChangeListener(
        private val owner: UserProfileAlbumBannerView
    ) : OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The position is stored as-is, without the +1 that onResume adds.
            owner.currentIndex = position
            owner.binding.pageNumIndicator.text = PPResUtil.getString4(
                R.string.str_counter,
                owner.currentIndex + 1,
                owner.mediaList.size
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            // 0: 滚动停止
            if (state == 0) {
                val size = owner.mediaList.size
                // Idle events are ignored while the index is outside the list, for example when it
                // is empty.
                if (owner.currentIndex in 0 until size) {
                    owner.scheduleAutoScroll()
                }
            }
        }
    }

    private class PreviewIndexCallback(
        private val owner: UserProfileAlbumBannerView
    ) : Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            // Setting the index first lets onResume move the banner, the counter and the schedule
            // to it.
            owner.currentIndex = p1
            owner.onResume()
        }
    }

    companion object
}
