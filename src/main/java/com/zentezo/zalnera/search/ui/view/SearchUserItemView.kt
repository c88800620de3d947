/*
 * A search-result row for one user. bind copies a SearchUserBean into the inflated layout (avatar,
 * name with the keyword highlighted, band, city, gender badge) and stores source and position for
 * later click reports. The live status drives two helpers: updateAvatarAnim starts or stops the
 * avatar frame animation and the wave effect, and updateLiveStatus styles or hides a status label.
 * Animations follow the window: attaching replays updateAvatarAnim with the bound status, and
 * detaching passes 0 to stop it. Avatar and row taps both navigate and report, using the state
 * bind stored.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchUserBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchItemViewSearchUserBinding
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.ext.loadLivePlayingBlueWaveEffect
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * Purpose: 搜索-用户item View
 * Pattern: 自定义 View 封装
 */
class SearchUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding: SearchItemViewSearchUserBinding =
        SearchItemViewSearchUserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until bind runs. The click handlers then do nothing, and onAttachedToWindow treats the
     * status as 0.
     */
    private var userBean: SearchUserBean? = null
    /**
     * Set by bind. A value of 1 selects "searchresult_total" and the first tab label in reports;
     * any other value selects the user variants.
     */
    private var source: Int = 3  // 搜索来源类型
    private var position: Int = 0       // 搜索结果位置索引


    init {
        // The rounded background of tvViewUserData is applied once at construction, not per bind.
        ShapeUtils.of(0)
            .solidColor(R.color.nb_black_3)
            .cornerRadius(16f)
            .into(binding.tvViewUserData)

        initListeners()
    }

    private fun highlightKeyword(content: String, keyword: String): CharSequence {
        MethodTracer.i(35685)
        // An empty keyword or empty content returns the text unchanged, with no span.
        if (content.isEmpty() || keyword.isEmpty()) {
            MethodTracer.o(35685)
            return content
        }
        // Matching is case-insensitive and done directly on the original content, so the span
        // index refers to it. Only the first occurrence is highlighted.
        val startIndex = content.indexOf(keyword, ignoreCase = true)
        if (startIndex >= 0) {
            val spannableString = SpannableStringBuilder(content)
            // Example: content "Alice Smith" with keyword "smith" gives startIndex 6, so the span
            // colours indices 6 to 11, the word "Smith".
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.nb_primary)),
                startIndex,
                startIndex + keyword.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            MethodTracer.o(35685)
            return spannableString
        }
        MethodTracer.o(35685)
        return content
    }


    private fun initListeners() {
        MethodTracer.i(35682)
        // Tapping the avatar of a live user (liveId > 0) opens the live studio and tags the live
        // home report by source. Any other user gets the profile screen. Both branches then report
        // the same search-result click.
        binding.clAvatar.click {
            MethodTracer.i(35677)
            MethodTracer.i(35676)
            userBean?.let { bean ->
                if (bean.liveId > 0) {
                    // 开播中，跳转到LiveStudio页面
                    val liveId = bean.liveId
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(context, liveId, 0L, 0L, "", "", "")
                    ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                        if (source == 1)
                            "searchresult_total"
                        else
                            "searchresult_user"
                    )
                } else {
                    // A missing user falls back to user id 0.
                    ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, bean.user?.userId ?: 0L)
                }
                // Apart from the target screen, these are the same arguments the whole-row handler
                // reports. The user id is sent as a number and as a string, with "0" when the user
                // is absent.
                SearchCobubEventUtils.reportSearchResultClick(
                    bean.user?.userId ?: 0L,
                    1,
                    "",
                    if (source == 1) "\u7efc\u5408" else "\u7528\u6237",
                    "0",
                    bean.user?.userId?.toString() ?: "0",
                    position.toString(),
                    bean.reportJson ?: ""
                )
            }
            MethodTracer.o(35676)
            MethodTracer.o(35677)
        }

        // 整个item点击事件
        binding.root.click {
            MethodTracer.i(35679)
            MethodTracer.i(35678)
            userBean?.let { bean ->
                ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, bean.user?.userId ?: 0L)
                SearchCobubEventUtils.reportSearchResultClick(
                    bean.user?.userId ?: 0L,
                    1,
                    "",
                    if (source == 1) "\u7efc\u5408" else "\u7528\u6237",
                    "0",
                    bean.user?.userId?.toString() ?: "0",
                    position.toString(),
                    bean.reportJson ?: ""
                )
            }

            MethodTracer.o(35678)
            MethodTracer.o(35679)
        }
        MethodTracer.o(35682)
    }

    private fun updateLiveStatus(liveStatus: Int) {
        MethodTracer.i(35684)
        // Status 1 gets the gradient label with white text, and 2 gets a light-blue rounded label
        // with color_1a9fff text. Any other value hides the label and also stops the avatar frame.
        when (liveStatus) {
            1 -> { // 开播中
                binding.clLiveStatus.quickVisible(true)
                // 渐变色背景（从 #0094FF 到 #52CCFF）
                binding.clLiveStatus.setBackgroundResource(R.drawable.shape_rect_gradient_0094ff_52ccff_radius_12dp)
                binding.tvStatus.text = getString(R.string.follow_user_status_living)
                binding.tvStatus.setTextColor(getColor(R.color.white))
            }
            2 -> {
                binding.clLiveStatus.quickVisible(true)
                binding.clLiveStatus.background =
                    ShapeUtils.of(0)
                        .cornerRadius(12f)
                        .solidColor("#DDF5FF")
                        .build()
                binding.tvStatus.text = getString(R.string.follow_user_status_listing_live)
                binding.tvStatus.setTextColor(getColor(R.color.color_1a9fff))
            }
            else -> { // 未开播
                binding.clLiveStatus.quickVisible(false)
                binding.waAvatarFrame.setInVisible()
                // stopAnim is called only while the frame is running, so repeated calls with a
                // non-live status are harmless.
                if (binding.waAvatarFrame.isRunning()) {
                    binding.waAvatarFrame.stopAnim()
                }
            }
        }
        MethodTracer.o(35684)
    }

    /**
     * Purpose: 更新头像周围动态头像框与周围波浪流动效果
     * Params: liveStatus 直播状态
     * Return: Unit
     */
    private fun updateAvatarAnim(liveStatus: Int) {
        MethodTracer.i(35686)
        // Every positive status shows the animations. Example: status 2 makes the frame visible
        // and loads the blue wave, while updateLiveStatus shows the "listening" label.
        val isShowAvatarAnim = liveStatus > 0
        if (isShowAvatarAnim) {
            binding.waAvatarFrame.setVisible()
            // 加载动态头像框资源
            if (!binding.waAvatarFrame.isRunning()) {
                PPResxManager.queryResource("key_search_avatar_frame_playing_new") { file ->
                    MethodTracer.i(35681)
                    MethodTracer.i(35680)
                    if (file == null) {
                        MethodTracer.o(35680)
                        MethodTracer.o(35681)
                        return@queryResource
                    }
                    binding.waAvatarFrame.playAnim(
                        WalrusAnimType.TYPE_PAG,
                        WalrusAnimParams(file).apply { loop = -1 })
                    MethodTracer.o(35680)
                    MethodTracer.o(35681)
                }
            }
            // 根据直播状态加载不同的波浪流动效果
            binding.cewWave.quickVisible(true)
            // Status 1 loads the standard live wave, and any other positive status loads the blue
            // variant.
            if (liveStatus == 1) { // 开播中
                binding.cewWave.loadLivePlayingWaveEffect()
            } else {
                binding.cewWave.loadLivePlayingBlueWaveEffect()
            }
        } else {
            // 隐藏动态头像框
            binding.waAvatarFrame.setInVisible()
            // 停止动画
            if (binding.waAvatarFrame.isRunning()) {
                binding.waAvatarFrame.stopAnim()
            }
            // 停止波浪流动效果
            if (binding.cewWave.isRunning()) {
                binding.cewWave.interruptAnim()
            }
        }
        MethodTracer.o(35686)
    }

    /**
     * Call this on every reuse of the row. It overwrites source, position and userBean before any
     * click or attach can read them, then refreshes all views, including the animations.
     */
    fun bind(
        data: SearchUserBean,
        keyword: String,
        source: Int,
        position: Int
    ) {
        MethodTracer.i(35683)
        this.source = source
        this.position = position
        userBean = data
        // 加载头像
        val avatarUrl: String? = data.user?.portrait?.originUrl ?: ""
        GlideUtils.loadWithDefault(context, avatarUrl ?: "", binding.ivAvatar)
        // 设置用户名（带高亮关键词）
        binding.tvName.text =
            highlightKeyword(data.user?.name ?: "", keyword)
        // 设置波段号
        binding.tvWaveBand.text = context?.getString(R.string.waveband, data.user?.band ?: "")
        val cityString = data.user?.city ?: ""
        // 设置地区
        binding.tvCity.text = cityString
        // The city text, its icon and the divider share one visibility, so an empty city hides all
        // three.
        binding.tvCity.quickVisible(cityString.isNotEmpty())
        binding.iftvCity.quickVisible(cityString.isNotEmpty())
        binding.viewDivider.quickVisible(cityString.isNotEmpty())

        // 设置性别控件
        val isMale =
            data.user?.genderConfig == 1 && data.user?.gender == SimpleUser.GENDER_MALE
        // 性别颜色和图标
        binding.iftvGender.setFillColor(if (isMale) getColor(R.color.nb_primary_15) else getColor(R.color.nb_pink_15))
        binding.iftvGender.setTextColor(if (isMale) getColor(R.color.nb_primary) else getColor(R.color.nb_pink_pink))
        binding.iftvGender.text =
            if (isMale) getString(R.string.ic_male_new) else getString(
                R.string.ic_female_new
            )

        // 设置直播状态
        val liveStatus = data.liveStatus

        // For status 0 both helpers stop the frame, and the second stop is skipped because
        // isRunning is already false.
        updateAvatarAnim(liveStatus)
        updateLiveStatus(liveStatus)
        MethodTracer.o(35683)
    }


    /**
     * Purpose: View 依附到窗口时调用
     * Return Unit
     * Pattern: 生命周期回调
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(35687)
        super.onAttachedToWindow()
        // When the row comes back on screen, this resumes the animations for the bound status. An
        // unbound view gets 0, which keeps everything stopped.
        updateAvatarAnim(userBean?.liveStatus ?: 0)
        MethodTracer.o(35687)
    }

    /**
     * Purpose: View 从窗口上分离时调用
     * Return Unit
     * Pattern: 生命周期回调
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(35688)
        super.onDetachedFromWindow()
        // Passing 0 hides and stops both the frame and the wave while the view is off the window.
        updateAvatarAnim(0)
        MethodTracer.o(35688)
    }
}
