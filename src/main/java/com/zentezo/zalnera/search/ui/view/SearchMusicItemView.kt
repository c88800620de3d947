/*
 * Shows one music search result as a card for a MusicBean. Tapping the play button starts or
 * pauses the track through the music module service, and tapping the card opens its detail page.
 * bind() stores the bean and its list position, stamps the bean with a playFlag, fills the cover,
 * texts and duration, then syncs the play button. While the view is attached, a media listener
 * stays registered with the service, so each media state change re-runs updatePlayState(). That
 * method compares the service's current bean with this one by playFlag.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchItemViewSearchMusicBinding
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
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * 搜索结果音乐item
 */
class SearchMusicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = SearchItemViewSearchMusicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on the first attach and reused on later attaches, so removal on detach receives the
     * same instance that was added.
     */
    private var mediaListener: MediaListener? = null
    private var musicBean: MusicBean? = null
    /**
     * Sent as a string in the click report; it only changes when bind() is called.
     */
    private var position : Int = 0
    /**
     * Passed to the service before each playSingle and never reassigned in this view, while the
     * detail page is opened with its own literal.
     */
    private var playSource : String? = "其他"

    init {
        initCoverStyle()
        initClickListeners()
    }

    private fun initCoverStyle() {
        // 设置时长背景样式
        ShapeUtils.of(GradientDrawable.RECTANGLE).topLeftRadius(4f).bottomRightRadius(4f).solidColor(R.color.nb_black_50)
            .into(binding.tvMusicDuration)
    }

    private fun initClickListeners() {
        // 播放按钮点击
        binding.btnPlayState.click {
            // Taps before bind() has set a bean are ignored.
            val bean = musicBean ?: return@click
            if (bean.isPlaying()) {
                ModuleServiceUtil.MusicService.musicModuleService.pause()
            } else {
                // The source is set again on every play tap, ahead of playSingle, rather than once
                // at bind time.
                ModuleServiceUtil.MusicService.musicModuleService.setMusicPlayFloatFromSource(playSource)
                ModuleServiceUtil.MusicService.musicModuleService.playSingle(bean)
            }
        }

        // 整体点击进入详情
        binding.root.click {
            showMusicDetail()
        }
    }

    /**
     * 显示音乐详情
     */
    private fun showMusicDetail() {
        musicBean?.let {
            ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(
                it,
                null,
                "其他",
                binding.ivMusicCover
            )
            // Runs only when a bean is bound, right after the detail page request. The id and
            // position are sent as strings, and a null reportJson becomes an empty string.
            SearchCobubEventUtils.reportSearchResultClick(
                0L,
                1,
                "",
                "音乐",
                "0",
                it.workId.toString(),
                position.toString(),
                it.reportJson ?: ""
            )
        }
    }

    /**
     * 注册媒体播放监听
     */
    private fun registerMediaListener() {
        if (mediaListener == null) {
            mediaListener = object : MusicMediaListener() {
                // The state and bean passed in are ignored; updatePlayState reads the service's
                // current bean itself.
                override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                    updatePlayState()
                }
            }
        }
        // Runs on every attach with the same listener object, and the detach in between has
        // removed it.
        mediaListener?.let {
            ModuleServiceUtil.MusicService.musicModuleService.addOnMediaListener(it)
        }
    }
    /**
     * 更新播放状态
     */
    private fun updatePlayState() {
        val currentMusicBean = ModuleServiceUtil.MusicService.musicModuleService.getCurrentMusicBean()
        // Matching is by playFlag rather than identity, so another MusicBean instance with the
        // same workId and relatedTrendId counts as this item. For example, workId 12 and
        // relatedTrendId 7 give "12_7" on both. A null current flag always takes the play branch.
        if (currentMusicBean?.playFlag != null && currentMusicBean.playFlag == musicBean?.playFlag &&
            currentMusicBean?.isPlaying() == true) {
            binding.btnPlayState.text = getString(R.string.ic_music_pause)
            // playState is written back onto the bound bean so the bean matches the button shown.
            musicBean?.playState = 1
        } else {
            binding.btnPlayState.text = getString(R.string.ic_music_play)
            musicBean?.playState = 0
        }
    }
    /**
     * 取消注册媒体播放监听
     */
    private fun unregisterMediaListener() {
        // Does nothing if the view was never attached, because the listener is only created on
        // attach.
        mediaListener?.let {
            ModuleServiceUtil.MusicService.musicModuleService.removeOnMediaListener(it)
        }
    }
    /**
     * 绑定数据
     */
    fun bind(data: MusicBean, index : Int) {
        this.musicBean = data
        this.position = index
        // Must be set before the updatePlayState call at the end of bind, which compares against
        // this flag.
        data.playFlag = "${data.workId}_${data.relatedTrendId}"
        // 加载封面
        val coverUrl = data.coverPath ?: ""
        GlideUtils.loadWithDefault(context, coverUrl, binding.ivMusicCover)
        // The same cover is also loaded into the palette background with all four corner radii at
        // 0.
        GlideUtils.loadRoundedCorners(
            context,
            coverUrl,
            binding.ivPaletteBg,
            0, 0, 0, 0
        )

        // 设置音乐名称
        binding.tvMusicName.text = data.workName ?: ""

        // 设置用户信息
        binding.tvUsername.text = data.username

        // 设置风格
        val styleName = data.styleName
        // The style label is hidden for both null and empty names.
        if (!styleName.isNullOrEmpty()) {
            binding.tvMusicStyle.setVisible()
            binding.tvMusicStyle.text = styleName
        } else {
            binding.tvMusicStyle.setGone()
        }

        // 设置时长
        val durationMs = data.duration * 1000L
        // The duration is scaled to milliseconds and divided back, so formatDuration receives the
        // original value; for example, 95 becomes 95000 and then 95 again.
        binding.tvMusicDuration.text = com.dorvinia.cylavik.common.base.utils.TextUtils.formatDuration(durationMs / 1000L)

        // 更新播放状态
        updatePlayState()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairing registration with attach and removal with detach keeps the service from calling
        // into this view while it is detached.
        registerMediaListener()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterMediaListener()
    }
}
