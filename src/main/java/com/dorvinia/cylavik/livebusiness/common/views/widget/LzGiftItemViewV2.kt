/*
 * Renders one cell of a live gift panel, showing either a purchasable gift or a parcel item, and
 * passes taps to a listener. Callers set the group source and dark style first, then call one
 * setData overload. That overload fills the name, price, image, tags, charm and expiry, then ends
 * in setSelectEffect. setSelectEffect writes the selection flag back onto the held product and
 * either posts a scale-up animation or restores the unselected look. Each product keeps a
 * back-reference to this view through itemView.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.invisible
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.res
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.ExpireTimeFormatter
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveGiftItemV2Binding
import com.dorvinia.cylavik.sdk.platformtools.ColorResourceUtils

class LzGiftItemViewV2 : ConstraintLayout {

    // 布局绑定
    private lateinit var vb: ViewLiveGiftItemV2Binding

    // 点击item监听
    private var mClickItemListener: OnLiveGiftItemClickListener? = null

    // 礼物分组来源，决定魅力值与标签的展示
    private var groupSource = 0

    // 礼物数据
    private var giftProduct: LiveGiftProduct? = null

    // 礼包数据
    private var parcelProduct: LiveParcelProduct? = null

    // 选中动画
    private var animatorSet: AnimatorSet? = null

    /**
     * Chooses the paid-gift price color in setData, so changing it through setIsDart affects only
     * later setData calls.
     */
    private var isDark: Boolean = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        vb = ViewLiveGiftItemV2Binding.inflate(LayoutInflater.from(context), this@LzGiftItemViewV2)
        // Posted so the pivot is computed after measurement. Before that, measuredWidth and
        // measuredHeight are 0.
        vb.itemImage.post {
            setScalePivot(this@LzGiftItemViewV2)
        }
        initListener()
    }

    /**
     * 设置缩放中心点
     */
    private fun setScalePivot(v: LzGiftItemViewV2) {
        // 设置缩放中心点
        v.vb.itemImage.pivotX = (v.vb.itemImage.measuredWidth / 2.toFloat())
        // The pivot is bottom-center, so scaling keeps the bottom edge fixed and grows the image
        // upward. For example, a 120x100 px image gets pivot (60, 100).
        v.vb.itemImage.pivotY = v.vb.itemImage.measuredHeight.toFloat()
    }

    /**
     * Formats a charm value with its sign: 5 gives "+5", -3 gives "-3", and both 0 and null give
     * "0".
     */
    private fun getCharmStr(charmValue: Int?): String {
        var strCharmValue = "0"
        charmValue?.run {
            if (charmValue > 0) {
                strCharmValue = "+$charmValue"
            } else if (charmValue != 0) {
                strCharmValue = charmValue.toString()
            }
        }
        return strCharmValue
    }

    /**
     * 监听
     */
    private fun initListener() {
        //点击事件
        onClick {
            // Both fields are checked independently, so if both hold a product, the gift callback
            // runs before the parcel callback.
            giftProduct?.run {
                mClickItemListener?.onGiftItemClick(this)
            }
            parcelProduct?.run {
                mClickItemListener?.onParcelItemClick(this)
            }
        }
    }

    /**
     * 魅力值
     */
    private fun renderCharm(visible: Boolean, giftProduct: LiveGiftProduct?) {
        // A null gift changes nothing, so the corner tag keeps whatever state an earlier binding
        // left.
        giftProduct ?: return
        // Only group source 1 shows the corner tag. The flag is false while the cell is selected,
        // which hides the tag but still refreshes its text and colors.
        if (groupSource == 1) {
            vb.cornerTag.visibility = if (visible) View.VISIBLE else View.GONE

            vb.charmValue.text = getCharmStr(giftProduct.charmValue)

            //配置正负不同颜色魅力值
            giftProduct.charmValue.run {
                // The sign picks both the drawable and the text color. For example, 8 uses the
                // positive drawable with color_ff80a6, -2 uses the negative one with color_19baff,
                // and 0 uses the zero one with white_90.
                when {
                    this > 0 -> {
                        vb.cornerTag.setBackgroundResource(R.drawable.ic_live_positive_charm)
                        vb.charmIcon.setTextColor(R.color.color_ff80a6.res)
                        vb.charmValue.setTextColor(R.color.color_ff80a6.res)
                    }
                    this < 0 -> {
                        vb.cornerTag.setBackgroundResource(R.drawable.ic_live_negative_charm)
                        vb.charmIcon.setTextColor(R.color.color_19baff.res)
                        vb.charmValue.setTextColor(R.color.color_19baff.res)
                    }
                    else -> {
                        vb.cornerTag.setBackgroundResource(R.drawable.ic_live_zero_charm)
                        vb.charmIcon.setTextColor(R.color.white_90.res)
                        vb.charmValue.setTextColor(R.color.white_90.res)
                    }
                }
            }
        } else {
            vb.cornerTag.visibility = View.GONE
        }
    }

    /**
     * 礼包过期时间
     */
    private fun renderParcelExpireTime(parcelProduct: LiveParcelProduct) {
        // The expiry shows only when expireTime is positive and the parcel is unselected.
        if (parcelProduct.expireTime > 0 && !parcelProduct.isSelected) {
            vb.parcelExpireTime.visible()
            vb.parcelIcon.visible()
            vb.parcelExpireTime.text = ExpireTimeFormatter.format(parcelProduct.expireTime)
        } else {
            vb.parcelExpireTime.gone()
            vb.parcelIcon.gone()
        }
    }

    /**
     * 渲染礼物标签，图标优先，其次文字
     */
    private fun renderTag(icon: String?, tag: String?) {
        // 分组来源为1时不展示标签
        if (groupSource == 1) {
            vb.giftTag.gone()
            return
        }

        // The icon wins over the text. A non-empty icon hides the text and loads the icon.
        // Otherwise a non-empty tag shows as text, and with neither, both are hidden.
        if (!icon.isNullOrEmpty()) {
            vb.giftTag.gone()
            vb.giftTagIcon.visible()
            GlideImageLoader.loadIcon(context, icon, vb.giftTagIcon)
        } else if (!tag.isNullOrEmpty()) {
            vb.giftTag.visible()
            vb.giftTagIcon.gone()
            vb.giftTag.text = tag
        } else {
            vb.giftTag.gone()
            vb.giftTagIcon.gone()
        }
    }

    /**
     * 设置数据
     */
    fun setData(giftProduct: LiveGiftProduct?) {
        // Stored before the null check, so passing null still clears the gift used by clicks and
        // selection.
        this.giftProduct = giftProduct
        giftProduct ?: return
        //给item赋予item对象
        giftProduct.itemView = this
        // Resets the parcel-only widgets, since this view may have shown a parcel before.
        vb.r.visible()
        vb.k.gone()
        vb.parcelExpireTime.gone()

        // A free gift hides vb.r and uses a fixed yellow price. A paid gift's price color follows
        // isDark.
        if (giftProduct.isFreeGift) {
            vb.r.gone()
            vb.price.text = "首次免费"
            vb.price.setTextColor(Color.parseColor("#FFE480"))
        } else {
            vb.r.visible()
            vb.price.setTextColor(
                    ColorResourceUtils.getColor(
                            if (isDark) R.color.white_50 else R.color.color_999999
                    )
            )
        }

        if (giftProduct.isLuckyGiftProduct) {
            vb.r.text = resources.getString(R.string.ic_luck)
        } else {
            vb.r.text = resources.getString(R.string.ic_gold)
        }

        renderTag(giftProduct.markIcon, giftProduct.tag)

        // 魅力值
        renderCharm(true, giftProduct)
        // The price text is set again here, so this line decides the final text for both free and
        // paid gifts.
        vb.price.text = if (giftProduct.isFreeGift) "首次免费" else giftProduct.pValue.toString()
        vb.itemName.text = giftProduct.name
        // An empty or null cover uses the default drawable directly. Otherwise that drawable is
        // also passed to the loader.
        if (giftProduct.cover.isNullOrEmpty()) {
            vb.itemImage.setImageResource(R.drawable.img_gift_default)
        } else {
            GlideImageLoader.loadImage(
                    context,
                    giftProduct.cover ?: "",
                    vb.itemImage,
                    0,
                    R.drawable.img_gift_default
            )
        }
        // Ends with the stored isSelected value, so a reused cell shows its product's selection,
        // including the animation.
        setSelectEffect(giftProduct.isSelected)
    }

    /**
     * 设置礼物分组
     */
    fun setGroupSource(groupSource: Int) {
        this.groupSource = groupSource
    }

    /**
     * 设置数据
     */
    fun setData(parcelProduct: LiveParcelProduct?) {
        // Stored before the null check. The tag icon and vb.r are hidden even when null is passed.
        this.parcelProduct = parcelProduct
        // 隐藏标签图标和价格图标
        vb.giftTagIcon.gone()
        vb.r.gone()
        parcelProduct ?: return
        // 给item赋予item对象
        parcelProduct.itemView = this

        // 展示礼金价格
        if (parcelProduct.giftCoins > 0) {
            vb.k.visible()
            vb.parcelPrice.text = parcelProduct.giftCoins.toString()
        } else {
            vb.k.gone()
        }

        // 展示倒计时
        renderParcelExpireTime(parcelProduct)

        // Parcels pass no icon, so only a text tag can appear.
        renderTag(null, parcelProduct.tag)

        // 魅力值
        renderCharm(true, giftProduct)
        // The count shows as a multiplier, for example 3 becomes "x3".
        vb.price.text = "x${parcelProduct.count}"
        vb.itemName.text = parcelProduct.name
        GlideImageLoader.loadImage(
                context,
                parcelProduct.cover ?: "",
                vb.itemImage,
                0
        )
        setSelectEffect(parcelProduct.isSelected)
    }

    /**
     * 设置是否为深色样式
     */
    fun setIsDart(isDart: Boolean) {
        isDark = isDart
    }

    /**
     * Writes isSelected onto whichever products are held, so the next setData renders the same
     * state.
     */
    fun setSelectEffect(isSelected: Boolean) {
        giftProduct?.run {
            this.isSelected = isSelected
        }
        parcelProduct?.run {
            this.isSelected = isSelected
        }
        if (isSelected) {
            vb.giftTagIcon.gone()
            vb.giftTag.gone()
            vb.parcelExpireTime.gone()
            vb.selectBg.visible()
            // The animation is posted so it runs after layout, when vb.itemImage.top has its final value.
            vb.itemImage.post(selectAnimAction)
            // While selected, renderCharm refreshes the charm but hides the tag for group source
            // 1. The next line hides it for every group source.
            renderCharm(false, giftProduct)
            vb.cornerTag.gone()
        } else {
            // Drops a pending post, so a quick select-then-deselect does not start the scale-up
            // after the reset.
            vb.itemImage.removeCallbacks(selectAnimAction)
            // The listener is removed before cancel so onAnimationCancel does not call
            // renderUnselectedState. That call happens explicitly below.
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()

            vb.itemImage.clearAnimation()

            renderCharm(true, giftProduct)
            renderUnselectedState()
        }
    }

    /**
     * 渲染未选中时的状态
     */
    private fun renderUnselectedState() {
        vb.selectBg.invisible()

        // Scale is reset by hand, because a cancelled animator leaves the image at whatever scale
        // it had reached.
        vb.itemImage.scaleX = 1F
        vb.itemImage.scaleY = 1F

        val icon = giftProduct?.markIcon
        // The gift's tag is used when the gift has a non-null one, otherwise the parcel's tag. The
        // icon comes only from the gift.
        val tag = if (giftProduct != null && giftProduct?.tag != null) {
            giftProduct?.tag
        } else {
            parcelProduct?.tag
        }
        renderTag(icon, tag)

        // 展示倒计时
        parcelProduct?.run {
            renderParcelExpireTime(this)
        }
    }

    /**
     * A single instance is kept, so removeCallbacks can match the exact object that was posted.
     */
    private val selectAnimAction = Runnable {
        playSelectAnimation(this@LzGiftItemViewV2)
    }

    private fun playSelectAnimation(view: LzGiftItemViewV2) {
        // 选中放大
        val scaleHeight = DensityUtils.dpToPx(50f)
        // The image grows by its top offset relative to a 50 dp base. For example, top 30 px and
        // scaleHeight 150 px give (30 + 150) / 150 = 1.2.
        val scale = (view.vb.itemImage.top + scaleHeight) / scaleHeight.toFloat()
        val oaX = ObjectAnimator.ofFloat(view.vb.itemImage, "scaleX", 1f, scale)
        val oaY = ObjectAnimator.ofFloat(view.vb.itemImage, "scaleY", 1f, scale)
        animatorSet = AnimatorSet()
        animatorSet?.duration = 200
        animatorSet?.interpolator = AccelerateInterpolator()
        animatorSet?.playTogether(oaX, oaY)
        animatorSet?.removeAllListeners()
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // If the set is cancelled while this listener is still attached, the cell falls back
            // to its unselected look.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                view.renderUnselectedState()
            }
        })
        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending animation post and the cancel listener, so neither acts on this view
        // after it leaves the window.
        vb.itemImage.removeCallbacks(selectAnimAction)
        animatorSet?.removeAllListeners()
    }

    /**
     * 设置点击item监听
     */
    fun setClickItemListener(clickItemListener: OnLiveGiftItemClickListener) {
        this.mClickItemListener = clickItemListener
    }
}
