/*
 * Renders one feed card for a music post and keeps its play button in step with the shared music
 * player. The base class calls inflateTypeContent to build the layout and wire the click handlers,
 * then calls bindTypeContent to fill the card from a TrendInfo. Play-state changes come back
 * through a listener that is registered while the view is attached to a window and removed when it
 * is detached. Clicks open the music detail page, toggle playback, like the post or show the topic
 * list, and most of them also send a click report. The musicBinding field is set only during
 * inflation, so every method that reads it must run after that.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.TrendItemViewTrendMusicBinding
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.fragment.TopicTrendListFragment
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.MusicMediaListener
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class TrendMusicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTrendItemView(context, attrs, defStyleAttr) {

    /**
     * Assigned only in inflateTypeContent; reading it earlier throws because the property is
     * lateinit.
     */
    private lateinit var musicBinding: TrendItemViewTrendMusicBinding
    /**
     * Built once per view, so the same instance is added on attach and removed on detach, and
     * removal matches the registration.
     */
    private val onMediaListener: MediaListener by lazy {
        MethodTracer.i(39151)
        MethodTracer.i(39150)
        val listener = object : MusicMediaListener() {
            // Runs for every player state change, whichever bean is affected; updatePlayButton
            // decides whether this card is the one playing.
            override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                MethodTracer.i(39149)
                onMusicPlayChanged()
                MethodTracer.o(39149)
            }
        }
        MethodTracer.o(39150)
        MethodTracer.o(39151)
        listener
    }

    override fun getContentView(): TextView? = null

    /**
     * Refreshes only the like icon and count, leaving the other bound content untouched.
     */
    override fun onBindExtra() {
        MethodTracer.i(39165)
        super.onBindExtra()
        updateLikeState()
        MethodTracer.o(39165)
    }

    private fun reportMenuClick(button: String) {
        MethodTracer.i(39174)
        reportTrendItemMenu(button)
        MethodTracer.o(39174)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(39163)
        super.onAttachedToWindow()
        // Registration is paired with the removal in onDetachedFromWindow, so only attached cards
        // react to player events.
        ModuleServiceUtil.MusicService.musicModuleService.addOnMediaListener(onMediaListener)
        MethodTracer.o(39163)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(39164)
        super.onDetachedFromWindow()
        ModuleServiceUtil.MusicService.musicModuleService.removeOnMediaListener(onMediaListener)
        MethodTracer.o(39164)
    }

    private fun onMusicPlayChanged() {
        MethodTracer.i(39175)
        updatePlayButton()
        MethodTracer.o(39175)
    }

    /**
     * Caps the displayed count: 150 gives "99+", 99 gives "99" and 0 gives "0".
     */
    private fun formatCount(count: Int): String {
        MethodTracer.i(39170)
        val result = if (count > 99) "99+" else count.toString()
        MethodTracer.o(39170)
        return result
    }

    override fun inflateTypeContent(parent: ViewGroup): View {
        MethodTracer.i(39166)
        // The third argument is true, so the inflated layout is attached to parent directly; the
        // returned root is the same view.
        musicBinding = TrendItemViewTrendMusicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )

        // The label strings passed to reportMenuClick name which part of the card was tapped.
        musicBinding.root.click {
            MethodTracer.i(39153)
            MethodTracer.i(39152)
            openMusicPage(isOpenImmersive = true)
            reportMenuClick("动态卡片整体")
            MethodTracer.o(39152)
            MethodTracer.o(39153)
        }
        musicBinding.ivCommentIcon.click {
            MethodTracer.i(39155)
            MethodTracer.i(39154)
            // Passes 0L as the id, whereas the whole-card click passes none, and uses the
            // non-immersive path through the music bean.
            openMusicPage(0L)
            reportMenuClick("评论")
            MethodTracer.o(39154)
            MethodTracer.o(39155)
        }
        musicBinding.ivLikeIcon.click {
            MethodTracer.i(39157)
            MethodTracer.i(39156)
            onLikeClicked()
            MethodTracer.o(39156)
            MethodTracer.o(39157)
        }
        musicBinding.topicLayout.click {
            MethodTracer.i(39159)
            MethodTracer.i(39158)
            // Only the first topic is used; if the list is null or empty the tap does nothing.
            trendInfo?.let {
                val topic = it.topicList?.getOrNull(0)
                if (topic != null) {
                    // Nothing is shown when the top activity is missing or is not a
                    // FragmentActivity, because showing the topic list needs its
                    // supportFragmentManager.
                    val activity = ActivityTaskManager.instance.findTopAliveActivity()
                    (activity as? FragmentActivity)?.let { fragmentActivity ->
                        TopicTrendListFragment.show(
                            fragmentActivity.supportFragmentManager,
                            topic,
                            "动态话题标签"
                        )
                    }
                }
            }
            MethodTracer.o(39158)
            MethodTracer.o(39159)
        }

        musicBinding.btnPlayState.click {
            MethodTracer.i(39161)
            MethodTracer.i(39160)
            // A post without a music bean ignores the tap. Otherwise the bean's own isPlaying flag
            // decides between pausing and playing.
            trendInfo?.musicBean?.let {
                if (it.isPlaying()) {
                    ModuleServiceUtil.MusicService.musicModuleService.pause()
                } else {
                    // The source is set before playback starts, so the player records which feed
                    // page started it.
                    ModuleServiceUtil.MusicService.musicModuleService.setMusicPlayFloatFromSource(
                        TrendBuriedReportUtil.getFeedPageTitleShort(pageCode)
                    )
                    ModuleServiceUtil.MusicService.musicModuleService.playAndCheckIfDeleted(it)
                }
            }
            MethodTracer.o(39160)
            MethodTracer.o(39161)
        }

        MethodTracer.o(39166)
        return musicBinding.root
    }

    private fun openMusicPage(id: Long? = null, isOpenImmersive: Boolean = false) {
        MethodTracer.i(39171)
        // Exits early, still closing the trace, when no trend is bound.
        val trendInfo = this.trendInfo ?: run {
            MethodTracer.o(39171)
            return
        }
        val pageTitle = TrendBuriedReportUtil.getFeedPageTitle(pageCode)
        with(ModuleServiceUtil.MusicService.musicModuleService) {
            setMusicPlayFloatFromSource(TrendBuriedReportUtil.getFeedPageTitleShort(pageCode))
            // The immersive path hands the whole trend to TrendPageHelper. The other path needs
            // only the music bean and does nothing if that bean is null.
            if (isOpenImmersive) {
                TrendPageHelper.getInstance().setPageCode(pageCode)
                    .showMusicDetail(trendInfo, id, pageTitle, musicBinding.ivMusicCover)
            } else {
                trendInfo.musicBean?.let { musicBean ->
                    this.showMusicDetailPage(musicBean, id, pageTitle, musicBinding.ivMusicCover)
                }
            }
        }
        MethodTracer.o(39171)
    }

    private fun reportTrendItemMenu(button: String) {
        MethodTracer.i(39173)
        trendInfo?.let { trendInfo ->
            val playerId = trendInfo.author?.userId ?: 0L
            val userStatus = trendInfo.ppUserStatus?.statusCode ?: 0
            TrendBuriedReportUtil.reportTrendItemClick(
                pageCode,
                trendInfo.trendId,
                playerId,
                button,
                userStatus,
                trendInfo.type,
                this.position,
                trendInfo.reportJson,
                trendInfo.hasAtUser
            )
        }
        MethodTracer.o(39173)
    }

    /**
     * Three cases. If the post is liked, the filled icon shows with the count visible, even when
     * the count is 0. If it is not liked and likeCount is greater than 0, for example 5, the
     * outline icon shows with "5". Otherwise the empty icon shows and the count is hidden. The
     * text is set in every case.
     */
    private fun updateLikeState() {
        MethodTracer.i(39168)
        val likeCount = trendInfo?.likeCount ?: 0
        if (trendInfo?.isLike == true) {
            musicBinding.ivLikeIcon.setImageResource(R.drawable.trend_music_icon_like)
            musicBinding.tvLikeCount.setVisible()
        } else if (likeCount > 0) {
            musicBinding.tvLikeCount.setVisible()
            musicBinding.ivLikeIcon.setImageResource(R.drawable.trend_music_icon_dislike)
        } else {
            musicBinding.tvLikeCount.setGone()
            musicBinding.ivLikeIcon.setImageResource(R.drawable.trend_music_icon_dislike_empty)
        }
        musicBinding.tvLikeCount.text = formatCount(likeCount)
        MethodTracer.o(39168)
    }

    override fun bindTypeContent(trendInfo: TrendInfo) {
        MethodTracer.i(39167)
        // The play flag ties the bean to its trend so the playing state can be matched later
        trendInfo.musicBean?.apply {
            // Reassigned on every bind, because recycled views can receive a new trend.
            playFlag = relatedTrendId.toString()
        }

        musicBinding.tvMusicName.text = trendInfo.musicBean?.workName ?: ""
        val styleName = trendInfo.musicBean?.styleName
        if (styleName.isNullOrEmpty()) {
            musicBinding.tvMusicStyle.setGone()
        } else {
            musicBinding.tvMusicStyle.setVisible()
            musicBinding.tvMusicStyle.text = styleName
        }
        if (trendInfo.featuredComment.isNullOrEmpty()) {
            musicBinding.tvFeaturedComment.setGone()
        } else {
            musicBinding.tvFeaturedComment.setVisible()
            musicBinding.tvFeaturedComment.text = "“${trendInfo.featuredComment}”"
        }
        // A missing bean or duration is formatted as 0 seconds.
        musicBinding.tvMusicDuration.text =
            TimeTransUtils.formatSeconds(trendInfo.musicBean?.duration ?: 0)
        // An empty path is passed when the bean has no cover, and the same path feeds both the
        // cover image and the palette background.
        val coverPath = trendInfo.musicBean?.coverPath ?: ""
        GlideUtils.loadWithDefault(context, coverPath, musicBinding.ivMusicCover)
        GlideUtils.loadPaletteSized(context, coverPath, musicBinding.ivBg)

        val topic = trendInfo.topicList
        if (topic.isNullOrEmpty()) {
            musicBinding.topicLayout.setGone()
        } else {
            musicBinding.topicLayout.setVisible()
            val topicName = topic.getOrNull(0)?.name ?: ""
            musicBinding.tvTopicContent.text = topicName
        }
        updateLikeState()
        // Follows the same visible-or-gone pattern as likes, but without a liked state. A
        // commentCount of 0 shows the empty comment icon and hides the count.
        if (trendInfo.commentCount > 0) {
            musicBinding.ivCommentIcon.setImageResource(R.drawable.trend_music_icon_comment)
            musicBinding.tvCommentCount.setVisible()
        } else {
            musicBinding.ivCommentIcon.setImageResource(R.drawable.trend_music_icon_comment_empty)
            musicBinding.tvCommentCount.setGone()
        }
        musicBinding.tvCommentCount.text = formatCount(trendInfo.commentCount)
        // Run last so a card bound while its track is already playing shows the pause glyph at
        // once.
        updatePlayButton()
        MethodTracer.o(39167)
    }

    private fun updatePlayButton() {
        MethodTracer.i(39169)
        val playingMusicBean = ModuleServiceUtil.MusicService.musicModuleService.getCurrentMusicBean()
        // Pause shows only when the current bean has a non-null playFlag equal to this card's flag
        // and reports that it is playing. A null current bean or a different flag falls through to
        // play.
        if (playingMusicBean?.playFlag != null && playingMusicBean.playFlag == trendInfo?.musicBean?.playFlag &&
            playingMusicBean?.isPlaying() == true
        ) {
            musicBinding.btnPlayState.text = getString(R.string.ic_music_pause)
            // Stores the result on the bean as well: 1 while this card's track is playing and 0
            // otherwise.
            trendInfo?.musicBean?.playState = 1
        } else {
            musicBinding.btnPlayState.text = getString(R.string.ic_music_play)
            trendInfo?.musicBean?.playState = 0
        }
        MethodTracer.o(39169)
    }

}
