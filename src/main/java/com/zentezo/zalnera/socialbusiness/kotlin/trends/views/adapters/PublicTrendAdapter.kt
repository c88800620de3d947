/*
 * Shows chosen images as a grid with a trailing add tile and keeps it in step with an external
 * image picker. Tapping the add tile runs openImagePicker, and tapping an image runs openPreview.
 * Both hand their results to updateData, which rebuilds trendItems and selectedMedia and then
 * refreshes the view. trendItems drives the item count, view types and binding, while
 * selectedMedia holds the raw media passed to the preview screen.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.UploadImage
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.socialbusiness.R

class PublicTrendAdapter(context: Context?, listener: ImageSelectListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = context
    /**
     * Rows of the grid: image entries followed by at most one TYPE_ADD entry, which updateData
     * appends last.
     */
    private var trendItems = ArrayList<UploadImage>()
    /**
     * Media handed to openPreview; updateData adds each incoming list here and empties it only
     * when isClear is true.
     */
    private var selectedMedia = ArrayList<BaseMedia>()
    var listener: ImageSelectListener?
        private set
    private var gridItemWidth: Int?
    private val maxImageSize = 2500

    init {
        this.listener = listener
        // Screen width minus 32dp and 22dp of spacing, split into three columns; e.g. a 1080px
        // screen at density 3 gives (1080 - 96 - 66) / 3 = 306px.
        gridItemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(32f) - DensityUtils.dpToPx(22f)) / 3
    }

    interface ImageSelectListener {
        fun onImageSelected()
        fun onImageEmpty()
    }

    /**
     * Returns the live list, so it still includes the trailing add entry when one is present.
     */
    fun getImageList(): List<UploadImage> {
        return trendItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindGridViewHolder(holder as NineGridViewHolder?, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createGridViewHolder(parent, viewType)
    }

    /**
     * The click action is chosen by the item's type and uses the position captured when the row
     * was bound.
     */
    fun bindGridViewHolder(holder: NineGridViewHolder?, position: Int) {
        Logz.d("onBindViewHolder holder=%s,position=%s", holder, position)
        val item = trendItems[position]
        if (getItemViewType(position) == UploadImage.TYPE_IMAGE) {
            // Only image rows with a non-empty media path load a picture, drawn center-cropped
            // with 8dp rounded corners.
            if (item != null && item?.media != null && !StringUtils.isEmpty(item?.media?.path)) {
                val options = ImageLoaderOptions.Builder().centerCrop().roundCorner(DensityUtils.dpToPx(8f)).build()
                LZImageLoader.getInstance().displayImageWithoutChangeUrl(item?.media?.path, holder?.imageView, options)
            }
        }
        holder?.itemView?.setOnClickListener {
            if (item.type == UploadImage.TYPE_IMAGE) {
                openPreview(position)
            } else if (item.type == UploadImage.TYPE_ADD) {
                openImagePicker()
            }
        }
    }

    /**
     * The view type picks which layout is inflated; NineGridViewHolder looks up the image view
     * only for TYPE_IMAGE.
     */
    fun createGridViewHolder(parent: ViewGroup?, viewType: Int): NineGridViewHolder {
        var viewHolder: View? = null
        if (viewType == UploadImage.TYPE_IMAGE) {
            viewHolder = LayoutInflater.from(parent?.context).
                    inflate(R.layout.view_publice_trend_grid_item, parent, false)
        } else if (viewType == UploadImage.TYPE_ADD) {
            viewHolder = LayoutInflater.from(parent?.context).
                    inflate(R.layout.view_publice_trend_add_item, parent, false)
        }
        return NineGridViewHolder(viewType, viewHolder)
    }

    override fun getItemCount(): Int {
        return trendItems.size
    }

    inner class NineGridViewHolder: RecyclerView.ViewHolder {

        var imageView: ImageView? = null
            private set

        constructor(type: Int, itemView: View?): super(itemView) {
            if (type == UploadImage.TYPE_IMAGE) {
                imageView = itemView?.findViewById(R.id.nine_grid_image) as ImageView
            } else if (type == UploadImage.TYPE_ADD) {

            }
        }
    }

    private fun openImagePicker() {
        // The select limit counts trendItems including the add entry, so 9 - size + 1 equals nine
        // minus the images already chosen; with three images plus the add tile, 9 - 4 + 1 = 6.
        val config = FunctionConfig.Builder().
                setShowCamera(true).
                setCompress(true).
                setMaxSize(maxImageSize).
                setSelectMode(SelectMode.SELECT_MODE_MULTIPLE).
                setShowOriginal(true).
                setShowPreview(true).
                setMaxSelectCount(9 - trendItems.size + 1).
                build()
        ImagePickerManager.getInstance().selectImages(context, config, object : ImagePickerSelectListener{
            override fun onImageSelected(images: MutableList<BaseMedia>?) {
                // isClear is false, so the picked images are appended to the current ones.
                updateData(false, images)
                if (listener != null) {
                    listener?.onImageSelected()
                }
            }
        })
    }

    /**
     * Opens the stored media in remove mode, starting at the tapped position.
     */
    private fun openPreview(position: Int) {
        val config = FunctionConfig.Builder().
                setPreviewMode(PreviewMode.PREVIEW_MODE_REMOVE).
                setStartPosition(position).
                build()
        ImagePickerManager.getInstance().previewImages(context,
                config, selectedMedia, object : ImagePickerSelectListener{
                override fun onImageSelected(images: MutableList<BaseMedia>?) {
                    // The list returned from the preview replaces every current image, because
                    // isClear is true.
                    updateData(true, images)
                    if (listener != null) {
                        listener?.onImageSelected()
                    }
                }
            })
    }

    fun updateData(isClear: Boolean, mediaList: List<BaseMedia>?) {
        // drop the trailing "add" item before refilling the list
        if (trendItems.size > 0) {
            // Removes the last row before the new rows are added, so any add tile does not end up
            // between images.
            trendItems.removeAt(trendItems.size - 1)
        }
        // Full reset, so the preview result becomes the complete set of rows and media.
        if (isClear) {
            trendItems.clear()
            selectedMedia.clear()
        }
        if (mediaList != null && mediaList.size > 0) {
            for (media in mediaList) {
                Logger.debug("setData path=%s", media.path)
                val imageItem = UploadImage()
                imageItem.type = UploadImage.TYPE_IMAGE
                imageItem.media = media
                if (trendItems.size > 9) continue
                trendItems.add(imageItem)
            }
            selectedMedia.addAll(mediaList)
        }
        // With no rows, or with nine or more, no add tile is appended and the listener gets
        // onImageEmpty; otherwise an add tile goes at the end, e.g. two images become three rows.
        if (trendItems.size < 1 || trendItems.size >= 9) {
            listener?.onImageEmpty()
        } else {
            val addE = UploadImage()
            addE.type = UploadImage.TYPE_ADD
            trendItems.add(addE)
        }
        // Refreshes the whole list, since rows may have been removed, replaced and appended in one
        // pass.
        notifyDataSetChanged()
    }

    /**
     * The row type comes from the stored UploadImage, so image and add rows get different layouts
     * in createGridViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (trendItems.isEmpty()) {
            return UploadImage.TYPE_ADD
        } else {
            return trendItems[position].type
        }
    }

    companion object
}
