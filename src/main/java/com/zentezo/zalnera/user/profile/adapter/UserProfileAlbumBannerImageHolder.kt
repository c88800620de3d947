/*
 * Holds one image view as a banner page and loads a media item's url into it through
 * GlideUtils.loadWithDefault. A null url is passed on as an empty string, so the load call is
 * still made for items without a url.
 */
package com.zentezo.zalnera.user.profile.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

@StabilityInferred(parameters = 0)
class UserProfileAlbumBannerImageHolder(private val iv: AppCompatImageView) : RecyclerView.ViewHolder(iv) {

    fun bindMedia(data: CommonMediaInfo) {
        MethodTracer.i(31350)
        GlideUtils.loadWithDefault(
            iv.context,
            data.url ?: "",
            iv
        )
        MethodTracer.o(31350)
    }
}
