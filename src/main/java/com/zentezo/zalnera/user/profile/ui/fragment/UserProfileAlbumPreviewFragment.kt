/*
 * Shows a full-screen dialog that pages through a user's album media in a looping ViewPager, with
 * a page counter, a back button, a mute toggle for videos and a download button for other media.
 * newInstance puts the user id and start position in the arguments and hands the album list and
 * dismiss callback straight to the instance; initData reads the arguments back, bindView creates
 * the binding, and initView builds the adapters and pager. Two indexes are tracked:
 * currentPageIndex is the raw item in the looping pager, while position is the index into albums.
 * After a swipe settles or the dialog resumes, a task posted to the main looper either starts the
 * current video or releases all videos. When the viewer is not the profile owner, the host window
 * gets FLAG_SECURE while the dialog is open, and the flag is cleared when it closes.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileAlbumPreviewFragmentBinding
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumPreviewPagerAdapter
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

/**
 * 个人主页相册预览弹窗。
 */
class UserProfileAlbumPreviewFragment : BaseDialogFragment() {
    /** 私有成员变量 **/
    private var userId: Long = 0L
    /**
     * Index into albums, read from the arguments at first and then updated on each page selection;
     * this is the value handed to the dismiss callback.
     */
    private var position: Int = 0
    /**
     * Taken and set to null before it is invoked, so it runs at most once across both dismiss
     * paths.
     */
    private var onDismissListener: ((Int) -> Unit)? = null
    private var muted: Boolean = false
    /**
     * Raw item index in the looping pager, not an index into albums; the video calls on
     * pagerAdapter take this index.
     */
    private var currentPageIndex: Int = 0
    private var pagerAdapter: UserProfileAlbumPreviewPagerAdapter? = null
    private var infiniteAdapter: InfiniteLoopViewPagerAdapter? = null
    /**
     * A private copy filled by setAlbums, so later changes to the caller's list do not reach it;
     * it is emptied on dismissal.
     */
    private var albums: MutableList<CommonMediaInfo> = mutableListOf()
    /** 内部变量 **/
    private lateinit var vb: UserProfileAlbumPreviewFragmentBinding
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single reusable Runnable, so removeCallbacks can cancel a pending tick before a new one is
     * posted.
     */
    private val playbackTask = Runnable { onPlaybackTick() }

