/*
 * Shows an in-app banner for an incoming chat message, with the sender's avatar, name, optional
 * gender and age badge, and an HTML description. createTipView does all the binding. It reads the
 * inherited mItemTip and fills the views only when that item is a ChatMessageTopTip. It then hooks
 * the confirm button to whichever of the tip's actions targets it. targetUserId is the state
 * shared between the two phases: it is written while binding and read later when the button is
 * clicked.
 */
package com.zalnera.social.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zalnera.social.models.bean.ChatMessageTopTip
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

import io.rong.imlib.model.UserInfo

import org.json.JSONObject

class ChatMessageTopTipView constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    override fun getLayoutId(): Int {
        return R.layout.social_view_chat_msg_top_tips
    }

    override fun getMaxSlideHeight(): Int {
        return 80
    }

    /**
     * Center-cropped avatar that shows the error drawable when loading fails and the fallback
     * drawable when there is nothing to load.
     */
    private val avatarOptions = ImageLoaderOptions.Builder()
        .setErrorRes(R.drawable.default_user_cover_error).centerCrop()
        .setFallbackRes(R.drawable.default_user_cover).build()

    private val msgUserAvatar by bindView<AppCompatImageView>(R.id.msgUserAvatar)
    private val msgUserName by bindView<AppCompatTextView>(R.id.msgUserName)
    private val msgUserContent by bindView<AppCompatTextView>(R.id.msgUserContent)
    private val msgUserGender by bindView<GenderAndAgeLayout>(R.id.msgUserGender)
    private val btnConfirm by bindView<PPButton>(R.id.btnConfirm)
    /**
     * Stays 0 until a ChatMessageTopTip is bound, and is read at click time by the confirm
     * handler.
     */
    private var targetUserId: Long = 0L

    /**
     * Parses userId to Long, using 0 when it is empty, and passes it with the display name to
     * UserNoteManager.setNoteNameText to fill msgUserName. If anything throws, for example a
     * userId of "abc", the plain userInfo.name is shown instead.
     */
    private fun bindUserNote(userInfo: UserInfo) {
        MethodTracer.i(26363)
        kotlin.runCatching {
            val targetUserId = if (!TextUtils.isEmpty(userInfo.userId)) {
                userInfo.userId.toLong()
            } else {
                0L
            }
            UserNoteManager.setNoteNameText(msgUserName, targetUserId, userInfo.name)
        }.onFailure {
            msgUserName.text = userInfo.name
        }
        MethodTracer.o(26363)
    }

    /**
     * On API 24 and above the compact HTML mode is used; older versions use the one-argument
     * overload. If parsing throws, the raw markup string is shown as-is.
     */
    private fun setHtmlText(content: String) {
        MethodTracer.i(26362)
        kotlin.runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                msgUserContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
            } else {
                msgUserContent.text = Html.fromHtml(content);
            }
        }.onFailure {
            msgUserContent.text = content
        }
        MethodTracer.o(26362)
    }

    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(26361)
        (mItemTip as? ChatMessageTopTip)?.let { topTip ->
            setHtmlText(topTip.desc)
            // Kept in the field rather than a local so the confirm click handler, which runs
            // later, can open the right chat.
            targetUserId = topTip.mMessage.targetId.toLong()
            topTip.mMessage.content?.userInfo?.let { userInfo ->
                LZImageLoader.getInstance().displayImage(
                    userInfo.portraitUri.toString(),
                    msgUserAvatar,
                    avatarOptions
                )

                bindUserNote(userInfo)

                // The badge is updated only when extra is JSON containing "gender" and both gender
                // and age are non-negative. For example {"gender":1} gives age -1, so the badge is
                // left untouched. Malformed JSON is swallowed by runCatching.
                if (!userInfo.extra.isNullOrEmpty()) {
                    kotlin.runCatching {
                        val json = JSONObject(userInfo.extra)
                        if (json.has("gender")) {
                            val gender = json.optInt("gender", -1)
                            val age = json.optInt("age", -1)
                            if (gender >= 0 && age >= 0) {
                                msgUserGender.quickVisible(true)
                                msgUserGender.setAge(age)
                                msgUserGender.setGenderIcon(gender)
                                msgUserGender.setGenderIconSize(12)
                                msgUserGender.setAgeSize(12)
                                msgUserGender.setContentMargin(2)
                            }
                        }
                    }
                }
            }
        }

        // Only actions whose viewId equals btnConfirm are wired. Each match adds its slide
        // listener to slidedListeners and sets the button's click handler.
        run {
            val id = R.id.btnConfirm
            mItemTip?.actions()?.forEach { action ->
                if (action.viewId == id) {
                    action.onSlidedListener?.let { slidedListeners.add(it) }

                    btnConfirm.click {
                        action.clickListener?.onClick(mController)

                        // Runs after the action's own listener, passing the targetUserId current
                        // at click time along with the fixed "push" and 3 arguments.
                        CommonPrivateChatActivity.start(context, targetUserId, "push", 3)

                    }
                }
            }
        }
        MethodTracer.o(26361)
        // Returns the view itself as the tip view, so the caller gets the now-bound instance.
        return this
    }
}
