/*
 * A header for a two-user voice room that shows each side's avatar, nickname and muted-mic icon, a
 * follow button, a call duration label and a looping speaking animation. Every constructor calls
 * init, which binds the child views from the inflated layout, wires click handlers and schedules
 * the animation. renderUser fills the views and stores leftUserId and rightUserId, which the click
 * handlers read when they call the listener. setFollowStatus styles the follow button and records
 * curFollowMark, which the follow click checks before it reports anything.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.zalnera.live.voiceroom.follow.status.FollowMark
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.utils.SvgaUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.gameroom.models.bean.PlayGameUser

import de.hdodenhof.circleimageview.CircleImageView

class VoiceRoomHeaderView : LinearLayout {
    var myAvatarView: CircleImageView? = null
    var otherAvatarView: CircleImageView? = null
    var myNickNameView: TextView? = null
    var otherNickNameView: TextView? = null
    var otherMicView: IconFontTextView? = null
    var myMicView: IconFontTextView? = null
    var mTvMicResultTip: TextView? = null
    var followView: LinearLayout? = null
    var followTextView: TextView? = null
    var followIconView: IconFontTextView? = null
    var mSpeakSvgaView: SVGAImageView? = null
    var mCallDuration: TextView? = null

    /**
     * Both ids stay 0 until renderUser sees a user with zalneRaUser, so clicks before that report
     * 0.
     */
    var leftUserId: Long = 0L
    var rightUserId: Long = 0L


    /**
     * Every callback goes through a safe call, so with no listener set the clicks do nothing.
     */
    var monVoiceRoomHeaderListenter: OnVoiceRoomHeaderListenter? = null

    /**
     * Callbacks for clicks on the avatars and on the follow button.
     */
    interface OnVoiceRoomHeaderListenter {
        fun onUserClick(userId: Long)
        fun onFollowClick(userId: Long, follow: Boolean)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Both property initializers run before any secondary constructor body calls init, so this
     * path and curFollowMark are already set when init runs.
     */
    private val mLiveStatevgaPath = "svga/voice_room.svga"

    /**
     * Uses the three constructors' context for inflation and orientation, then binds each field by
     * its layout id.
     */
    fun init(context: Context?) {
        View.inflate(context, R.layout.view_voice_room_header, this)
        orientation = VERTICAL
        myAvatarView = findViewById(R.id.cv_my_avatar)
        otherAvatarView = findViewById(R.id.cv_other_avatar)
        myNickNameView = findViewById(R.id.tv_my_nickname)
        otherNickNameView = findViewById(R.id.tv_other_nickname)
        followView = findViewById(R.id.tv_follow)
        otherMicView = findViewById(R.id.icv_other_mic_status)
        myMicView = findViewById(R.id.icv_my_mic_status)
        mTvMicResultTip = findViewById(R.id.voice_head_mic_result_tip)
        followTextView = findViewById(R.id.tv_follow_text)
        followIconView = findViewById(R.id.tv_follow_icon)
        mSpeakSvgaView = findViewById(R.id.svga_view_speak)
        mCallDuration = findViewById(R.id.tv_room_voice_duration)

        followView!!.run {
            setOnClickListener {

                // Only the unfollow mark gets past this guard, so a click reports
                // onFollowClick(leftUserId, true) at most, and is ignored once the user is
                // followed or mutual.
                if (curFollowMark != FollowMark.Companion.unfollowMark()) {
                    return@setOnClickListener
                }
                if (curFollowMark == FollowMark.Companion.unfollowMark()) {
                    monVoiceRoomHeaderListenter?.onFollowClick(leftUserId, true)
                } else {
                    monVoiceRoomHeaderListenter?.onFollowClick(leftUserId, false)
                }
            }
        }

        // The "my" avatar reports rightUserId, because renderUser puts the right user into the
        // "my" views.
        myAvatarView!!.run {
            setOnClickListener {
                monVoiceRoomHeaderListenter?.onUserClick(rightUserId)
            }
        }

        otherAvatarView!!.run {
            setOnClickListener {
                monVoiceRoomHeaderListenter?.onUserClick(leftUserId)
            }
        }

        // Starts the animation 500 ms after init, and only if the SVGA view was found; nothing is
        // scheduled otherwise.
        mSpeakSvgaView?.postDelayed({
            onStartStateSvga()
        }, 500)
    }

    fun setOnVoiceRoomHeaderListenter(monVoiceRoomHeaderListenter: OnVoiceRoomHeaderListenter) {
        this.monVoiceRoomHeaderListenter = monVoiceRoomHeaderListenter
    }

    /**
     * Sets loops to 0 so the asset animation repeats without end, then plays the asset from
     * mLiveStatevgaPath.
     */
    fun onStartStateSvga() {
        mSpeakSvgaView?.loops = 0
        SvgaUtil.playAssetSvga(mSpeakSvgaView, mLiveStatevgaPath, true)
    }

    /**
     * Stops the animation only while it is running.
     */
    fun onStopStateSvga() {
        mSpeakSvgaView?.run {
            if (isAnimating) {
                stopAnimation()
            }
        }
    }

    /**
     * 设置房间duration
     *
     * @param duration
     */
    fun setDuration(duration: String) {
        mCallDuration?.text = duration
    }

    private var curFollowMark = FollowMark.Companion.unfollowMark()

    /**
     * Shows the button, then matches the mark against the three known marks. Example: followedMark
     * gives the has-followed text and icon in black on the white background, and later clicks are
     * ignored. A mark that matches none keeps the old styling but is still stored.
     */
    fun setFollowStatus(mark: Int) {
        followView!!.visibility = View.VISIBLE
        if (FollowMark.Companion.unfollowMark() == mark) {
            followTextView?.text = context.getString(R.string.voice_follow)
            followTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            followIconView?.text = context.getString(R.string.voice_room_unfollow)
            followIconView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            followView?.background = ContextCompat
                .getDrawable(context, R.drawable.bg_shape_radius_12_3dbeff)
        }
        if (FollowMark.Companion.followedMark() == mark) {
            followTextView?.text = context.getString(R.string.has_followed)
            followTextView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            followIconView?.text = context.getString(R.string.voice_room_follow)
            followIconView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            followView?.background = ContextCompat
                    .getDrawable(context, R.drawable.bg_shape_radius_12_ffffff)
        }

        if (FollowMark.Companion.mutualFollowMark() == mark) {
            followTextView?.text = context.getString(R.string.follow_all)
            followTextView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            followIconView?.text = context.getString(R.string.voice_room_follow)
            followIconView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            followView?.background = ContextCompat
                    .getDrawable(context, R.drawable.bg_shape_radius_12_ffffff)
        }
        // Stored even for an unknown mark, and that mark also blocks the follow click.
        curFollowMark = mark
    }

    /**
     * Shows the muted icon when the mic is off and hides it when the mic is open.
     */
    fun setLeftMicStatus(openMic: Boolean) {
        otherMicView?.visibility = if (openMic) View.GONE else View.VISIBLE
    }

    fun setRightMicStatus(openMic: Boolean) {
        myMicView?.visibility = if (openMic) View.GONE else View.VISIBLE
    }

    /**
     * The left user fills the "other" views and the right user fills the "my" views.
     */
    fun renderUser(leftUser: PlayGameUser?, rightUser: PlayGameUser?) {
        // A left user without zalneRaUser is ignored, leaving the avatar, name, id and mic icon
        // from the last render.
        if (leftUser?.zalneRaUser != null) {
            LZImageLoader.getInstance().displayImage(leftUser.zalneRaUser.portrait, otherAvatarView, ImageOptionsModel.avatarOptions)
            // A null name shows as empty text.
            otherNickNameView?.text = leftUser.zalneRaUser.name ?: ""
            // Sets the id that both the follow click and the other-avatar click report.
            leftUserId = leftUser.userId
            setLeftMicStatus(leftUser.micStatus)
        }

        if (rightUser?.zalneRaUser != null) {
            // A right user without zalneRaUser is ignored, like the left side.
            LZImageLoader.getInstance().displayImage(rightUser.zalneRaUser.portrait, myAvatarView, ImageOptionsModel.avatarOptions)
            // The right side's nickname is always this fixed string and never the user's own name.
            myNickNameView?.text = context.getString(R.string.voice_room_head_str_my)
            rightUserId = rightUser.userId
            setRightMicStatus(rightUser.micStatus)
        }
    }
}
