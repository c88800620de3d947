/*
 * Binds one cell of the opened luck-bag gift grid, filling the icon, name, price text and an
 * optional mark tag from a GiftBoxRelationData. The adapter framework asks isInstance whether an
 * item belongs here, builds the cell through create, then calls convert, which casts both
 * arguments and passes them to bindGiftItem. The mark tag image loads asynchronously, and its size
 * is set only when the bitmap arrives: the height is fixed by the mark type and the width follows
 * the bitmap's aspect ratio.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.component.roomGift.adapter.holder.LiveLuckBagGiftOpenHolder
import com.zentezo.zalnera.live.service.roomGift.bean.GiftBoxRelationData
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagOpenGiftProvider : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * Fixed tag heights for mark types 1 and 2; loadTagImage scales the width to match each
     * bitmap.
     */
    private val tagSmallSize = getDp(15)
    private val tagLargeSize  = getDp(26)
    override fun isInstance(item: Any, position: Int): Boolean {

        return item is GiftBoxRelationData
    }

    override fun layout(): Int = R.layout.live_luck_bag_gift_open_item

    /**
     * The layout id doubles as the view type, so cells from this provider are kept apart from
     * cells of providers that use other layouts.
     */
    override fun viewType(): Int = R.layout.live_luck_bag_gift_open_item

    override fun create(view: View): DevViewHolder<*> {
        return createHolder(view)
    }

    fun createHolder(view: View): LiveLuckBagGiftOpenHolder {
        return LiveLuckBagGiftOpenHolder(view)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {

        // Both casts rely on isInstance having matched and on create having built the holder; any
        // other bean or holder type throws ClassCastException.
        bindGiftItem(context, holder as LiveLuckBagGiftOpenHolder, bean as GiftBoxRelationData, i)
    }

    fun bindGiftItem(context: Context, helper: LiveLuckBagGiftOpenHolder, data: GiftBoxRelationData, position: Int) {
        // A null cover clears the icon, so a recycled cell does not show the previous gift's image.
        val cover = data.cover
        if (cover != null) {
            helper.setImageUrl(
                R.id.openGiftIconIv,
                cover
            )
        } else {
            helper.getView<ImageView>(R.id.openGiftIconIv).setImageDrawable(null)
        }
        helper.setText(R.id.openGiftNameTv, data.name)
        helper.setText(
            R.id.openGiftCoinTv,
            PPResUtil.getString4(
                R.string.live_gift_panel_gift_price,
                if (data.pValue.isNotNull()) data.pValue.toString() else ""
            )
        )
        // A missing mark type falls back to 1, the small tag layout.
        loadTagImage(data.markIcon, helper.getView(R.id.openGiftTagIv), data.markIconType?:1)

    }

    // Mark type 1 uses the small tag height with a top margin, type 2 the large one without
    private fun loadTagImage(
        url: String?,
        ivTag: ImageView  ,
        martkType: Int
    ) {
        if (!url.isNullOrEmpty()) {

            ivTag.setVisible()
            // The view's tag holds the requested url, so a recycled cell ignores results for an
            // earlier item; a failure hides the tag.
            ivTag.tag = url
            LZImageLoader.getInstance().loadImage(
                url, object : ImageLoadingListener {
                    override fun onException(imageUrl: String?, view: View?, e: Exception?) {
                        if (ivTag.tag == url) ivTag.setGone()
                    }

                    override fun onResourceReady(
                        imageUrl: String?,
                        view: View?,
                        loadedImage: Bitmap?
                    ) {

                        // A null bitmap returns early, leaving the tag visible with whatever image
                        // it showed before.
                        val bitmap =
                            loadedImage ?: return
                        if (ivTag.tag != url) return
                        // Any type other than 1 or 2 keeps the current layout params but still
                        // gets the new image, so a recycled cell keeps the size set for an earlier
                        // item.
                        if (martkType == 1) {
                            val util =  ivTag
                                .layoutParams as ConstraintLayout.LayoutParams
                            // Multiplying before dividing keeps integer precision: a 90 by 30
                            // bitmap gives a width of three times tagSmallSize, for example 120
                            // when tagSmallSize is 40.
                            util.width = tagSmallSize * bitmap.width / bitmap.height
                            util.height = tagSmallSize
                            util.topMargin = getDp(6)
                        } else if (2 == martkType) {
                            val util =  ivTag
                                .layoutParams as ConstraintLayout.LayoutParams
                            util.width = tagLargeSize * bitmap.width / bitmap.height
                            util.height = tagLargeSize
                            util.topMargin = getDp(0)
                        }
                        ivTag.setImageDrawable(
                            BitmapDrawable(
                                ivTag.context
                                    .resources, bitmap
                            )
                        )
                    }

                }
            )
        } else {
            // Clearing the tag makes callbacks still pending for an earlier url fail their tag
            // check, so they cannot show or hide this view.
            ivTag.tag = null
            ivTag.setGone()
        }
    }
}
