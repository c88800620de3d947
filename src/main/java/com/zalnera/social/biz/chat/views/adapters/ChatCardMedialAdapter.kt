/*
 * Binds card media entries into rows, each showing a picture, or a video preview with a play icon.
 * convert casts the generic item and delegates to bindMedia. bindMedia skips null data, and it
 * skips any view the holder does not find.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.LZImageLoader

class ChatCardMedialAdapter(list: MutableList<PlayerCommonMedia>) : BaseRecylerAdapter<PlayerCommonMedia>(list) {

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(25338)
        // parent is asserted non-null, and the row is inflated without being attached to it.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_chat_card_media_layout, parent, false)
        MethodTracer.o(25338)
        return view
    }

    override fun convert(holder: ViewHolder?, position: Int, t: Any?) {
        MethodTracer.i(25340)
        bindMedia(holder, position, t as PlayerCommonMedia?)
        MethodTracer.o(25340)
    }

    fun bindMedia(holder: ViewHolder?, position: Int, data: PlayerCommonMedia?) {
        MethodTracer.i(25339)
        data?.let { d ->
            val ivPlay = holder?.findImageView(R.id.ivCardMediaPlayView)
            val ivPic = holder?.findImageView(R.id.ivCardMediaPic)

            // The play icon is shown only for video entries and is removed from the layout for all
            // others.
            ivPlay?.visibility = if (d.isVedio()) View.VISIBLE else View.GONE

            ivPic?.let { picView ->
                if (d.isVedio()) {
                    if (TextUtils.isEmpty(d.thumbnail)) {
                        // no thumbnail: show the first frame of the video
                        Glide.with(picView.context)
                            .applyDefaultRequestOptions(RequestOptions().frame(0L))
                            .load(d.url)
                            .into(picView)
                    } else {
                        // A video that has a thumbnail shows that image instead of a frame taken
                        // from the video itself.
                        LZImageLoader.getInstance().displayImage(d.thumbnail, picView)
                    }
                } else {
                    // Non-video media loads its url directly as a picture.
                    LZImageLoader.getInstance().displayImage(d.url, picView)
                }
            }
        }
        MethodTracer.o(25339)
    }

}
