package com.zentezo.zalnera.user.profile.adapter.holder

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.common.glide.GlideUtils
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean

/**
 * One song sheet picture on the sing tab (written from its callers: the sheet provider binds it; the tab pauses,
 * resumes and releases every recorded holder as it hides, shows and goes): the picture is loaded from the sheet's
 * url with 8dp round corners over a grey placeholder; an animated picture stops on `pause`, runs again on
 * `resume`, and `release` drops the picture. A sheet can be dragged to reorder the sheets (the tab's
 * `ItemDragCallBack` moves only draggable `LzViewHolder`s), as the music part's `SingSheetListViewHolder`.
 */
class UserProfileSingSheetListViewHolder(view: View) : LzViewHolder<UserProfileSingSheetBean>(view) {

    private val sheetImage: ImageView = view.findViewById(R.id.ivSingSheet)

    fun bindSheet(sheet: UserProfileSingSheetBean) {
        GlideUtils.loadRoundedPlaceholderDrawable(
            sheetImage.context, sheet.imgUrl ?: "", sheetImage, 8, placeHolderGrayDrawable(8f)
        )
    }

    override fun canDrag(): Boolean = true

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
