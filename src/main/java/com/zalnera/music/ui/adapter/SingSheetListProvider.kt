/*
 * Binds a song-sheet cover into a grid cell for every SingSheetBean that is not the add item.
 * bindItem lazily creates one gray placeholder and reuses it on later binds. It then loads imgUrl
 * through GlideUtils with rounded corners, choosing the corner-radius argument by the bean's
 * aspect ratio.
 */
package com.zalnera.music.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.common.glide.GlideUtils
import com.zalnera.music.R
import com.zalnera.music.bean.SingSheetBean
import com.zalnera.music.ui.adapter.holder.SingSheetListViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class SingSheetListProvider : ItemProvider<SingSheetBean, SingSheetListViewHolder>() {
    /**
     * Created on the first bind and shared by every later bind from this provider instance.
     */
    private var placeholderDrawable: Drawable? = null
    fun bindItem(context: Context, helper: SingSheetListViewHolder, data: SingSheetBean, position: Int) {
        if (placeholderDrawable.isNull()) {
            placeholderDrawable = placeHolderGrayDrawable(8f)
        }
        // Near-square images are loaded as is, others are sized to the view's width
        if (data.aspectRatio in 0.98..1.01){
            GlideUtils.loadRoundedPlaceholderDrawable(
                context,
                data.imgUrl ?: "",
                helper.getView<View>(R.id.ivSingSheet) as ImageView,
                8,
                placeholderDrawable ?: placeHolderGrayDrawable(8f)
            )
        }else{
            (helper.getView<View>(R.id.ivSingSheet) as ImageView).let {
                val width =  it.width
                val height =  it.width
                GlideUtils.loadRoundedPlaceholderDrawable(
                    context,
                    data.imgUrl ?: "",
                    it,
                    8f.dp,
                    placeholderDrawable ?: placeHolderGrayDrawable(8f)
                )
            }
        }
    }

    fun createViewHolder(root: View): SingSheetListViewHolder {
        return SingSheetListViewHolder(root)
    }

    override fun convert(context: Context, helper: SingSheetListViewHolder, getData: SingSheetBean, position: Int) {
        bindItem(context, helper, getData, position)
    }

    override fun create(root: View): SingSheetListViewHolder {
        return createViewHolder(root)
    }

    override fun isInstance(getData: Any, position: Int): Boolean {
        // The exact complement of SingSheetAddProvider.isInstance, so each SingSheetBean matches
        // exactly one of the two providers.
        return getData is SingSheetBean && !getData.isAddItem()
    }

    override fun layout(): Int {
        return R.layout.music_sing_sheet_list_item_view
    }

    /**
     * Returns the same id as layout(), so the view type and the inflated layout always agree.
     */
    override fun viewType(): Int {
        return R.layout.music_sing_sheet_list_item_view
    }
}
