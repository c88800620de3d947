/*
 * Renders a profile honor gift-wall entry: a header with light counts and a level icon, plus a
 * fixed row of three gift cards. bind() is the only entry point. It hides the view on null data,
 * fills the header, then turns the gift list into exactly three slots, with null meaning an empty
 * card, and binds each slot in order. For each gift, bindGiftCard picks a background config by
 * level. The gift-count background loads asynchronously, and the count text's tag records the URL
 * it expects, so late results for an old URL are dropped.
 */
package com.zentezo.zalnera.user.profile.ui.widget.honor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileItemHonorEntryGiftCardBinding
import com.zentezo.zalnera.user.databinding.UserProfileViewHonorGiftWallEntryBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftBgConfig
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftCardBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftWallBean
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

class UserProfileHonorGiftWallEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: UserProfileViewHonorGiftWallEntryBinding =
        UserProfileViewHonorGiftWallEntryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the three card bindings in on-screen order; index i here receives slot i from
     * buildGiftCards.
     */
    private val cardBindings: List<UserProfileItemHonorEntryGiftCardBinding> = listOf(
        UserProfileItemHonorEntryGiftCardBinding.bind(binding.giftCardFirst.root),
        UserProfileItemHonorEntryGiftCardBinding.bind(binding.giftCardSecond.root),
        UserProfileItemHonorEntryGiftCardBinding.bind(binding.giftCardThird.root)
    )

    init {
        cardBindings.forEach { IconFontUtil.applyRubikMediumFont(it.giftCountText) }
    }

    /**
     * Always returns three slots. isEmpty forces three nulls, whatever gifts exist. Otherwise it
     * keeps at most the first three gifts and pads with null. For example, one gift gives [gift,
     * null, null], and five gifts give the first three.
     */
    private fun buildGiftCards(data: UserProfileHonorGiftWallBean?, isEmpty: Boolean): List<UserProfileHonorGiftCardBean?> {
        MethodTracer.i(33375)
        if (isEmpty) {
            val emptyGifts = List<UserProfileHonorGiftCardBean?>(3) { null }
            MethodTracer.o(33375)
            return emptyGifts
        }
        val gifts = data?.gifts?.take(3).orEmpty().toMutableList<UserProfileHonorGiftCardBean?>()
        // Pad with empty slots so there are always three cards
        while (gifts.size < 3) {
            gifts.add(null)
        }
        MethodTracer.o(33375)
        return gifts
    }

    /**
     * Setting the tag to null also makes any pending count-background load ignore its result,
     * because the callbacks compare against the tag.
     */
    private fun clearGiftCardBg(cardBinding: UserProfileItemHonorEntryGiftCardBinding) {
        MethodTracer.i(33378)
        cardBinding.giftCountText.tag = null
        cardBinding.giftCountText.background = null
        MethodTracer.o(33378)
    }

    private fun applyBgConfig(cardBinding: UserProfileItemHonorEntryGiftCardBinding, bgLevel: Int, bgConfigs: List<UserProfileHonorGiftBgConfig>) {
        MethodTracer.i(33380)
        // If no config has this bgLevel, the method closes the trace and returns without changing
        // the card image, count background or text colors.
        val config = bgConfigs.firstOrNull { it.bgLevel == bgLevel } ?: return MethodTracer.o(33380)
        GlideUtils.loadWithDefault(context, config.bgUrl.orEmpty(), cardBinding.cardBgImage)

        val giftAmountBgUrl = config.giftAmountBgUrl
        if (!giftAmountBgUrl.isNullOrEmpty()) {
            loadGiftCountNinePatchBg(cardBinding, giftAmountBgUrl)
        } else {
            clearGiftCardBg(cardBinding)
        }

        // Parses a comma-separated color list and silently drops entries that Color.parseColor
        // rejects. For example, "#FF0000, bad, #00FF00" yields two colors.
        val textColors = config.giftAmountTextColor
            ?.split(",")
            ?.mapNotNull { color -> runCatching { Color.parseColor(color.trim()) }.getOrNull() }
            .orEmpty()

        // Two or more colors use the first two; a single color is passed as both ends. With no
        // valid colors the text keeps whatever colors it already had.
        when {
            textColors.size >= 2 -> cardBinding.giftCountText.setGradientColors(textColors[0], textColors[1])
            textColors.size == 1 -> cardBinding.giftCountText.setGradientColors(textColors[0], textColors[0])
        }
        MethodTracer.o(33380)
    }

    private fun loadGiftCountNinePatchBg(cardBinding: UserProfileItemHonorEntryGiftCardBinding, url: String) {
        MethodTracer.i(33379)
        // The tag marks which url the count background currently belongs to
        cardBinding.giftCountText.tag = url
        LZImageLoader.getInstance().loadImage(
            context,
            url,
            object : ImageLoadingListener {
                override fun onException(imgUri: String?, view: View?, e: Exception?) {
                    MethodTracer.i(33371)
                    // Clears the background only if the tag still names this URL, so a failure for
                    // a replaced URL does not wipe the newer background.
                    if (cardBinding.giftCountText.tag == imgUri) {
                        clearGiftCardBg(cardBinding)
                    }
                    MethodTracer.o(33371)
                }

                override fun onResourceReady(imgUri: String?, view: View?, loadedImage: Bitmap?) {
                    MethodTracer.i(33372)
                    // Drops results for a URL the card no longer expects, such as after a rebind,
                    // and drops null bitmaps.
                    if (cardBinding.giftCountText.tag != imgUri || loadedImage == null) {
                        MethodTracer.o(33372)
                        return
                    }
                    NineDrawableTool.loadNineDrawable(
                        context,
                        imgUri,
                        getDp(12f),
                        loadedImage
                    ) { sourceUrl, nineDrawable ->
                        MethodTracer.i(33373)
                        // Rechecks the tag, because the tag may have changed while the nine-patch
                        // drawable was being built.
                        if (cardBinding.giftCountText.tag == sourceUrl && nineDrawable != null) {
                            cardBinding.giftCountText.background = nineDrawable
                        }
                        MethodTracer.o(33373)
                    }
                    MethodTracer.o(33372)
                }
            }
        )
        MethodTracer.o(33379)
    }

    /**
     * Clears the count background and tag first, so a load still pending from a previous gift
     * cannot later paint this empty card.
     */
    private fun showEmptyGiftCard(cardBinding: UserProfileItemHonorEntryGiftCardBinding) {
        MethodTracer.i(33377)
        clearGiftCardBg(cardBinding)
        cardBinding.contentLayout.setGone()
        cardBinding.emptyLayout.setVisible()
        cardBinding.cardBgImage.setImageResource(R.drawable.user_profile_ic_honor_gift_card_empty_bg)
        MethodTracer.o(33377)
    }

    private fun bindGiftCard(cardBinding: UserProfileItemHonorEntryGiftCardBinding, gift: UserProfileHonorGiftCardBean?, bgConfigs: List<UserProfileHonorGiftBgConfig>) {
        MethodTracer.i(33376)
        // A null slot comes from padding or from the empty state in buildGiftCards.
        if (gift == null) {
            showEmptyGiftCard(cardBinding)
            MethodTracer.o(33376)
            return
        }
        cardBinding.contentLayout.setVisible()
        cardBinding.emptyLayout.setGone()
        cardBinding.giftCountText.text = "x%s".format(gift.amount)
        cardBinding.giftNameText.text = gift.giftName.orEmpty()
        cardBinding.giftPriceText.text = gift.giftCoin.toString()
        GlideUtils.loadWithDefault(context, gift.giftIcon.orEmpty(), cardBinding.giftIconImage)

        // The avatar is hidden when the URL is null or empty, so a reused card does not keep a
        // previous gift's avatar visible.
        val namedAvatarUrl = gift.namedUserPortrait
        if (!namedAvatarUrl.isNullOrEmpty()) {
            cardBinding.namedAvatarImage.quickVisible(true)
            GlideUtils.loadWithDefault(context, namedAvatarUrl, cardBinding.namedAvatarImage)
        } else {
            cardBinding.namedAvatarImage.quickVisible(false)
        }

        applyBgConfig(cardBinding, gift.bgLevel, bgConfigs)
        MethodTracer.o(33376)
    }

    /**
     * Null data hides the whole view. Otherwise the view is made visible again, since an earlier
     * null bind may have hidden it.
     */
    fun bind(data: UserProfileHonorGiftWallBean?) {
        MethodTracer.i(33374)
        if (data == null) {
            setGone()
            MethodTracer.o(33374)
            return
        }
        setVisible()

        val lightGiftCount = data.lightGiftCount
        binding.lightGiftCount.text = lightGiftCount.toString()
        binding.lightSeriesCount.text = data.lightSeriesCount.toString()
        binding.lightSeriesGiftCount.text = data.lightSeriesGiftCount.toString()
        GlideUtils.loadWithDefault(context, data.levelIcon.orEmpty(), binding.levelIcon)

        // A light gift count of zero or less shows three empty cards even if data.gifts is not
        // empty.
        val isEmpty = lightGiftCount <= 0
        val giftCards = buildGiftCards(data, isEmpty)
        val giftBgConfigs = data.giftBgConfigs
        // getOrNull guards the index, although buildGiftCards always supplies three slots.
        cardBindings.forEachIndexed { index, cardBinding ->
            bindGiftCard(cardBinding, giftCards.getOrNull(index), giftBgConfigs)
        }
        MethodTracer.o(33374)
    }

    companion object {
    }
}
