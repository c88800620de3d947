/*
 * Shows a title row followed by one row per quick-comment suggestion for a post. Position 0 is
 * always the title (view type 0), and position n maps to comments[n - 1]; getItemCount,
 * onBindViewHolder and the click handler all rely on this. setTrendId and setSourceType feed the
 * exposure report that onBindViewHolder sends once per distinct item hash, so they should be set
 * before rows bind. Taps hand the tapped bean to the registered listener.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendQuickCommentBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendItemViewQuickCommentsBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import kotlin.math.roundToInt

class TrendQuickCommentsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var listener: OnQuickCommentItemClickListener? = null

    //帖子id
    private var trendId: Long = 0

    //帖子来源
    private var sourceType = 0

    private val comments: MutableList<TrendQuickCommentBean> = mutableListOf()
    /**
     * Copies the given list into the adapter's own list; null or empty leaves only the title row.
     * reportedHashes is not cleared here, so items already seen are not reported again.
     */
    fun setQuickComments(quickComments: List<TrendQuickCommentBean>?) {
        MethodTracer.i(37748)
        comments.clear()
        if (!quickComments.isNullOrEmpty()) {
            comments.addAll(quickComments)
        }
        notifyDataSetChanged()
        MethodTracer.o(37748)
    }

    fun setOnItemClickListener(listener: OnQuickCommentItemClickListener) {
        MethodTracer.i(37749)
        this.listener = listener
        MethodTracer.o(37749)
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    fun setTrendId(trendId: Long) {
        this.trendId = trendId
    }

    override fun getItemCount(): Int {
        MethodTracer.i(37747)
        // One extra slot is added for the title row: three comments give a count of 4.
        val count = comments.size + 1
        MethodTracer.o(37747)
        return count
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(37746)
        if (holder is VH) {
            // Only VH rows reach here, at positions 1 and up, so position - 1 starts at 0.
            val quickComment = comments[position-1]
            // Items are deduplicated by hashCode, so beans with equal hashes count as already
            // reported, even across later list updates.
            val key = quickComment.hashCode()
            //曝光上报去重
            if (!reportedHashes.contains(key)) {
                reportedHashes.add(key)
                UseTrendBuriedPointServiceProvider.get()
                    .trackCommentQuickShow(
                        trendId, quickComment.content, sourceType
                    )
            }
            holder.bindQuickComment(quickComment) //绑定数据
            holder.binding.root.click {
                // 第一项是标题，数据下标需减一
                val index = holder.bindingAdapterPosition - 1
                if (index >= 0) {
                    listener?.onItemClick(comments[index])
                }
            }
        }
        MethodTracer.o(37746)
    }

    //曝光上报去重
    private val reportedHashes = HashSet<Int>()


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        MethodTracer.i(37745)
        if (viewType == 0) {
            val tvTitle = AppCompatTextView(parent.context).apply {
                text = "一键评论:"
                setTextColor(getColor(R.color.nb_black_60))
                textSize=12f
                setTypeface(Typeface.DEFAULT_BOLD)
                gravity = Gravity.CENTER
                // Wraps its content in width and fills the parent's height.
                layoutParams = ViewGroup.MarginLayoutParams(-2, -1)
            }
            val titleHolder = TitleVH(tvTitle)
            MethodTracer.o(37745)
            return titleHolder
        }
        val itemHolder = VH(
            TrendItemViewQuickCommentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Each suggestion row gets a rounded background with radius 11 in the nb_black_3
                // colour.
                ShapeUtils.of(0)
                    .cornerRadius(11.0f)
                    .solidColor(R.color.nb_black_3)
                    .into(root)
            }

        )
        MethodTracer.o(37745)
        return itemHolder
    }

    inner class TitleVH(private val tvTitle: AppCompatTextView) : RecyclerView.ViewHolder(tvTitle) {
    }

    inner class VH(
        val binding: TrendItemViewQuickCommentsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the inflated layout, before any bind changes it, so items with aspect
         * 0 or 1 can restore the original width on a reused holder.
         */
        private val defaultIconWidth: Int? = binding.ivQuickCommentIcon.layoutParams?.width


        fun bindQuickComment(quickComment: TrendQuickCommentBean) {
            MethodTracer.i(37742)
            binding.run {
                tvQuickComment.text = quickComment.content

                val bizImage = quickComment.images?.getBizImage()
                if (bizImage.isNullOrEmpty()) {
                    // With no image the icon is hidden and its width is left as is; the next row
                    // with an image sets it again.
                    ivQuickCommentIcon.setGone()
                } else {
                    ivQuickCommentIcon.setVisible()
                    GlideUtils.loadWithDefault(
                        root.context,
                        bizImage,
                        ivQuickCommentIcon
                    )
                    // A missing aspect counts as 1, so the default width is kept.
                    val aspect = quickComment.images?.aspect ?: 1f
                    if (aspect != 0f && aspect != 1f) {
                        with(ivQuickCommentIcon) {
                            (layoutParams
                                ?: run {
                                    MethodTracer.o(37742)
                                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                }).let {
                                // Width follows the current height: height 40 with aspect 0.75
                                // gives 40 / 0.75 = 53.33, rounded to 53.
                                it.width = (it.height / aspect).roundToInt()
                                layoutParams = it
                            }
                        }
                    } else if (defaultIconWidth != null) {
                        ivQuickCommentIcon.layoutParams?.let {
                            it.width = defaultIconWidth
                            ivQuickCommentIcon.layoutParams = it
                        }
                    }

                }


            }
            MethodTracer.o(37742)
        }
    }

    /**
     * Receives the bean for the tapped suggestion row; the title row has no click handler and
     * never triggers it.
     */
    interface OnQuickCommentItemClickListener {
        fun onItemClick(trendQuickCommentBean: TrendQuickCommentBean)
    }
}
