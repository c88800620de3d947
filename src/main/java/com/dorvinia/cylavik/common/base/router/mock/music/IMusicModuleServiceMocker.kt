/*
 * Stands in for the music module service. Playback, page display and listener calls are ignored
 * apart from MethodTracer marks, and queries report an idle player with no current track. Nothing
 * is stored, so isPlaying stays false and getCurrentMusicBean stays null whatever was played,
 * paused or queued before.
 */
package com.dorvinia.cylavik.common.base.router.mock.music

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.MusicBean
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.music.IMusicModuleService

@StabilityInferred(parameters = 1)
class IMusicModuleServiceMocker: IMocker(), IMusicModuleService {

    /**
     * Creates a new empty Fragment on each call; userId and self do not affect it.
     */
    override fun getSingFragment(userId: Long, self: Boolean): Fragment {
        MethodTracer.i(53590)
        return Fragment().also {
            MethodTracer.o(53590)
        }
    }

    override fun showSingSheetPreviewFragment(activityActivity: FragmentActivity, userId: Long?) {
        MethodTracer.i(53591)
        MethodTracer.o(53591)
    }

    /**
     * All four showMusicDetailPage overloads open nothing, whether given a trend id or a
     * MusicBean, with or without play mode and progress.
     */
    override fun showMusicDetailPage(
        trendId: Long,
        topCommentId: Long?,
        cobubSource: String,
        sharedElementEnter: View?,
    ) {
        MethodTracer.i(53592)
        MethodTracer.o(53592)
    }

    override fun showMusicDetailPage(
        musicBean: MusicBean,
        topCommentId: Long?,
        cobubSource: String,
        sharedElementEnter: View?,
    ) {
        MethodTracer.i(53593)
        MethodTracer.o(53593)
    }

    override fun showMusicDetailPage(
        musicBean: MusicBean,
        cobubSource: String,
        sharedElementEnter: View?,
    ) {
        MethodTracer.i(53594)
        MethodTracer.o(53594)
    }

    override fun showMusicDetailPage(
        musicBean: MusicBean,
        cobubSource: String,
        sharedElementEnter: View?,
        playMode: Int,
        progress: Int
    ) {
        MethodTracer.i(53595)
        MethodTracer.o(53595)
    }

    override fun getMusicPlayerFragmentLifecycleObserver(): DefaultLifecycleObserver {
        MethodTracer.i(53596)
        // Returns an anonymous observer that relies on the interface's default empty callbacks, so
        // adding it to a lifecycle has no effect.
        return object : DefaultLifecycleObserver {}.also {
            MethodTracer.o(53596)
        }
    }

    override fun startMusicTreasureRankActivity() {
    }

    override fun pause(withTips: String) {
        MethodTracer.i(53597)
        MethodTracer.o(53597)
    }

    override fun pauseAndPlay(musicBean: MusicBean?) {
    }

    /**
     * False even right after playSingle or pauseAndPlay, since neither starts playback.
     */
    override fun isPlaying(): Boolean = false

    override fun stopMusicPlayer() {
    }

    override fun playSingle(musicBean: MusicBean) {
        MethodTracer.i(53598)
        MethodTracer.o(53598)
    }

    override fun playSequence(musicBean: MusicBean) {
        MethodTracer.i(53599)
        MethodTracer.o(53599)
    }

    override fun playAndCheckIfDeleted(musicBean: MusicBean) {
        MethodTracer.i(53600)
        MethodTracer.o(53600)
    }

    /**
     * The observer is never registered, so it never receives a MusicBean and needs no removal.
     */
    override fun observeCurrentMusicLiveData(owner: LifecycleOwner, observer: Observer<MusicBean?>) {
        MethodTracer.i(53601)
        MethodTracer.o(53601)
    }

    override fun getCurrentMusicBean(): MusicBean? {
        return null
    }

    /**
     * The listener is not kept, so it never gets media events and removeOnMediaListener has
     * nothing to remove.
     */
    override fun addOnMediaListener(listener: MediaListener) {
        MethodTracer.i(53602)
        MethodTracer.o(53602)
    }

    override fun removeOnMediaListener(listener: MediaListener) {
        MethodTracer.i(53603)
        MethodTracer.o(53603)
    }

    /**
     * block is never called, so callers waiting for the deleted check get no result.
     */
    override fun checkIfDeleted(musicBean: MusicBean, block: (Boolean) -> Unit) {
        MethodTracer.i(53604)
        MethodTracer.o(53604)
    }

    /**
     * The list is not kept and isLastPage is ignored, so a later playSequence still plays nothing.
     */
    override fun setNewPlayList(
        musicList: MutableList<MusicBean>,
        isLastPage: Boolean,
    ) {
        MethodTracer.i(53605)
        MethodTracer.o(53605)
    }

    /**
     * This expression body returns Unit, so the paging settings are discarded.
     */
    override fun setAutoLoadNextPage(autoLoadNextPage: Boolean, userId: Long, performanceId: String?, musicPlayScene: Int) = Unit

    override fun setMusicPlayFloatFromSource(fromSource: String?) = Unit

}
