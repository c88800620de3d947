/*
 * Defines the contract other modules use to drive the music module: reading and observing the
 * current MusicBean, starting, pausing and stopping playback, feeding a play list page by page,
 * attaching media listeners, and opening detail, preview, rank and sing screens. Implementations
 * sit behind IBaseService, and callers depend only on this interface.
 */
package com.dorvinia.cylavik.common.base.router.provider.music

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.model.beans.MusicPlayScene
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

interface IMusicModuleService : IBaseService {

    /**
     * Null when nothing is current, so callers must handle that case before reading any field.
     */
    fun getCurrentMusicBean(): MusicBean?

    /**
     * 观察当前播放MusicBean的变化
     */
    fun observeCurrentMusicLiveData(owner: LifecycleOwner, observer: Observer<MusicBean?>)

    fun isPlaying(): Boolean


    fun playSequence(musicBean: MusicBean)


    /**
     * 播放检测音乐是否已删除
     */
    fun playAndCheckIfDeleted(musicBean: MusicBean)

    /**
     * 检测音乐是否已删除
     */
    fun checkIfDeleted(musicBean: MusicBean, block: (Boolean) -> Unit)

    fun playSingle(musicBean: MusicBean)

    /** 暂停音乐播放 */
    fun pause(
        withTips: String = ""
    )


    /**
     * Callable with no argument because musicBean defaults to null here; in Kotlin an override
     * cannot declare its own default, so every implementation inherits this one.
     */
    fun pauseAndPlay(musicBean: MusicBean? = null)


    fun stopMusicPlayer()

    /**
     * The MutableList type lets an implementation change the caller's list; isLastPage travels
     * with each page.
     */
    fun setNewPlayList(musicList: MutableList<MusicBean>, isLastPage: Boolean)


    fun setMusicPlayFloatFromSource(fromSource: String?)

    /**
     * Pair each add with removeOnMediaListener using the same instance, because these listeners
     * have no lifecycle-bound form.
     */
    fun addOnMediaListener(listener: MediaListener)

    fun removeOnMediaListener(listener: MediaListener)


    /**
     * The returned DefaultLifecycleObserver only receives callbacks once the caller adds it to a
     * lifecycle.
     */
    fun getMusicPlayerFragmentLifecycleObserver(): DefaultLifecycleObserver


    /**
     * 切换是否自动加载下一页音乐以及播放的音乐id
     * @param autoLoadNextPage 自动加载下一页音乐
     * @param userId 用户id
     */
    fun setAutoLoadNextPage(
        autoLoadNextPage: Boolean,
        userId: Long,
        performanceId: String?,
        @MusicPlayScene musicPlayScene: Int
    )

    /**
     * 打开音乐详情页
     * @param trendId 动态id
     * @param topCommentId 评论id
     * @param cobubSource 作品来源 cobub字段
     * @param sharedElementEnter 共享元素动画需要传入
     */
    fun showMusicDetailPage(
        trendId: Long,
        topCommentId: Long? = null,
        cobubSource: String = "其他",
        sharedElementEnter: View? = null
    )

    /**
     * 打开音乐详情页
     * @param cobubSource cobub字段
     * @param sharedElementEnter 共享元素动画需要传入
     */
    fun showMusicDetailPage(musicBean: MusicBean, cobubSource: String, sharedElementEnter: View?)

    /**
     * 打开音乐详情页
     * @param topCommentId 评论id
     * @param cobubSource cobub字段
     * @param sharedElementEnter 共享元素动画需要传入
     */
    fun showMusicDetailPage(musicBean: MusicBean, topCommentId: Long?, cobubSource: String, sharedElementEnter: View?)

    /**
     * 打开音乐详情页
     * @param cobubSource cobub字段
     * @param sharedElementEnter 共享元素动画需要传入
     * @param playMode 播放模式
     * @param progress 播放进度
     */
    fun showMusicDetailPage(
        musicBean: MusicBean,
        cobubSource: String,
        sharedElementEnter: View?,
        playMode: Int = 1,
        progress: Int = -1
    )

    //打开歌单预览弹窗
    fun showSingSheetPreviewFragment(activityActivity: FragmentActivity, userId: Long?)

    /**
     * 点歌台跳转排行榜
     */
    fun startMusicTreasureRankActivity()

    /**
     * 获取用户点唱页面
     */
    fun getSingFragment(userId: Long, self: Boolean): Fragment
}
