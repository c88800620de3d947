/*
 * Binds a real lucky-bag gift cell for each LiveGiftProduct whose localProvider flag is false.
 * convert goes through bindItem, which sets the width, cover and name. It then hands off to
 * bindProgress, bindPrice and bindCoupon, and each of these shows or hides its own group of views
 * from the product's data. Because holders are recycled, every branch of these helpers writes the
 * visibility of its top-level views, so a cell never keeps the layout of an earlier item. Taps
 * reach onClick, which runs the base click handling and then the optional itemClick callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder.LiveLuckBagGiftHolder
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * itemClick receives the position, the gift, an isFlipBoxGift flag and a click type. This provider
 * always passes false and 2. When itemClick is null, a tap gets only the base handling.
 */
class LiveLuckBagGiftProvider(private val itemWidth: Int, private val itemClick: ((position: Int, giftProduct: LiveGiftProduct, isFlipBoxGift: Boolean, clickType: Int) -> Unit)? = null) : ItemProvider<LiveGiftProduct, LiveLuckBagGiftHolder>() {
    private val TAG = "LiveLuckBagGiftProvider"

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(104602)
        val data = item as? LiveGiftProduct
        // This is the complement of the empty provider's test, so local placeholder entries never
        // reach the binding code below.
        val result = data != null && !data.localProvider
        MethodTracer.o(104602)
        return result
    }

    override fun viewType(): Int {
        return R.layout.live_luck_bag_gift_item
    }

    override fun layout(): Int {
        return R.layout.live_luck_bag_gift_item
    }

    fun createHolder(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(104601)
        val holder = LiveLuckBagGiftHolder(view)
        MethodTracer.o(104601)
        return holder
    }

    fun bindItem(context: Context, helper: LiveLuckBagGiftHolder, data: LiveGiftProduct, position: Int) {
        MethodTracer.i(104603)
        // The width is set before any content is bound. It uses the same itemWidth rule as the
        // empty placeholder cell.
        helper.itemView.layoutParams.width = itemWidth
        helper.setImageUrl(R.id.luckGiftIcon, data.cover)
        helper.setText(R.id.luckGiftNameTv, data.name)
        bindProgress(data, helper)
        bindPrice(data, helper)
        bindCoupon(helper, data)
        MethodTracer.o(104603)
    }

    override fun convert(context: Context, holder: LiveLuckBagGiftHolder, bean: LiveGiftProduct, position: Int) {
        MethodTracer.i(104609)
        bindItem(context, holder, bean, position)
        MethodTracer.o(104609)
    }

    override fun create(view: View): LiveLuckBagGiftHolder {
        MethodTracer.i(104608)
        val holder = createHolder(view)
        MethodTracer.o(104608)
        return holder
    }

    override fun onClick(context: Context, holder: LiveLuckBagGiftHolder, bean: LiveGiftProduct, position: Int) {
        MethodTracer.i(104610)
        bindAndNotify(context, holder, bean, position)
        MethodTracer.o(104610)
    }


    /**
     * The progress bar and its "current/total" label appear only when boxGiftWindowInfo is present
     * and the gift is selected; otherwise both are hidden. For example, currentLucky 30 and lucky
     * 100 give a bar with max 100 and progress 30, labelled "30/100". A null field falls back to
     * 0, so lucky null gives max 0 and the label "30/0".
     */
    private fun bindProgress(data: LiveGiftProduct, helper: LiveLuckBagGiftHolder) = helper.run {
        MethodTracer.i(104604)
        val hasResult = data.boxGiftWindowInfo.isNotNull()
        if (hasResult) {
            if (data.isSelected) {
                setVisible(R.id.luck_bag_progress,true)
                setVisible(R.id.currentProgress,true)
                (getView(R.id.luck_bag_progress) as ProgressBar).let {
                    // max is set before progress because ProgressBar clamps progress to the
                    // current max. Setting progress first could cut off a value above the previous
                    // item's max.
                    it.max = data.boxGiftWindowInfo?.lucky ?: 0
                    it.progress = data.boxGiftWindowInfo?.currentLucky ?: 0
                }
                setText(R.id.currentProgress, "${data.boxGiftWindowInfo?.currentLucky
                        ?: 0}/${data.boxGiftWindowInfo?.lucky ?: 0}")
            } else {
                setVisible(R.id.luck_bag_progress,false)
                setVisible(R.id.currentProgress,false)
            }
        } else {
            setVisible(R.id.luck_bag_progress,false)
            setVisible(R.id.currentProgress,false)
        }
        MethodTracer.o(104604)
    }


    /**
     * 礼物实际价格
     */
    private fun bindPrice(data: LiveGiftProduct, helper: LiveLuckBagGiftHolder) = helper.run {
        // Price sources are checked in order: a box discount first, then a coupon with
        // isShowDiscount true, then the plain pValue. Only the first two show the struck-through
        // original price.
        MethodTracer.i(104605)
        // With a box discount, pValue becomes the struck-out original and discountPrice the shown
        // price in blue. For example, pValue 100 and discountPrice 80 show "100" crossed out and
        // the price string built from "80".
        if (data.giftBoxDiscountInfo.isNotNull()) {
            setText(R.id.disCountValueTv, "${data.pValue}")
            setText(R.id.luckBagiftPriceTv, PPResUtil.getString4(R.string.live_gift_panel_gift_price, "${data.giftBoxDiscountInfo?.discountPrice ?: 0}"))
            setVisible(R.id.tv_discont_line, true)
            setVisible(R.id.discountPriceContainer, true)
            // The strike-through line is sized to the original-price text plus 4dp; the text is
            // measured, so a freshly bound cell gets the width of its new text.
            val originalPriceTv = getView(R.id.disCountValueTv) as TextView
            getView<View>(R.id.viewDeleteLine).layoutParams.width = originalPriceTv.paint.measureText(originalPriceTv.text.toString()).toInt() +
                originalPriceTv.compoundPaddingLeft + originalPriceTv.compoundPaddingRight + getDp(4)
            setTextColor(R.id.luckBagiftPriceTv, ContextCompat.getColor(getContext(), R.color.color_3dbeff))
        } else if (data.couponInfo != null && data.couponInfo?.isShowDiscount == true) {
            setTextColor(R.id.luckBagiftPriceTv, ContextCompat.getColor(getContext(), R.color.color_ffda55))
            setText(R.id.disCountValueTv, "${data.pValue}")
            val currentCouponInfo = data.couponInfo
            setText(R.id.luckBagiftPriceTv, PPResUtil.getString4(R.string.live_gift_panel_gift_price, "${currentCouponInfo?.specialPrice ?: 0}"))
            setVisible(R.id.tv_discont_line, true)
            setVisible( R.id.discountPriceContainer, true)
            val originalPriceTv = getView( R.id.disCountValueTv) as TextView
            // This uses the same width rule as the box-discount branch, measured after pValue has
            // just been written into disCountValueTv.
            getView<View>( R.id.viewDeleteLine).layoutParams.width = originalPriceTv.paint.measureText(originalPriceTv.text.toString()).toInt() +
                originalPriceTv.compoundPaddingLeft + originalPriceTv.compoundPaddingRight + getDp( 4)
        } else {
            // With no discount, the formatted price is simply pValue, and the strike-through line
            // and discount container are switched off.
            setText(R.id.luckBagiftPriceTv, PPResUtil.getString4(R.string.live_gift_panel_gift_price, "${data.pValue}"))
            setGone(R.id.tv_discont_line, false)
            setGone(R.id.discountPriceContainer, false)
            setTextColor(R.id.luckBagiftPriceTv, ContextCompat.getColor(getContext(), R.color.color_3dbeff))
        }
        MethodTracer.o(104605)
    }


    /**
     * 折扣券信息
     */
    private fun bindCoupon(helper: LiveLuckBagGiftHolder, giftProduct: LiveGiftProduct) {
        // A missing coupon hides the whole coupon layout and returns early. The discount and time
        // views inside it are then left unchanged, but they sit in a hidden parent.
        MethodTracer.i(104606)
        val couponInfo = giftProduct.couponInfo
        if (null == couponInfo) {
            helper.setGone(R.id.include_coupon_layout,false)
            MethodTracer.o(104606)
            return
        }
        helper.setVisible(R.id.include_coupon_layout,true)
        // The discount label appears only for a positive value. toInt drops any fraction, so 8.5
        // shows as "8折·"; zero or negative values hide the label.
        if (couponInfo.discount > 0) {
            helper.setVisible(R.id.tv_coupon_discount,true)
            helper.setText(R.id.tv_coupon_discount, "${couponInfo.discount.toInt()}折·")
        } else {
            helper.setGone(R.id.tv_coupon_discount,false)
        }
        helper.setText(R.id.tv_coupon_time, TimeTransUtils.formatRemainTime(couponInfo.remainTime))
        MethodTracer.o(104606)
    }

    fun bindAndNotify(context: Context, helper: LiveLuckBagGiftHolder, data: LiveGiftProduct, position: Int)  {
        MethodTracer.i(104607)
        // The base click handling runs before the external callback, so the callback sees whatever
        // state that handling has already set up.
        super.onClick(context, helper, data, position)
        itemClick?.invoke(position, data, false, 2)
        MethodTracer.o(104607)
    }
}
