/*
 * Renders the real luck-bag gift cells, the LiveGiftProduct items whose localProvider is false.
 * Each cell shows an icon, a name, a luck progress bar when the item is selected, a price and a
 * coupon badge. convert sets the width, the image and the name, then binds progress, price and
 * coupon, in that order. The price shows a struck-through original when a box discount or a
 * displayable coupon applies. A click is passed on to the optional itemClick callback with the
 * position, the item and two fixed arguments.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGift.adapter.holder.LiveLuckBagGiftHolder
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * When itemClick is null, a click runs only the base ItemProvider handling.
 */
class LiveLuckBagGiftProvider(
    private val itemWidth: Int,
    private val itemClick: ((Int, LiveGiftProduct, Boolean, Int) -> Unit)? = null
) :
    ItemProvider<LiveGiftProduct, LiveLuckBagGiftHolder>() {

    private val logTag = "LiveLuckBagGiftProvider"

    // 绑定单个礼物价格和打折返回
    private fun bindPrice(
        data: LiveGiftProduct,
        helper: LiveLuckBagGiftHolder
    ) {
        MethodTracer.i(4168)
        // Only one price style applies, checked in this order: box discount info, then a coupon
        // with isShowDiscount true, then the plain price.
        if (data.giftBoxDiscountInfo.isNotNull()) {
            // The regular pValue goes in the small original-price view and the discounted price
            // becomes the main price. A null discountPrice shows as 0.
            helper.setText(R.id.disCountValueTv, data.pValue.toString())
            helper.setText(
                R.id.luckBagiftPriceTv,
                PPResUtil.getString4(R.string.live_gift_panel_gift_price,
                    (data.giftBoxDiscountInfo?.discountPrice ?: 0).toString()
                )
            )
            helper.setVisible(R.id.tv_discont_line, true)
            helper.setVisible(R.id.discountPriceContainer, true)
            //原价 删除横线长度
            val originalPriceTv = helper.getView(R.id.disCountValueTv) as TextView
            // This measures the current text, so the strike line matches it right after setText.
            // It is 4dp wider than the text.
            val width = originalPriceTv.paint.measureText(originalPriceTv.text.toString()).toInt() +
                originalPriceTv.compoundPaddingLeft + originalPriceTv.compoundPaddingRight
            // For example, text measuring 40px with 3px padding on each side gives a 46px line,
            // plus 4dp.
            helper.getView<View>(R.id.viewDeleteLine).layoutParams.width = width + getDp(4)

            helper.setTextColor(
                R.id.luckBagiftPriceTv,
                ContextCompat.getColor(helper.context, R.color.color_3dbeff)
            )
        } else if (data.couponInfo != null && data.couponInfo?.isShowDiscount == true) {
            //  处理优惠券的UI文案
            helper.setTextColor(
                R.id.luckBagiftPriceTv,
                ContextCompat.getColor(helper.context, R.color.color_ffda55)
            )
            // A coupon whose isShowDiscount is not true falls through to the plain-price branch.
            // bindCoupon can still show its badge.
            helper.setText(R.id.disCountValueTv, data.pValue.toString())
            helper.setText(
                R.id.luckBagiftPriceTv,
                PPResUtil.getString4(R.string.live_gift_panel_gift_price,
                    (data.couponInfo?.specialPrice ?: 0).toString()
                )
            )
            helper.setVisible(R.id.tv_discont_line, true)
            helper.setVisible(R.id.discountPriceContainer, true)
            //原价 删除横线长度
            val originalPriceTv = helper.getView(R.id.disCountValueTv) as TextView
            // The same measurement as in the box-discount branch keeps the strike line matched to
            // the pValue text just set.
            val width = originalPriceTv.paint.measureText(originalPriceTv.text.toString()).toInt() +
                originalPriceTv.compoundPaddingLeft + originalPriceTv.compoundPaddingRight
            helper.getView<View>(R.id.viewDeleteLine).layoutParams.width = width + getDp(4)
        } else {
            // No discount applies, so the plain pValue is shown with the normal price colour.
            helper.setText(
                R.id.luckBagiftPriceTv,
                PPResUtil.getString4(R.string.live_gift_panel_gift_price,
                    data.pValue.toString()
                )
            )
            helper.setGone(R.id.tv_discont_line, false)
            helper.setGone(R.id.discountPriceContainer, false)
            helper.setTextColor(
                R.id.luckBagiftPriceTv,
                ContextCompat.getColor(helper.context, R.color.color_3dbeff)
            )
        }
        MethodTracer.o(4168)
    }

    // 绑定优惠券信息
    private fun bindCoupon(helper: LiveLuckBagGiftHolder, giftProduct: LiveGiftProduct) {
        MethodTracer.i(4169)
        val coupon = giftProduct.couponInfo
        // Without a coupon the whole badge layout is hidden, and the discount and time views are
        // left untouched.
        if (coupon == null) {
            helper.setGone(R.id.include_coupon_layout, false)
            MethodTracer.o(4169)
            return
        }
        helper.setVisible(R.id.include_coupon_layout, true)

        //显示打折
        if (coupon.discount > 0) {
            helper.setVisible(R.id.tv_coupon_discount, true)
            helper.setText(
                R.id.tv_coupon_discount,
                coupon.discount.toInt().toString() + "折·"
            )
        } else {
            helper.setGone(R.id.tv_coupon_discount, false)
        }

        //显示时间
        helper.setText(
            R.id.tv_coupon_time,
            TimeTransUtils.formatRemainTime(coupon.remainTime)
        )
        MethodTracer.o(4169)
    }

    //绑定福袋进度条
    private fun bindLuckBagProgress(
        data: LiveGiftProduct,
        helper: LiveLuckBagGiftHolder
    ) {
        MethodTracer.i(4167)
        // The bar shows only when window info is present and the item is selected. With lucky 100
        // and currentLucky 35, the bar is at 35 of 100 and the label reads "35/100". A null field
        // counts as 0.
        if (data.boxGiftWindowInfo.isNotNull()) {
            if (data.isSelected) {
                helper.setVisible(R.id.luck_bag_progress, true)
                helper.setVisible(R.id.currentProgress, true)
                val progressBar = helper.getView(R.id.luck_bag_progress) as ProgressBar

                progressBar.max = data.boxGiftWindowInfo?.lucky ?: 0
                progressBar.progress = data.boxGiftWindowInfo?.currentLucky ?: 0

                helper.setText(
                    R.id.currentProgress,
                    (data.boxGiftWindowInfo?.currentLucky ?: 0).toString() + "/" + (data.boxGiftWindowInfo?.lucky ?: 0).toString()
                )
            } else {
                helper.setVisible(R.id.luck_bag_progress, false)
                helper.setVisible(R.id.currentProgress, false)
            }

        } else {
            helper.setVisible(R.id.luck_bag_progress, false)
            helper.setVisible(R.id.currentProgress, false)
        }
        MethodTracer.o(4167)
    }

    override fun create(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(4164)
        val holder = LiveLuckBagGiftHolder(view)
        MethodTracer.o(4164)
        return holder
    }

    /**
     * This test is the complement of the empty provider's test for LiveGiftProduct items. Items of
     * any other type are claimed by neither provider.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(4165)
        return ((item as? LiveGiftProduct)?.localProvider == false).also {
            MethodTracer.o(4165)
        }
    }

    override fun layout(): Int {
        return R.layout.live_luck_bag_gift_item
    }

    override fun viewType(): Int {
        return layout()
    }

    override fun convert(
        context: Context,
        helper: LiveLuckBagGiftHolder,
        data: LiveGiftProduct,
        position: Int
    ) {
        MethodTracer.i(4166)
        // The width is reset on every bind so that recycled views match the configured column
        // width.
        helper.itemView.layoutParams.width = itemWidth
        helper.setImageUrl(R.id.luckGiftIcon, data.cover)
        helper.setText(R.id.luckGiftNameTv, data.name)
        bindLuckBagProgress(data, helper)
        bindPrice(data, helper)
        bindCoupon(helper, data)
        MethodTracer.o(4166)
    }

    override fun onClick(
        context: Context,
        helper: LiveLuckBagGiftHolder,
        data: LiveGiftProduct,
        position: Int
    ) {
        MethodTracer.i(4170)
        // The base click handling runs before the external callback.
        super.onClick(context, helper, data, position)
        itemClick?.invoke(position, data, false, 2)
        MethodTracer.o(4170)
    }
}
