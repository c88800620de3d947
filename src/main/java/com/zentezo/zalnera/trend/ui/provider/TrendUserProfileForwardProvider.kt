/*
 * Binds a profile feed card for a forwarded post. It shows the original post's image and text, or
 * a deleted notice when the original's state is 3 or 4, then the forwarder's own text and a
 * two-color gradient background. The adapter asks isInstance to pick this provider, calls convert
 * to fill the view through bindForwardItem, and calls onClick, which runs openTrendDetail. convert
 * and onClick cast the item and holder without checking, so they rely on isInstance having
 * accepted the item first. A tap always opens the forwarding post's own detail page, never the
 * original post.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder

import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

/**
 * 个人主页转发卡片
 * 卡片只能跳动态详情，不能跳动态详情中的原动态
 * 展示时此处展示原动态的图片和文本，如原动态被删除则显示动态已被删除
 */
class TrendUserProfileForwardProvider:LzItemProvider<ItemBean>() {

    /**
     * 是否为个人主页转发卡片：类型为9且无分享活动，或带有已上传的音乐作品
     */

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38679)
        // Matches type 9 posts with no share activities, and also any TrendInfo whose musicBean
        // has a nonzero workId, whatever its type; anything that is not a TrendInfo yields false.
        val newItem = item is TrendInfo && ((item.type == 9 && item.isShareActivitiesEmpty()) ||
                (item.musicBean != null && item.musicBean?.workId != 0L)) //判断音乐作品
        MethodTracer.o(38679)
        return newItem
    }

    override fun layout(): Int = R.layout.trend_user_profile_forward_item_view

    /**
     * The layout resource id doubles as the view type, so view types stay distinct only while each
     * provider uses its own layout.
     */
    override fun viewType(): Int = layout()

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38682)
        // Throws ClassCastException if the adapter hands over an item that isInstance did not
        // accept.
        var trendInfo = item as TrendInfo
        var viewHolder = holder as LzViewHolder<*>
        bindForwardItem(context, viewHolder,trendInfo,position)
        MethodTracer.o(38682)
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38683)
        val trendInfo = item as TrendInfo
        val viewHolder = holder as LzViewHolder<*>
        openTrendDetail(context,viewHolder,trendInfo,position)
        MethodTracer.o(38683)
    }

    fun bindForwardItem(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38680)
        val appCompatImageView =
            viewHolder.getView(R.id.ivForwardImage) as ShapeableImageView

        // The pinned tag's visibility follows userTop.
        viewHolder.setGone(R.id.tvSetTop, info.userTop)
        val tvDeletedIcon = viewHolder.getView(R.id.tvDeletedIcon) as PPIconFontTextView
        // 原动态已被删除
        if(info.originTrendInfo?.state == 3 || info.originTrendInfo?.state == 4) {
            // Clearing the image keeps a reused view from showing the previous card's picture next
            // to the deleted notice.
            appCompatImageView.setImageDrawable(null)
            tvDeletedIcon.setVisible()
            viewHolder.setText(R.id.tvForwardContent, getString(R.string.trend_origin_was_deleted))
        }else{
            // Both branches set the deleted icon's visibility, so a reused view never keeps it
            // shown by mistake.
            tvDeletedIcon.setGone()
            // 没有音乐作品id为0的情况都按音乐作品展示
            if((info.originTrendInfo?.musicBean?.workId ?: 0L) != 0L){
                // Reached only when the original's workId is nonzero; a null originTrendInfo or
                // musicBean collapses to 0 and goes to the author-avatar branch instead.
                val musicBean = info.originTrendInfo?.musicBean
                val coverPath = musicBean?.coverPath
                if (!coverPath.isNullOrEmpty()) {
                    GlideUtils.loadSimple(context, coverPath, appCompatImageView)
                } else {
                    // With no cover path, a flat nb_white_30 fill takes the thumbnail slot.
                    appCompatImageView.setImageDrawable(ColorDrawable(getColor(R.color.nb_white_30)))
                }
                viewHolder.setText(
                    R.id.tvForwardContent,
                    musicBean?.workName?:""
                )
            }else{
                //获取原动态作者头像
                val intAuthorImage = info.originTrendInfo?.author?.image?:""
                // For a non-music original, the thumbnail shows the original author's avatar; a
                // missing author or image becomes an empty string.
                GlideUtils.loadSimple(context, intAuthorImage, appCompatImageView)
                //纯文本动态显示内容，否则显示固定提示
                val forwardText = if (info.originTrendInfo?.type == 8) {
                    // A type 8 original shows its own content. Any other type gets a fixed tip
                    // from TrendUtil keyed by that type; a null originTrendInfo defaults to type
                    // 1, so it asks getUserProfileForwardTrendFixedTips(1).
                    info.originTrendInfo?.content ?: ""
                } else {
                    val type =
                        info.originTrendInfo?.type ?: 1
                    TrendUtil.getUserProfileForwardTrendFixedTips(type)
                }
                viewHolder.setText(R.id.tvForwardContent, forwardText.toString())

            }
        }

        //添加图片tag
        if(info.isMediasEmpty()) {
            viewHolder.setText(R.id.tvContent, info.content?.toString() ?: "")
        } else {
            // When the forwarder's post has media, an image span tinted nb_white is appended after
            // the text to show that pictures exist.
            val spannableStringBuilder = SpannableStringBuilder(info.content?.toString() ?: "")
            spannableStringBuilder.append(TrendContentTextUtil.buildViewImageSpan(R.color.nb_white))
            viewHolder.setText(R.id.tvContent, spannableStringBuilder)
        }

        //加渐变背景色
        val rclRoot =  (viewHolder.getView(R.id.rclRoot) as RoundConstraintLayout)
        // The gradient uses the first two entries of bgGradientColorList; a missing entry becomes
        // an empty string, which fails matchHexColor.
        val startColor = info?.bgGradientColorList?.firstOrNull()?:""
        val endColor = info?.bgGradientColorList?.getOrNull(1)?:""
        // Color.parseColor throws on strings it cannot parse, so both values must pass
        // matchHexColor first; if either fails, for example when the list has one entry, the
        // fallback pair is used.
        if(startColor.matchHexColor() && endColor.matchHexColor()){
            rclRoot.setGradient(
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                270
            )
        }else{
            // Default gradient when the post supplies no usable pair.
            rclRoot.setGradient(
                getColor(R.color.trend_color_2187D0),
                getColor(R.color.trend_color_63D0F9),
                270
            )
        }
        MethodTracer.o(38680)
    }

    fun openTrendDetail(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38681)
        super.onClick(context, viewHolder, info, position)
        // Reports the click together with the list position; a missing author id or user status is
        // sent as 0.
        TrendBuriedReportUtil.reportTrendItemClick(
            2,
            info.trendId,
            info.author?.userId ?: 0L,
            "\u52a8\u6001\u5361\u7247\u6574\u4f53",
            info.ppUserStatus?.statusCode ?: 0,
            info.type,
            position,
            info.reportJson,
            info.hasAtUser
        )
        // Passes this forwarding post's trendId, so the tap opens the forwarding post, not the
        // original.
        TrendInfoActivity.start(context, info.trendId, 0L, false, null)
       MethodTracer.o(38681)
    }
}
