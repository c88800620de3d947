/*
 * Shows one player's skill card: game name and value, online state, avatar, an age and gender
 * badge, a description, a nine-patch background and an optional voice clip. render() binds a
 * PlayerUserCard and keeps it for later resets of the timer label. It also wires two taps: the
 * card opens the user-plus page or a private chat, and the skill background starts or stops the
 * voice clip. Playback state lives in isPlayVoice, which notifyVoicePlaying and the MediaListener
 * callbacks update, while mTimeDisposable holds the countdown subscription that resetPlayButton
 * disposes. The background load tags the skill view with its URL so that only the latest render's
 * image is applied.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.manager.AppConfigManager
import com.zalnera.common.utils.PlayerVoiceListenter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService
import com.dorvinia.cylavik.common.base.services.ModuleServices
import com.dorvinia.cylavik.common.base.utils.AvatarUtils
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.image.ImageLoader
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.Disposable
import io.reactivex.e_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.h.d.a

import java.util.concurrent.TimeUnit

/**
 * Built from code with a single Context constructor, so init inflates the card layout into itself
 * and sets match-parent width with wrap-content height.
 */
class PlayUserCardItemView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.view_item_player_user_card, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last card passed to render; updateRecordTime reads its voice duration to put the label back
     * after a countdown is stopped.
     */
    private var playerUserCard: PlayerUserCard? = null
    /**
     * Set true by onStart or notifyVoicePlaying(true) and cleared on completion, reset or a second
     * tap; render, onVoiceClicked and onDetachedFromWindow read it to decide whether the player
     * must be stopped.
     */
    var isPlayVoice = false
    /**
     * Countdown subscription started in startCountdown; updateRecordTime disposes it and clears
     * the field, and every resetPlayButton calls updateRecordTime.
     */
    var mTimeDisposable: Disposable? = null

    //点击监听
    interface OnCardClickListenter {
        fun onCardClick(playerUserCard: PlayerUserCard)
        fun onCardVoiceCard(isPlaying: Boolean)
    }

    //声音播放控制器
    var mPlayer =
        PlayerVoiceListenter(context, object : MediaListener {
            override fun onAutoCompletion() {
                isPlayVoice = false
                resetPlayButton()
            }

            override fun onReset() {
                isPlayVoice = false
                resetPlayButton()
            }

            override fun onStart() {
                isPlayVoice = true
            }

            override fun onStateError(i: Int, i1: Int) = Unit
            override fun onVideoSizeChanged(width: Int, height: Int) = Unit
            override fun onStatePause() = Unit
            override fun onStatePreparing() = Unit
            override fun onPrepared() = Unit
            override fun onProgress(i: Int, i1: Long, i2: Long) = Unit
            override fun onBufferProgress(i: Int) = Unit
            override fun onSeekComplete() = Unit
            override fun onInfo(i: Int, i1: Int) = Unit
        })

    var mOnCardClickListenter: OnCardClickListenter? = null

    /**
     * Binds the card fields, stores the card, starts the background load and rewires both click
     * listeners on every call, so a reused view picks up the new card's handlers.
     */
    fun render(playerUserCard: PlayerUserCard) {
        this.playerUserCard = playerUserCard
        // 游戏名
        findViewById<TextView>(R.id.ivPlayerGamename)?.apply {
            text = playerUserCard.skillName
        }
        // 游戏值
        findViewById<TextView>(R.id.ivPlayerGameValue)?.apply {
            text = playerUserCard.skillValueDesc
        }
        // 在线/离线状态
        findViewById<View>(R.id.vPlayerUserOnline)?.apply {
            background = ContextCompat.getDrawable(
                context,
                if (playerUserCard.onlineStatus) R.drawable.bg_online else R.drawable.bg_offline
            )
        }
        findViewById<TextView>(R.id.tvPlayerUserOnline)?.apply {
            text = playerUserCard.onlineStatusDesc
        }
        playerUserCard.user?.let { user ->
            // 用户名字
            if (user.name != null) {
                findViewById<TextView>(R.id.tvPlayerUserName)?.apply {
                    text = user.name
                }
            }
            // 用户头像
            if (playerUserCard.user != null) {
                if (user.portrait != null) {
                    AvatarUtils.loadAvatar(user.portrait!!.url, findViewById<CircleImageView>(R.id.ivPlayerUserAvatar))
                } else {
                    findViewById<CircleImageView>(R.id.ivPlayerUserAvatar).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.default_user_cover
                        )
                    )
                }
            } else {
                findViewById<CircleImageView>(R.id.ivPlayerUserAvatar).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.default_user_cover)
                )
            }
            // 用户年龄
            if (user.age <= 0) {
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout)?.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(18f),
                        DensityUtils.dpToPx(18f)
                    )
                }
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout).apply {
                    setPadding(0, 0, 0, 0)
                    gravity = Gravity.CENTER
                }
                findViewById<TextView>(R.id.tvPlayerAge)?.apply {
                    visibility = View.GONE
                }
            } else {
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout)?.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dpToPx(18f)
                    )
                }
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout).apply {
                    setPadding(DensityUtils.dpToPx(7f), 0, DensityUtils.dpToPx(7f), 0)
                    gravity = Gravity.CENTER
                }
                findViewById<TextView>(R.id.tvPlayerAge)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tvPlayerAge)?.apply {
                    text = String.format("%s", user.age)
                }

            }

            // 用户性别
            if (user.gender == 0) {
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.bg_01c3ff_radius11)
                }
                findViewById<TextView>(R.id.tvPlayerAge).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.color_01c3ff))
                }
                findViewById<IconFontTextView>(R.id.vPlayerUserGender).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.color_01c3ff))
                    text = resources.getString(R.string.icon_new_gender_man)
                }
            } else {
                findViewById<LinearLayout>(R.id.lPlayerGenderLayout).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.bg_ff528b_radius11)
                }
                findViewById<TextView>(R.id.tvPlayerAge).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.color_ff528b))
                }
                findViewById<IconFontTextView>(R.id.vPlayerUserGender).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.color_ff528b))
                    text = resources.getString(R.string.icon_new_gender_woman)
                }
            }
        }
        // 玩法介绍
        if (TextUtils.isEmpty(playerUserCard.skillDesc)) {
            findViewById<TextView>(R.id.ivPlayerGameDesc)?.apply {
                visibility = View.GONE
            }
        } else {
            var skillDesc = playerUserCard.skillDesc
            // A single replace pass over non-overlapping pairs: "a\n\nb" becomes "a\nb", but three
            // newlines in a row become two, not one.
            skillDesc = skillDesc.replace("\n\n", "\n")
            findViewById<TextView>(R.id.ivPlayerGameDesc)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.ivPlayerGameDesc)?.apply {
                text = skillDesc
            }

        }

        // 技能卡背景
        loadSkillBgImage(playerUserCard.skillBgImg)

        // 卡片点击功能
        setOnClickListener {
            onCardClicked(playerUserCard, this, it)
        }

        // 语音布局属性
        if (playerUserCard.voice != null) {
            findViewById<LinearLayout>(R.id.llPlayerVoiceLayout).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tvRecordTimeView).apply {
                text = String.format("%s", playerUserCard.voice!!.duration)
            }
            // 语音卡片点击
            findViewById<LinearLayout>(R.id.llPlayerUserSkillBg)?.setOnClickListener {
                onVoiceClicked(this, playerUserCard, it)
            }
        } else {
            findViewById<LinearLayout>(R.id.llPlayerVoiceLayout).apply {
                visibility = View.GONE
            }
            // 语音卡片点击
            findViewById<LinearLayout>(R.id.llPlayerUserSkillBg)?.setOnClickListener(null)
            // The new card has no clip, but audio from the previous card may still be playing, so
            // the host is told and the player is reset.
            if (isPlayVoice) {
                notifyVoicePlaying(false)
                mPlayer.reset()
            }
            // Runs even when nothing was playing, so any leftover timer is disposed and the idle
            // play icon is shown.
            resetPlayButton()
        }
    }

    /**
     * 点击卡片，跳转到用户页或私聊
     */
    private fun onCardClicked(
        playerUserCard: PlayerUserCard,
        playUserCardItemView: PlayUserCardItemView,
        it: View,
    ) {
        // A logged-in user who taps their own card gets a toast and no navigation; a logged-out
        // user skips this check.
        if (SessionManager.getInstance().isLogin()) {
            if (SessionManager.getInstance().getUserId() == playerUserCard.id) {
                ToastUtils.show(
                    ApplicationContext.getAppContext(),
                    R.string.player_myself_tip
                )
                return
            }
        }
        // The user-plus page is used only when the app config enables it. Otherwise the service
        // stays null and the tap falls back to a private chat opened with the "trending" source.
        val hostModuleService: IHostModuleService? =
            if (AppConfigManager.Companion.getInstance().isUserPlusEnabled()) ModuleServices.Host.service else null
        if (hostModuleService != null) {
            hostModuleService.startUserPlusActivityWithSeverName(
                playUserCardItemView.context,
                playerUserCard.id,
                playerUserCard.skillName
            )
        }else{
            ModuleServices.Chat.service.startPrivateChatActivity(
                playUserCardItemView.context,
                playerUserCard.id,
                "trending"
            )
        }
        // The host callback fires after either navigation, but not after the early return for the
        // user's own card.
        playUserCardItemView.mOnCardClickListenter?.onCardClick(playerUserCard)
    }

    /**
     * 语音点击事件
     */
    private fun onVoiceClicked(
        playUserCardItemView: PlayUserCardItemView,
        playerUserCard: PlayerUserCard,
        it: View,
    ) {
        // Toggles playback. Starting shows the countdown and animation, reports true, then loads
        // and starts the clip URL. A second tap restores the button, reports false and resets the
        // player.
        if (!isPlayVoice) {
            startCountdown(playerUserCard.voice!!.duration)
            notifyVoicePlaying(true)
            mPlayer.setUp(playerUserCard.voice!!.url)
            mPlayer.start()
        } else {
            resetPlayButton()
            notifyVoicePlaying(false)
            mPlayer.reset()
        }
    }

    /**
     * 重置播放按钮
     */
    private fun resetPlayButton() {
        // The timer is disposed first, so no later tick can overwrite the duration text that is
        // restored right after.
        updateRecordTime()
        if (findViewById<SVGAImageView>(R.id.svgaPlay) != null && findViewById<SVGAImageView>(R.id.svgaPlay).e()) {
            findViewById<SVGAImageView>(R.id.svgaPlay).i()
        }
        // Swaps the animated view back to the static play icon.
        findViewById<IconFontTextView>(R.id.svgaPlayIcon)?.visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.svgaPlay)?.visibility = View.GONE
    }

    /**
     * 更新文本的播放时间
     */
    private fun updateRecordTime() {
        //更新文本的播放时间
        if (mTimeDisposable != null) {
            // The field is cleared only if the subscription is still live; one that is already
            // disposed stays referenced until startCountdown replaces it.
            if (!mTimeDisposable!!.isDisposed) {
                mTimeDisposable?.dispose()
                mTimeDisposable = null
            }
        }
        // With no stored card, or a card without a voice, the label is left as it is.
        if (playerUserCard != null) {
            if (playerUserCard!!.voice != null) {
                findViewById<TextView>(R.id.tvRecordTimeView)?.apply {
                    text = String.format("%s", playerUserCard!!.voice!!.duration)
                }
            }
        }
    }

    /**
     * Leaving the window while playing restores the button, reports false to the host and resets
     * the player, so audio does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isPlayVoice) {
            resetPlayButton()
            notifyVoicePlaying(false)
            mPlayer.reset()
        }
    }

    /**
     * 执行语音播放倒计时
     */
    private fun startCountdown(totalSecond: Int) {
        // Calling resetPlayButton first disposes any running countdown before the new subscription
        // is stored in mTimeDisposable.
        resetPlayButton()
        mTimeDisposable = e_2.d(0, 1, TimeUnit.SECONDS)
            .v(
                CountdownMapper(
                    totalSecond
                )
            )
            .c(a.a())
            .a(a.a())
            .i(Consumer { t ->
                if (t < 0) {
                    // A negative remaining value ends the countdown through resetPlayButton, which
                    // disposes this subscription and restores the duration text. Values from zero
                    // upward are written to the label.
                    resetPlayButton()
                    return@Consumer
                }
                val countdownTime = this@PlayUserCardItemView.findViewById<TextView>(R.id.tvRecordTimeView)
                if (countdownTime != null) {
                    countdownTime.text = String.format("%s", t)
                }

            })
        // Hides the static icon and shows the animated view while the clip plays; resetPlayButton
        // reverses both.
        findViewById<IconFontTextView>(R.id.svgaPlayIcon)?.apply {
            visibility = View.GONE
        }
        findViewById<SVGAImageView>(R.id.svgaPlay)?.apply {
            visibility = View.VISIBLE
        }
        if (findViewById<SVGAImageView>(R.id.svgaPlay) != null) {
            // Sets the loop count before SvgaUtils.play starts the voice animation from the svga
            // asset path.
            findViewById<SVGAImageView>(R.id.svgaPlay)?.setLoops(0)
            SvgaUtils.play(
                findViewById<SVGAImageView>(R.id.svgaPlay),
                "svga/anim_play_voice_play.svga",
                true,
                true
            )
        }
    }

    /**
     * Turns an elapsed count t into seconds left: with startSeconds 5, t = 2 gives 3 and t = 6
     * gives -1, which is the value that ends the countdown.
     */
    private class CountdownMapper(private val startSeconds: Int) : Function<Long, Long> {
        override fun apply(t: Long): Long {
            return startSeconds - t
        }

    }

    /**
     * 通知语音播放状态
     */
    private fun notifyVoicePlaying(isPlaying: Boolean) {
        // Keeps isPlayVoice and the host in step. The MediaListener callbacks above set
        // isPlayVoice directly without notifying the host.
        isPlayVoice = isPlaying
        mOnCardClickListenter?.onCardVoiceCard(isPlaying)
    }


    //*************************** 技能卡背景 ==========================
    private fun loadSkillBgImage(url: String) {
        // Tags the view with the URL so that savePlayVoiceItemSkillBgImage can drop a late result
        // from an earlier render of a reused view.
        findViewById<LinearLayout>(R.id.llPlayerUserSkillBg).tag = url
        ImageLoader.getInstance()
            .load(url)
            .asBitmap()
            .into(object : ImageLoadingListener {
                override fun onException(url: String?, view: View?, e: Exception?) {
                    Logz.Companion.e(e)
                }

                override fun onResourceReady(lUrl: String?, v: View?, b: Bitmap?) {
                    // A missing URL or bitmap ends the load without a change; load failures are
                    // only logged.
                    if (lUrl == null || b == null) return
                    loadNineBubble(
                        lUrl,
                        b
                    )

                }
            })
    }

    /**
     * Created once per view and passed to every loadNineDrawable call; it forwards each parsed
     * drawable to the tag check below.
     */
    private val bubbleEffectListener =
        NineDrawableTool.SafeLoadNineImagetListener { lUrl, lDrawable ->
            onSkillBgReady(
                this@PlayUserCardItemView,
                lUrl,
                lDrawable
            )
        }


    private fun onSkillBgReady(
        itemview: PlayUserCardItemView,
        lUrl: String,
        lDrawable: NinePatchDrawable,
    ) {
        itemview.savePlayVoiceItemSkillBgImage(lUrl, lDrawable)
    }

    private fun savePlayVoiceItemSkillBgImage(lUrl: String, lDrawable: NinePatchDrawable) {
        // Applies the drawable only if the tag still equals the URL it was loaded for. After
        // render with URL A and then B, a late result for A is dropped.
        if (findViewById<LinearLayout>(R.id.llPlayerUserSkillBg)?.tag == lUrl) {
            findViewById<LinearLayout>(R.id.llPlayerUserSkillBg)?.apply {
                background = lDrawable
            }
        }
    }

    /**
     * Hands the downloaded bitmap to NineDrawableTool, which delivers a NinePatchDrawable for this
     * URL to bubbleEffectListener.
     */
    private fun loadNineBubble(url: String, bitmap: Bitmap) {
        NineDrawableTool.loadNineDrawable(
            context, url, bitmap,
            bubbleEffectListener
        )
    }
}
