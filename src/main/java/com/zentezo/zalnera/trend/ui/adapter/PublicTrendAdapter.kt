/*
 * Backs a photo grid for publishing a trend. images holds the cells shown: photo entries and at
 * most one trailing add tile. selectedMedia holds the picked media handed back to the image
 * picker. setData rebuilds images from picker results, taps send photo cells to previewImages and
 * the add tile to pickImagesFromGallery, and both picker callbacks re-enter setData. A confirmed
 * delete removes the same index from both lists, so their orders must stay aligned. Whenever
 * selectedMedia ends up empty, the callback given to setEmptyCallback runs.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zalnera.base.ext.click
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode

@SuppressLint("NotifyDataSetChanged")
class PublicTrendAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Cells in display order; after any setData call it is never empty, because an add tile is
     * appended when no photo remains.
     */
    val images = ArrayList<TrendImage>()

    /**
     * Media in picked order; index i is expected to match the photo at images[i], which
     * showDeleteConfirm relies on when it removes the same index from both lists.
     */
    val selectedMedia = ArrayList<BaseMedia>()

    private val maxSizeLimit = 2500

    private var itemSize = ViewUtils.dpToPx(100f)

    /**
     * Runs when selectedMedia becomes empty after setData or a confirmed delete; it stays null
     * until setEmptyCallback is called.
     */
    private var emptyCallback: (() -> Unit)? = null

    fun setData(isClear: Boolean, dataList: List<BaseMedia>?) {
        MethodTracer.i(37715)
        // Drops the trailing entry first so that, when it is the add tile, new photos land before
        // the tile instead of after it; the tile is appended again below.
        if (images.size > 0) {
            images.removeAt(images.size - 1)
        }
        // With isClear the result replaces everything, as the preview callback does; without it
        // the result is appended, as the gallery callback does.
        if (isClear) {
            images.clear()
            selectedMedia.clear()
        }
        if (!dataList.isNullOrEmpty()) {
            for (media in dataList) {
                PPLogUtil.logFormatted("setData path=%s", media.path)
                val trendImage = TrendImage()
                trendImage.mode = TrendImage.MODE_IMAGE
                trendImage.baseMedia = media
                // Adds while the list holds nine entries or fewer, so images can reach ten photos;
                // media past that point are still added to selectedMedia below.
                if (images.size <= 9) {
                    images.add(trendImage)
                }
            }
            selectedMedia.addAll(dataList)
        }
        if (selectedMedia.isEmpty()) {
            emptyCallback?.invoke()
        }
        // Example: three photos plus the add tile make 4, dropping the tile leaves 3, two new
        // photos make 5, and this branch appends a tile for 6. Nine or more entries get no add
        // tile.
        if (images.size in 1..8) {
            val trendImage = TrendImage()
            trendImage.mode = TrendImage.MODE_ADD
            images.add(trendImage)
        }
        // Covers the cleared or never-filled case, so the grid always shows an add cell.
        if (images.size == 0) {
            val trendImage = TrendImage()
            trendImage.mode = TrendImage.MODE_ADD
            images.add(trendImage)
        }
        notifyDataSetChanged()
        MethodTracer.o(37715)
    }

    /**
     * Only photo cells look up the image and delete views; the add-tile holder leaves both null,
     * which is why they are nullable.
     */
    inner class ViewHolder(type: Int, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nineGridImage: ImageView? = null
            private set
        var deleteView: IconFontTextView? = null
            private set

        init {
            if (type == TrendImage.MODE_IMAGE) {
                nineGridImage = itemView.findViewById<View>(R.id.nine_grid_image) as ImageView
                deleteView = itemView.findViewById(R.id.tvTrendImageDeleteView)
            }
        }
    }

    override fun getItemCount(): Int {
        MethodTracer.i(37710)
        val size = images.size
        MethodTracer.o(37710)
        return size
    }

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(37716)
        val viewType = if (images.isEmpty()) TrendImage.MODE_ADD else images[position].mode
        MethodTracer.o(37716)
        return viewType
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(37709)
        val view: View
        if (viewType == TrendImage.MODE_IMAGE) {
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_publice_trend_grid_item,
                parent,
                false
            )
        } else {
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_publice_trend_add_item,
                parent,
                false
            )
        }
        val viewHolder = ViewHolder(viewType, view)
        MethodTracer.o(37709)
        return viewHolder
    }

    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        MethodTracer.i(37711)
        Logz.d("onBindViewHolder holder=%s,position=%s", holder, position)
        val trendImage = images[position]
        if (getItemViewType(position) == TrendImage.MODE_IMAGE) {
            // 上传的图片
            if (!trendImage.baseMedia.path.isNullOrEmpty()) {
                val options: ImageLoaderOptions = ImageLoaderOptions.Builder()
                    .setRounded()
                    .setRadius(ViewUtils.dpToPx(4f))
                    .build()
                LZImageLoader.getInstance().displayImage(
                    trendImage.baseMedia.path,
                    holder.nineGridImage,
                    options
                )

                // The listener keeps the position from bind time; every change ends with
                // notifyDataSetChanged, which rebinds all cells so the captured indices stay
                // current.
                holder.deleteView?.click {
                    showDeleteConfirm(holder.itemView.context, position)
                }
            }
        }
        // The choice uses the entry's own mode: photo cells open the preview at their index, and
        // the add tile opens the gallery picker.
        holder.itemView.click {
            if (trendImage.mode == TrendImage.MODE_IMAGE) {
                previewImages(position)
            } else {
                pickImagesFromGallery()
            }
        }
        MethodTracer.o(37711)
    }

    /**
     * Opens the picker in preview-remove mode at the tapped index over selectedMedia; the list it
     * returns replaces both lists through setData(true, ...).
     */
    private fun previewImages(startPosition: Int) {
        MethodTracer.i(37714)
        val config = FunctionConfig.Builder()
            .setPreviewMode(PreviewMode.PREVIEW_MODE_REMOVE)
            .setDisplayMode(startPosition)
            .build()

        SafeImagePicker.getInstance()
            .selectImages(
                context,
                config,
                selectedMedia
            ) { baseMedia: List<BaseMedia>? -> setData(true, baseMedia) }
        MethodTracer.o(37714)
    }

    private fun pickImagesFromGallery() {
        MethodTracer.i(37713)
        // The selection limit counts the add tile. Example: three photos plus the tile give 10 - 4
        // = 6 more picks. The picked media are appended through setData(false, ...).
        val config =
            FunctionConfig.Builder()
                .setShowCamera(true)
                .setEnableCompress(true)
                .setTimeout(maxSizeLimit)
                .setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
                .setShowGif(true)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setMaxSelectNum(10 - images.size)
                .build()

        SafeImagePicker.getInstance()
            .selectImageSafely(
                context,
                config
            ) { baseMedia: List<BaseMedia>? -> setData(false, baseMedia) }
        MethodTracer.o(37713)
    }

    /**
     * The confirm dialog is shown only when the context is a BaseActivity; with any other context
     * the tap does nothing.
     */
    private fun showDeleteConfirm(context: Context, position: Int) {
        MethodTracer.i(37712)
        if (context is BaseActivity) {
            context.showCommonDialog(
                PPResUtil.getString4(R.string.tips),
                "要删除这张图片吗",
                PPResUtil.getString4(R.string.delete),
                PPResUtil.getString4(R.string.cancel),
                onConfirmClick = {
                    images.removeAt(position)
                    selectedMedia.removeAt(position)
                    if (images.size == 0 || ((images.size < 9) && images[images.size - 1].mode != TrendImage.MODE_ADD)) {
                        // Restores an add tile when the grid is empty, or when it has fewer than
                        // nine entries and ends in a photo. Example: nine photos with no tile,
                        // delete one, and eight photos remain, so the tile is appended. With four
                        // photos plus the tile, deleting one leaves the tile last, so nothing is
                        // added.
                        images.add(TrendImage.addImage)
                    }
                    if (selectedMedia.isEmpty()) {
                        emptyCallback?.invoke()
                    }
                    notifyDataSetChanged()
                }
            )
        }
        MethodTracer.o(37712)
    }

    fun setEmptyCallback(l: () -> Unit) {
        MethodTracer.i(37717)
        this.emptyCallback = l
        MethodTracer.o(37717)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(37721)
        // The cast holds because onCreateViewHolder always returns this adapter's inner
        // ViewHolder.
        bindItemViewHolder(holder as ViewHolder, position)
        MethodTracer.o(37721)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(37720)
        val viewHolder = createItemViewHolder(parent, viewType)
        MethodTracer.o(37720)
        return viewHolder
    }

}
