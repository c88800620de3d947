/*
 * Binds each GiftBoxRelationData item to an open-gift cell showing a cover, a name, a price and an
 * optional tag image. bindItem fills the text and cover synchronously, then hands the tag to
 * renderTag. renderTag loads the tag image asynchronously and resizes the view to the image's
 * aspect ratio. The view's tag stores the requested url, so a late load for a recycled cell cannot
 * overwrite or hide a newer item's tag.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder.LiveLuckBagGiftOpenHolder
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.GiftBoxRelationData
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagOpenGiftProvider : ItemProvider<GiftBoxRelationData, LiveLuckBagGiftOpenHolder>() {

    /**
     * Both tag heights are converted to pixels once, when the provider is constructed, and reused
     * for every cell.
     */
    private val smallTagSize = getDp(15)
    private val largeTagSize = getDp(26)

    /**
     * martkType picks the sizing: 1 gives a small tag with a 6dp top margin, and 2 gives a large
     * tag with no margin. Any other type keeps the view's current size but still shows the image.
     */
    private fun renderTag(url: String?, ivTag: ImageView, martkType: Int) {
        MethodTracer.i(104626)
        if (!TextUtils.isEmpty(url)) {
            ivTag.visible()
            ivTag.tag = url
            // The load finishes asynchronously; the view's tag holds the requested url so a
            // recycled view ignores results for an earlier item. A failure hides the view.
            LZImageLoader.getInstance().loadImage(url, object : ImageLoadingListener {
                override fun onResourceReady(imageUrl: String?, view: View?, bitmap: Bitmap?) {
                    MethodTracer.i(104617)
                    if (bitmap != null && ivTag.tag == url) {
                        if (martkType == 1) {
                            val layoutParams = ivTag.layoutParams as ConstraintLayout.LayoutParams
                            // The width keeps the bitmap's aspect ratio at a fixed height, with
                            // the multiplication done before the integer division. For example, a
                            // 60x20 bitmap with smallTagSize of 45px gives a width of 60*45/20 =
                            // 135.
                            layoutParams.width = bitmap.width * smallTagSize / bitmap.height
                            layoutParams.height = smallTagSize
                            layoutParams.topMargin = getDp(6)
                        } else if(2 == martkType) {
                            val layoutParams = ivTag.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.width = bitmap.width * largeTagSize / bitmap.height
                            layoutParams.height = largeTagSize
                            layoutParams.topMargin = getDp(0)
                        }
                        ivTag.setImageDrawable(BitmapDrawable(ivTag.context.resources, bitmap))
                    }
                    MethodTracer.o(104617)
                }

                override fun onException(imageUrl: String?, view: View?, exception: Exception?) {
                    if (ivTag.tag == url) {
                        // A failed load hides the view only if the view still belongs to this url.
                        // A cell that has since been rebound to another tag stays as it is.
                        ivTag.gone()
                    }
                }
            })
        } else {
            // Clearing the tag makes any pending callback for an earlier url fail its match, so it
            // can neither show nor hide this view.
            ivTag.tag = null
            ivTag.gone()
        }
        MethodTracer.o(104626)
    }

    /**
     * The only condition is the type check, so every GiftBoxRelationData in the adapter is drawn
     * with this layout.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(104624)
        val data = item as? GiftBoxRelationData
        val result = data != null
        MethodTracer.o(104624)
        return result
    }

    override fun viewType(): Int {
        return R.layout.live_luck_bag_gift_open_item
    }

    override fun layout(): Int {
        return R.layout.live_luck_bag_gift_open_item
    }

    fun createHolder(view: View): LiveLuckBagGiftOpenHolder {
        MethodTracer.i(104623)
        val holder = LiveLuckBagGiftOpenHolder(view)
        MethodTracer.o(104623)
        return holder
    }

    fun bindItem(context: Context, helper: LiveLuckBagGiftOpenHolder, data: GiftBoxRelationData, position: Int) = helper.run {
        MethodTracer.i(104625)
        val cover = data.cover
        // A null cover clears the previous image from a recycled cell.
        if (cover != null) {
            setImageUrl(R.id.openGiftIconIv, cover)
        } else {
            (getView(R.id.openGiftIconIv) as ImageView).setImageDrawable(null)
        }
        setText(R.id.openGiftNameTv, data.name)
        // A null pValue is passed to the price string as an empty value rather than 0, so the
        // price is shown without a number.
        setText(R.id.openGiftCoinTv, PPResUtil.getString4(R.string.live_gift_panel_gift_price, "${if (data.pValue.isNotNull()) data.pValue else ""}"))
        // A null markIconType defaults to 1, the small tag size.
        renderTag(data.markIcon, getView(R.id.openGiftTagIv) as ImageView, data.markIconType ?: 1)
        MethodTracer.o(104625)
    }

    override fun convert(context: Context, holder: LiveLuckBagGiftOpenHolder, bean: GiftBoxRelationData, position: Int) {
        MethodTracer.i(104628)
        bindItem(context, holder, bean, position)
        MethodTracer.o(104628)
    }

    override fun create(view: View): LiveLuckBagGiftOpenHolder {
        MethodTracer.i(104627)
        val holder = createHolder(view)
        MethodTracer.o(104627)
        return holder
    }

}
