/*
 * Shows one trend from the search results. bindData stores the bean and list position, then fills
 * in the author, the content with the search keyword tinted, the time, the city and a gender
 * badge. It inflates the view stubs for a shared live card and a photo grid only when the data has
 * that content, and hides them otherwise. The click handlers are set once in init and read the
 * stored bean when clicked, so they always act on whatever was bound last. The source argument
 * switches the footer between a "show more" row and a divider.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchTrendBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchItemViewSearchTrendBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils

/**
 * 搜索结果中的动态视图
 */
class SearchTrendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this view while fields initialise, which happens before init, so
     * initListeners can already reach its children.
     */
    private val binding = SearchItemViewSearchTrendBinding.inflate(LayoutInflater.from(context), this, true)
    private var trendBean: SearchTrendBean? = null
    /**
     * Stays null until the live stub is inflated; after that the same view is reused and only its
     * visibility changes.
     */
    private var liveCardView: SearchTrendLiveCardView? = null
    private var photosView: SearchTrendPhotosView? = null
    /**
     * Sent with click reports; it stays 0 until bindData runs.
     */
    private var position: Int = 0

    init {
        initListeners()
    }

    /**
     * Tints only the first match, ignoring case; for example, content "Hi hi" with keyword "HI"
     * tints indices 0 to 2 only.
     */
    private fun highlightKeyword(content: CharSequence, keyword: String): CharSequence {
        if (content.isEmpty() || keyword.isEmpty()) return content
        val raw = content.toString()
        val idx = raw.indexOf(keyword, ignoreCase = true)
        if (idx < 0) return content
        // Builds from the original CharSequence, so any spans already in the content are kept
        // under the new colour span.
        return SpannableStringBuilder(content).apply {
            setSpan(
                ForegroundColorSpan(getColor(R.color.nb_primary)),
                idx, idx + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Installs the trend module's movement method only when the text holds a ClickableSpan, and
     * clears it otherwise so a rebound view does not keep the one from an earlier binding.
     */
    private fun TextView.applyClickableMovement() {
        val hasSpans = this.text is Spanned &&
            (this.text as Spanned).getSpans(0, this.length(), ClickableSpan::class.java).isNotEmpty()
        if (hasSpans) {
            ModuleServiceUtil.TrendService.trendModuleService.setTextClickableMovementMethod(this)
        } else {
            movementMethod = null
        }
    }

    private fun initListeners() {
        // Opens the author's page, passing 0 as the userId when the bean has no user.
        binding.flAvatar.click {
            trendBean?.let {
                ModuleServiceUtil.UserService.userModuleService
                    .startUserPlusActivity(context, it.user?.userId ?: 0L)
            }
        }
        // Does nothing before bindData; after it, opens the trend detail and sends two click
        // reports.
        binding.root.click {
            trendBean?.let { bean ->
                ModuleServiceUtil.TrendService.trendModuleService.also { service ->
                    service.startTrendInfoActivity(context, bean.trendId, 0L)
                    service.reportSearchTrendContentClickEvent(
                        bean.trendId,
                        bean.user?.userId ?: 0L,
                        0,
                        bean.trendType,
                        position,
                        bean.reportJson ?: ""
                    )
                }
                // The second report uses fixed literal fields plus the trend id, the position and
                // the report JSON, which becomes empty when null.
                SearchCobubEventUtils.reportSearchResultClick(
                    0L, 1, "", "动态", "0",
                    bean.trendId.toString(),
                    position.toString(),
                    bean.reportJson ?: ""
                )
            }
        }
    }

    /**
     * The first call inflates the stub and runs block from the inflate listener, after
     * liveCardView has been set; later calls run block directly. runCatching swallows any
     * exception, which leaves the card unshown.
     */
    private fun showLiveCard(block: () -> Unit) {
        runCatching {
            if (liveCardView == null) {
                // The listener must be set before inflate(), because ViewStub calls it during that
                // call.
                binding.vbTrendLiveCard.setOnInflateListener { stub, view ->
                    liveCardView = view as? SearchTrendLiveCardView
                    block()
                }
                binding.vbTrendLiveCard.inflate()
            } else {
                block()
            }
            liveCardView?.run { quickVisible(true) }
        }
    }

    /**
     * Uses the same lazy stub pattern as showLiveCard, but for the photo grid.
     */
    private fun showPhotos(block: () -> Unit) {
        runCatching {
            if (photosView == null) {
                binding.vbTrendPhotos.setOnInflateListener { stub, view ->
                    photosView = view as? SearchTrendPhotosView
                    block()
                }
                binding.vbTrendPhotos.inflate()
            } else {
                block()
            }
            photosView?.run { quickVisible(true) }
        }
    }

    /**
     * 绑定数据
     * @param data 动态数据
     * @param keyword 搜索词，用于高亮
     * @param source 为 1 时隐藏“查看更多”，并按数据显示分割线
     * @param position 列表位置，用于点击上报
     */
    fun bindData(data: SearchTrendBean, keyword: String, source: Int, position: Int) {
        // Read later by the click handlers, so it must be set before any click can act.
        this.trendBean = data
        this.position = position
        GlideUtils.loadWithDefault(context, data.user?.portrait?.originUrl ?: "", binding.ivAvatar)
        binding.tvName.text = data.user?.name ?: ""
        // Null content becomes empty, which highlightKeyword returns unchanged.
        binding.tvContent.text = highlightKeyword(data.content ?: "", keyword)
        // Must follow setting the text, since it checks the spans of the current text.
        binding.tvContent.applyClickableMovement()
        binding.tvTime.text = TimeTransUtils.getDateFormatWithMinute(data.timestamp)

        // Hides the city label and its icon together when the city is empty.
        val cityStr = data.user?.city ?: ""
        binding.tvCity.text = cityStr
        binding.tvCity.quickVisible(cityStr.isNotEmpty())
        binding.iftvCity.quickVisible(cityStr.isNotEmpty())

        // Male styling needs both genderConfig 1 and a male gender; every other case, including a
        // missing user, gets the pink female styling.
        val isMale = data.user?.let {
            it.genderConfig == 1 && it.gender == SimpleUser.GENDER_MALE
        } ?: false
        binding.iftvGender.setFillColor(getColor(if (isMale) R.color.nb_primary_15 else R.color.nb_pink_15))
        binding.iftvGender.setTextColor(getColor(if (isMale) R.color.nb_primary else R.color.nb_pink_pink))
        binding.iftvGender.text = getString(if (isMale) R.string.ic_male_new else R.string.ic_female_new)

        // Without a shared live, an already inflated card is hidden; if none was ever needed, the
        // stub is never inflated.
        data.shareLive?.let { bean ->
            showLiveCard { liveCardView?.bindData(bean) }
        } ?: run {
            liveCardView?.let { it.quickVisible(false) }
        }

        // An empty photo list is handled like null: the grid is hidden. Each URL is wrapped in a
        // DetailImage.
        data.photos?.takeIf { it.isNotEmpty() }?.let { photos ->
            showPhotos {
                photosView?.setPhotos(
                    photos.map { url -> DetailImage().apply { this.url = url } }
                )
            }
        } ?: run {
            photosView?.let { it.quickVisible(false) }
        }

        // When source is 1, "show more" and its arrow are hidden and the divider follows
        // isShowDivider; for any other source, "show more" shows and the divider is hidden.
        val isHotTrendDialog = source == 1
        binding.tvShowMore.quickVisible(!isHotTrendDialog)
        binding.iftvArrow.quickVisible(!isHotTrendDialog)
        binding.viewDivider.quickVisible(data.isShowDivider && isHotTrendDialog)
    }
}
