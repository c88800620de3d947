/*
 * Shows one skill of a user: an image banner, the price with or without a coupon, an official
 * level label, an evaluation summary and a playable voice sample. A host creates the fragment
 * through newInstance, and onViewCreated reads the first-page flag back from its arguments. The
 * host then supplies data through refreshAllUI or refreshBaseInfo. These store the skill, uid,
 * gender and images in fields that the click handlers, banner and tracking calls read later.
 * onViewCreated has to run before refreshAllUI, because the voice player is created only there and
 * every player call is skipped while it is null.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.SkillEvalTagItem
import com.zentezo.zalnera.player.tracker.SkillTraceReporter
import com.zentezo.zalnera.player.ui.activity.EvaluationDetailsActivity
import com.zentezo.zalnera.user.profile.ui.widget.UserImageBannerHolderView
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.clickDelay
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.hasElements
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.listeners.ImagePickerHelper
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CollectionUtils
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtil
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.FlowLayout
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagAdapter
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagFlowLayout
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.ConvenientBanner
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.CBViewHolderCreator
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.Holder
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlinx.android.synthetic.main.fragment_user_single_skill.*
import media.audio.player.AudioPlayer

/**
 * The host drives the banner and the voice player through the public start/stop and refresh
 * methods; the fragment does not start or stop them on its own lifecycle, except for releasing the
 * player in onDestroy.
 */
class UserSingleSkillFragment : BaseWrapperFragment() {

    /**
     * Holds the last skill passed to refreshAllUI or refreshBaseInfo. Until then it is null, so
     * the evaluation-details launches and every trackClick call do nothing.
     */
    private var userSkillInfo: ZalneRaBusiness.userSkill? = null
    /**
     * Stays 0 until a refresh method or updateuId sets it; the details screen and every trackClick
     * call receive whatever value is current at click time.
     */
    private var targetUid: Long = 0
    /**
     * Created in onViewCreated only when a context is attached.
     */
    private var voicePlayer: VoicePlayer? = null
    /**
     * When true, refreshAllUI starts the banner at once and auto-plays the voice sample.
     */
    private var isFirstPage: Boolean = false
    private var images: List<String>? = null //技能图片
    /**
     * Only the value 1 selects the female drawables; the default -1 and every other value fall
     * through to the male ones.
     */
    private var gender: Int = -1 //用户性别
    private var skillLevelName: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_user_single_skill

