/*
 * Implements the music module's service interface, so other modules can open music screens and
 * drive the mini player without using music classes directly. The screen-opening methods look up
 * the top alive activity and start their target only if it is a `FragmentActivity`; otherwise the
 * call does nothing. Playback, listener and current-track calls forward to
 * `MiniMusicPlayerViewManager` and `MusicDataManager`, so every caller acts on the state those
 * managers hold. Each method wraps its body in a `MethodTracer` i/o pair with its own id.
 */
package com.zalnera.music.router

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.manager.MusicPlayerFragmentLifecycleObserver
import com.zalnera.music.mvvm.SingViewModel
import com.zalnera.music.ui.activity.MusicDetailActivity
import com.zalnera.music.ui.activity.MusicTreasureRankActivity
import com.zalnera.music.ui.fragment.MusicSingFragment
import com.zalnera.music.ui.fragment.MusicSingPreviewFragment
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.provider.music.IMusicModuleService
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class MusicModuleServiceImpl : IMusicModuleService {

    /**
     * A new fragment is created on every call; `userId` and `self` are passed through unchanged.
     */
    override fun getSingFragment(userId: Long, self: Boolean): Fragment {
        MethodTracer.i(42703)
        val fragment = MusicSingFragment.newInstance(userId, self)
        MethodTracer.o(42703)
        return fragment
    }

    override fun showSingSheetPreviewFragment(activityActivity: FragmentActivity, userId: Long?) {
        MethodTracer.i(42704)
        // `ViewModelProvider` scopes the view model to the given activity, so repeated calls from
        // one activity reuse the same `SingViewModel`.
        val viewModel = ViewModelProvider(activityActivity).get(SingViewModel::class.java)
        // A null user id is sent as 0L.
        viewModel.getPlayerListPreview(userId ?: 0L) { sheets ->
            if (sheets.isNotEmpty()) {
                // Nothing is shown when the preview list is empty. Otherwise the fragment is
                // created with false and 0, filled with the sheets, and shown under the tag
                // `sing_sheet`.
                MusicSingPreviewFragment.newInstance(false, 0).apply {
                    addSheets(sheets)
                }.show(activityActivity.supportFragmentManager, "sing_sheet")
            }
        }
        MethodTracer.o(42704)
    }

    override fun showMusicDetailPage(trendId: Long, topCommentId: Long?, cobubSource: String, sharedElementEnter: View?) {
        MethodTracer.i(42705)
        (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)?.apply {
            // Only the trend id is known here, the rest of the bean keeps its defaults
            MusicDetailActivity.start(activity = this, musicBean = MusicBean(0L, 0L, relatedTrendId = trendId), topCommentId = topCommentId, cobubFromSource = cobubSource, sharedElementEnter = sharedElementEnter)
        }
        MethodTracer.o(42705)
    }

    /**
     * Unlike the trend id overload, this one passes the caller's whole bean to the detail page.
     */
    override fun showMusicDetailPage(musicBean: MusicBean, topCommentId: Long?, cobubSource: String, sharedElementEnter: View?) {
        MethodTracer.i(42706)
        (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)?.apply {
            MusicDetailActivity.start(activity = this, musicBean = musicBean, topCommentId = topCommentId, cobubFromSource = cobubSource, sharedElementEnter = sharedElementEnter)
        }
        MethodTracer.o(42706)
    }

    /**
     * Delegates to the four-argument overload with a null top comment id, so it shares that
     * overload's activity lookup and no-op when no `FragmentActivity` is on top.
     */
    override fun showMusicDetailPage(musicBean: MusicBean, cobubSource: String, sharedElementEnter: View?) {
        MethodTracer.i(42707)
        showMusicDetailPage(musicBean, null, cobubSource, sharedElementEnter)
        MethodTracer.o(42707)
    }

    /**
     * Forwards the play mode and progress to the detail page; `topCommentId` is always null on
     * this path.
     */
    override fun showMusicDetailPage(musicBean: MusicBean, cobubSource: String, sharedElementEnter: View?, playMode: Int, progress: Int) {
        MethodTracer.i(42708)
        (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)?.apply {
            MusicDetailActivity.start(activity = this, musicBean = musicBean, topCommentId = null, cobubFromSource = cobubSource, sharedElementEnter = sharedElementEnter, playMode = playMode, progress = progress)
        }
        MethodTracer.o(42708)
    }

    override fun getMusicPlayerFragmentLifecycleObserver(): DefaultLifecycleObserver {
        MethodTracer.i(42709)
        // Returns a new observer on every call, so each caller registers its own instance.
        val lifecycleObserver = MusicPlayerFragmentLifecycleObserver()
        MethodTracer.o(42709)
        return lifecycleObserver
    }

    override fun stopMusicPlayer() {
        MethodTracer.i(42710)
        MiniMusicPlayerViewManager.stopPlayback()
        MethodTracer.o(42710)
    }

    override fun pause(withTips: String) {
        MethodTracer.i(42711)
        // The pending toast is stored before `pauseMusic` runs, so it is already set when the
        // pause is handled.
        MiniMusicPlayerViewManager.setPendingToast(withTips)
        MiniMusicPlayerViewManager.pauseMusic()
        MethodTracer.o(42711)
    }

    override fun pauseAndPlay(musicBean: MusicBean?) {
        MethodTracer.i(42712)
        MiniMusicPlayerViewManager.resumeMusic()
        MethodTracer.o(42712)
    }

    /**
     * Note the pairing: `playSingle` calls `playAndAddToList`, while `playSequence` calls
     * `playSingleMusic`. Callers get whatever those manager methods do, not what the interface
     * names suggest.
     */
    override fun playSingle(musicBean: MusicBean) {
        MethodTracer.i(42713)
        MiniMusicPlayerViewManager.playAndAddToList(musicBean)
        MethodTracer.o(42713)
    }

    override fun playSequence(musicBean: MusicBean) {
        MethodTracer.i(42714)
        MiniMusicPlayerViewManager.playSingleMusic(musicBean)
        MethodTracer.o(42714)
    }

    override fun playAndCheckIfDeleted(musicBean: MusicBean) {
        MethodTracer.i(42715)
        MiniMusicPlayerViewManager.playAndCheckIfDeleted(musicBean)
        MethodTracer.o(42715)
    }

    override fun checkIfDeleted(musicBean: MusicBean, block: (Boolean) -> Unit) {
        MethodTracer.i(42716)
        // The check goes through `playWithCallback`; `block` receives the Boolean the manager
        // reports.
        MiniMusicPlayerViewManager.playWithCallback(musicBean, block)
        MethodTracer.o(42716)
    }

    override fun observeCurrentMusicLiveData(owner: LifecycleOwner, observer: Observer<MusicBean?>) {
        MethodTracer.i(42717)
        // LiveData ties the observer to the owner's lifecycle. It delivers only while the owner is
        // started and removes the observer when the owner is destroyed.
        MusicDataManager.getCurrentMusicLiveData().observe(owner, observer)
        MethodTracer.o(42717)
    }

    override fun addOnMediaListener(listener: MediaListener) {
        MethodTracer.i(42718)
        // Callers should pass the same instance to `removeOnMediaListener`; otherwise the manager
        // keeps a reference to it.
        MiniMusicPlayerViewManager.addListener(listener)
        MethodTracer.o(42718)
    }

    override fun removeOnMediaListener(listener: MediaListener) {
        MethodTracer.i(42719)
        MiniMusicPlayerViewManager.removeListener(listener)
        MethodTracer.o(42719)
    }

    override fun getCurrentMusicBean(): MusicBean? {
        MethodTracer.i(42720)
        // A one-off read of the current track, unlike the LiveData observation above; the result
        // may be null.
        val music = MusicDataManager.getCurrentMusic()
        MethodTracer.o(42720)
        return music
    }

    override fun isPlaying(): Boolean {
        MethodTracer.i(42721)
        val mediaPlaying = MiniMusicPlayerViewManager.isMediaPlaying()
        MethodTracer.o(42721)
        return mediaPlaying
    }

    override fun setNewPlayList(musicList: MutableList<MusicBean>, isLastPage: Boolean) {
        MethodTracer.i(42722)
        // `isLastPage` is forwarded by name along with the list.
        MiniMusicPlayerViewManager.loadMusicList(musicList, isLastPage = isLastPage)
        MethodTracer.o(42722)
    }

    override fun setAutoLoadNextPage(autoLoadNextPage: Boolean, userId: Long, performanceId: String?, musicPlayScene: Int) {
        MethodTracer.i(42723)
        // `performanceId` may be null; it is forwarded by name with the user id and play scene.
        MiniMusicPlayerViewManager.loadPage(autoLoadNextPage, userId, performanceId = performanceId, musicPlayScene = musicPlayScene)
        MethodTracer.o(42723)
    }

    override fun startMusicTreasureRankActivity() {
        MethodTracer.i(42724)
        (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)?.apply {
            // The found activity serves as the Intent context, so the rank screen starts in that
            // activity's task.
            startActivity(Intent(this, MusicTreasureRankActivity::class.java))
        }
        MethodTracer.o(42724)
    }

    override fun setMusicPlayFloatFromSource(fromSource: String?) {
        MethodTracer.i(42725)
        // A null source falls back to the fixed label 其他, so the tracking call always gets a
        // non-null value.
        MusicBuriedPointServiceProvider.get().getMusic().setSource(fromSource ?: "其他")
        MethodTracer.o(42725)
    }

}
