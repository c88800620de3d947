package com.zentezo.zalnera.user.profile.adapter.holder

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.zalnera.common.glide.GlideUtils
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean

/**
 * One song sheet picture on the sing tab (written from its callers: the sheet provider binds it; the tab pauses,
 * resumes and releases every recorded holder as it hides, shows and goes): the picture is loaded from the sheet's
 * url; an animated picture stops on `pause`, runs again on `resume`, and `release` drops the picture.
 */
class UserProfileSingSheetListViewHolder(view: View) : DevViewHolder<UserProfileSingSheetBean>(view) {

    private val sheetImage: ImageView = view.findViewById(R.id.ivSingSheet)

    fun bindSheet(sheet: UserProfileSingSheetBean) {
        GlideUtils.loadWithDefault(sheetImage.context, sheet.imgUrl ?: "", sheetImage)
    }

    fun pause() {
        (sheetImage.drawable as? Animatable)?.stop()
    }

    fun resume() {
        (sheetImage.drawable as? Animatable)?.start()
    }

    fun release() {
        Glide.with(sheetImage.context.applicationContext).clear(sheetImage)
        sheetImage.setImageDrawable(null)
    }
}
