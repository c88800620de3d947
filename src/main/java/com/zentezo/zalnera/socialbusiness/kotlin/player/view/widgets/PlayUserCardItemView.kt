/*
 * A user card widget for a player list: it shows one PlayUserCard and runs a voice-length
 * countdown with a looping animation. bindCard fills the text, online dot, avatar, age and gender
 * badge, description and skill background. It then installs the tap handler, stops any countdown
 * left from an earlier card and wires the voice toggle. startCountdown, stopPlayAnim and
 * resetVoiceTimer share mTimeDisposable, and updatePlayingState is the only place that changes
 * isPlayVoice and reports it to the listener. Every child view is reached through findCachedView,
 * which remembers each lookup by id.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayUserCard
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.manager.PlusSwitchManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageLoader
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.PrivateChatActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PlayUserCardItemView @JvmOverloads constructor(context: Context?) :
    FrameLayout(context) {
    /**
     * Told about a tap after navigation has started, and about each change of the playing state.
     */
    var mOnCardClickListenter: OnCardClickListenter? = null
    private var card: PlayUserCard? = null
    /**
     * Countdown subscription; resetVoiceTimer disposes it and sets it to null while it is still
     * live.
     */
    var mTimeDisposable: Disposable? = null
    /**
     * Created on first use in findCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        // Inflates into this FrameLayout, so the layout's ids resolve as children of this view.
        View.inflate(context, R.layout.view_item_player_user_card, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Set only through updatePlayingState; bindCard and onDetachedFromWindow read it to decide
     * whether a countdown must be stopped and reported.
     */
    var isPlayVoice = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window while playing disposes the interval, so it stops writing to a
        // detached view, and the listener hears play=false.
        if (isPlayVoice) {
            stopPlayAnim()
            updatePlayingState(false)
        }
    }

    /**
     * Can be called again on the same view with another card; every view state is rewritten and
     * the click handlers are replaced.
     */
    fun bindCard(card: PlayUserCard) {
        this.card = card

        findCachedView<TextView>(R.id.ivPlayerGamename)?.text = card.gameName
        findCachedView<TextView>(R.id.ivPlayerGamePrice)?.text = card.gamePrice

        if (card.isOnline) {
            findCachedView<View>(R.id.vPlayerUserOnline)?.background =
                ContextCompat.getDrawable(context, R.drawable.bg_online)
        } else {
            findCachedView<View>(R.id.vPlayerUserOnline)?.background =
                ContextCompat.getDrawable(context, R.drawable.bg_offline)
        }

        findCachedView<TextView>(R.id.tvPlayerUserOnline)?.text = card.onlineText

        // card.user.let has no safe call, so this block runs even with no user: the name becomes
        // null, and the badge code below treats a missing age and gender as 0.
        card.user.let { simpleUser ->
            simpleUser?.name.let { name ->
                findCachedView<TextView>(R.id.tvPlayerUserName)?.text = card.user?.name
            }

            // The portrait URL is loaded only when both the user and its portrait exist; either
            // missing falls through an elvis to the default cover.
            card.user?.let { simpleUser ->
                simpleUser.portrait?.let { portrait ->
                    ImageLoader.displayImage(
                        card.user?.portrait?.url,
                        findCachedView<CircleImageView>(R.id.ivPlayerUserAvatar)
                    )
                } ?: (findCachedView<CircleImageView>(R.id.ivPlayerUserAvatar))!!.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.default_user_cover)
                )
            } ?: (findCachedView<CircleImageView>(R.id.ivPlayerUserAvatar))!!.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.default_user_cover)
            )

            // Elvis binds tighter than <=, so this reads (age ?: 0) <= 0. With no age the badge is
            // an 18x18dp square with no padding and the age text is gone. With age 23 it wraps its
            // content at 18dp high, with 7dp side padding, and shows "23".
            if (card.user?.age ?: 0 <= 0) {
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)?.layoutParams =
                    LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(18.0f), DensityUtils.dpToPx(18.0f)
                    )
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.gravity = Gravity.CENTER
                findCachedView<TextView>(R.id.tvPlayerAge)?.visibility = View.GONE
            } else {
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)?.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(18f)
                    )
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.setPadding(
                    DensityUtils.dpToPx(
                        7.0f
                    ), 0, DensityUtils.dpToPx(7.0f), 0
                )
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.gravity = Gravity.CENTER
                findCachedView<TextView>(R.id.tvPlayerAge)?.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.tvPlayerAge)?.text =
                    String.format("%s", card.user?.age ?: 0)
            }

            // Gender 0 or missing takes the 01c3ff man style; any other value takes the ff528b
            // woman style.
            if (card.user?.gender ?: 0 == 0) {
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_01c3ff_radius11)
                findCachedView<TextView>(R.id.tvPlayerAge)!!.setTextColor(
                    ContextCompat.getColor(context, R.color.color_01c3ff)
                )
                findCachedView<IconFontTextView>(R.id.vPlayerUserGender)!!.setTextColor(
                    ContextCompat.getColor(context, R.color.color_01c3ff)
                )
                findCachedView<IconFontTextView>(R.id.vPlayerUserGender)!!.text =
                    this.resources.getString(R.string.icon_new_gender_man)
            } else {
                findCachedView<LinearLayout>(R.id.lPlayerGenderLayout)!!.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_ff528b_radius11)
                findCachedView<TextView>(R.id.tvPlayerAge)!!.setTextColor(
                    ContextCompat.getColor(context, R.color.color_ff528b)
                )
                findCachedView<IconFontTextView>(R.id.vPlayerUserGender)!!.setTextColor(
                    ContextCompat.getColor(context, R.color.color_ff528b)
                )
                findCachedView<IconFontTextView>(R.id.vPlayerUserGender)!!.text =
                    this.resources.getString(R.string.icon_new_gender_woman)
            }
        }

        if (TextUtils.isEmpty(card.gameDesc)) {
            findCachedView<TextView>(R.id.ivPlayerGameDesc)?.visibility = View.GONE
        } else {
            // Each non-overlapping blank pair is collapsed once, so "a\n\nb" becomes "a\nb", but
            // "a\n\n\nb" still keeps two newlines.
            var content = card.gameDesc.replace("\n\n", "\n")
            findCachedView<TextView>(R.id.ivPlayerGameDesc)?.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.ivPlayerGameDesc)?.text = content
        }

        loadSkillImage(card.skillImage)

        // The handler is replaced on each bind and reads the card given to that bind, so a reused
        // view always opens the latest card.
        this.setOnClickListener {
            // Tapping one's own card only shows a hint
            if (LzSession.getSession().hasSession() && LzSession.getSession().sessionUid == card.userId) {
                ToastUtils.showToast(AppContextHolder.getContext(), R.string.player_myself_tip)
                return@setOnClickListener
            }

            // Opens the plus activity when the switch is on and the service exists; otherwise
            // opens a private chat with the fixed source "trending".
            if (PlusSwitchManager.instance.isPlusEnabled() && ModuleServiceUtil.HostService.userPlusService != null) {
                ModuleServiceUtil.HostService.userPlusService.startUserPlusActivityWithSeverName(context, card.userId, card.gameName)
            } else {
                context.startActivity(PrivateChatActivity.intentFor(context, card.userId, "trending"))
            }

            // Reached only for another user's card, after the navigation call.
            mOnCardClickListenter?.onCardClick(card)
        }

        // A rebind during playback stops the old countdown and reports false before the new voice
        // is shown.
        if (isPlayVoice) {
            stopPlayAnim()
            updatePlayingState(false)
        }

        // The toggle sits on the whole skill background. One tap starts the countdown, and a
        // second tap during playback stops it.
        if (card.voice != null) {
            findCachedView<LinearLayout>(R.id.llPlayerVoiceLayout)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.tvRecordTimeView)!!.text =
                String.format("%s", card.voice?.duration ?: 0)
            findCachedView<LinearLayout>(R.id.llPlayerUserSkillBg)?.setOnClickListener {
                if (!isPlayVoice) {
                    startCountdown(card.voice?.duration ?: 0)
                    updatePlayingState(true)
                } else {
                    stopPlayAnim()
                    updatePlayingState(false)
                }
            }
        } else {
            findCachedView<LinearLayout>(R.id.llPlayerVoiceLayout)!!.visibility = View.GONE
            findCachedView<LinearLayout>(R.id.llPlayerUserSkillBg)?.setOnClickListener(null)
            // Here isPlayVoice is already false, so only the timer and the animation are reset and
            // the listener is not called.
            stopPlayAnim()
        }
    }

    /**
     * The interval's first tick comes at once, and t counts up from 0. With voiceTime 3 the label
     * shows 3, 2, 1, 0. The fifth tick, after four seconds, maps to -1, which stops playback and
     * reports false.
     */
    private fun startCountdown(voiceTime: Int) {
        // Disposing any earlier subscription first means two intervals never update the same
        // label.
        stopPlayAnim()
        mTimeDisposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            // seconds left of the voice
            .map { t -> voiceTime - t }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { costTime: Long ->
                if (costTime < 0) {
                    stopPlayAnim()
                    updatePlayingState(false)
                } else {
                    findCachedView<TextView>(R.id.tvRecordTimeView)?.text = "$costTime"
                }
            }

        // Swaps the static play icon for the SVGA view, then starts the asset animation.
        findCachedView<IconFontTextView>(R.id.svgaPlayIcon)?.visibility = View.GONE
        findCachedView<SVGAImageView>(R.id.svgaPlay)?.visibility = View.VISIBLE
        if (findCachedView<SVGAImageView>(R.id.svgaPlay) != null) {
            findCachedView<SVGAImageView>(R.id.svgaPlay)?.loops = 0
            SVGAUtil.playAssetAnim(
                findCachedView<SVGAImageView>(R.id.svgaPlay),
                "svga/anim_play_voice_play.svga",
                true,
                true
            )
        }
    }

    /**
     * Does not change isPlayVoice; callers that need the listener told pair it with
     * updatePlayingState(false).
     */
    private fun stopPlayAnim() {
        resetVoiceTimer()
        if (findCachedView<SVGAImageView>(R.id.svgaPlay) != null) {
            if (findCachedView<SVGAImageView>(R.id.svgaPlay)?.isAnimating!!) {
                findCachedView<SVGAImageView>(R.id.svgaPlay)?.stopAnimation()
            }
        }
        findCachedView<IconFontTextView>(R.id.svgaPlayIcon)?.visibility = View.VISIBLE
        findCachedView<SVGAImageView>(R.id.svgaPlay)?.visibility = View.GONE
    }

    // Cancels the countdown and shows the full voice length again
    private fun resetVoiceTimer() {
        // takeIf skips a subscription that is already disposed.
        mTimeDisposable?.takeIf { !it.isDisposed }?.run {
            mTimeDisposable?.dispose()
            mTimeDisposable = null
        }
        card?.apply {
            if (voice != null) {
                findCachedView<TextView>(R.id.tvRecordTimeView)?.text =
                    String.format("%s", voice?.duration ?: 0)
            }
        }
    }

    /**
     * Keeps the flag and the listener in step: every change of state goes out to the listener.
     */
    private fun updatePlayingState(play: Boolean) {
        isPlayVoice = play
        mOnCardClickListenter?.onCardVoiceCard(isPlayVoice)
    }

    private fun loadSkillImage(skillImage: String?) {
        // The URL goes into the tag before the load starts. The callback below compares tags, so
        // an image that finishes after the view was rebound is dropped.
        findCachedView<LinearLayout>(R.id.llPlayerUserSkillBg)!!.tag = skillImage

        ImageLoaderHelper.instance.load(skillImage).asBitmap()
            .into(object : ImageLoadingListener {
                override fun onException(
                    uri: String?,
                    view: View?,
                    imageException: Exception?
                ) {
                    // On failure the background stays as it was.
                    Logz.e(imageException)
                }

                override fun onResourceReady(uri: String?, view: View?, bitmap: Bitmap?) {
                    // The nine-patch conversion needs both the uri and the bitmap; if either is
                    // null, nothing happens.
                    if (uri != null && bitmap != null) {
                        val loadSuccessListener =
                            NineDrawableTool.SafeLoadNineImagetListener { tag, drawable ->
                                // apply only if the view still waits for this image
                                if (findCachedView<LinearLayout?>(R.id.llPlayerUserSkillBg)?.tag == tag) {
                                    findCachedView<LinearLayout?>(R.id.llPlayerUserSkillBg)?.background =
                                        drawable
                                }
                            }
                        NineDrawableTool.safeLoadNineImage(
                            context,
                            uri,
                            bitmap,
                            loadSuccessListener
                        )
                    }
                }
            })
    }

    /**
     * onCardVoiceCard receives the new value of isPlayVoice.
     */
    interface OnCardClickListenter {
        fun onCardClick(card: PlayUserCard)
        fun onCardVoiceCard(play: Boolean)
    }

    /**
     * Only a non-null view is kept for reuse. An id that finds nothing is stored as null, so it is
     * searched again on every call, and each caller gets null.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = HashMap<Int, View>()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }
}
