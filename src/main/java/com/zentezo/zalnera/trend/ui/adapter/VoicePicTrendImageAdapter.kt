/*
 * Binds the chosen images of a voice-picture trend into tiles, and a tile in any mode other than
 * MODE_IMAGE acts as the add button. Image tiles load their path through LZImageLoader and show a
 * delete icon. Other tiles drop the image, paint a white_90 background and show the add icon. Taps
 * go to the listener: delete and open pass the bound position, and add passes nothing.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader

class VoicePicTrendImageAdapter(list: List<TrendImage>) : BaseRecylerAdapter<TrendImage>(list) {

    /**
     * With no listener set, every tap is ignored.
     */
    var listener: OnVoicePicTrendImageAdapterListenter? = null

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(parent!!.context).inflate(R.layout.view_trend_voice_pic_image_layout, parent, false)
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        val data = item as TrendImage?
        data?.let {
            val tvTrendImageDeleteView = holder!!.findView(R.id.tvTrendImageDeleteView) as IconFontTextView
            val ivTrendImageView = holder.findImageView(R.id.ivTrendImageView)
            val tvTrendImageAddiew = holder.findView(R.id.tvTrendImageAddiew) as IconFontTextView
            if (TrendImage.MODE_IMAGE == data.mode) {
                LZImageLoader.getInstance().displayImage(data.baseMedia.path, ivTrendImageView)
                tvTrendImageAddiew.quickVisible(false)
                tvTrendImageDeleteView.quickVisible(true)
                tvTrendImageDeleteView.onClick {
                    // position is captured when the row is bound, so the index reported is the one
                    // from the latest bind of this holder.
                    listener?.onDeleteImageAction(position)
                }
            } else {
                // Clearing the drawable keeps a recycled row from still showing an earlier image
                // behind the add icon.
                ivTrendImageView.setImageDrawable(null)
                ivTrendImageView.setBackgroundColor(ContextCompat.getColor(holder.rootView.context, R.color.white_90))
                tvTrendImageDeleteView.quickVisible(false)
                tvTrendImageAddiew.quickVisible(true)
            }
            // A tap on the whole tile uses the same mode check as the drawing above, opening the
            // image or asking to add one.
            holder.rootView.onClick {
                if (TrendImage.MODE_IMAGE == data.mode) {
                    listener?.onOpenImage(position, data)
                } else {
                    listener?.onAddImageAction()
                }
            }
        }

    }

    /**
     * Callbacks raised from tile taps in convert.
     */
    interface OnVoicePicTrendImageAdapterListenter {
        /**
         * 添加图片
         */
        fun onAddImageAction()

        /**
         * 删除选定好的图片
         * 目前只取角标
         */
        fun onDeleteImageAction(position: Int)

        /**
         * 打开查看选定好的图片
         */
        fun onOpenImage(position: Int, trendImage: TrendImage)
    }

}
