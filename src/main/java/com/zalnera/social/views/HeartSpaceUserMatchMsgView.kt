/*
 * Renders one chat bubble for a match message between two users. Inflating the layout happens at
 * construction and fixes the inner container's width from the screen width. Callers then pass a
 * message to bindMessage, which checks whether the creator is the logged-in user. That check also
 * stores the logged-in user's portrait URL, which bindMatchInfo reads afterwards, so it has to run
 * first. bindMatchInfo fills the title, star sign, both avatars, the sent or received background,
 * the tag flow through bindTags and a click action.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.HeartSpaceMatcherInfo
import com.zalnera.social.biz.chat.models.bean.HeartSpaceUserMatchMsg
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.FlowLayout
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagAdapter
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagFlowLayout

/**
 * The JvmOverloads constructor lets the view be inflated from XML or built in code, and init
 * creates its children at once.
 */
class HeartSpaceUserMatchMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    // Screen width divided by this ratio gives the message container width
    private var widthRatio = 1.5690376569037656

    /**
     * Written only by isCurrentUser while someone is logged in; while it is null, loading the left
     * avatar is skipped.
     */
    private var currentUserPortrait: String? = null

    private val currentUser: ImageView by bindView(R.id.currentUser)
    private val targetUser: ImageView by bindView(R.id.targetUser)

    private val userMatchBg: ImageView by bindView(R.id.userMatchBg)
    private val userMatchStar: TextView by bindView(R.id.userMatchStar)
    private val userMatchTa: TextView by bindView(R.id.userMatchTa)
    private val userMatchTitle: IconFontTextView by bindView(R.id.userMatchTitle)
    private val userMatchTagFlow: TagFlowLayout by bindView(R.id.userMatchTagFlow)

    private val matcherMsgContainer: ConstraintLayout by bindView(R.id.matcherMsgContainer)

    init {
        initView(context)
    }

    /**
     * The inflate call must come first so the container's layoutParams exist. For example, a
     * 1080-pixel screen gives 1080 / ratio ≈ 688.3, which toInt cuts to 688.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.social_view_chat_heart_space_usermatch_msg, this)
        matcherMsgContainer.run {
            val containerWidth = ViewUtils.getScreenWidth(context) / widthRatio
            layoutParams.width = containerWidth.toInt()
        }
    }

    /**
     * With no one logged in this returns false and leaves currentUserPortrait untouched; otherwise
     * it records the portrait URL before comparing ids.
     */
    private fun isCurrentUser(userId: Long?): Boolean {
        if (LoginUserInfoUtil.isLoggedIn()) {
            currentUserPortrait = LoginUserInfoUtil.getPortraitUrl()
            return LoginUserInfoUtil.isCurrentUser(userId)
        }
        return false
    }

    private fun bindMatchInfo(matchInfo: HeartSpaceMatcherInfo, isCurrentUser: Boolean) {
        userMatchTitle.text = matchInfo.title
        // A null or blank star sign hides userMatchTa; userMatchStar gets new text only when there
        // is a value.
        if (matchInfo.starSign.isNullOrBlank()) {
            userMatchTa.setGone()
        } else {
            userMatchTa.setVisible()
            userMatchStar.text = matchInfo.starSign
        }
        // Both avatars use the same circular options: a 2.5f white border and a white circle
        // drawable. A null URL skips the load, so the ImageView keeps what it showed before.
        currentUserPortrait?.run {
            GlideUtils.loadUrlWithOptions(
                currentUser.context,
                this,
                currentUser,
                GlideUtils.buildCircleBorderOptionsById(
                    this@HeartSpaceUserMatchMsgView.currentUser.context,
                    2.5f,
                    this@HeartSpaceUserMatchMsgView.currentUser.context.resources.getColor(R.color.white),
                    R.drawable.common_bg_circle_white
                )
            )
        }
        matchInfo.portrait?.run {
            GlideUtils.loadUrlWithOptions(
                targetUser.context,
                this,
                targetUser,
                GlideUtils.buildCircleBorderOptionsById(
                    targetUser.context,
                    2.5f,
                    targetUser.context.resources.getColor(R.color.white),
                    R.drawable.common_bg_circle_white
                )
            )
        }
        // The flag passed in by bindMessage selects the sent or the received background drawable.
        if (isCurrentUser) {
            userMatchBg.background = PPResUtil.getDrawable(R.drawable.socail_bg_heart_user_match_send)
        } else {
            userMatchBg.background = PPResUtil.getDrawable(R.drawable.social_bg_heart_user_match_receiver)
        }
        // With a null tag list, bindTags is not called, so the flow layout keeps whatever adapter
        // it had before.
        matchInfo.tagList?.run {
            bindTags(this)
        }
        // The listener covers the whole view and acts only when the message carries an action; an
        // empty string goes as the third argument.
        onClick {
            matchInfo.starSingAction?.run {
                ModuleServiceUtil.HostService.actionService.action(this, context, "")
            }
        }
    }

    private fun bindTags(tagList: List<String>) {
        userMatchTagFlow.setTagMargins(0, 0, 8, 8)
        with(userMatchTagFlow) {
            maxSelectCount = 0
            adapter = object : TagAdapter<String>(tagList) {
                override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
                    // Passing false returns the view unattached, so the flow layout can add it
                    // itself.
                    val tagView = LayoutInflater.from(userMatchTagFlow.context).inflate(
                        R.layout.social_view_heart_user_match_tag, userMatchTagFlow, false
                    )
                    tagView.findViewById<TextView>(R.id.userMatchTag).text = tag
                    return tagView
                }
            }
        }
    }

    /**
     * If the creator is the logged-in user, the creator's info shows as a sent bubble; otherwise
     * the receiver's info shows as received. A null creatorInfo, or a null receiverInfo in the
     * second case, binds nothing.
     */
    fun bindMessage(message: HeartSpaceUserMatchMsg) {
        message.creatorInfo?.run {
            if (isCurrentUser(this.userId)) {
                bindMatchInfo(this, true)
            } else {
                message.receiverInfo?.run { bindMatchInfo(this, false) }
            }
        }
    }

}
