/*
 * Renders one gift cell in the gift panel from a LiveGiftProduct: the price or parcel count, the
 * cover image, the lock state, a tag, coupon, days or charm label, the removal time, and a
 * selected state that enlarges the image with a scale animation. bindData is the entry point. It
 * stores the product and the charm flag, resets the image size, fills in the price and cover, then
 * calls updateLockState, setSelectEffect and updateRemovalTime in that order. setSelectEffect
 * starts or cancels the animation and finishes with updateTagVisibility, which reads the cached
 * giftProduct field, so bindData must store the product first. The AnimatorSet is built once and
 * reused on later binds, and a posted Runnable retries the animation when layout has not finished.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setPaddingLeft
import com.zalnera.base.ext.setPaddingRight
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveGiftItemV2Binding

/**
 * The view is reused for different products, so every bind explicitly resets each view it may have
 * changed on an earlier bind, such as padding, width, margins, colors and visibility.
 */
class LiveGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view passed as the parent, so the layout's views become direct children
     * of this ConstraintLayout, whose LayoutParams the margin code below casts to.
     */
    private val binding: ViewLiveGiftItemV2Binding = ViewLiveGiftItemV2Binding.inflate(
        LayoutInflater.from(context), this
    )

    // 控制是否展示魅力值角标
    private var showCharmTag = false

    // 缓存目前数据的引用
    private var giftProduct: LiveGiftProduct? = null

    /**
     * Created lazily on the first animation and then reused. Its final scale is computed from
     * itemImage.top at creation time, so later layout changes do not alter it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds the deferred call to startScaleAnimation that is posted while the image is not yet
     * laid out. It is removed on deselect and on detach, so a stale retry does not fire.
     */
    private var scaleRunnable: Runnable? = null
    /**
     * Chooses the default price color: white_50 when true, color_999999 otherwise. Every fallback
     * price color in this class uses the same choice.
     */
    private var whiteTextEnabled = true

    init {
        // Strike-through is added to the paint flags, keeping any other flags the paint had.
        binding.couponOriginalPrice.paint.flags =
            binding.couponOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Lets the enlarged itemImage draw outside its own bounds, since the scale animation grows
        // it past its laid-out size.
        clipChildren = false
    }

    /**
     * Null and 0 both give "0", positive values get a plus sign and negative values keep their own
     * minus sign. For example, 12 gives "+12" and -3 gives "-3".
     */
    private fun formatCharmValue(charmValue: Int?): String {
        MethodTracer.i(4608)
        val displaySuffix = when {
            charmValue == null -> "0"
            charmValue > 0 -> "+$charmValue"
            charmValue == 0 -> "0"
            else -> charmValue.toString()
        }
        MethodTracer.o(4608)
        return displaySuffix
    }

    /**
     * Shows cornerTag and picks its background and text color from the sign of charmValue:
     * positive, negative, or zero each have their own drawable and color. The icon and the value
     * text always share one color.
     */
    private fun updateCharmTag(charmValue: Int) {
        MethodTracer.i(4606)
        binding.cornerTag.setVisible()
        // 更新显示文本
        binding.charmValue.text = formatCharmValue(charmValue)
        // 根据charmValue值设置不同的背景和文字颜色
        when {
            charmValue > 0 -> {
                binding.cornerTag.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.ic_live_positive_charm)
                val textColor = getColor(com.dorvinia.cylavik.livebusiness.R.color.color_ff80a6)
                binding.charmIcon.setTextColor(textColor)
                binding.charmValue.setTextColor(textColor)
            }

            charmValue < 0 -> {
                binding.cornerTag.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.ic_live_negative_charm)
                val textColor = getColor(com.dorvinia.cylavik.livebusiness.R.color.color_19baff)
                binding.charmIcon.setTextColor(textColor)
                binding.charmValue.setTextColor(textColor)
            }

            else -> {
                binding.cornerTag.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.ic_live_zero_charm)
                val textColor =
                    getColor(com.dorvinia.cylavik.livebusiness.R.color.white_90)
                binding.charmIcon.setTextColor(textColor)
                binding.charmValue.setTextColor(textColor)
            }
        }
        MethodTracer.o(4606)
    }

    /**
     * 新优惠券样式
     */
    private fun updateCouponInfo(giftProduct: LiveGiftProduct) {
        // When couponInfo is null nothing changes. The caller hides couponLayout first, so the
        // coupon label stays hidden in that case.
        MethodTracer.i(4605)
        val couponInfo = giftProduct.couponInfo
        if (couponInfo == null) {
            MethodTracer.o(4605)
            return
        }
        val couponLayoutBinding = binding.couponLayout.root
        couponLayoutBinding.setVisible()
        // A selected cell uses a 6dp top margin. resetSelectView puts it back to 12dp on deselect.
        if (giftProduct.isSelected) {
            val layoutParams = binding.couponLayout.root.layoutParams as LayoutParams
            layoutParams.topMargin = getDp(6)
        }
        // 处理折扣信息
        if (giftProduct.isParcelGift() || couponInfo.discount <= 0.0) {
            binding.couponLayout.tvCouponDiscount.setGone()
        } else {
            binding.couponLayout.tvCouponDiscount.setVisible()
            binding.couponLayout.tvCouponDiscount.text =
                "${couponInfo.discount.toInt()}折·"
        }

        // 处理剩余时间
        if (giftProduct.isParcelGift()) {
            // 包裹礼物
            binding.couponLayout.tvCouponTime.text =
                TimeTransUtils.formatRemainTime(couponInfo.remainTime, false)
        } else {
            // 普通优惠券礼物
            binding.couponLayout.tvCouponTime.text =
                TimeTransUtils.formatRemainTime(couponInfo.remainTime)
        }
        MethodTracer.o(4605)
    }

    private fun updatePriceText(giftProduct: LiveGiftProduct) {
        MethodTracer.i(4602)
        // The regular price string is kept because the coupon branch reuses it as the
        // struck-through original price.
        val priceValue = giftProduct.pValue.toString()
        binding.price.text =
            PPResUtil.getString4(
                com.dorvinia.cylavik.livebusiness.R.string.live_gift_panel_gift_price,
                priceValue
            )
        // Hidden up front, so only the coupon special-price branch below can show the original
        // price.
        binding.couponOriginalPrice.setGone()
        // Branch order decides the priority: a free gift wins over a coupon, and a coupon wins
        // over a super-value gift. Each branch sets both the text and the color so no earlier bind
        // leaks through.
        when {
            //首次免费礼物
            giftProduct.isFreeGift -> {
                binding.price.text = "首次免费"
                binding.price.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.dorvinia.cylavik.livebusiness.R.color.color_ffe480
                    )
                )
            }
            giftProduct.isCoupon() && giftProduct.couponInfo?.isShowDiscount == true -> {
                val couponInfo = giftProduct.couponInfo
                // A null or zero specialPrice falls to the fallback branch, which keeps the
                // regular price text set above and only changes its color.
                if ((couponInfo?.specialPrice ?: 0) > 0) {
                    binding.price.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.dorvinia.cylavik.livebusiness.R.color.color_ffda55
                        )
                    )
                    binding.price.text =
                        PPResUtil.getString4(
                            com.dorvinia.cylavik.livebusiness.R.string.live_gift_panel_gift_price,
                            couponInfo?.specialPrice.toString()
                        )
                    //预览时，隐藏排除价格
                    if (giftProduct.isSelected && giftProduct.previewEffect.isNotNull()) {
                        binding.couponOriginalPrice.setGone()
                    } else {
                        binding.couponOriginalPrice.setVisible()
                        binding.couponOriginalPrice.text = priceValue
                    }
                } else {
                    //兜底
                    binding.price.setTextColor(
                        PPResUtil.getColor2(
                            if (whiteTextEnabled) com.dorvinia.cylavik.livebusiness.R.color.white_50
                            else com.dorvinia.cylavik.livebusiness.R.color.color_999999
                        )
                    )
                }
            }
            giftProduct.isSuperValueGift() -> {
                binding.price.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.dorvinia.cylavik.livebusiness.R.color.color_ffe480
                    )
                )
                binding.price.text =
                    PPResUtil.getString4(
                        com.dorvinia.cylavik.livebusiness.R.string.live_gift_panel_super_value_gift_price,
                        priceValue
                    )
            }
            else -> {
                binding.price.setTextColor(
                    PPResUtil.getColor2(
                        if (whiteTextEnabled) com.dorvinia.cylavik.livebusiness.R.color.white_50
                        else com.dorvinia.cylavik.livebusiness.R.color.color_999999
                    )
                )
            }
        }
        MethodTracer.o(4602)
    }

    /**
     * 更新锁定状态
     */
    private fun updateLockState(giftProduct: LiveGiftProduct) {
        // A locked gift shows the lock icon and dims the image to 60% alpha. Unlocking restores
        // full alpha, which matters for a view reused after showing a locked gift.
        MethodTracer.i(4604)
        val isLock = giftProduct.isLock
        if (isLock) {
            binding.lockIcon.setVisible()
            binding.itemImage.alpha = 0.6F
            // The lock icon sits 6dp from the top-left corner when selected and 12dp otherwise,
            // applied to both its top and left margins.
            val shortMargin =
                getDp(if (giftProduct.isSelected) 6 else 12)
            val layoutParams = binding.lockIcon.layoutParams as LayoutParams
            layoutParams.topMargin = shortMargin
            layoutParams.leftMargin = shortMargin
        } else {
            binding.lockIcon.setGone()
            binding.itemImage.alpha = 1F
        }
        MethodTracer.o(4604)
    }

    /**
     * 新包裹礼物过期时间
     */
    private fun updateExpireTime(parcelProduct: LiveGiftProduct) {
        MethodTracer.i(4609)
        val isCoupon = parcelProduct.isCoupon()
        // The expiry label appears only for non-coupon products with a positive expireTime. It
        // runs from bindData for parcel gifts and again from resetSelectView on every deselect.
        if (!isCoupon && parcelProduct.expireTime > 0) {
            binding.parcelExpireTime.setVisible()
            binding.parcelIcon.setVisible()
            val text = LiveUtils.formatDuration(parcelProduct.expireTime)
            binding.parcelExpireTime.text = text
        } else {
            binding.parcelExpireTime.setGone()
            binding.parcelIcon.setGone()
        }
        MethodTracer.o(4609)
    }

    /**
     * 角标有两个角标，一个是图片角标，一个是文字角标，我们分别处理。
     */
    private fun updateGiftTag(tagImg: String?, tagTxt: String?) {
        MethodTracer.i(4607)
        // The image tag takes priority over the text tag, and only one of the two is ever visible.
        // The empty-string fallback is never reached because the branch already requires a
        // non-empty tagImg.
        when {
            !tagImg.isNullOrEmpty() -> {
                binding.giftTag.setGone()
                binding.giftTagIcon.setVisible()
                GlideUtils.loadRatioScale(
                    context,
                    tagImg ?: "",
                    binding.giftTagIcon
                )
            }

            !tagTxt.isNullOrEmpty() -> {
                binding.giftTag.setVisible()
                binding.giftTagIcon.setGone()
                binding.giftTag.text = tagTxt
            }

            else -> {
                binding.giftTag.setGone()
                binding.giftTagIcon.setGone()
            }
        }
        MethodTracer.o(4607)
    }

    /**
     * Here visible is !isSelected, passed from setSelectEffect. There are three paths: charm
     * labels, the coupon, days or normal tag labels, and hiding all tags when selected. A null
     * product leaves every label as it was.
     */
    private fun updateTagVisibility(visible: Boolean, giftProduct: LiveGiftProduct?) {
        MethodTracer.i(4603)
        if (giftProduct == null) {
            MethodTracer.o(4603)
            return
        }
        // 如果展示魅力值角标，就按照魅力值的规则来显示,需要排除
        if (showCharmTag && !giftProduct.isParcelGift() && !giftProduct.isCoupon() && !giftProduct.isNewUserPreGift()) {
            if (!visible) {
                binding.cornerTag.setGone()
                binding.giftTag.setGone()
                binding.giftTagIcon.setGone()
                MethodTracer.o(4603)
                return
            }

            binding.giftTag.setGone()
            binding.giftTagIcon.setGone()
            binding.couponLayout.root.setGone()
            updateCharmTag(giftProduct.charmValue)
        } else {
            // 如果不展示魅力值角标，就按照原来的规则来显示
            binding.cornerTag.setGone()
            binding.couponLayout.root.setGone()
            // 优惠券展示就用原来的规则
            if (giftProduct.isCoupon() && (giftProduct.isParcelGift() || giftProduct.couponInfo != null)) {
                binding.giftTag.setGone()
                binding.giftTagIcon.setGone()
                binding.parcelHasDays.setGone()

                // 新优惠券样式
                if (!visible || giftProduct.isParcelGift()) {
                    updateCouponInfo(giftProduct)
                } else {
                    //展开优惠券礼物展示普通标签
                    updateGiftTag(giftProduct.markIcon, giftProduct.tag)
                }
            } else if (giftProduct.isParcelGift() && !TextUtils.isEmpty(giftProduct.hasDayDesc)) {
                binding.giftTag.setGone()
                binding.giftTagIcon.setGone()
                // 优先展示有效天数
                binding.parcelHasDays.text = giftProduct.hasDayDesc
                if (giftProduct.isSelected) {
                    val layoutParams = binding.parcelHasDays.layoutParams as LayoutParams
                    layoutParams.topMargin = getDp(6)
                }
                binding.couponLayout.root.setGone()
                binding.parcelHasDays.setVisible()
            } else {
                binding.parcelHasDays.setGone()
                binding.couponLayout.root.setGone()
                // In the default path, a selected cell hides both tag views. An unselected cell
                // shows its image or text tag.
                if (!visible) {
                    binding.giftTag.setGone()
                    binding.giftTagIcon.setGone()
                    MethodTracer.o(4603)
                    return
                }
                updateGiftTag(giftProduct.markIcon, giftProduct.tag)
            }
        }
        MethodTracer.o(4603)
    }

    private fun startScaleAnimation() {
        MethodTracer.i(4600)

        // A scale above 1 means the image is already enlarged or animating, so a rebind of a
        // selected item does not restart the animation.
        if (binding.itemImage.scaleX > 1f) {
            MethodTracer.o(4600)
            return
        }
        // 尚未完成布局时，延后到下一帧再执行
        if (binding.itemImage.top == 0) {
            binding.itemImage.removeCallbacks(scaleRunnable)
            scaleRunnable = Runnable { runScaleAnimation(this@LiveGiftItemView) }
            binding.itemImage.post(scaleRunnable)
            MethodTracer.o(4600)
            return
        }

        // Pivoting at the bottom center makes the image grow upward and evenly to both sides.
        binding.itemImage.pivotX = binding.itemImage.measuredWidth / 2.0f
        binding.itemImage.pivotY = binding.itemImage.measuredHeight.toFloat()
        if (animatorSet == null) {
            // 原始大小50dp
            val orgSize = ViewUtils.dpToPx(50F)
            // 放大到需要的宽高
            val targetSize = binding.itemImage.top + orgSize
            val scale = targetSize.toFloat() / orgSize
            // Both axes use the same keyframes, overshooting to 1.5, dipping to 1.3 and rising to
            // 1.45 before settling on the computed scale. They share the 830 ms duration and the
            // decelerating interpolator.
            val animX = ObjectAnimator.ofFloat(
                binding.itemImage,
                "scaleX",
                1.0f,
                1.5f,
                1.3f,
                1.45f,
                scale
            )
            val animY = ObjectAnimator.ofFloat(
                binding.itemImage,
                "scaleY",
                1.0f,
                1.5f,
                1.3f,
                1.45f,
                scale
            )
            animatorSet = AnimatorSet()
            animatorSet?.duration = 830
            animatorSet?.interpolator = DecelerateInterpolator()
            animatorSet?.playTogether(animX, animY)
            animatorSet?.removeAllListeners()
            animatorSet?.addListener(object : AnimatorListenerAdapter() {
                // When the animation is cancelled through this listener, the scale, selection
                // background and margins are reset. setSelectEffect removes the listeners before
                // its own cancel and then resets directly.
                override fun onAnimationCancel(animation: Animator) {
                    MethodTracer.i(4599)
                    super.onAnimationCancel(animation)
                    resetOnAnimationCancel(this@LiveGiftItemView)
                    MethodTracer.o(4599)
                }
            })
        }
        animatorSet?.start()
        MethodTracer.o(4600)
    }

    /**
     * Returns the cell to its unselected look. The selection background becomes invisible, the
     * scale goes back to 1, the expiry label is recomputed from the cached product, and any
     * visible days or coupon label gets its 12dp top margin back.
     */
    private fun resetSelectView() {
        MethodTracer.i(4611)
        binding.selectBg.setInVisible()
        binding.itemImage.scaleX = 1.0f
        binding.itemImage.scaleY = 1.0f
        // 更新包裹礼物的过期时间
        giftProduct?.let {
            updateExpireTime(it)
        }
        // 恢复有效天数标签的上边距
        if (binding.parcelHasDays.isVisible()) {
            val layoutParams = binding.parcelHasDays.layoutParams as LayoutParams
            layoutParams.topMargin = getDp(12)
        }
        // 恢复优惠券标签的上边距
        if (binding.couponLayout.root.isVisible()) {
            val layoutParams = binding.couponLayout.root.layoutParams as LayoutParams
            layoutParams.topMargin = getDp(12)
        }
        MethodTracer.o(4611)
    }

    /**
     * When selected, the effect preview and bottom background appear only if the product has a
     * previewEffect. Tag views are hidden for non-parcel gifts, and then the scale animation
     * starts. When deselected, the pending retry and the animator are cancelled before
     * resetSelectView. In both cases updateTagVisibility runs last and may show some labels again.
     */
    private fun setSelectEffect(giftProduct: LiveGiftProduct) {
        MethodTracer.i(4610)
        if (giftProduct.isSelected) {
            if (giftProduct.previewEffect != null) {
                binding.effectPreview.setVisible()
                binding.bottomBg.setVisible()
                binding.bottomBg.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.live_bg_gift_panel_item_bottom)
            } else {
                binding.effectPreview.setGone()
                binding.bottomBg.setGone()
            }
            binding.selectBg.setVisible()
            // 包裹礼物需要显示时间信息
            if (!giftProduct.isParcelGift()) {
                binding.giftTagIcon.setGone()
                binding.giftTag.setGone()
                binding.cornerTag.setGone()
            }
            // 启动缩放动画
            startScaleAnimation()
        } else {
            binding.effectPreview.setGone()
            // 取消选中时移除底部背景
            binding.bottomBg.setBackgroundResource(0)
            binding.bottomBg.setGone()
            binding.itemImage.removeCallbacks(scaleRunnable)
            // Listeners are removed before cancel, so the cancel listener does not run a second
            // reset on top of the explicit resetSelectView below.
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            binding.itemImage.clearAnimation()
            resetSelectView()
        }
        updateTagVisibility(!giftProduct.isSelected, this.giftProduct)
        MethodTracer.o(4610)
    }

    // 礼物快下架时，显示下架时间
    fun updateRemovalTime(giftProduct: LiveGiftProduct) {
        MethodTracer.i(4612)
        val finalIsRemovalTime =
            giftProduct.isParcelGift() || giftProduct.isSelected || TextUtils.isEmpty(giftProduct.outStockTimeStr)
        binding.removalTime.quickVisible(!finalIsRemovalTime)
        if (!finalIsRemovalTime) {
            binding.removalTime.text = giftProduct.outStockTimeStr
        }
        MethodTracer.o(4612)
    }

    // 外部调用的接口
    fun bindData(giftProduct: LiveGiftProduct?, isShowCharmValueTag: Boolean) {
        MethodTracer.i(4601)

        this.showCharmTag = isShowCharmValueTag
        this.giftProduct = giftProduct

        // 重置giftItemImg的padding和宽度
        binding.itemImage.setPaddingLeft(0)
        binding.itemImage.setPaddingRight(0)

        val layoutParams = binding.itemImage.layoutParams
        layoutParams?.width = getDp(50)

        if (giftProduct == null) {
            MethodTracer.o(4601)
            return
        }

        // 初始化价格显示
        if (giftProduct.isParcelGift()) {
            binding.giftTagIcon.setGone()
            binding.price.text = "x${giftProduct.giftCount}"
            binding.couponOriginalPrice.setGone()
            binding.price.setTextColor(
                PPResUtil.getColor2(
                    if (whiteTextEnabled) com.dorvinia.cylavik.livebusiness.R.color.white_50
                    else com.dorvinia.cylavik.livebusiness.R.color.color_999999
                )
            )
            if (giftProduct.pValue > 0) {
                binding.parcelPrice.setVisible()
                binding.parcelPrice.text =
                    PPResUtil.getString4(
                        com.dorvinia.cylavik.livebusiness.R.string.live_gift_panel_gift_price,
                        giftProduct.pValue.toString()
                    )
            } else {
                binding.parcelPrice.setGone()
            }
            updateExpireTime(giftProduct)
        } else {
            // Non-parcel gifts hide the three parcel-only views before the regular price logic
            // runs.
            binding.parcelHasDays.setGone()
            binding.parcelPrice.setGone()
            binding.parcelExpireTime.setGone()
            updatePriceText(giftProduct)
        }

        binding.itemName.text = giftProduct.name
        // A null or empty cover shows the default gift image instead of loading.
        giftProduct.cover?.let {
            if (it.isNotEmpty()) {
                //礼物位置有装饰美化礼物型代币礼物图片全量处理，其他正方形即可
                val isNewDecorationGift = giftProduct.isNewDecorationGift()
                if (isNewDecorationGift) {
                    // The raw data is parsed again as decoration data. A failed cast gives null,
                    // which takes the non-taillight path with decoGiftProdType 0.
                    val giftData = LtGsonUtil.fromJson(
                        giftProduct.rawData,
                        LiveNewDecorationData::class.java
                    ) as? LiveNewDecorationData
                    if (giftData != null && giftData.isTaillightGift() == true) {
                        //第一步： 宽度修改为50dp-14dp =36
                        //第二步：高度不变50dp
                        //第三步：拉伸图片到36dp*50dp
                        binding.itemImage.setPaddingLeft(getDp(7f))
                        binding.itemImage.setPaddingRight(getDp(7f))
                        GlideUtils.loadWithPlaceholders(
                            context,
                            giftProduct.cover ?: "",
                            binding.itemImage,
                            R.drawable.img_gift_default,
                            R.drawable.img_gift_default
                        )
                    } else {
                        //背景框，宽度修改为35dp，高度不变50dp
                        val decoGiftProdType = giftData?.decoGiftProdType ?: 0
                        // Background-frame decorations narrow the image to 35dp and load it with
                        // rounded corners of 4.
                        if (LiveNewDecorationData.isBackgroundDecorationGift(decoGiftProdType)) {
                            val layoutParams = binding.itemImage.layoutParams
                            layoutParams?.width = getDp(35)
                            GlideUtils.loadRoundedPlaceholder(
                                context, giftProduct.cover ?: "",
                                binding.itemImage,
                                4, R.drawable.img_gift_default, R.drawable.img_gift_default
                            )
                        } else {
                            GlideUtils.loadWithPlaceholders(
                                context,
                                giftProduct.cover ?: "",
                                binding.itemImage,
                                R.drawable.img_gift_default,
                                R.drawable.img_gift_default
                            )
                        }
                    }
                } else {
                    //加载时确保用正方形
                    GlideUtils.loadWithPlaceholders(
                        context,
                        giftProduct.cover ?: "",
                        binding.itemImage,
                        R.drawable.img_gift_default,
                        R.drawable.img_gift_default
                    )
                }
            } else {
                binding.itemImage.setImageResource(R.drawable.img_gift_default)
            }
        } ?: run {
            binding.itemImage.setImageResource(R.drawable.img_gift_default)
        }
        // updateRemovalTime runs last and reads isSelected. setSelectEffect must follow the cover
        // load because it can change the image scale.
        updateLockState(giftProduct)
        setSelectEffect(giftProduct)
        updateRemovalTime(giftProduct)
        MethodTracer.o(4601)
    }

    /**
     * On detach the pending retry and the animator listeners are removed, but the animator itself
     * is not cancelled here.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(4613)
        super.onDetachedFromWindow()
        binding.itemImage.removeCallbacks(scaleRunnable)
        animatorSet?.removeAllListeners()
        MethodTracer.o(4613)
    }


    /**
     * 重置当前view的选择状态
     */
    private fun resetOnAnimationCancel(view: LiveGiftItemView) {
        MethodTracer.i(4615)
        view.resetSelectView()
        MethodTracer.o(4615)
    }

    /**
     * 执行缩放动画
     */
    private fun runScaleAnimation(view: LiveGiftItemView) {
        MethodTracer.i(4614)
        view.startScaleAnimation()
        MethodTracer.o(4614)
    }

}
