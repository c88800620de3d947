/*
 * Binds a trend row made of expandable text plus a grid of photos, and opens a draggable
 * full-screen viewer when a photo is tapped. The adapter calls convert, which casts the bean and
 * runs bindPhotoTrend; that fills the text and item view and shows or hides the grid. A grid tap
 * may report a click event, then calls showImageDialog. The holder keeps one viewer reference that
 * is created lazily, cleared by the viewer's dismiss listener and dismissed when the row leaves
 * the window.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.ImageAndTxtTrendItemView
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.nineSquare.view.CommonNineSquarePhotosView
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import org.json.JSONObject

class TrendingPhotosHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Holds the open viewer; null means the next tap builds a new one.
     */
    private var imageDialog: DraggedImageViewerDialog? = null

    private fun showImageDialog(data: TrendInfo, selectImage: DetailImage?, selectPosition: Int) {
        MethodTracer.i(36632)
        val user = data.author
        val imageList = data.trendImages
        // Bails out when there is no author, no image list or no tapped image, or when the
        // position is out of range; with 3 images, position 3 is outside indices 0..2, so nothing
        // opens.
        if (user == null || imageList == null || selectImage == null || !imageList.indices.contains(selectPosition)) {
            MethodTracer.o(36632)
            return
        }
        // A trend without audio passes a duration of 0 to the viewer.
        val audioDuration = data.trendAudio?.duration ?: 0
        // An existing viewer is reused while the field still points at it.
        if (imageDialog == null) {
            imageDialog = DraggedImageViewerDialog()
        }
        imageDialog?.apply {
            // For a non-zero author id, the callback reports a say-hi click and opens the social
            // screen for that author; a failing report is swallowed so the navigation still
            // happens.
            setCallback {
                MethodTracer.i(36627)
                if (user.userId != 0L) {
                    try {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_SAYHI_CLICK", JSONObject(), false)
                    } catch (ignored: Throwable) {
                    }
                    ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(context, user.userId)
                }
                MethodTracer.o(36627)
            }
            // The viewer gets the images, the start index, the author's avatar, name and id, the
            // text, the audio length, whether the logged-in user is the author, and the tapped
            // image's width and height.
            show(
                imageList,
                selectPosition,
                user.image,
                user.name,
                data.content?.toString(),
                audioDuration,
                user.userId,
                LoginUserInfoUtil.getUserId() == user.userId,
                null,
                selectImage.width,
                selectImage.height
            )

            // Clearing the field on dismiss makes the next tap build a fresh viewer instead of
            // reusing a closed one.
            setOnDismissListener {
                MethodTracer.i(36629)
                this@TrendingPhotosHolder.imageDialog = null
                MethodTracer.o(36629)
            }
        }
        MethodTracer.o(36632)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, i: Int) {
        MethodTracer.i(36636)
        // Assumes only TrendInfo beans reach this holder; any other ItemBean makes the cast throw.
        bindPhotoTrend(context, provider, bean as TrendInfo, i)
        MethodTracer.o(36636)
    }

    fun bindPhotoTrend(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendInfo, position: Int) {
        MethodTracer.i(36631)
        // Base binding runs before this holder looks up and fills its own views.
        super.convert(context, provider, data, position)

        val trendItemView = getView(R.id.view_image_and_text) as ImageAndTxtTrendItemView
        val contentTextView = getView(R.id.tvTextPhotos) as TextView
        val expandTextView = getView(R.id.tv_expand) as TextView

        // Null content is shown as an empty string.
        TrendViewHelper.setTrendExpandableContentView(expandTextView, contentTextView, data.content ?: "")

        trendItemView.setData(data, position)

        val photosView = getView(R.id.nineSquarePhotosView) as CommonNineSquarePhotosView
        val trendImages = data.trendImages
        // A null or empty list hides the grid, so a recycled row never keeps the previous trend's
        // photos visible.
        if (!trendImages.isNullOrEmpty()) {
            photosView.setVisible()
            photosView.setImages(trendImages) { pos, image ->
                MethodTracer.i(36625)
                // The click is reported only when the item view has a positive page code; the
                // viewer opens either way.
                if (trendItemView.pageCode > 0) {
                    val extra = mapOf(
                        "momentId" to data.trendId.toString(),
                        "page" to trendItemView.pageCode.toString(),
                        "momentType" to TrendInfo.convert(data.type).toString()
                    )
                    try {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(extra), false)
                    } catch (ignored: Throwable) {
                    }
                }
                showImageDialog(data, image, pos)
                MethodTracer.o(36625)
            }
        } else {
            photosView.setGone()
        }
        MethodTracer.o(36631)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(36634)
        super.onViewAttachToWindow()
        // mData can be null before any bind, so it is cast to a nullable type; the root view is
        // assumed to be a BaseTrendItemView.
        val holderData = mData as TrendInfo?
        if (holderData != null) {
            (this.itemView as BaseTrendItemView).renderLiveState(holderData)
        }
        MethodTracer.o(36634)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(36635)
        super.onViewDetachFromWindow()

        // Uses the state-loss variant because a detach can happen after the host's state is saved.
        imageDialog?.dismissAllowingStateLoss()
        MethodTracer.o(36635)
    }
}
