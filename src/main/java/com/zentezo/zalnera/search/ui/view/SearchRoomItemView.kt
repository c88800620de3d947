/*
 * Shows one live-room search result and handles taps on it. bind copies a SearchRoomBean into the
 * inflated views and stores the bean, source and position; the listeners set up once in init read
 * those stored values when a tap comes. A tap on the row opens the live studio when liveId is
 * positive and always reports the click. A tap on the follow area asks FollowViewModel to follow
 * njId unless the room is already followed. Both listeners do nothing until bind has stored a
 * bean, and the wave effect is started or interrupted only while that view is visible.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchRoomBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchItemViewSearchRoomBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.getViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * 搜索结果-直播房间项
 */
class SearchRoomItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with attach set to true, so its views join this layout without a
     * separate addView call.
     */
    private val binding = SearchItemViewSearchRoomBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, so the view model is looked up only on the first follow tap; the safe call at the
     * follow site allows a null result.
     */
    private val mFollowViewModel by lazy { getViewModel(FollowViewModel::class.java) }

    private var roomBean: SearchRoomBean? = null
    /**
     * A source of 1 reports "searchresult_total" and any other value reports "searchresult_room",
     * so before bind the default 2 gives the room label.
     */
    private var mSource: Int = 2
    /**
     * The list index, sent as a string in the click report.
     */
    private var position: Int = 0

    /**
     * Backgrounds and listeners are set once per instance, and bind only swaps content, so a
     * reused view keeps its listeners and they read the latest bound bean.
     */
    init {
        initBackgrounds()
        initListener()
    }

    private fun initBackgrounds() {
        // 1. 主容器背景
        ShapeUtils.of(0).cornerRadius(8f)
            .gradient(R.color.search_color_DFF1FF_70, R.color.search_color_EAF6FF_70)
            .into(binding.root)

        // 2. 热度标签背景
        ShapeUtils.of(0).topLeftRadius(6f).bottomRightRadius(6f)
            .solidColor(R.color.nb_black_40)
            .into(binding.tvHeat)
    }

    private fun initListener() {
        binding.root.click {
            roomBean?.let { bean ->
                // 跳转直播间
                if (bean.liveId > 0L) {
                    // Navigation and the report reset happen only for a positive liveId, while the
                    // search click below is reported for every tap on a bound row.
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(context, bean.liveId, 0L, 0L, "", "", "")
                    ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                        if (mSource == 1)
                            "searchresult_total"
                        else
                            "searchresult_room"
                    )
                }
                // liveId is sent twice as a string, the live label only when liveState is above
                // zero, and a null reportJson as an empty string.
                SearchCobubEventUtils.reportSearchResultClick(
                    0L,
                    1,
                    if (bean.liveState > 0) "直播中" else "",
                    "房间",
                    bean.liveId.toString(),
                    bean.liveId.toString(),
                    position.toString(),
                    bean.reportJson ?: ""
                )
            }
        }

        binding.clFollow.click {
            roomBean?.let { bean ->
                if (bean.isFollowed) return@let
                // Already-followed rooms return before this line, so a follow request is sent only
                // for rooms not yet followed.
                mFollowViewModel?.follow(bean.njId, -1, 0L)
            }
        }
    }

    /**
     * The fields are stored before the views are filled, so a tap after this call uses this data.
     */
    fun bind(data: SearchRoomBean, keyword: String, source: Int, position: Int) {
        this.position = position
        this.mSource = source
        this.roomBean = data

        with(binding) {
            // 封面
            GlideUtils.loadWithDefault(context, data.cover ?: "", ivCover)

            // 热度标签
            tvHeat.text = NumberUtil.formatNumber(data.heat.toLong(), 1, 1000, 1000)

            // 标题（带关键词高亮）
            tvTitle.text = highlightKeyword(data.title ?: "", keyword)

            // 简介
            tvDesc.text = data.introduction ?: ""

            // 分类标签
            data.footNote?.let { fn ->
                tvTag.text = fn.categoryName ?: ""
                // 解析 footNote 的颜色配置
                try {
                    // If parseColor rejects the string, the catch below logs it and the bgColor
                    // step is skipped, while the tag text already set stays.
                    fn.color?.let { color ->
                        val textColor = Color.parseColor(color)
                        tvTag.setTextColor(textColor)
                    }
                    fn.bgColor?.let { bgColor ->
                        ShapeUtils.of(0).cornerRadius(29f)
                            .also { shape ->
                                if (bgColor.isEmpty()) {
                                    // An empty bgColor falls back to a resource colour; a
                                    // non-empty one is passed on as a colour string.
                                    shape.solidColor(R.color.white_60)
                                } else {
                                    shape.solidColor(bgColor)
                                }
                            }
                            .into(tvTag)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The tag shows only for a non-empty categoryName, so a null footNote or a blank name
            // hides it.
            tvTag.quickVisible(!data.footNote?.categoryName.isNullOrEmpty())

            // Any liveState above zero counts as live; zero or below shows the follow button
            // instead.
            val isLive = data.liveState > 0

            // 直播中状态
            clEnterRoom.quickVisible(isLive)
            cewWave.quickVisible(isLive)
            // 未开播时显示关注按钮
            clFollow.quickVisible(!isLive)

            if (isLive) {
                ShapeUtils.of(0).cornerRadius(16f)
                    .solidColor(R.color.nb_primary)
                    .into(clEnterRoom)
                // updateWaveEffect acts only when cewWave is VISIBLE, so the effect starts only in
                // this live branch.
                updateWaveEffect(true)
            } else {
                // 已关注：隐藏图标；未关注：显示图标
                if (data.isFollowed) {
                    iftvAdd.quickVisible(false)
                    tvFollow.text = getString(R.string.search_had_followed)
                    tvFollow.setTextColor(getColor(R.color.nb_primary_40))
                } else {
                    iftvAdd.quickVisible(true)
                    tvFollow.text = getString(R.string.search_follow)
                    tvFollow.setTextColor(getColor(R.color.nb_primary))
                }

                // Followed rooms get the dimmer white fill, matching the faded follow text set
                // above.
                ShapeUtils.of(0).cornerRadius(16f)
                    .solidColor(if (data.isFollowed) R.color.nb_white_60 else R.color.nb_white)
                    .into(clFollow)
            }
        }
    }

    private fun updateWaveEffect(isPlay: Boolean) {
        val wave = binding.cewWave
        // A hidden wave, as on rows that are not live, is neither started nor interrupted.
        if (wave.visibility == View.VISIBLE) {
            if (isPlay) {
                wave.loadLivePlayingWaveEffect()
            } else {
                wave.interruptAnim()
            }
        }
    }

    /**
     * 关键词高亮
     */
    private fun highlightKeyword(content: String, keyword: String): CharSequence {
        // An empty content or keyword returns the text unchanged, with no span.
        if (content.isEmpty() || keyword.isEmpty()) return content
        // Matching ignores case: characters are compared one by one without regard to the device
        // language, so match indices line up with content. Only the first match is coloured. For
        // example, content "Music Room" and keyword "room" match at index 6, so characters 6 to 9
        // get the span.
        val startIndex = content.indexOf(keyword, ignoreCase = true)
        if (startIndex >= 0) {
            val builder = SpannableStringBuilder(content)
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the match is not
            // coloured.
            builder.setSpan(
                ForegroundColorSpan(getColor(R.color.nb_primary)),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return content
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching a live row starts the wave again, since its view is still visible.
        updateWaveEffect(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching interrupts the wave animation of a visible row.
        updateWaveEffect(false)
    }
}
