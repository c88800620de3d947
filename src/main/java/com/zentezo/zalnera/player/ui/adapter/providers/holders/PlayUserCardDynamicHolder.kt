/*
 * Binds one player user card in a list: a voice clip with its own player and animated play state,
 * a horizontal strip of videos then pictures, an order count with optional praise rate,
 * gender-styled profile fields and a coupon view. convert wires each view for the bound card and
 * stores position, persona and toUserId, which later clicks, click reports and exposure reports
 * read. The lifecycle and visibility hooks reset the voice player whenever it has media loaded and
 * the item leaves view or the page pauses. The exception is while the class-wide suppressReset
 * flag is set: then a pause leaves the voice alone, and the next resume clears the flag.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.cobub.PlayerBannerTracker
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.ui.activity.EvaluationDetailsActivity
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserCardDynamicProvider
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.formatRate
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.resString
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.utils.PPVideoPlayerActivity
import com.zalnera.common.utils.PlayerListenerAdapter
import com.zalnera.common.widget.SkillCouponView
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImagePreviewUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtils
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import kotlin.math.roundToInt

/**
 * polymerizeId and source go into every click report. provider receives the exposure reports.
 */
class PlayUserCardDynamicHolder(
    view: View,
    private val provider: PlayUserCardDynamicProvider,
    private val polymerizeId: Long,
    private var entranceIcon: String,
    private val source: Int
) :
    LzViewHolder<PlayerUserCard>(view) {
    /**
     * The companion flag is one value shared by every instance of this holder, not one per item.
     */
    companion object {
        // Set while an image preview is open so that pausing the page does not stop the voice
        var suppressReset = false
    }

    /**
     * Set to -1 on recycle so exposure reports are skipped until convert binds a new position.
     */
    private var position = 0
    /**
     * Kept for exposure reports. It is cleared to empty when the bound user has no persona.
     */
    private var persona = ""
    /**
     * Read by the video click report when the album callback runs, so it holds the id of the most
     * recently bound user.
     */
    private var toUserId = ""
    /**
     * One listener shared by the comment text and the arrow. It finds its card through the view
     * tag set in convert.
     */
    private val onCardClick: View.OnClickListener = View.OnClickListener {
        onEvaluationClick(it)
    }

    /**
     * Declared before init because properties and init blocks run in declaration order, and the
     * decoration below reads albumAdapter.data.
     */
    private val albumAdapter: AlbumAdapter = AlbumAdapter()

    init {
        val recyclerView = getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = albumAdapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Right spacing is density times 6, e.g. 18 px at density 3, for every item except
                // the last, which gets 0.
                val adapterPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                // No spacing after the last album item
                if (adapterPosition == albumAdapter.data.size - 1) {
                    outRect.right = (context.resources.displayMetrics.density * 0).roundToInt()
                } else {
                    outRect.right = (context.resources.displayMetrics.density * 6).roundToInt()
                }
            }
        })
    }

    /**
     * Created after the init block runs, so init must not touch the voice player.
     */
    private val voicePlayer = VoicePlayer(view.context)
    private val tipsAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_float_tips)

    /**
     * Runs on every bind. It replaces the voice source and listener, the album data and callback,
     * and the click listeners, so nothing from the previous card survives.
     */
    override fun convert(
        context: Context,
        provider: ItemProvider<PlayerUserCard, DevViewHolder<ItemBean>>,
        card: PlayerUserCard,
        position: Int
    ) {
        super.convert(context, provider, card, position)

        val skillCouponView = getView<SkillCouponView>(R.id.skill_coupon_view)

        this.position = position

        // With a voice clip, both the voice strip and the avatar toggle playback. Without one,
        // both listeners are removed, the strip is hidden and the player gets an empty source.
        card.voice?.let { media ->

            setVisible(R.id.ll_voice, true)
            setText(
                R.id.tv_voice_time,
                String.format(
                    context.resources.getString(R.string.voice_time),
                    media.duration
                )
            )

            // The listener is attached after setUp. Its callbacks restore the full duration label
            // on reset or completion and switch the play state visuals.
            voicePlayer.setUp(media.url)
            voicePlayer.setMediaListener(object : PlayerListenerAdapter() {

                // Only gender 1 counts as female here, matching the card styling. A null user
                // takes the female animations and buttons.
                val isMale: Boolean = card.user != null && card.user?.gender != 1

                override fun onStart() {
                    super.onStart()
                    updatePlayState(true, isMale)
                }

                override fun onReset() {
                    super.onReset()
                    setText(
                        R.id.tv_voice_time,
                        String.format(
                            context.resources.getString(R.string.voice_time), media.duration
                        )
                    )
                    updatePlayState(false, isMale)
                }

                override fun onAutoCompletion() {
                    super.onAutoCompletion()
                    setText(
                        R.id.tv_voice_time,
                        String.format(
                            context.resources.getString(R.string.voice_time), media.duration
                        )
                    )
                    updatePlayState(false, isMale)
                }

                // Example: duration 15300 and current 4200 give 11100, and 11100 / 1000 is
                // truncated to 11.
                override fun onProgress(progress: Int, current: Long, duration: Long) {
                    super.onProgress(progress, current, duration)
                    // Remaining seconds of the voice clip
                    setText(
                        R.id.tv_voice_time,
                        String.format(
                            context.resources.getString(R.string.voice_time),
                            (Math.rint((duration - current).toDouble()) / 1000).toInt()
                        )
                    )
                }
            })
            // Both click targets go through toggleVoice, which stops a loaded clip or starts one.
            setOnClickListener(R.id.ll_voice) {
                onVoiceClick(this@PlayUserCardDynamicHolder, card, position, it)
            }
            setOnClickListener(R.id.iv_avatar) {
                onAvatarClick(this@PlayUserCardDynamicHolder, card, position, it)
            }
        } ?: run {
            setText(
                R.id.tv_voice_time,
                String.format(
                    context.resources.getString(R.string.voice_time),
                    0
                )
            )
            voicePlayer.setUp("")
            setOnClickListener(R.id.ll_voice, null)
            setOnClickListener(R.id.iv_avatar, null)
            setVisible(R.id.ll_voice, false)
        }

        // Videos are added first with type 3, then pictures with type 1. apply sets type on the
        // card's own media objects rather than on copies.
        val albums = mutableListOf<PlayerCommonMedia>()
        card.video?.let { videos ->
            videos.mapTo(albums) {
                it.apply {
                    type = 3
                }
            }
        }
        card.album?.let { photos ->
            photos.mapTo(albums) {
                it.apply {
                    type = 1
                }
            }


        }
        albumAdapter.setNewData(albums)
        // The callback receives the adapter position of the tapped album item, counted across
        // videos and pictures together.
        albumAdapter.callBack = { media, i ->
            var currentIndex = i
            if (media.isVedio()) {
                ModuleServiceUtil.SocialService.module.reportImPhotoVideoClick(
                    1, toUserId)
                PPVideoPlayerActivity.start(
                    context,
                    media.url,
                    media.thumbnail
                )
            }
            if (media.isPicture()) {
                // Only pictures are previewed, so shift the index past the videos
                val pictures = mutableListOf<String>()
                // Example: with 2 videos then 3 pictures, tapping index 3 subtracts 2 and previews
                // picture 1 of the picture-only list.
                albumAdapter.data.forEach {
                    if (it.isPicture()) {
                        pictures.add(it.url)
                    } else {
                        currentIndex--
                    }
                }
                // Set before the preview opens, so the pause it causes does not reset the voice
                // clip.
                suppressReset = true
                ImagePreviewUtils.previewImages(context, pictures, currentIndex)
            }

            if (card.user != null) {
                // Picture and video taps report with position+4 and the label pics.
                PlayerBannerTracker.reporter.reportClick(1, polymerizeId, card.user!!.userId,"pics", position+4,source, card.user?.persona,card.reportJson)
            }
        }

        setText(R.id.tv_card_label, card.skillName)

        // The count is abbreviated in units of 10000 with the 万 suffix and capped at 10万+. For
        // example, 23456 shows as 2万+ and 150000 shows as 10万+. With no positive rate, only the
        // count is shown and the evaluation entry is hidden and unclickable.
        if (card.satisfyRate <= 0.0f) {
            setText(
                R.id.tv_comment, String.format(
                    context.resources.getString(R.string.str_order_service_count),
                    if (card.playerOrderCount >= 100000) {
                        "10万+"
                    } else if (card.playerOrderCount >= 10000) {
                        "${card.playerOrderCount / 10000}万+"
                    } else {
                        "${card.playerOrderCount}"
                    }
                )
            )
            getView<View>(R.id.tv_evaluate_arrow).gone()
            setOnClickListener(R.id.tv_comment, null)
            setOnClickListener(R.id.tv_evaluate_arrow, null)
        } else {
            // With a positive rate, the same count text is followed by a separator, the
            // praise-rate label, formatRate of the rate and a percent sign.
            getView<View>(R.id.tv_evaluate_arrow).visible()
            setText(
                R.id.tv_comment,
                String.format(
                    context.resources.getString(R.string.str_order_service_count),
                    if (card.playerOrderCount >= 100000) {
                        "10万+"
                    } else if (card.playerOrderCount >= 10000) {
                        "${card.playerOrderCount / 10000}万+"
                    } else {
                        "${card.playerOrderCount}"
                    }
                ) + " \u00B7 " + resString(R.string.str_order_praise_rate) + formatRate(
                    card.satisfyRate
                ) + '%'
            )
            // onEvaluationClick casts these tags back to PlayerUserCard. The tags are set only in
            // this branch, the same branch that attaches the listener.
            getView<TextView>(R.id.tv_comment).tag = card
            getView<TextView>(R.id.tv_evaluate_arrow).tag = card

            setOnClickListener(R.id.tv_comment, onCardClick)
            setOnClickListener(R.id.tv_evaluate_arrow, onCardClick)
        }

        // When the card has no user, this whole block is skipped, so the nick, persona, styling,
        // purchase listener and toUserId keep whatever was bound before.
        card.user?.let { user ->
            val ivAvatar = getView<ImageView>(R.id.iv_avatar)

            setText(R.id.tv_nick, user.name)

            if (!StringUtils.isEmpty(user.timbre)) {
                setText(R.id.tv_timbre, user.timbre)
            } else {
                setText(R.id.tv_timbre, ResUtils.getString(R.string.not_set))
            }

            // An empty persona shows the not-set text but is stored as "", so exposure reports
            // send an empty persona.
            if (!StringUtils.isEmpty(user.persona)) {
                setText(R.id.tv_persona, user.persona)
                persona = user.persona
            } else {
                setText(R.id.tv_persona, ResUtils.getString(R.string.not_set))
                persona = ""
            }

            // Age is shown as the raw number converted to text.
            setText(R.id.tv_age, user.age.toString())

            // Only gender 1 gets the female styling. Every other value, 0 included, falls to the
            // male branch. updatePlayState uses the same test.
            if (user.gender == 1) {
                // The female branch sets pink backgrounds, a pink avatar border and the she
                // appointment text. The else branch below uses the blue counterparts.
                setBackgroundRes(R.id.ll_user_card_dynamic, R.drawable.bg_user_card_girl)
                setBackgroundRes(R.id.ll_voice, R.drawable.bg_female_voice_img_list)
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_play_btn_female_white_bg)
                GlideImageLoader.displayImage(
                    context,
                    user.portrait?.url.toString(),
                    ivAvatar,
                    GlideImageLoader.buildBorderOptions(
                        context,3f,context.resources.getColor(R.color.color_ffb1fa), R.drawable.default_user_cover
                    )
                )
                setText(R.id.tv_purchase,ResUtils.getString(R.string.appointment_she))
                setTextColor(R.id.tv_purchase, ContextCompat.getColor(context, R.color.color_ff68b0))

            } else {
                setBackgroundRes(R.id.ll_user_card_dynamic, R.drawable.bg_user_card_boy)
                setBackgroundRes(R.id.ll_voice, R.drawable.bg_male_voice_img_list)
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_play_btn_male_white_bg)
                GlideImageLoader.displayImage(
                    context,
                    user.portrait?.url.toString(),
                    ivAvatar,
                    GlideImageLoader.buildBorderOptions(
                        context,3f,context.resources.getColor(R.color.color_76c8ff), R.drawable.default_user_cover
                    )
                )
                setText(R.id.tv_purchase,ResUtils.getString(R.string.appointment_he))
                setTextColor(R.id.tv_purchase, ContextCompat.getColor(context, R.color.color_3dbeff))
            }

            // The purchase button opens a private chat through startPrivateChat, with TA as the
            // report label.
            setOnClickListener(R.id.tv_purchase) {
                onPurchaseClick(this, card, position, it)
            }

            toUserId = user.userId.toString()
        }

        // The coupon view is refreshed on every bind, whether or not the card has a user.
        skillCouponView.renderCouponData(
            card.coupon,
            card.value,
            card.costVal,
            card.unit
        )
    }

    /**
     * Opens evaluation details for the card in the view tag. The user id and gender are passed as
     * null when the card has no user.
     */
    private fun onEvaluationClick(it: View) {
        val card = it.tag as PlayerUserCard
        EvaluationDetailsActivity.start(
            it.context,
            card.skillId,
            card.skillCover,
            card.skillName,
            card.playerOrderCount,
            card.user?.userId,
            card.user?.gender
        )
    }

    /**
     * The holder, card and position come from the convert that set this listener. The view is not
     * used.
     */
    private fun onVoiceClick(
        holder: PlayUserCardDynamicHolder,
        card: PlayerUserCard,
        position: Int,
        v: View
    ) {
        holder.toggleVoice(card, position);
    }

    private fun onAvatarClick(
        holder: PlayUserCardDynamicHolder,
        card: PlayerUserCard,
        position: Int,
        v: View
    ) {
        holder.toggleVoice(card, position);
    }

    /**
     * Forwards to startPrivateChat with the label TA. The label is sent only in the click report.
     */
    private fun onPurchaseClick(
        holder: PlayUserCardDynamicHolder,
        card: PlayerUserCard,
        position: Int,
        v: View
    ) {
        holder.startPrivateChat(card,"TA",position)
    }

    /**
     * When suppressReset is set, a playing clip keeps playing while the page is paused, for
     * example behind the image preview.
     */
    override fun onLifecyclePause() {
        super.onLifecyclePause()
        if (!suppressReset) {
            if (voicePlayer.isLoadMedia()) {
                voicePlayer.reset()
            }
        }
    }

    /**
     * Clearing here makes the suppression last for exactly one pause-and-resume cycle.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        if (suppressReset) {
            suppressReset = false
        }
    }

    /**
     * Stops any loaded clip so a recycled view does not keep playing audio for a card that is no
     * longer shown.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        if (voicePlayer.isLoadMedia()) {
            voicePlayer.reset()
        }
        position = -1
    }

    /**
     * Entering reports exposure under the same checks as onViewVisible. Leaving resets a loaded
     * clip.
     */
    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        if (enter) {
            // Reports only when DensityUtils.isViewVisible passes with 1f and the holder is bound,
            // i.e. position is not -1. It uses the stored position and persona.
            if (DensityUtils.isViewVisible(itemView, 1f) && position >= 0) {
                (data as PlayerUserCard?)?.apply {
                    user?.let {
                        provider.reportExposure(
                            it.userId,
                            this@PlayUserCardDynamicHolder.position,
                            this@PlayUserCardDynamicHolder.persona,
                            reportJson
                        )
                    }
                }

            }
        } else {
            if (voicePlayer.isLoadMedia()) {
                voicePlayer.reset()
            }
        }
    }

    /**
     * Hiding the item resets a loaded clip, the same as leaving view.
     */
    override fun onViewInvisible() {
        super.onViewInvisible()
        if (voicePlayer.isLoadMedia()) {
            voicePlayer.reset()
        }
    }

    /**
     * The same exposure report as on entering, so it can be sent on both paths.
     */
    override fun onViewVisible() {
        super.onViewVisible()
        if (DensityUtils.isViewVisible(itemView, 1f) && position >= 0) {
            (data as PlayerUserCard?)?.apply {
                user?.let {
                    provider.reportExposure(
                        it.userId,
                        this@PlayUserCardDynamicHolder.position,
                        this@PlayUserCardDynamicHolder.persona,
                        reportJson
                    )
                }
            }

        }
    }

    /**
     * Inner subclass of BaseMediaPlayer whose only addition is a setter for mMediaListener, used
     * by convert to attach the card's callbacks.
     */
    inner class VoicePlayer(
        context: Context,
    ) : media.player.base.BaseMediaPlayer(context) {
        fun setMediaListener(mMediaListener: MediaListener) {
            this.mMediaListener = mMediaListener
        }

    }

    /**
     * Renders each media item as an image. Pictures use their url. Videos use their thumbnail and
     * show the play icon.
     */
    inner class AlbumAdapter : BaseQuickAdapter<PlayerCommonMedia, LzViewHolder<*>>(
        R.layout.item_view_user_card_dynamic_album,
    ) {
        protected override fun convert(holder: LzViewHolder<*>, media: PlayerCommonMedia) {
            if (media.isPicture()) {
                holder.setShown(
                    R.id.iv_player_icon,
                    false
                )
                holder.setImageUrl(R.id.iv_album, media.url)
            }
            if (media.isVedio()) {
                holder.setShown(
                    R.id.iv_player_icon,
                    true
                )
                holder.setImageUrl(R.id.iv_album, media.thumbnail)
            }
            // The click listener is set again on every bind, so it always forwards the media item
            // bound most recently.
            holder.itemView.setOnClickListener {
                onItemClick(this, media, holder, it)
            }
        }

        /**
         * Passes the holder's adapterPosition, not the media's place among pictures. The callback
         * converts it for the preview.
         */
        private fun onItemClick(adapter: AlbumAdapter, media: PlayerCommonMedia, holder: LzViewHolder<*>, it: View) {
            adapter.callBack?.invoke(media, holder.adapterPosition)
        }

        /**
         * Assigned by the outer convert. It stays null until the first bind, and clicks do nothing
         * while it is null.
         */
        var callBack: ((media: PlayerCommonMedia, position: Int) -> Unit)? = null
    }


    /**
     * Does nothing when the card has no user. When a logged-in user taps their own card, a toast
     * is shown instead of opening a chat.
     */
    private fun startPrivateChat(card: PlayerUserCard,toName: String,position: Int) {
        card.user?.let { user ->
            if (SessionManager.getInstance().isLogin() && SessionManager.getInstance().getUserId() == user.userId) {
                ToastUtils.showToast(
                    ApplicationContext.getAppContext(),
                    R.string.player_myself_tip
                )
            } else {
                // Opens the chat with the card's own polymerizeId, while the report below uses the
                // holder's polymerizeId.
                ModuleServiceUtil.SocialService.module.startPrivateChatActivityFromPolymerize(
                    context,
                    user.userId, card.skillId, card.polymerizeId
                )
                // Reports with position+4, like picture taps, and with toName as the label.
                PlayerBannerTracker.reporter.reportClick( 1, polymerizeId,user.userId,toName,position+4,source,card.user?.persona,card.reportJson)
            }
        }
    }

    /**
     * Acts as the play/stop switch. The click report with the label voice and the unshifted
     * position is sent only when playback starts.
     */
    private fun toggleVoice(card:PlayerUserCard,position: Int) {
        if (voicePlayer.isLoadMedia()) {
            voicePlayer.reset()
        } else {
            voicePlayer.start()
            card.user?.let { user ->
                PlayerBannerTracker.reporter.reportClick(1, polymerizeId, user.userId,"voice", position,source, card.user?.persona,card.reportJson)
            }
        }
    }

    /**
     * Called from the voice listener's start, reset and completion callbacks. male is the
     * listener's isMale value, so a card without a user gets the female visuals.
     */
    private fun updatePlayState(play: Boolean, male: Boolean) {
        val ivVoiceWave = getView<SVGAImageView>(R.id.iv_voice_wave)
        val svgaImageView = getView<SVGAImageView>(R.id.svgaImageView)
        // While playing, both animations are shown, the static background is hidden and the pause
        // button matches the gender.
        if (play) {
            ivVoiceWave.visibility = View.VISIBLE
            svgaImageView.visibility = View.VISIBLE
            setVisible(R.id.svgaImageBg,false)
            PPResxManager.loadSvga(svgaImageView,"key_svga_player_voice_play_white")

            if (male) {
                SvgaUtils.playSvga(
                    ivVoiceWave,
                    "svga/anim_play_male_card_dynamic.svga",
                    true
                )
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_pause_btn_male_white_bg)
            } else {
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_pause_btn_female_white_bg)
                SvgaUtils.playSvga(
                    ivVoiceWave,
                    "svga/anim_play_female_card_dynamic.svga",
                    true
                )
            }
        } else {
            // When stopped, both animations are hidden, the static background returns and the play
            // button matches the gender.
            svgaImageView.visibility = View.GONE
            ivVoiceWave.visibility = View.GONE
            setVisible(R.id.svgaImageBg,true)
            if (male) {
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_play_btn_male_white_bg)
            } else {
                setBackgroundRes(R.id.play_btn,R.drawable.tab_user_play_btn_female_white_bg)
            }
        }
    }

}