    /** 伴生对象 **/
    companion object {
        /**
         * 创建预览弹窗。
         * @param userId 用户id
         * @param albums 当前预览的相册列表
         * @param position 初始位置
         * @param onDismiss 关闭回调
         * @return [UserProfileAlbumPreviewFragment]
         */
        fun newInstance(
            userId: Long,
            albums: List<CommonMediaInfo>,
            position: Int,
            onDismiss: (Int) -> Unit
        ): UserProfileAlbumPreviewFragment {
            MethodTracer.i(32385)
            // The albums and callback are kept only in fields, not in the arguments bundle, so
            // only the user id and position are stored in the arguments.
            return UserProfileAlbumPreviewFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_user_id", userId)
                    putInt("key_position", position)
                }
                setAlbums(albums)
                setDismissCallback(onDismiss)
            }.also {
                MethodTracer.o(32385)
            }
        }
    }

    /** override方法 **/
    override fun initData() {

    }

    override fun initListener() {
        MethodTracer.i(32411)
        vb.backButton.click {
            MethodTracer.i(32387)
            dismissAllowingStateLoss()
            MethodTracer.o(32387)
        }
        vb.audioButton.click {
            MethodTracer.i(32389)
            muted = !muted
            // The label shows the state just chosen: the mute string when muted is now true.
            vb.audioButton.text = if (muted) {
                com.zalnera.base.ext.getString(R.string.user_profile_album_video_mute)
            } else {
                com.zalnera.base.ext.getString(R.string.user_profile_album_video_not_mute)
            }
            pagerAdapter?.setVideoMute(currentPageIndex, muted)
            MethodTracer.o(32389)
        }
        vb.downloadButton.click {
            MethodTracer.i(32391)
            pagerAdapter?.downloadImage(position)
            MethodTracer.o(32391)
        }
        // pagerAdapter is assigned in initView, so this registration only takes effect if initView
        // has already run; otherwise the safe call skips it.
        pagerAdapter?.setOnImageClickListener {
            MethodTracer.i(32393)
            dismissAllowingStateLoss()
            MethodTracer.o(32393)
        }
        MethodTracer.o(32411)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(32412)
        super.initData(savedInstanceState)
        // Falls back to 0 for both values when no arguments were supplied.
        userId = arguments?.getLong("key_user_id") ?: 0L
        position = arguments?.getInt("key_position") ?: 0
        MethodTracer.o(32412)
    }

    override fun getLayoutId(): Int = R.layout.user_profile_album_preview_fragment

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = getDefaultDialogHeight()

    override fun initView(view: View) {
        MethodTracer.i(32404)
        // FLAG_SECURE stops screenshots of another user's album. Both dismiss paths clear it again
        // under the same isSelfProfile check.
        if (!isSelfProfile()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        vb.backButton.layoutParams = (vb.backButton.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Pushes the back button below the status bar by using the status bar height as its
            // top margin.
            topMargin = CommonStatusBarUtil.getStatusBarHeight(context)
        }
        // The counter is 1-based. For example, position 0 in a list of 5 passes 1 and 5 to the
        // format string.
        vb.pageNumText.text = PPResUtil.getString4(R.string.str_counter, position + 1, albums.size)
        val adapter = UserProfileAlbumPreviewPagerAdapter(albums).also { pagerAdapter = it }
        infiniteAdapter = InfiniteLoopViewPagerAdapter(adapter)
        vb.viewPager.setAdapter(infiniteAdapter)
        // With auto-looping off, pages change only when the user swipes.
        vb.viewPager.setAutoLooper(false)
        vb.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                MethodTracer.i(32394)
                currentPageIndex = position
                // Maps the raw pager index back to an index into albums, and falls back to 0 when
                // the adapter is gone.
                this@UserProfileAlbumPreviewFragment.position = pagerAdapter?.getDataPosition(position) ?: 0
                vb.pageNumText.text =
                    PPResUtil.getString4(R.string.str_counter, this@UserProfileAlbumPreviewFragment.position + 1, albums.size)
                updateControlVisibility()
                MethodTracer.o(32394)
            }

            override fun onPageScrollStateChanged(state: Int) {
                MethodTracer.i(32395)
                // Reacting only when scrolling goes idle means playback is decided once per
                // settled page, not during a drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleRefresh()
                }
                MethodTracer.o(32395)
            }
        })
        // Sets the buttons for the start page, because onPageSelected has not fired yet.
        updateControlVisibility()
        scrollToInitialPage()
        MethodTracer.o(32404)
    }

    override fun bindView(view: View) {
        MethodTracer.i(32403)
        super.bindView(view)
        vb = UserProfileAlbumPreviewFragmentBinding.bind(view)
        MethodTracer.o(32403)
    }

    override fun onPause() {
        MethodTracer.i(32417)
        super.onPause()
        // Releases the videos and cancels any pending tick so nothing plays while paused; onResume
        // posts the tick again.
        pagerAdapter?.releaseAllVideos()
        mainHandler.removeCallbacks(playbackTask)
        MethodTracer.o(32417)
    }

    override fun onResume() {
        MethodTracer.i(32416)
        super.onResume()
        scheduleRefresh()
        MethodTracer.o(32416)
    }

    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(32414)
        super.onDismiss(dialog)
        albums.clear()
        pagerAdapter?.clear()
        onDismissListener?.also { onDismissListener = null }?.invoke(position)
        if (!isSelfProfile()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        MethodTracer.o(32414)
    }

    override fun dismissAllowingStateLoss() {
        MethodTracer.i(32415)
        super.dismissAllowingStateLoss()
        albums.clear()
        pagerAdapter?.clear()
        // Dismiss work is repeated here as well as in onDismiss; clearing is safe to repeat and the
        // callback is taken only once, so it runs a single time with the last data position.
        onDismissListener?.also { onDismissListener = null }?.invoke(position)
        if (!isSelfProfile()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        MethodTracer.o(32415)
    }

    /** 内部方法 **/
    private fun getCurrentMediaInfo(): CommonMediaInfo? {
        MethodTracer.i(32409)
        // Returns null for an empty list or an out-of-range position, for example after a
        // dismissal has cleared albums; the tick then releases the videos.
        val result = if (position in albums.indices) {
            albums[position]
        } else {
            null
        }
        MethodTracer.o(32409)
        return result
    }

    private fun scheduleRefresh() {
        MethodTracer.i(32407)
        // Removing before posting merges repeated triggers, such as resume and scroll-idle
        // arriving close together, into one pending tick.
        mainHandler.removeCallbacks(playbackTask)
        mainHandler.post(playbackTask)
        MethodTracer.o(32407)
    }

    private fun isSelfProfile(): Boolean {
        MethodTracer.i(32408)
        // When no id was supplied, userId stays 0L, and that 0L is what gets compared with the
        // logged-in id.
        val result = userId == LoginUserInfoUtil.getUserId()
        MethodTracer.o(32408)
        return result
    }

    private fun onPlaybackTick() {
        MethodTracer.i(32418)
        // Media of type 1 is played, and anything else, including no current item, releases all
        // videos.
        if (getCurrentMediaInfo()?.type == 1) {
            playCurrentVideo()
        } else {
            pagerAdapter?.releaseAllVideos()
        }
        MethodTracer.o(32418)
    }

    private fun playCurrentVideo() {
        MethodTracer.i(32410)
        // The listener is attached at the raw pager index. Both preparing and prepared reset the
        // label to the not-muted text.
        pagerAdapter?.setVideoListener(currentPageIndex, object : SimpleMediaListener() {
            override fun onPrepared() {
                MethodTracer.i(32398)
                super.onPrepared()
                // The callbacks can arrive outside the lifecycle window in which vb is set, so
                // each one checks that the binding exists before touching it.
                if (this@UserProfileAlbumPreviewFragment::vb.isInitialized) {
                    vb.audioButton.text = com.zalnera.base.ext.getString(R.string.user_profile_album_video_not_mute)
                }
                MethodTracer.o(32398)
            }

            override fun onStatePreparing() {
                MethodTracer.i(32399)
                super.onStatePreparing()
                if (this@UserProfileAlbumPreviewFragment::vb.isInitialized) {
                    vb.audioButton.text = com.zalnera.base.ext.getString(R.string.user_profile_album_video_not_mute)
                }
                MethodTracer.o(32399)
            }
        })
        MethodTracer.o(32410)
    }

    /** public方法 **/
    /**
     * 由外部注入相册列表。
     * @param albums 当前预览的相册列表
     */
    fun setAlbums(albums: List<CommonMediaInfo>) {
        MethodTracer.i(32401)
        // Clearing and then adding copies the elements, so this replaces any earlier list instead
        // of appending to it.
        this.albums.clear()
        this.albums.addAll(albums)
        MethodTracer.o(32401)
    }

    /** public方法 **/
    /**
     * 设置关闭回调。
     * @param l 关闭回调
     */
    fun setDismissCallback(l: (Int) -> Unit) {
        MethodTracer.i(32402)
        onDismissListener = l
        MethodTracer.o(32402)
    }

    private fun scrollToInitialPage() {
        MethodTracer.i(32405)
        if (albums.isNotEmpty()) {
            // Starts near the middle of the pager's range, at a multiple of the list size plus
            // position, so the user can swipe both ways. Example: Int.MAX_VALUE / 2 = 1073741823;
            // with 3 items, 1073741823 / 3 = 357913941, and 357913941 * 3 = 1073741823; adding
            // position 1 gives 1073741824.
            currentPageIndex = ((Int.MAX_VALUE / 2 / albums.size) * albums.size) + position
            // Jumps straight to the start page without animating.
            vb.viewPager.setCurrentItem(currentPageIndex, false)
        }
        MethodTracer.o(32405)
    }

    private fun updateControlVisibility() {
        MethodTracer.i(32406)
        if (getCurrentMediaInfo()?.type == 1) {  // 1是视频
            vb.audioButton.setVisible()
            vb.downloadButton.setGone()
        } else {
            vb.audioButton.setGone()
            // For non-video media, the download button's visibility depends on whether the viewer
            // owns this profile.
            vb.downloadButton.quickVisible(isSelfProfile())
        }
        MethodTracer.o(32406)
    }
}
