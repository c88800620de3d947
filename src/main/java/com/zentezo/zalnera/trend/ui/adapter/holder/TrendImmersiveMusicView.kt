/*
 * An immersive trend item for music entries, which has no video surface. The two layout bindings
 * are lateinit and are set only when setupContentContainer and setupMediaNameContainer inflate
 * into their parents, so those hooks must run before bindData or getTrackingTouchAnimViews use
 * them. bindData resets the play state, shows the featured comment, fills the cover, style,
 * blurred background and work name from the music bean, and asks playerViewModel to prepare its
 * song path. Player state codes come in through one lazily built listener that maps them to
 * applyPlayState values.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveMusicBinding
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveMusicNameBinding
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.MediaPlayState
import com.zalnera.common.glide.GlideUtils
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 *  沉浸片视图
 */
class TrendImmersiveMusicView : BaseImmersiveMediaItemView {
    private lateinit var contentVb: TrendItemViewImmersiveMusicBinding
    private lateinit var musicNameVb: TrendItemViewImmersiveMusicNameBinding

    /**
     * The lazy delegate builds the lambda on first use, so getPlayStateListener hands back the
     * same listener instance on every call.
     */
    private val playStateListenerLazy = lazy {
        MethodTracer.i(37873)
        MethodTracer.i(37872)
        val listener: ((Int) -> Unit) = { stateCode ->
            MethodTracer.i(37871)
            MethodTracer.i(37870)
            when (stateCode) {
                // Only four cases change the state: code 3 gives 3, 2007 gives 1 (the same value
                // bindData resets to), 2004 gives 2, and any code that MediaPlayState.isPlayError
                // accepts gives -1. Code 2003 and all other codes are ignored.
                3 -> {
                    applyPlayState(3)
                }

                2007 -> {
                    applyPlayState(1)
                }

                2003 -> {
                    // this event leaves the play state unchanged
                }

                2004 -> {
                    applyPlayState(2)
                }

                else -> {
                    if (MediaPlayState.isPlayError(stateCode)) {
                        applyPlayState(-1)
                    }
                }
            }
            MethodTracer.o(37870)
            MethodTracer.o(37871)
        }
        MethodTracer.o(37872)
        MethodTracer.o(37873)
        listener
    }

    override fun getPlayStateListener(): (Int) -> Unit {
        MethodTracer.i(37876)
        val value = playStateListenerLazy.value
        MethodTracer.o(37876)
        return value
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * 音乐没有视频
     */
    override fun getVideoView(): TXCloudVideoView? {
        return null
    }

    override fun bindData(data: TrendInfo, position: Int) {
        MethodTracer.i(37880)
        super.bindData(data, position)
        // Resets the play state whenever new data is bound, so a reused view does not keep the
        // previous item's state.
        applyPlayState(1)

        vb.tvTopicContent.quickVisible(!data.featuredComment.isNullOrEmpty())
        val topicText = data.featuredComment ?: ""
        vb.tvTopicContent.text =
            topicText.replace(Regex("[\\n\\r]"), " ")
        // Runs once the comment view has a width. The comment is measured as one line, so a 480px
        // text in a 360px view shows the "all" hint, while a shorter text hides it. The result is
        // also kept in isAllHintVisible.
        vb.tvTopicContent.isLaidOut { width, _ ->
            MethodTracer.i(37875)
            MethodTracer.i(37874)
            val textWidth = vb.tvTopicContent.paint.measureText(topicText)
            isAllHintVisible = textWidth > width
            vb.tvAllHint.quickVisible(isAllHintVisible)
            MethodTracer.o(37874)
            MethodTracer.o(37875)
        }

        vb.indicatorGuideLine.setGone()

        val ctx = vb.root.context
        val musicBean = data.musicBean
        // Without a music bean, only the comment is shown: no cover, style or name is set and no
        // song is prepared.
        if (musicBean == null) {
            MethodTracer.o(37880)
            return
        }
        // A missing cover path becomes an empty string, and the same value feeds both the cover
        // image and the blurred background.
        val coverPath = musicBean.coverPath ?: ""
        GlideUtils.loadWithPlaceholders(
            ctx,
            coverPath,
            contentVb.ivMusicCover,
            0,
            0
        )
        // The style label is hidden when the style name is null or empty, and shown otherwise.
        if (musicBean.styleName.isNullOrEmpty()) {
            contentVb.tvMusicStyle.setGone()
        } else {
            contentVb.tvMusicStyle.setVisible()
            contentVb.tvMusicStyle.text = musicBean.styleName ?: ""
        }
        GlideUtils.loadBlurSized(ctx, coverPath, contentVb.ivMusicBg, 200,
            100,
            100)

        musicNameVb.tvMusicName.setVisible()
        musicNameVb.tvMusicName.text = musicBean.workName ?: ""
        musicNameVb.tvMusicName.requestFocus()

        // A null song path is passed as an empty string; nothing is prepared when playerViewModel
        // is null.
        playerViewModel?.preparePlay(musicBean.songPath ?: "")
        MethodTracer.o(37880)
    }

    override fun setupContentContainer(parent: FrameLayout) {
        MethodTracer.i(37878)
        val binding = TrendItemViewImmersiveMusicBinding.inflate(LayoutInflater.from(context),
            parent, true)
        contentVb = binding
        MethodTracer.o(37878)
    }

    override fun setupMediaNameContainer(parent: FrameLayout) {
        MethodTracer.i(37879)
        val binding = TrendItemViewImmersiveMusicNameBinding.inflate(LayoutInflater.from(context),
            parent, true)
        musicNameVb = binding
        MethodTracer.o(37879)

    }

    override fun getPlayUrl(): String {
        MethodTracer.i(37877)
        // Gives the same song path that bindData prepares, or an empty string when there is no
        // bean or path.
        val playUrl = trendInfo.musicBean?.songPath ?: ""
        MethodTracer.o(37877)
        return playUrl
    }

    override fun getTrackingTouchAnimViews(): ArrayList<View> {
        MethodTracer.i(37881)
        val trackingTouchAnimViews = super.getTrackingTouchAnimViews()
        // Adds the music name row to the base class's list of views animated during touch
        // tracking. This needs musicNameVb to be inflated already.
        trackingTouchAnimViews.add(musicNameVb.root)
        MethodTracer.o(37881)
        return trackingTouchAnimViews
    }
}
