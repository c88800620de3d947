/*
 * Reads the work and its options from the intent and draws them at once. If the work has a related
 * trend, the page also asks the detail view model for it and redraws from what the live data
 * delivers. One player listener, added in initListener and removed in onDestroy, drives the play
 * button and the seek bar; every player event except reset is ignored unless the player's current
 * work has this page's work id. detail stays null until the trend arrives, so like and share do
 * nothing before then, while comments and the author page fall back to the bean's own ids.
 */
package com.zalnera.music.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.zalnera.base.ext.click
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.MusicMediaListener
import com.zalnera.common.widget.MediaSeekBar
import com.zalnera.music.R
import com.zalnera.music.bean.MusicDetailBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.databinding.MusicFragmentMusicDetailBinding
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.mvvm.MusicDetailOperationViewModel
import com.zalnera.music.mvvm.MusicDetailViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * The detail page of one music work (written from `MusicFragmentMusicDetailBinding`, its view
 * models and its starters: the music service, the sing tab, the mini player): the work's cover,
 * name, singer, style and durations; play and pause through the mini player's manager with its
 * progress on the seek bar; the trend behind the work (op 12368) gives the author, the topics and
 * the like and comment counts; a like is sent through op 12372; the comment bar, the comment count
 * and the share button open the trend module's comment list and share menu.
 */
class MusicDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_MUSIC = "key_music"
        private const val KEY_TOP_COMMENT_ID = "key_top_comment_id"
        private const val KEY_SOURCE = "key_cobub_source"
        private const val KEY_PLAY_MODE = "key_play_mode"
        private const val KEY_PROGRESS = "key_progress"
        private const val SHARED_COVER = "music_cover"

        /**
         * Opens the page on [musicBean] (a bean holding only `relatedTrendId` is filled from the
         * server). [playMode] 1 plays the work as a list of its own, any other value plays it in the
         * list the caller set; [progress] (a percentage) is sought once it plays, -1 for none.
         */
        @JvmStatic
        fun start(
            activity: Context,
            musicBean: MusicBean,
            topCommentId: Long? = null,
            cobubFromSource: String = "其他",
            sharedElementEnter: View? = null,
            playMode: Int = 1,
            progress: Int = -1
        ) {
            val intent = Intent(activity, MusicDetailActivity::class.java).apply {
                putExtra(KEY_MUSIC, musicBean)
                // A null top comment id is stored as 0.
                putExtra(KEY_TOP_COMMENT_ID, topCommentId ?: 0L)
                putExtra(KEY_SOURCE, cobubFromSource)
                putExtra(KEY_PLAY_MODE, playMode)
                putExtra(KEY_PROGRESS, progress)
            }
            // A scene transition is possible only from an Activity. The shared view's cover uses
            // SHARED_COVER, the same name initView gives the cover on this page.
            if (activity is Activity) {
                val options = sharedElementEnter?.let {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, it, SHARED_COVER).toBundle()
                }
                // options is null when no shared view is given, which makes this a plain start.
                activity.startActivity(intent, options)
            } else {
                // A non-activity context has no task of its own, so the page starts in a new task.
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private lateinit var binding: MusicFragmentMusicDetailBinding

    private lateinit var music: MusicBean

    /**
     * Null until the detail live data emits a non-null bean.
     */
    private var detail: MusicDetailBean? = null

    /**
     * These defaults match those of start, so missing extras behave like the default arguments.
     */
    private var topCommentId = 0L
    private var source = "其他"
    private var playMode = 1
    /**
     * A one-shot seek target: it is used on the first onStart of this work and then reset to -1.
     */
    private var progress = -1

    private val detailViewModel by lazy { ViewModelProvider(this)[MusicDetailViewModel::class.java] }
    private val operationViewModel by lazy { ViewModelProvider(this)[MusicDetailOperationViewModel::class.java] }

    /** Follows the player while the current work is this page's. */
    private val mediaListener = object : MusicMediaListener() {
        override fun onStart() {
            // When started with progress 30, the first onStart of this work seeks to 30 and clears
            // the value, so later starts play from wherever they begin.
            if (isCurrent()) {
                setPlayState(true)
                if (progress >= 0) {
                    MiniMusicPlayerViewManager.seekToProgress(progress)
                    progress = -1
                }
            }
        }

        override fun onStatePause() {
            if (isCurrent()) setPlayState(false)
        }

        override fun onReset() {
            // Not limited to the current work: any reset sets the button back to play.
            setPlayState(false)
        }

        override fun onProgress(progress: Int, position: Long, duration: Long) {
            // Inside this method, progress is the parameter, not the page's pending seek field.
            if (!isCurrent()) return
            binding.seekBar.setProgress(progress)
            binding.tvCurrentDuration.text = formatMs(position)
            binding.tvTotalDuration.text = formatMs(duration)
        }
    }

    override fun initView() {
        binding = MusicFragmentMusicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra or one of the wrong type falls back to MusicBean(0L), so the page still
        // binds.
        music = intent.getSerializableExtra(KEY_MUSIC) as? MusicBean ?: MusicBean(0L)
        topCommentId = intent.getLongExtra(KEY_TOP_COMMENT_ID, 0L)
        source = intent.getStringExtra(KEY_SOURCE) ?: "其他"
        playMode = intent.getIntExtra(KEY_PLAY_MODE, 1)
        progress = intent.getIntExtra(KEY_PROGRESS, -1)
        // Has to match the name start passes to the scene transition for the cover to animate.
        binding.ivMusicCover.transitionName = SHARED_COVER
        bindMusic(music)
    }

    override fun initListener() {
        binding.btnBack.click { finish() }
        binding.tvPlayState.click { togglePlay() }
        binding.seekBar.setOnSeekBarChangeListener(object : MediaSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Int) {}
            override fun onStartTrackingTouch() {}
            override fun onStopTrackingTouch(progress: Int) {
                if (isCurrent()) MiniMusicPlayerViewManager.seekToProgress(progress)
            }
        })
        binding.ivLikeIcon.click { toggleLike() }
        binding.tvLikeCount.click { toggleLike() }
        binding.tvCommentCount.click { openComments(0) }
        binding.btnAt.click { openComments(1) }
        binding.btnEmoji.click { openComments(2) }
        binding.btnPic.click { openComments(3) }
        binding.clFakeEditTextLayout.click { openComments(4) }
        binding.btnShare.click { share() }
        binding.ivAvatar.click { openAuthor() }
        binding.tvUsername.click { openAuthor() }
        // Registered here and removed in onDestroy; the page receives player events only between
        // those two calls.
        MiniMusicPlayerViewManager.addListener(mediaListener)
    }

    override fun initObserver() {
        detailViewModel.getMusicDetailLiveData().observe(this) { bean ->
            bean ?: return@observe
            detail = bean
            // The server's bean replaces the page's work only when the page had no work id or the
            // ids match, and it keeps the local play state. bindDetail runs after bindMusic, so
            // the trend's counts win.
            bean.musicBean?.takeIf { music.workId <= 0 || it.workId == music.workId }?.let {
                it.playState = music.playState
                music = it
                bindMusic(it)
            }
            bindDetail(bean)
        }
    }

    override fun initData() {
        // Without a positive related trend id no request is made, and detail stays null.
        if (music.relatedTrendId > 0) {
            detailViewModel.requestMusicTrendInfo(music.relatedTrendId)
        }
        MusicBuriedPointServiceProvider.get().getMusic().trackWorkView(music.workId, music.userId, source)
    }

    override fun onDestroy() {
        MiniMusicPlayerViewManager.removeListener(mediaListener)
        super.onDestroy()
    }

    /**
     * Always false for a work without a positive id, which keeps player events from affecting such
     * a page.
     */
    private fun isCurrent(): Boolean = music.workId > 0 && MusicDataManager.getCurrentMusic()?.workId == music.workId

    /**
     * Truncates to whole seconds; for example, 61999 ms is formatted as 61 seconds.
     */
    private fun formatMs(ms: Long): String = TimeTransUtils.formatTime((ms / 1000).toInt())

    @SuppressLint("SetTextI18n")
    private fun bindMusic(bean: MusicBean) {
        binding.tvMusicName.text = bean.workName.orEmpty()
        binding.tvUsername.text = bean.username
        binding.tvMusicStyle.text = bean.styleName.orEmpty()
        binding.tvTotalDuration.text = TimeTransUtils.formatTime(bean.duration)
        binding.tvCurrentDuration.text = TimeTransUtils.formatTime(0)
        val cover = bean.coverPath.orEmpty()
        // With no cover path, the images already shown stay in place.
        if (cover.isNotEmpty()) {
            GlideUtils.loadSimple(this, cover, binding.ivMusicCover)
            GlideUtils.loadBlur(this, cover, binding.ivBgCover, 10)
        }
        binding.tvLikeCount.text = detailViewModel.getCountString(bean.likeCount)
        binding.tvCommentCount.text = detailViewModel.getCountString(bean.commentCount)
        // Shows pause only when this work is the player's current one and it is playing.
        setPlayState(isCurrent() && MiniMusicPlayerViewManager.isMediaPlaying())
    }

    private fun bindDetail(bean: MusicDetailBean) {
        binding.tvLikeCount.text = detailViewModel.getCountString(bean.likeCount)
        binding.tvCommentCount.text = detailViewModel.getCountString(bean.commentCount)
        binding.ivLikeIcon.isSelected = bean.isLike
        // Topics are drawn as "#a #b"; a missing list gives empty text.
        binding.tvTopicContent.text = bean.topicList.orEmpty().joinToString(" ") { "#${it.name}" }
        // Replaces the name from the music bean only when the author has one.
        bean.author.name?.let { binding.tvUsername.text = it }
        bean.author.portrait?.thumb?.file?.takeIf { it.isNotEmpty() }?.let {
            GlideUtils.loadCircleCrop(this, it, binding.ivAvatar)
        }
    }

    private fun setPlayState(playing: Boolean) {
        binding.tvPlayState.setText(if (playing) R.string.ic_music_pause else R.string.ic_music_play)
    }

    /** The current work pauses or goes on; another one starts as [playMode] says. */
    private fun togglePlay() {
        // With no song path or a blocked player, nothing plays and nothing is tracked.
        if (music.songPath.isNullOrEmpty() || MiniMusicPlayerViewManager.isPlayBlocked()) return
        // Computed before any player call, so the tracking label reflects the state before the
        // tap.
        val playing = isCurrent() && MiniMusicPlayerViewManager.isMediaPlaying()
        MusicBuriedPointServiceProvider.get().getMusic()
            .trackMusicOperation(music.workId, music.userId, if (playing) "暂停" else "播放")
        // isCurrent is checked first, so playMode only decides how a work that is not current
        // starts.
        when {
            isCurrent() -> MiniMusicPlayerViewManager.resumeMusic()
            playMode == 1 -> MiniMusicPlayerViewManager.playAndAddToList(music)
            else -> MiniMusicPlayerViewManager.playSingleMusic(music)
        }
    }

    private fun toggleLike() {
        val bean = detail ?: return
        val like = !bean.isLike
        // Sends 1 to like and 2 to unlike. The local like state changes only when the request
        // succeeds.
        operationViewModel.requestLikeOperation(1, bean.trendId, if (like) 1 else 2) { success ->
            if (success) detailViewModel.updateLike(like)
        }
        // Tracked as soon as the request is sent, whatever its outcome.
        MusicBuriedPointServiceProvider.get().getMusic()
            .trackMusicOperation(music.workId, music.userId, if (like) "点赞" else "取消点赞")
    }

    private fun openComments(jumpAction: Int) {
        // Falls back to the bean's related trend id while detail is not loaded; with no positive
        // id, the tap does nothing. jumpAction tells the comment page which button was tapped,
        // from 0 to 4.
        val trendId = detail?.trendId ?: music.relatedTrendId
        if (trendId <= 0) return
        ModuleServiceUtil.TrendService.trendModuleService?.startTrendCommentListPageFromMusic(
            this, trendId, music.userId, topCommentId, jumpAction, 2, source
        )
    }

    private fun share() {
        // Share needs both the loaded detail and the trend module service.
        val bean = detail ?: return
        val trends = ModuleServiceUtil.TrendService.trendModuleService ?: return
        trends.showShareDialogFragment(this, bean.trendId, music.workName, music.coverPath, bean.shareUrl, {}, {
            trends.startPublishTrendActivityV2(this, bean.trendId, music.username, music.workName.orEmpty())
        })
    }

    private fun openAuthor() {
        // Prefers the author from the loaded detail; an id that is not positive opens nothing.
        val userId = detail?.author?.userId ?: music.userId
        if (userId > 0) {
            ModuleServiceUtil.UserService.userModuleService?.startUserPlusActivity(this, userId, source)
        }
    }
}