    //初始化banner
    private fun initBanner() {
        // The banner is configured only when images exist. With a null or empty list it is left as
        // it was.
        if (!images.isNullOrEmpty()) {
            convenientBanner?.run {
                setCanLoop(true)
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT_BOTTOM)
                setIndicatorSize(12.dp2px(), 12.dp2px())
                // Each page inflates item_user_images and binds one URL. The click listener keeps
                // the fragment so it reads the fragment's current images, uid and skill when
                // tapped.
                setPages(object : CBViewHolderCreator<String?> {
                    override fun getLayoutId(): Int = R.layout.item_user_images
                    override fun createHolder(itemView: View?): Holder<String> =
                        UserImageBannerHolderView(itemView,
                            BannerImageClickListener(this@UserSingleSkillFragment)
                        )
                }, images)
                // Auto-turning every 3000 ms needs at least two images, so a single image stays
                // still.
                if (CollectionUtils.isNotEmpty(images) && 1 < images!!.size) {
                    startTurning(3000)
                }
            }
        }
    }

    /**
     * Opens a full-screen preview of all skill images starting at the tapped one, then reports the
     * tap.
     */
    private class BannerImageClickListener(private val fragment: UserSingleSkillFragment) :
        UserImageBannerHolderView.OnImageClickListener {
        override fun onImageClick(url: String?) {
            if (CollectionUtils.isNotEmpty(fragment.images)) {
                // Gives -1 when the tapped URL is no longer in the list, for example if images was
                // replaced after the holder was bound.
                val indexOf = fragment.images!!.indexOf(url)
                val photos = arrayListOf<BaseMedia>()
                // Each URL is used as both the full path and the thumbnail path.
                fragment.images!!.forEach { s ->
                    photos.add(BaseMedia().apply {
                        path = s
                        thumbPath = s
                    })
                }
                val bean = FunctionConfig.Builder()
                    .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                    .setCurrentIndex(indexOf)
                    .build()
                ImagePickerHelper.getInstance().previewImages(fragment.context, bean, photos)
            }
            // The tap is reported only when both the skill and its name are non-null. This happens
            // even if the images list was empty and no preview opened.
            fragment.userSkillInfo?.let { userSkill ->
                userSkill.name?.let {
                    SkillTraceReporter.trackClick(
                        "图片",
                        fragment.targetUid,
                        it,
                        1)
                }
            }
        }
    }

    //开始轮播
    fun startTurningBanner() {
        // If the banner already holds more than one page, turning simply resumes every 3000 ms.
        // Otherwise initBanner rebuilds the pages from the current images. For example, a banner
        // holding one page is rebuilt, and it starts turning only if images now has two or more
        // entries.
        if (convenientBanner.data.isNotNullOrEmpty()) {
            if (convenientBanner.data.size > 1) {
                convenientBanner?.startTurning(3000)
            } else {
                initBanner()
            }
        } else {
            initBanner()
        }
    }

    override fun onDestroy() {
        // The player is released before super so it does not outlive the fragment.
        voicePlayer?.onDestroy()
        super.onDestroy()
    }

    private fun initClickListener() {
        // Opens the evaluation details through the player module service with the stored skill,
        // uid and gender, then reports the tap as 评价.
        click_layout.clickDelay {
            userSkillInfo?.let {
                ModuleServiceUtil.PlayerService.module.startEvaluationDetailsActivity(
                    context,
                    it.id,
                    it.cover,
                    it.name,
                    it.playerOrderCount,
                    targetUid,
                    gender)
            }

            userSkillInfo?.let { userSkill ->
                userSkill.name?.let {
                    SkillTraceReporter.trackClick(
                        "评价",
                        targetUid,
                        it,
                        1)
                }
            }
        }
        play_layout.setOnClickListener {
            voicePlayer?.let {
                // isLoadMedia being true is treated as playing, so a press resets the player.
                // Otherwise the press starts playback and reports it as 语音条.
                if (it.isLoadMedia) {
                    it.reset()
                } else {
                    it.start()
                    userSkillInfo?.let { userSkill ->
                        userSkill.name?.let { name ->
                            SkillTraceReporter.trackClick(
                                "语音条",
                                targetUid,
                                name,
                                1)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments leave isFirstPage false.
        arguments?.let {
            isFirstPage = it.getBoolean("ISFirstPage")
        }
        // Without an attached context the player stays null and all later voice calls are skipped.
        voicePlayer = context?.let {
            VoicePlayer(it)
        }
        initClickListener()
    }

    //停止轮播
    fun stopTurningBanner() {
        // Stopping is attempted only when images exist, which matches initBanner configuring the
        // banner only in that case.
        if (!images.isNullOrEmpty()) {
            convenientBanner?.stopTurning()
        }
    }

    /**
     * An idle player is left untouched; only one with loaded media is reset.
     */
    fun stopVoicePlayer() {
        voicePlayer?.let {
            if (it.isLoadMedia) {
                it.reset()
            }
        }
    }

    /**
     * The only thing this AudioPlayer subclass adds is a setter for mMediaListener, which
     * refreshAllUI uses to attach the progress and state callbacks.
     */
    private inner class VoicePlayer(context: Context) : AudioPlayer(context) {

        fun setMediaListener(listener: MediaListener) {
            mMediaListener = listener
        }
    }

    /**
     * Switches between the playing look and the idle look. The playing look binds the voice SVGA
     * resource through PPResxManager, hides svgaImageBg and shows a pause icon. The idle look
     * shows svgaImageBg again and a play icon.
     */
    private fun animPlay(isPlay: Boolean) {
        // As in showVoiceUI, every gender value other than 1 uses the male drawables.
        val male: Boolean = gender != 1
        if (isPlay) { //展示动画
            svgaImageView?.run { PPResxManager.bindView(this, "key_svga_player_voice_play_black") }
            svgaImageBg?.gone()
            if (male) {
                play_btn?.setBackgroundResource(R.drawable.tab_user_pause_btn_male_skill)
            } else {
                play_btn?.setBackgroundResource(R.drawable.tab_user_pause_btn_female_skill)
            }
        } else { //不展示动画
            svgaImageView?.i()
            svgaImageBg?.visible()
            if (male) {
                play_btn?.setBackgroundResource(R.drawable.tab_user_play_btn_male_skill)
            } else {
                play_btn?.setBackgroundResource(R.drawable.tab_user_play_btn_female_skill)
            }
        }
    }


    /**
     * Stores every input, then renders the cover, name, price, level label, order count,
     * description, evaluations and voice sample. callback runs when the level label is tapped.
     */
    fun refreshAllUI(
        userSkillInfo: ZalneRaBusiness.userSkill,
        skillLevelName: String,
        targetUid: Long,
        gender: Int,
        images: List<String>,
        callback: () -> Unit
    ) {
        this.userSkillInfo = userSkillInfo
        this.skillLevelName = skillLevelName
        this.targetUid = targetUid
        this.gender = gender
        this.images = images
        // Only the first page starts its banner here; other pages wait for the host to call
        // startTurningBanner.
        if (isFirstPage) {
            startTurningBanner()
        }

        context?.let { context ->
            GlideImageLoader.displayRoundImage(context,
                userSkillInfo.cover,
                skillIcon,
                6)
        }
        skillName.text = userSkillInfo.name
        // A coupon shows the original price struck through next to the coupon view. Without one,
        // the price is split between coin and preTime.
        if (skill_coupon_view.isCouponType(userSkillInfo.coupon)) {
            // Example: value 20, costVal 30, unit min gives 20, the coin text, then /30min. With
            // costVal 0 the result is 20, the coin text, then /min.
            origin_value.text = buildString {
                if (userSkillInfo.costVal > 0) {
                    append("${userSkillInfo.value}")
                    append(ResUtil.getString(R.string.common_coin_desc))
                    append("/${userSkillInfo.costVal}")
                    append("${userSkillInfo.unit}")
                } else {
                    append("${userSkillInfo.value}")
                    append(ResUtil.getString(R.string.common_coin_desc))
                    append("/")
                    append("${userSkillInfo.unit}")
                }
            }
            // Strike-through is added to the paint flags, keeping anti-aliasing and the others.
            origin_value.paint.flags = origin_value.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            skill_coupon_view.renderCouponData(
                userSkillInfo.coupon,
                userSkillInfo.value,
                userSkillInfo.costVal,
                userSkillInfo.unit
            )
            origin_value.visible()
            skill_coupon_view.visible()
            coin.gone()
            preTime.gone()
        } else {
            // The number goes in coin and the rest in preTime. For example, costVal 30 and unit
            // min give the coin text followed by /30min.
            coin.text = "${userSkillInfo.value}"
            preTime.text = buildString {
                if (userSkillInfo.costVal > 0) {
                    append(ResUtil.getString(R.string.common_coin_desc))
                    append("/${userSkillInfo.costVal}")
                    append("${userSkillInfo.unit}")
                } else {
                    append(ResUtil.getString(R.string.common_coin_desc))
                    append("/")
                    append("${userSkillInfo.unit}")
                }
            }
            origin_value.gone()
            skill_coupon_view.gone()
            coin.visible()
            preTime.visible()
        }
        // updateSkillName also writes skillLevelName back to the field.
        updateSkillName(skillLevelName)
        // The listener is replaced on every refresh, so only the latest callback runs.
        certName?.setOnClickListener { callback.invoke() }
        //服务人数
        serviceCount.text = ResUtil.getString(R.string.user_profile_str_service_count, userSkillInfo.playerOrderCount)
        introduceText.text = userSkillInfo.desc

        showEvalUI()
        val skillVoice = userSkillInfo.skillVoice
        // A zero duration shows 0, gives the player an empty URL and hides the play button. A null
        // voice gets the same treatment below.
        if (skillVoice?.duration == 0) {
            tv_voice_time.text =
                context?.resources?.getString(R.string.voice_time, 0)
            voicePlayer?.setUp("")
            play_layout?.gone()
        } else if (skillVoice != null) {
            tv_voice_time.text =
                context?.resources?.getString(R.string.voice_time, skillVoice.duration)
            voicePlayer?.setUp(skillVoice.url)
            showVoiceUI()
            voicePlayer?.run {
                // Each callback calls super first, then updates the time label and icon; the label
                // is null-checked because callbacks can arrive after the view is gone.
                setMediaListener(object : PlayerListenerAdapter() {
                    override fun onAutoCompletion() {
                        super.onAutoCompletion()
                        tv_voice_time?.text =
                            this@UserSingleSkillFragment.context?.resources?.getString(R.string.voice_time, skillVoice.duration)
                        animPlay(false)
                    }

                    override fun onProgress(percent: Int, loadTime: Long, totalTime: Long) {
                        super.onProgress(percent, loadTime, totalTime)
                        // Shows the remaining whole seconds. For example, totalTime 15000 and
                        // loadTime 4000 give 11000, so 11 is shown; 11999 also shows 11, because
                        // toInt truncates.
                        val currentTime = Math.rint((totalTime - loadTime).toDouble())
                        tv_voice_time?.text =
                            this@UserSingleSkillFragment.context?.resources?.getString(R.string.voice_time, (currentTime / 1000).toInt())
                    }

                    override fun onReset() {
                        super.onReset()
                        tv_voice_time?.text =
                            this@UserSingleSkillFragment.context?.resources?.getString(R.string.voice_time, skillVoice.duration)
                        animPlay(false)
                    }

                    override fun onStart() {
                        super.onStart()
                        animPlay(true)
                    }

                })
            }
            // Auto-play happens only on the first page, after the listener is attached so onStart
            // switches the animation on.
            if (isFirstPage) {
                voicePlayer?.start()
            }
        }
        // A missing voice sample ends the same way as a zero duration.
        if (skillVoice == null) {
            tv_voice_time?.text =
                context?.resources?.getString(R.string.voice_time, 0)
            voicePlayer?.setUp("")
            play_layout?.gone()
        }
    }

    /**
     * Stores the same fields as refreshAllUI but redraws only the level label and the play
     * colours, and only for a non-null skill. Price, evaluations, voice URL and banner are not
     * re-rendered.
     */
    fun refreshBaseInfo(
        userSkillInfo: ZalneRaBusiness.userSkill?,
        skillLevelName: String,
        targetUid: Long,
        gender: Int,
        images: List<String>
    ) {
        this.skillLevelName = skillLevelName
        this.userSkillInfo = userSkillInfo
        this.targetUid = targetUid
        this.gender = gender
        this.images = images
        if (null != userSkillInfo) {
            updateSkillName(skillLevelName)
            showVoiceUI()
        }
    }

    private fun showEvalUI() {
        // Both sections start hidden and are revealed only by data, so stale content from an
        // earlier skill never lingers.
        mEvaInfoTags.gone()
        mEvaComment.gone()

        userSkillInfo?.run {
            evalStatInfo?.run {
                // Each stat is wrapped in SkillEvalTagItem and passed to setTag, which shows at
                // most 8.
                if (evalTagStatsList != null && evalTagStatsList.hasElements()) {
                    mEvaInfoTags.visible()
                    val tags = mutableListOf<SkillEvalTagItem>()
                    evalTagStatsList.forEach {
                        tags.add(SkillEvalTagItem(it))
                    }
                    setTag(mEvaInfoTags, tags)
                }
            }

            // Only the first evaluation item is displayed; a null first item leaves the comment
            // section hidden.
            if (null != evalItemsList && evalItemsList.isNotEmpty()) {
                evalItemsList[0]?.run {
                    val item = this
                    mEvaComment.visible()
                    val options = ImageLoaderOptions.Builder()
                        .animation(R.anim.anim_load_img)
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.default_user_cover)
                        .error(R.drawable.default_user_cover)
                        .build()
                    LZImageLoader.getInstance()
                        .displayImage(
                            SimpleUser(item.user).image ?: "",
                            mEvaItemUserAvatar,
                            options)
                    mEvaItemUserName.text = item.user?.name
                        ?: ""
                    mEvaItemDate.text = TimeFormatUtil.formatTime(item.timestamp)
                    mEvaItemSatisfy.setImageResource(if (item.satisfy)
                        R.drawable.ic_eval_happy_small_icon else R.drawable.ic_eval_unhappy_small_icon)
                    setEvalTagsText(mEvaItemTagsText, item.satisfy, item.evalTagsList)
                    mEvaItemComment.text = item.comment
                        ?: ""
                }
            }
        }

        // With neither tags nor a comment visible, the empty placeholder shows and the tappable
        // details area is hidden.
        if (!mEvaComment.isVisible() && !mEvaInfoTags.isVisible()) {
            empty_evaluation_layout.visible()
            click_layout.gone()
        } else {
            empty_evaluation_layout.gone()
            click_layout.visible()
        }
    }

    private fun setEvalTagsText(
        textView: TextView,
        isSatisfy: Boolean,
        tags: MutableList<String>?
    ) {
        // Example: a satisfied review with tags a and b becomes the satisfied text followed by "
        // |  a  b". With no tags, only the verdict text remains.
        val tagsBuilder = StringBuilder()
        if (null != tags && CollectionUtils.isNotEmpty(tags)) {
            tagsBuilder.append("  |")
            for (tag in tags) {
                tagsBuilder.append("  $tag")
            }
        }
        // The verdict is inserted at the front after the tags are built, so it always comes first.
        tagsBuilder.insert(0,
            if (isSatisfy) R.string.user_profile_str_eval_satisfied.asString() else R.string.user_profile_str_eval_dissatisfied.asString())
        textView.text = tagsBuilder.toString()
    }

    fun updateSkillName(skillLevelName: String) {
        this.skillLevelName = skillLevelName
        // A non-empty level shows 官方认证· followed by the level; an empty one hides
        // skill_level_Info, and the old certName text stays unchanged.
        skillLevelName.let {
            if (it.isNotEmpty()) {
                certName?.text = "官方认证·$it"

                skill_level_Info?.visible()
            } else {
                skill_level_Info?.gone()
            }
        }
    }

    /**
     * Only the fields change. The play colours keep the old gender until showVoiceUI or animPlay
     * runs again.
     */
    fun updateuId(targetUid: Long, gender: Int) {
        this.targetUid = targetUid
        this.gender = gender
    }

    /**
     * Gender 1 selects the female background and icons; anything else selects the male ones. The
     * pause icon shows when the player reports loaded media, and the play icon otherwise.
     */
    private fun showVoiceUI() {
        if (gender == 1) {
            play_layout?.setBackgroundResource(R.drawable.bg_female_play_layout)
            if (voicePlayer?.isLoadMedia == true) {
                play_btn?.setBackgroundResource(R.drawable.tab_user_pause_btn_female_skill)
            } else {
                play_btn?.setBackgroundResource(R.drawable.tab_user_play_btn_female_skill)
            }
        } else {
            play_layout?.setBackgroundResource(R.drawable.bg_male_play_layout)

            if (voicePlayer?.isLoadMedia == true) {
                play_btn?.setBackgroundResource(R.drawable.tab_user_pause_btn_male_skill)
            } else {
                play_btn?.setBackgroundResource(R.drawable.tab_user_play_btn_male_skill)
            }
        }
    }


    fun setTag(tagFlowLayout: TagFlowLayout, list: List<SkillEvalTagItem>) {
        if (CollectionUtils.isNotEmpty(list)) {
            // A longer list is cut to its first 8 entries; for example, 10 tags show 8.
            val newTags = if (list.size > 8) list.subList(0, 8) else list
            tagFlowLayout.visible()
            tagFlowLayout.setItemMargins(0, 12, 8, 0)
            tagFlowLayout.maxSelectCount = 0
            // Tapping any tag opens EvaluationDetailsActivity directly with the stored skill, uid
            // and gender, then reports the tap as 评价.
            tagFlowLayout.setOnTagClickListener { _, _, _ ->
                this@UserSingleSkillFragment.userSkillInfo?.run {
                    EvaluationDetailsActivity.start(
                        this@UserSingleSkillFragment.requireActivity(),
                        id,
                        cover,
                        name,
                        playerOrderCount,
                        this@UserSingleSkillFragment.targetUid,
                        this@UserSingleSkillFragment.gender
                    )
                }
                userSkillInfo?.let { userSkill ->
                    userSkill.name?.let {
                        SkillTraceReporter.trackClick(
                            "评价",
                            targetUid,
                            it,
                            1)
                    }
                }
                false
            }
            // A new adapter is built on every call from the capped list.
            val adapter = EvaluationTagAdapter(
                tagFlowLayout,
                newTags
            )
            tagFlowLayout.adapter = adapter
        } else {
            tagFlowLayout.gone()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isFirst: Boolean): UserSingleSkillFragment {
            val arguments = Bundle()
            arguments.putBoolean("ISFirstPage", isFirst)
            val fragment = UserSingleSkillFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private class EvaluationTagAdapter(
        val tagFlowLayout: TagFlowLayout,
        mList: List<SkillEvalTagItem>
    ) : TagAdapter<SkillEvalTagItem>(mList) {

        /**
         * Returns false for every position.
         */
        override fun isTagEnabled(position: Int, t: SkillEvalTagItem): Boolean = false

        /**
         * Inflates without attaching to the layout, then fills in the tag's name and count and
         * makes the count visible.
         */
        override fun createTagView(parent: FlowLayout, position: Int, info: SkillEvalTagItem): View {
            val view = LayoutInflater.from(tagFlowLayout.context)
                .inflate(R.layout.app_item_user_eva_tag_view, tagFlowLayout, false)
            view.findViewById<TextView>(R.id.evaTagText).text = info.name
            view.findViewById<TextView>(R.id.evaTagCount).run {
                text = info.count.toString()
                visible()
            }
            return view
        }

    }
}
