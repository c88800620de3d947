/*
 * A FrameLayout card that shows a chat partner's avatar, match degree, tag chips and up to four
 * introduction lines. Every constructor calls initView, so the binding exists before any render
 * method runs. Callers fill the card through the four public render methods, each of which can be
 * called on its own and in any order. The shared cardUserId is written by renderMatchDegree and by
 * the profile click set up in renderUserInfo, and read later by the avatar click and the tracking
 * calls.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.buried.SocialChatBuriedUtil
import com.zalnera.social.biz.chat.views.adapters.ChatUserTagAdapter
import com.zalnera.social.databinding.ViewChatUserCardLayoutBinding
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil

class ChatUserCardView : FrameLayout{

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Nullable and starting at 0; the avatar click falls back to 0 when it is null, and the
     * tracking calls turn a null into the text "null" through toString.
     */
    private var cardUserId: Long? = 0L

    private lateinit var binding: ViewChatUserCardLayoutBinding

    private val likePrefix = "喜欢"
    private val tagSeparator = ";"
    /**
     * The layout is inflated with attachToRoot true, so it becomes this FrameLayout's child. The
     * avatar click reads cardUserId when tapped, not when set up, so it opens whichever user id
     * was stored last.
     */
    private fun initView() {
        binding =
            ViewChatUserCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
      binding.ivCardAvator.click {
          ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
              context,
              cardUserId ?: 0L,
              "im"
          )
      }
    }

    /**
     * Turns tags into chip texts in their given order, skipping empty values and splitting values
     * on tagSeparator with empty pieces dropped. Only the tag whose tagId equals likeId gets
     * likePrefix on each piece. For example, with likeId 7, tag 7 "a;b;" gives prefix+"a" and
     * prefix+"b", while tag 3 "c" gives "c".
     */
    private fun buildTagList(
        tags: MutableList<ZalneRaBusiness.structPPUserTag>,
        likeId: Long?
    ): MutableList<String> {
        val tagList = mutableListOf<String>()
        tags.forEach {
            if (!TextUtils.isEmpty(it.tagValue)) {
                if (!it.tagValue.contains(tagSeparator)) {
                    if (likeId == null || likeId != it.tagId) {
                        tagList.add(it.tagValue)
                    } else {
                        tagList.add("${likePrefix}${it.tagValue}")
                    }
                } else {
                    if (likeId == null || likeId != it.tagId) {
                        tagList.addAll(it.tagValue.split(tagSeparator).filter { it.isNotEmpty() })
                    } else {
                        it.tagValue.split(tagSeparator).forEach { word ->
                            if (word.isNotEmpty()) tagList.add("${likePrefix}${word}")
                        }
                    }
                }
            }
        }
        return tagList
    }

    /**
     * A null url returns before loading, so the avatar view keeps whatever it showed before;
     * otherwise the image is drawn as a circle with a 2f white border.
     */
    private fun loadAvatar(avatorUrl: String?) {
        if (avatorUrl == null) return
        GlideUtils.loadUrlWithOptions(
            this@ChatUserCardView.context,
            avatorUrl,
            this@ChatUserCardView.binding.ivCardAvator,
            GlideUtils.buildCircleBorderOptionsById(
                this@ChatUserCardView.context,
                2f,
                this@ChatUserCardView.context.resources.getColor(R.color.white),
                R.drawable.bg_circle_white_70
            )
        )
    }



    /**
     * Only indices 0 to 3 have an icon and text slot; any other index changes nothing. This method
     * only shows slots and never hides them.
     */
    private fun setIntroduce(desc: String, index: Int) {
        if (index == 0) {
            binding.icon01.visibility = View.VISIBLE
            binding.tvIntroduces1.setVisible()
            binding.tvIntroduces1.text = desc
        }
        if (index == 1) {
            binding.icon02.visibility = View.VISIBLE
            binding.tvIntroduces2.setVisible()
            binding.tvIntroduces2.text = desc
        }
        if (index == 2) {
            binding.icon03.visibility = View.VISIBLE
            binding.tvIntroduces3.setVisible()
            binding.tvIntroduces3.text = desc
        }
        if (index == 3) {
            binding.icon04.setVisible()
            binding.tvIntroduces4.setVisible()
            binding.tvIntroduces4.text = desc
        }
    }

    /**
     * A matchDegree of -1 means locked: it shows the unlock prompt in a plain typeface with the
     * lock icon and hides the percentage. Any other value, such as 85, shows "85%" under a bold
     * description. cardUserId is stored first so that the click tracking reads this user.
     */
    fun renderMatchDegree(matchDegree: Int, userId: Long?) {
        cardUserId = userId
        binding.rcUserCardDegreeContainer.setVisible()
        if (matchDegree == -1) {
            binding.userCardDegree.text =
                PPResUtil.getString4(R.string.social_user_unlock_match_degree)
            binding.tvMatchDegree.setGone()
            binding.userCardDegree.typeface = Typeface.DEFAULT
            binding.userCardLockIcon.setImageResource(R.drawable.social_match_degree_lock)
            // This click listener is set only on the locked path; a later call with a real
            // degree removes it from the container.
            binding.rcUserCardDegreeContainer.click {
                // If the context is not a FragmentActivity, the tap does nothing at all, including
                // the tracking call.
                val activity = context
                if (activity is FragmentActivity) {
                    // The confirm action runs goToUserProfile; no action is given for the other
                    // button.
                    activity.showConfirmDialog(
                        PPResUtil.getString4(R.string.social_user_match_degree_complete_infomation),
                        "",
                        false,
                        "去完善",
                        "稍后",
                        ::goToUserProfile,
                        null
                    )
                    SocialChatBuriedUtil.trackUnlockMatchDegreeClick(cardUserId.toString())
                }
            }
        } else {
            binding.rcUserCardDegreeContainer.setOnClickListener(null)
            binding.tvMatchDegree.setVisible()
            binding.tvMatchDegree.text = "${matchDegree}%"
            binding.userCardDegree.text =
                PPResUtil.getString4(R.string.social_user_match_degree_desc)
            binding.userCardDegree.typeface = Typeface.DEFAULT_BOLD
            binding.userCardLockIcon.setImageResource(R.drawable.social_match_degree)
        }
        // Sent on every render, whether or not anything was clicked, with an empty degree string
        // in the locked case.
        SocialChatBuriedUtil.trackMatchDegreeClick((if (matchDegree == -1) "" else matchDegree.toString()), cardUserId.toString())
    }

    /**
     * Opens the screen for editing one's own profile info, then records that the unlock popup's
     * confirm was chosen.
     */
    private fun goToUserProfile() {
        ModuleServiceUtil.UserService.userModuleService.startChangeUserInfoActivity(context)
        SocialChatBuriedUtil.trackUnlockPopupGoComplete()
    }
    /**
     * The chip order is the gender-and-age marker, then the constellation, then the built tags.
     * The marker is added when either gender or age is known. A new adapter is made on each call,
     * so earlier tags are replaced, and the tag view is limited to two lines.
     */
    fun renderTags(tags: MutableList<ZalneRaBusiness.structPPUserTag>, gender: Int, age: Int, constellation: String?, likeId: Long?) {
        val tagList = mutableListOf<String>()
        if (gender != -1 || age >= 0) {
            // Marker item; the adapter shows gender and age for it
            tagList.add("genderAndAge")
        }
        if (!constellation.isNullOrEmpty()) {
            tagList.add(constellation)
        }
        tagList.addAll(buildTagList(tags, likeId))
        val tagAdapter =
            ChatUserTagAdapter(R.layout.social_chat_user_tag_item, tagList, gender, age)
        binding.userTagView.setAdapterWithMaxLine(tagAdapter, 2)
    }

    /**
     * A null user changes nothing. The profile text and arrow share one listener, which acts only
     * for userId above 0 and also stores that id for the avatar click.
     */
    fun renderUserInfo(user: SimpleUser?) {
        user?.let {
            val clickListener = {
                if (it.userId > 0) {
                    cardUserId = it.userId
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                        context,
                        it.userId,
                        "im"
                    )
                    SocialCobubEventUtil.sendAvatarClick(it.userId)
                }
            }
            binding.cardProfileDesc.setOnClickListener { clickListener() }
            binding.cardProfileArrow.setOnClickListener { clickListener() }
            loadAvatar(it.portrait.thumbUrl)
        }
    }

    /**
     * List position picks the slot, so a fifth or later entry is not shown.
     */
    fun renderIntroduces(descs: MutableList<String>) {
        descs.forEachIndexed { index, desc ->
            run { setIntroduce(desc, index) }
        }
    }

}
