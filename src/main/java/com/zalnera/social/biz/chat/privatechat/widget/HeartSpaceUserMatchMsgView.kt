/*
 * Renders a chat message card for a heart space user match, sized to a fraction of the screen
 * width. A caller passes a HeartSpaceUserMatchMsg to bindMessage, which asks isSelfUser whether
 * the creator is the logged-in user and so picks either the creator's or the receiver's matcher
 * info. isSelfUser also caches the logged-in user's portrait in currentUserPortrait, which
 * bindMatcherInfo reads next, so that check must run before binding. bindMatcherInfo then fills
 * the title, star sign, both avatars, background, tag flow and click action.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setInVisible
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

class HeartSpaceUserMatchMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val currentUser: ImageView by bindView(R.id.currentUser)

    private val targetUser: ImageView by bindView(R.id.targetUser)

    private val userMatchBg: ImageView by bindView(R.id.userMatchBg)

    private val userMatchStar: TextView by bindView(R.id.userMatchStar)

    private val userMatchTa: TextView by bindView(R.id.userMatchTa)

    private val userMatchTitle: IconFontTextView by bindView(R.id.userMatchTitle)

    private val userMatchTagFlow: TagFlowLayout by bindView(R.id.userMatchTagFlow)

    private val matcherMsgContainer: ConstraintLayout by bindView(
        R.id.matcherMsgContainer
    )

    /**
     * Written only by isSelfUser while a user is logged in and never reset, so a bind made after
     * logout still loads the last cached portrait.
     */
    private var currentUserPortrait: String? = null

    // The message container is the screen width divided by this value
    private var widthDivisor: Double = 1.5690376569037656

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below widthDivisor; placed above it, initView would divide by 0.0.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.social_view_chat_heart_space_usermatch_msg, this)
        // The layout is inflated first so the bound children and their layout params exist; for
        // example a 1080 px screen gives 1080 / 1.569… ≈ 688.3, truncated by toInt to 688.
        matcherMsgContainer.layoutParams.width =
            (ViewUtils.getScreenWidth(context) / widthDivisor).toInt()
    }

    // Also caches the logged-in user's portrait when a user is logged in
    private fun isSelfUser(userId: Long?): Boolean {
        // When logged out it returns false without touching the cache, so bindMessage falls
        // through to receiverInfo.
        if (LoginUserInfoUtil.isLoggedIn()) {
            currentUserPortrait = LoginUserInfoUtil.getPortraitUrl()
            return LoginUserInfoUtil.isCurrentUser(userId)
        }
        return false
    }

    private fun bindMatcherInfo(
        matchInfo: HeartSpaceMatcherInfo,
        creator: Boolean
    ) {
        userMatchTitle.text = matchInfo.title
        // A null or blank star sign hides userMatchTa but leaves userMatchStar's earlier text in
        // place.
        if (matchInfo.starSign.isNullOrBlank()) {
            userMatchTa.setInVisible()
        } else {
            userMatchTa.setVisible()
            userMatchStar.text = matchInfo.starSign
        }

        // Both avatars use the same circular white border of width 2.5f; a null URL skips loading
        // and keeps whatever image the view already shows.
        currentUserPortrait?.let {
            GlideUtils.loadUrlWithOptions(
                currentUser.context,
                it,
                currentUser,
                GlideUtils.buildCircleBorderOptionsById(
                    currentUser.context,
                    2.5f,
                    currentUser.context.resources.getColor(R.color.white),
                    R.drawable.common_bg_circle_white
                )
            )
        }

        matchInfo.portrait?.let {
            GlideUtils.loadUrlWithOptions(
                targetUser.context,
                it,
                targetUser,
                GlideUtils.buildCircleBorderOptionsById(
                    targetUser.context,
                    2.5f,
                    targetUser.context.resources.getColor(R.color.white),
                    R.drawable.common_bg_circle_white
                )
            )
        }
        // The creator flag only picks between the sender and receiver background drawables.
        if (creator) {
            userMatchBg.background =
                PPResUtil.getDrawable(R.drawable.socail_bg_heart_user_match_send)
        } else {
            userMatchBg.background =
                PPResUtil.getDrawable(R.drawable.social_bg_heart_user_match_receiver)
        }
        // A null tag list leaves the tags from any earlier bind on screen.
        matchInfo.tagList?.let {
            renderTags(it)
        }
        // Each bind replaces the whole view's click handler; with no starSingAction a tap does
        // nothing.
        click {
            matchInfo.starSingAction?.let { action ->
                ModuleServiceUtil.HostService.actionService.action(
                    action,
                    context,
                    ""
                )
            }
        }
    }

    private fun renderTags(tagList: List<String>) {
        // A new adapter is built on every call, covering the full list passed in.
        val adapter = object : TagAdapter<String>(tagList) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                item: String
            ): View? {
                return createTagView(parent, position, item)
            }

            fun createTagView(
                parent: FlowLayout,
                position: Int,
                tag: String
            ): View {
                // Inflated against userMatchTagFlow without attaching, so that layout's params
                // apply while the view is only returned.
                val tagView = LayoutInflater.from(userMatchTagFlow.context).inflate(
                    R.layout.social_view_heart_user_match_tag,
                    userMatchTagFlow,
                    false
                )
                val userMatchTag = tagView.findViewById<TextView>(R.id.userMatchTag)
                userMatchTag.text = tag
                return tagView
            }
        }
        userMatchTagFlow.apply {
            setTagMargins(0, 0, 8, 8)
            setMaxSelectCount(0)
            setAdapter(adapter)
        }
    }

    fun bindMessage(message: HeartSpaceUserMatchMsg) {
        // With no creatorInfo nothing is bound; with no receiverInfo for another user's message,
        // nothing is bound either.
        message.creatorInfo?.let {
            if (isSelfUser(it.userId)) {
                bindMatcherInfo(it, true)
            } else {
                message.receiverInfo?.let { matcher ->
                    bindMatcherInfo(matcher, false)
                }
            }
        }
    }
}
