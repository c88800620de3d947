/*
 * Shows a game-play card gift message as a titled background image that opens an action link on
 * tap. The init block sets the title font, sizes the image to 64% of screen width and installs a
 * single click listener. bind later fills in the title, the image and the action that this
 * listener reads, or hides the view when the message has no card info.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.biz.chat.models.bean.SocialGiveGamePlayCardMsg
import com.zalnera.social.databinding.SocialItemGiveGamePlayCardBinding
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import io.rong.imlib.model.Message

class SocialGiveGamePlayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val mBinding by lazy {
        SocialItemGiveGamePlayCardBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Starts empty so taps before bind do nothing, and the listener reads it at tap time, so bind
     * only has to update this field.
     */
    private var action: String = ""

    init {
        initViews()
        bindClick()
    }

    private fun bindClick() {
        mBinding.root.setOnClickListener {
            if (action.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(context, action)
            }
        }
    }

    private fun initViews() {
        IconFontUtil.applyAlipuhuitiFont(mBinding.title)
        val image = mBinding.ivGiveGamePlayCardBg
        image.layoutParams?.let {
            // For example, a 1080 px wide screen gives an image width of 691 px, since 0.64 * 1080
            // = 691.2 is truncated.
            it.width = (0.64f * ViewUtils.getScreenWidth(context)).toInt()
        }
    }

    fun bind(message: Message) {
        val content = message.content
        if (content !is SocialGiveGamePlayCardMsg) return
        val giveGamePlayCardInfo = content.getGiveGamePlayCardInfo()
        if (giveGamePlayCardInfo != null) {
            this.quickVisible(true)
            with(mBinding) {
                title.text = giveGamePlayCardInfo.title
                GlideUtils.loadWithDefault(context, giveGamePlayCardInfo.bgImg, ivGiveGamePlayCardBg)
                action = giveGamePlayCardInfo.action
            }
        } else {
            // A null card info hides the view, and action keeps whatever value it held before.
            this.quickVisible(false)
        }
    }
}
