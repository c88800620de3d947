/*
 * Shows a gift banner's award list as an endlessly repeating row of square cells. setAwards
 * replaces the backing list, after which the item count becomes Int.MAX_VALUE. Each bound position
 * wraps back onto the awards by remainder.
 */
package com.zentezo.zalnera.live.component.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordalio.protocol.structure.common.CommonAward
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewGiftBannerAwardBinding

/**
 * 收礼banner 中奖礼物列表
 */
class LiveGiftBannerAwardAdapter(
    private val itemWidth: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val awards: MutableList<CommonAward> = mutableListOf()

    inner class ViewHolder(
        private val binding: LiveItemViewGiftBannerAwardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: CommonAward) {
            val context = binding.root.context
            // Type 1 images go through loadCropWidth with a 10dp value; every other type,
            // including null, uses a plain load.
            if (data.type != null && data.type == 1) {
                GlideUtils.loadCropWidth(context, data.img ?: "", binding.ivPic, 10f.dp)
            } else {
                GlideUtils.loadSimple(context, data.img ?: "", binding.ivPic)
            }
            binding.tvProbability.text = data.probability
        }
    }

    override fun getItemCount(): Int {
        // Reporting zero when the list is empty keeps onBindViewHolder from taking a remainder by
        // an empty list's size.
        return if (awards.isEmpty()) 0 else Int.MAX_VALUE
    }

    // 添加数据到列表中
    fun setAwards(awards: MutableList<CommonAward>?) {
        this.awards.clear()
        if (!awards.isNullOrEmpty())
            this.awards.addAll(awards)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LiveItemViewGiftBannerAwardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        val layoutParams = binding.root.layoutParams
        // Width and height both take itemWidth, so each cell is a square of that size.
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth
        binding.root.layoutParams = layoutParams
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with 3 awards, position 7 maps to index 1.
        val targetPosition = position % awards.size
        val data = awards[targetPosition]
        (holder as ViewHolder).apply {
            bindData(data)
        }
    }
}
