/*
 * Shows a square-feed trend as an image-text card and opens a draggable image viewer when one of
 * its images is tapped. addLayout creates the card and stores it in a field, and convert later
 * binds the trend to that card, so addLayout has to run first or convert binds nothing. Tapping an
 * image logs a content-click event and then opens the viewer with the author's details. Tapping
 * the drag view inside the viewer logs a say-hi event and starts a chat with the author. Closing
 * the viewer calls back into the holder through onImageViewerDismiss.
 */
package com.zentezo.zalnera.trend.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.ui.view.SocialTrendCardImageText
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.module.ModuleServices
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import org.json.JSONObject

class SquareTrendPhotosHolder(view: View) : BaseSquareTrendHolder(view) {

    /**
     * Stays null until addLayout runs, and convert skips all binding while it is null.
     */
    private var imageTextCard: SocialTrendCardImageText? = null

    override fun addLayout(vg: ViewGroup) {
        SocialTrendCardImageText(context).also {
            vg.addView(it)
            imageTextCard = it
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        (this.item as TrendSquareInfo?)?.trendInfo?.let {
            // The listener fires only when the item is a TrendSquareInfo whose trendInfo is
            // non-null.
            visibleListener?.invoke(itemView, it)
        }
    }

    override fun convert(context: Context, provider: ItemProvider<TrendSquareInfo, DevViewHolder<ItemBean>>, item: TrendInfo, position: Int) {
        super.convert(context, provider, item, position)

        imageTextCard?.apply {
            setData(item)
            // This position is the index of the tapped image and shadows convert's list position;
            // the viewer opens at that image. If the author is null, the tap does nothing.
            setOnImageItemClickListener { v, position ->
                item.author?.let { au ->
                    DraggedImageViewerDialog(this@apply.context).also { dialog ->
                        val imageItems = mutableListOf<DetailImage>().apply {
                            // A null trendImages list gives the viewer an empty list.
                            item.trendImages?.forEach {
                                add(it)
                            }
                        }
                        dialog.setOnDismissListener {
                            this@SquareTrendPhotosHolder.onImageViewerDismiss()
                        }
                        dialog.setOnDragViewClickListener {
                            // An author id of 0 stops the say-hi path here, before the event is
                            // logged or a chat starts.
                            if (au.userId == 0L) {
                                return@setOnDragViewClickListener
                            }

                            // Wrapped so that a failure while logging the event cannot keep the
                            // chat from starting.
                            runCatching {
                                SpiderBuriedPointManager.get().reportEvent(
                                    "EVENT_MOMENT_FEED_SAYHI_CLICK",
                                    JSONObject(),
                                    false
                                )
                            }
                            ModuleServices.SocialModule.chatService.startFromSayHi(context, au.userId, au.name, item.trendId)
                        }

                        // The event is logged before the viewer is shown, with momentType fixed at
                        // "1".
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent(
                                    "EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK",
                                    JSONObject(
                                        mapOf(
                                            "momentId" to item.trendId.toString(),
                                            "momentType" to "1"
                                        )
                                    ),
                                    false
                                )
                        }

                        // isMe is true only for a logged-in user whose id equals the author's id;
                        // the tapped view's width and height are passed along with a null
                        // clickView.
                        dialog.showWithClickView(
                            imageItems,
                            position,
                            au.image,
                            au.name,
                            item.content,
                            0,
                            au.userId,
                            isMe = LoginUserInfoUtil.isLoggedIn() && LoginUserInfoUtil.getUserId() == au.userId,
                            clickView = null,
                            clickWidth = v.width,
                            clickHeight = v.height
                        )
                    }
                }
            }
        }
    }
}
