/*
 * Shows a chat card for a gift game play message and opens the card's action when it is tapped.
 * The binding inflates into this view on first use, which happens in init, and init also sets the
 * background width. bindMessage fills the title and background image from the card info and saves
 * the action in actionUrl. The click listener reads actionUrl, so a tap before any valid bind does
 * nothing.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.biz.chat.models.bean.SocialGiveGamePlayCardMsg
import com.zalnera.social.databinding.SocialItemGiveGamePlayCardBinding
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils

import io.rong.imlib.model.Message

/**
 * 社交 赠送玩法卡片消息
 */
class SocialGiveGamePlayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val bindingLazy = lazy {
        SocialItemGiveGamePlayCardBinding.inflate(LayoutInflater.from(context), this)
    }
    private val binding get() = bindingLazy.value
    /**
     * Empty means the card has no action to open, and the click handler skips it.
     */
    private var actionUrl = ""

    init {
        initViews()
        initClickListener()
    }

    private fun initClickListener() {
        binding.root.setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(v: View) {
        if (actionUrl.isNotEmpty()) {
            ActionJumpUtils.openActionWithParams(context, actionUrl)
        }
    }

    private fun initViews() {
        IconFontUtil.applyIconFont(binding.title)
        // 背景宽度按屏幕宽度比例设置
        binding.ivGiveGamePlayCardBg.layoutParams?.width = (ViewUtils.getScreenWidth(context) * DEFAULT_SIZE).toInt()
    }

    fun bindMessage(message: Message) {
        // Content of another type returns without touching visibility or actionUrl, so a reused
        // view keeps whatever the last bind left.
        val msg = (message.content as? SocialGiveGamePlayCardMsg) ?: return
        val cardInfo = msg.getGiveGamePlayCardInfo()
        if (cardInfo != null) {
            quickVisible(true)
            binding.title.text = cardInfo.title
            GlideUtils.loadSimple(context, cardInfo.bgImg, binding.ivGiveGamePlayCardBg)
            actionUrl = cardInfo.action
        } else {
            // The view is hidden and its action cleared; a later valid bind shows it again.
            actionUrl = ""
            quickVisible(false)
        }
    }

}

/**
 * This is the fraction of screen width used for the background, so a 1080 px wide screen gives
 * 1080 * 0.64 = 691.2, truncated to 691 px.
 */
private const val DEFAULT_SIZE = 0.64f
