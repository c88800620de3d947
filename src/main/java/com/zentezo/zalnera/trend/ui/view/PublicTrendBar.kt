/*
 * A vertical input toolbar for composing a trend post. It inflates the button row through view
 * binding, then appends an emoji panel obtained from the social module service and, below it, a
 * template panel. Button taps are forwarded to the single OnBarClickListener set by the host. The
 * emoji and template panels are kept mutually exclusive: opening either one hides the other. The
 * topic name stored by setTopicAndTemplates is reused when tracking template panel shows and
 * template uses.
 */
package com.zentezo.zalnera.trend.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendTopicTemplateBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.PublicTrendBarLayoutBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout

class PublicTrendBar : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    private val binding: PublicTrendBarLayoutBinding
    var viewEmoji: AbstractEmojiRelativeLayout? = null
    private var onBarClickListener: OnBarClickListener? = null

    private lateinit var templatePanelView: TrendTemplatePanelView
    private var topicName: String = ""

    /**
     * The order matters. The binding inflates the button row first, so the panels added in
     * initViews stack below it. Click listeners are wired last because they need both binding and
     * templatePanelView assigned.
     */
    init {
        orientation = LinearLayout.VERTICAL
        binding = PublicTrendBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
        initClickListeners()
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        binding.run {
            tvEmoji.click {
                hideTemplatePanel()
                // The flag passed is the intended new state: it is true when the emoji panel is
                // currently hidden and about to be shown.
                onBarClickListener?.onEmojiBtnClick((viewEmoji?.visibility != View.VISIBLE))
                // The panel toggle runs 50 ms later, after the listener call has returned. The
                // icon color is then read from the panel's resulting visibility, so it shows the
                // primary color only while the panel is open.
                postDelayed({
                    viewEmoji?.let {
                        it.quickVisible(it.visibility != View.VISIBLE)
                    }

                    tvEmoji.setTextColor(
                        getColor(
                            if (viewEmoji?.visibility == View.VISIBLE) {
                                R.color.nb_primary
                            } else {
                                R.color.nb_black_60
                            }
                        )
                    )
                }, 50)
            }
            tvPic.click { onBarClickListener?.onPicBtnClick() }
            tvVideo.click { onBarClickListener?.onVideoBtnClick() }
            tvAudio.click { onBarClickListener?.onAudioBtnClick() }
            tvAt.click { onBarClickListener?.onAtBtnClick() }
            // A visible panel is simply hidden. Otherwise the panel is shown and only then is the
            // listener notified, so onTemplateBtnClick fires on opening and never on closing.
            ivTemplate.click {
                UseTrendBuriedPointServiceProvider.get().trackTemplateButtonClick()
                if (templatePanelView.isVisible()) {
                    hideTemplatePanel()
                } else {
                    showTemplatePanel()
                    onBarClickListener?.onTemplateBtnClick()
                }
            }
        }
    }

    private fun initViews() {
        // 添加Emoji面板
        val emojiLayout = ModuleServiceUtil.SocialService.socialModuleService.getEmojiLayout(
            context,
            null,
            -1
        )
        emojiLayout.run {
            // The panel has a fixed height of 240 dp and starts GONE, so only the button row shows
            // until the emoji button is tapped.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(240))
            visibility = View.GONE
            viewEmoji = this
            this@PublicTrendBar.addView(this)
        }

        // 添加模板面板（放在键盘后面）
        TrendTemplatePanelView(context).apply {
            // The panel is 290 dp high and hidden until shown. It is added after the emoji panel,
            // so it sits last in the column.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(290))
            setGone()
            templatePanelView = this
            // A picked template is forwarded to the listener and its use is tracked with the
            // current topicName, which stays empty until setTopicAndTemplates runs. A null
            // originalTemplate is reported as an empty string.
            setOnItemClickListener { template ->
                onBarClickListener?.onTemplateItemClick(template)
                // 埋点：模板使用
                UseTrendBuriedPointServiceProvider.get().trackTemplateUse(
                    topicName,
                    template.originalTemplate ?: ""
                )
            }
            this@PublicTrendBar.addView(this)
        }
    }

    /**
     * 显示模板加号和模板列表
     */
    private fun showTemplatePanel() {
        // Closing the emoji panel and resetting the emoji icon color keeps the two panels
        // exclusive. ivTemplate is made visible again in case hideTemplatePanel(true) had hidden
        // it.
        binding.tvEmoji.setTextColor(getColor(R.color.nb_black_60))
        viewEmoji?.setGone()
        binding.ivTemplate.setImageResource(R.drawable.trend_icon_public_bar_template_selected)
        binding.ivTemplate.setVisible()
        templatePanelView.setVisible()
        UseTrendBuriedPointServiceProvider.get().trackTemplatePanelShow(topicName)
    }

    /**
     * 设置话题标题和模板列表
     */
    fun setTopicAndTemplates(topicName: String, templates: List<TrendTopicTemplateBean>) {
        // topicName must be assigned before showTemplatePanel, because that call tracks the panel
        // show with it.
        this.topicName = topicName
        showTemplatePanel()
        templatePanelView.setData(templates)
    }

    /**
     * 隐藏模板列表
     *iconGone:是否在隐藏结果列表时,隐藏模板icon
     */
    fun hideTemplatePanel(iconGone: Boolean = false): Boolean {
        // The icon is reset to unselected even if the panel was already hidden.
        binding.ivTemplate.setImageResource(R.drawable.trend_icon_public_bar_template_unselected)
        // Visibility is captured before hiding, so the return value tells the caller whether an
        // open panel was actually closed.
        val isVisible = templatePanelView.isVisible()
        if(iconGone){
            binding.ivTemplate.setGone()
        }
        templatePanelView.setGone()
        return isVisible
    }

    fun setOnBarClickListener(l: OnBarClickListener) {
        this.onBarClickListener = l
    }

    /**
     * 隐藏图片选择按钮
     */
    fun hidePicButton() {
        binding.tvPic.setGone()
    }

    /**
     * 隐藏音频录制按钮
     */
    fun hideAudioButton() {
        binding.tvAudio.setGone()
    }

    /**
     * 隐藏视频录制按钮
     */
    fun hideVideoButton() {
        binding.tvVideo.setGone()
    }

    /**
     * 隐藏Emoji面板
     */
    fun hideEmojiPanel() {
        viewEmoji?.setGone()
        binding.tvEmoji.setTextColor(getColor(R.color.nb_black_60))
    }

    /**
     * Emoji面板是否可见
     */
    fun isEmojiPanelVisible(): Boolean {
        // Returns false both when the emoji layout is null and when it is hidden.
        return viewEmoji?.isVisible() == true
    }

    fun setEmojiChatContentListner(listener: AbstractEmojiRelativeLayout.SendContentListener) {
        viewEmoji?.setChatContentListner(listener)
    }

    @SuppressLint("SetTextI18n")
    fun setInputCount(countString: Int) {
        binding.apply {
            // Appends the 字 suffix, so a count of 12 displays as "12字".
            inputTextCountView.text = "${countString}字"
        }
    }

    interface OnBarClickListener {
        /**
         * 表情按钮点击事件
         */
        fun onEmojiBtnClick(emojiBoardShow: Boolean)

        /**
         * 图片按钮点击事件
         */
        fun onPicBtnClick()

        /**
         * 音频录制按钮点击事件
         */
        fun onAudioBtnClick()

        /**
         * 视频录制按钮点击事件
         */
        fun onVideoBtnClick()

        /**
         * @ 按钮点击事件
         */
        fun onAtBtnClick()

        /**
         * 模板按钮点击事件
         */
        fun onTemplateBtnClick()

        /**
         * 模板选中回调
         */
        fun onTemplateItemClick(template: TrendTopicTemplateBean)
    }
}
