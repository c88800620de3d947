/*
 * Binds a user card from the play tab list into a row view, filling the avatar, name, online flag,
 * skill image, order count, evaluation tags, price, city and gender-tinted play button. Each
 * holder owns one VoicePlayer, and each bind gives it the card's voice URL and a fresh
 * VoicePlaybackListener. That listener calls back into the holder to swap the play/pause art and
 * update the remaining-time text. Visibility, recycle and lifecycle callbacks reset the player
 * whenever media is loaded, and they send exposure reports to the provider. Clicks on the avatar
 * and the play area go through the companion helpers, which forward to the provider.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.ui.adapter.providers.PlayTabCardListProvider
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import media.player.core.BaseMediaPlayer

class PlayTabCardListHolder constructor(
    view: View,
    private var mPlayerTabId: Long,
    private var mPlayerTabName: String,
    provider: PlayTabCardListProvider
) : LzViewHolder<PlayerUserCard>(view) {
    /**
     * Nullable copy of the constructor provider; every report and item click goes through it with
     * a safe call.
     */
    private var mProvider: PlayTabCardListProvider? = provider
    /**
     * One player per holder; it is reused across binds, so each bind re-runs setUp and replaces
     * the listener.
     */
    private var mVoicePlayer: VoicePlayer = VoicePlayer(view.context)
    private var mDataInfo: PlayerUserCard? = null
    /**
     * Position from the last bind, set to -1 on recycle so exposure is not reported until the
     * holder is bound again.
     */
    private var mCachePosition = 0
    /**
     * Joined evaluation tags of the bound card, or empty; sent with exposure and click reports.
     */
    private var tagName = ""
    /**
     * Width from the layout on the first bind, captured before the no-skill branch shrinks the
     * view to 15dp, so later binds can restore it.
     */
    private var mSkillImageWidth: Int? = null

    override fun convert(
        context: Context,
        provider: ItemProvider<PlayerUserCard, DevViewHolder<ItemBean>>,
        data: PlayerUserCard,
        position: Int
    ) {
        MethodTracer.i(64679)
        super.convert(context, provider, data, position)
        mCachePosition = position
        mDataInfo = data
        data.user?.let { userInfo ->
            val bigAvatar = getView<ImageView>(R.id.iv_big_avatar)
            GlideImageLoader.loadRoundImage(
                context,
                userInfo.portrait?.url.toString(),
                bigAvatar,
                12
            )
            setText(R.id.tv_name, userInfo.name)
            //是否在线
            setVisible(R.id.onLine_layout, data.onlineStatus)
            val skillImage = getView<ImageView>(R.id.skillImage)
            // Captured only once: a recycled holder may already carry the 15dp width, which must
            // not become the remembered width.
            if (mSkillImageWidth == null) {
                mSkillImageWidth = skillImage.layoutParams.width
            }
            if (data.skillUrl.isNotEmpty()) {
                mSkillImageWidth?.let { w ->
                    skillImage.layoutParams = skillImage.layoutParams.apply { width = w }
                }
                GlideImageLoader.loadImage(context, data.skillUrl, skillImage)
            } else {
                skillImage.setImageDrawable(null)
                // The cast assumes the skill image sits in a LinearLayout; any other parent type
                // makes it throw.
                val params: LinearLayout.LayoutParams =
                    (skillImage.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 15.dp()
                    }
                skillImage.layoutParams = params
            }
            // Order count label: 150000 gives "10万+", 25000 gives 25000 / 10000 = 2 and so "2万+",
            // and 9999 stays "9999".
            val playerCount =
                when {
                    data.playerOrderCount >= 100000 -> "10万+"
                    data.playerOrderCount >= 10000 -> "${data.playerOrderCount / 10000}万+"
                    else -> "${data.playerOrderCount}"
                }

            val serviceText =
                String.format(
                    context.resources.getString(R.string.str_order_service_count),
                    playerCount
                )
            setText(R.id.service_count, serviceText)
            //技能标签
            if (data.evalTags.isNotEmpty()) {
                // Joins tags with "  ·  " and stops after index 3, so at most four show: [a, b, c,
                // d, e] gives "a  ·  b  ·  c  ·  d".
                val skillName = StringBuilder()
                for (i in data.evalTags.indices) {
                    if (i > 0) {
                        skillName.append("  ·  ")
                    }
                    skillName.append(data.evalTags[i])
                    if (i > 2) {
                        break
                    }
                }
                tagName = skillName.toString()
                setText(R.id.skillTag, skillName.toString())
            } else {
                tagName = ""
                setTextRes(R.id.skillTag, R.string.wait_for_your_evaluation)
            }
            //价格
            setText(R.id.coin, data.value.toString())
            // With costVal 30 the text is "金币/30" followed by unit; with costVal 0 or less the
            // number is left out and only the unit follows.
            setText(
                R.id.preTime,
                String.format(
                    "金币/%s%s",
                    if (data.costVal > 0) {
                        data.costVal.toString()
                    } else {
                        ""
                    },
                    data.unit
                )
            )
            //Tab 2 才有地区名
            if (mPlayerTabId == 2L) {
                setVisible(R.id.city, true)
                setText(R.id.city, userInfo.city)
            } else {
                setVisible(R.id.city, false)
            }
            //性别
            if (userInfo.gender == 1) {
                // Gender 1 gets the female art and any other value gets the male art; when user is
                // null, none of these backgrounds are set.
                setBackgroundRes(R.id.play_layout, R.drawable.bg_female_play_layout)
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_play_btn_female)
            } else {
                setBackgroundRes(R.id.play_layout, R.drawable.bg_male_play_layout)
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_play_btn_male)
            }
        }
        // The listener and both click lambdas capture this bind's data and position, which is why
        // every bind replaces them.
        data.voice?.let { audio ->
            setVisible(R.id.play_layout, true)
            setText(
                R.id.tv_voice_time,
                String.format(
                    context.resources.getString(R.string.voice_time),
                    audio.duration
                )
            )
            mVoicePlayer.setUp(audio.url)
            mVoicePlayer.setMediaListener(VoicePlaybackListener(data, this, context, audio))
            // The play layout gets a click handler only in this branch; when there is no voice,
            // the layout is hidden instead.
            setOnClickListener(R.id.play_layout) { v -> onPlayClick(this, data, position, v) }
        } ?: run {
            setText(
                R.id.tv_voice_time,
                String.format(
                    context.resources.getString(R.string.voice_time),
                    0
                )
            )
            mVoicePlayer.setUp("")
            setVisible(R.id.play_layout, false)
        }
        setOnClickListener(R.id.iv_big_avatar) { v -> onAvatarClick(this, context, data, position, v) }
        MethodTracer.o(64679)
    }

    /**
     * Toggles playback. If media is loaded, it resets the player. Otherwise it starts the player
     * and reports a "voice" click with a 1-based position. card is not read here; the report uses
     * mDataInfo.
     */
    private fun onVoiceClick(card: PlayerUserCard, position: Int) {
        MethodTracer.i(64681)
        if (mVoicePlayer.isLoadMedia) {
            mVoicePlayer.reset()
        } else {
            mVoicePlayer.start()
            mDataInfo?.let {
                mProvider?.reportClick(it, "voice", tagName, position + 1)
            }
        }
        MethodTracer.o(64681)
    }

    /**
     * Swaps between the playing state (SVGA animation shown, background image hidden, pause art)
     * and the idle state (SVGA view's i() called, background shown, play art), choosing male or
     * female art.
     */
    private fun animPlay(isPlay: Boolean, isMale: Boolean) {
        MethodTracer.i(64680)
        val svgaImageView = getView<SVGAImageView>(R.id.svgaImageView)
        val svgaImageBg = getView<ImageView>(R.id.svgaImageBg)
        if (isPlay) {
            PPResxManager.playSvga(svgaImageView, "key_svga_player_voice_play_black")
            svgaImageBg.hide()
            if (isMale) {
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_pause_btn_male)
            } else {
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_pause_btn_female)
            }
        } else {
            svgaImageView.i()
            svgaImageBg.show()
            if (isMale) {
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_play_btn_male)
            } else {
                setBackgroundRes(R.id.play_btn, R.drawable.tab_user_play_btn_female)
            }
        }
        MethodTracer.o(64680)
    }

    override fun onViewVisible() {
        MethodTracer.i(64682)
        super.onViewVisible()
        // Exposure is reported only when the visibility check passes with the 1.0f argument. It
        // sends the 0-based cached position, while click reports send position + 1.
        if (DensityUtils.isViewVisible(itemView, 1.0f)) {
            if (mCachePosition >= 0) {
                mDataInfo?.let {
                    mProvider?.reportExposure(it, tagName, mCachePosition)
                }
            }
        }
        MethodTracer.o(64682)
    }

    /**
     * On enter, this repeats the exposure check from onViewVisible. On leave, it stops any loaded
     * voice so audio does not keep playing off-screen.
     */
    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(64683)
        super.onViewEnter(enter)
        if (enter) {
            if (DensityUtils.isViewVisible(itemView, 1.0f)) {
                if (mCachePosition >= 0) {
                    mDataInfo?.let {
                        mProvider?.reportExposure(it, tagName, mCachePosition)
                    }
                }
            }
        } else {
            if (mVoicePlayer.isLoadMedia) {
                mVoicePlayer.reset()
            }
        }
        MethodTracer.o(64683)
    }

    override fun onViewInvisible() {
        MethodTracer.i(64685)
        super.onViewInvisible()
        if (mVoicePlayer.isLoadMedia) {
            mVoicePlayer.reset()
        }
        MethodTracer.o(64685)
    }

    override fun onViewRecycled() {
        MethodTracer.i(64686)
        super.onViewRecycled()
        if (mVoicePlayer.isLoadMedia) {
            mVoicePlayer.reset()
        }
        // Marks the holder as unbound so later visibility callbacks skip exposure reporting.
        mCachePosition = -1
        MethodTracer.o(64686)
    }

    /**
     * Stops loaded voice when the hosting lifecycle pauses.
     */
    override fun onLifecyclePause() {
        MethodTracer.i(64684)
        super.onLifecyclePause()
        if (mVoicePlayer.isLoadMedia) {
            mVoicePlayer.reset()
        }
        MethodTracer.o(64684)
    }

    /**
     * Nested, not inner, so it keeps an explicit holder reference and the bound card, and it turns
     * player events into UI updates on that holder.
     */
    class VoicePlaybackListener(
        private val card: PlayerUserCard,
        private val holder: PlayTabCardListHolder,
        private val context: Context,
        private val media: PlayerCommonMedia
    ) : PlayerListenerAdapter() {
        /**
         * True only when the card has a user whose gender is not 1; a card with no user counts as
         * female, and that choice picks the animation art.
         */
        private val male: Boolean = card.user != null && card.user?.gender != 1

        /**
         * On completion and on reset, the time text goes back to the full duration and the button
         * returns to its play art.
         */
        override fun onAutoCompletion() {
            MethodTracer.i(25739)
            super.onAutoCompletion()
            holder.setText(
                R.id.tv_voice_time,
                String.format(context.resources.getString(R.string.voice_time), media.duration)
            )
            holder.animPlay(false, male)
            MethodTracer.o(25739)
        }

        override fun onReset() {
            MethodTracer.i(25740)
            super.onReset()
            holder.setText(
                R.id.tv_voice_time,
                String.format(context.resources.getString(R.string.voice_time), media.duration)
            )
            holder.animPlay(false, male)
            MethodTracer.o(25740)
        }

        override fun onStart() {
            MethodTracer.i(25742)
            super.onStart()
            holder.animPlay(true, male)
            MethodTracer.o(25742)
        }

        /**
         * Shows the remaining time in whole seconds: total 15000 and current 3400 leave 11600, and
         * 11600 / 1000 truncates to 11.
         */
        override fun onProgress(percent: Int, currentDuration: Long, totalDuration: Long) {
            MethodTracer.i(25741)
            super.onProgress(percent, currentDuration, totalDuration)
            //剩余时长，显示为秒
            val totalTime = kotlin.math.round((totalDuration - currentDuration).toDouble())
            holder.setText(
                R.id.tv_voice_time,
                String.format(context.resources.getString(R.string.voice_time), (totalTime / 1000).toInt())
            )
            MethodTracer.o(25741)
        }

        fun isMale(): Boolean {
            return male
        }
    }

    /**
     * Inner only so it can live in the holder; its one addition exposes the base player's
     * mMediaListener field through a setter.
     */
    inner class VoicePlayer(context: Context) : BaseMediaPlayer(context) {
        fun setMediaListener(listener: MediaListener) {
            MethodTracer.i(72136)
            this.mMediaListener = listener
            MethodTracer.o(72136)
        }
    }

    companion object {
        /**
         * Static click helpers take the holder explicitly and forward to its private members.
         */
        private fun onPlayClick(
            holder: PlayTabCardListHolder,
            card: PlayerUserCard,
            position: Int,
            v: View
        ) {
            MethodTracer.i(64687)
            holder.onVoiceClick(card, position)
            MethodTracer.o(64687)
        }

        /**
         * Lets the provider handle the item click, then reports a "cover" click for the holder's
         * current mDataInfo with a 1-based position.
         */
        private fun onAvatarClick(
            holder: PlayTabCardListHolder,
            context: Context,
            card: PlayerUserCard,
            position: Int,
            v: View
        ) {
            MethodTracer.i(64688)
            holder.mProvider?.onItemClick(context, holder, card, position)
            holder.mDataInfo?.let {
                holder.mProvider?.reportClick(it, "cover", holder.tagName, position + 1)
            }
            MethodTracer.o(64688)
        }
    }
}
