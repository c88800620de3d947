/*
 * Feeds a RecyclerView an endlessly repeating strip of award tiles. setAwards replaces the backing
 * list and rebinds everything, getItemCount then reports Int.MAX_VALUE whenever that list holds
 * anything, and onBindViewHolder folds each adapter position back onto the real list. Each tile is
 * sized square from the width given to the constructor, and the award type decides whether its
 * image gets rounded corners.
 */
package com.dorvinia.cylavik.livebusiness.common.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordalio.protocol.structure.common.CommonAward
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewGiftBannerAwardBinding

class LiveGiftBannerAwardAdapter(
    private val itemWidth: Int
): RecyclerView.Adapter<LiveGiftBannerAwardAdapter.ViewHolder>() {

    private val awards = ArrayList<CommonAward>()

    inner class ViewHolder(private val binding: LiveItemViewGiftBannerAwardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: CommonAward) {
            binding.root.context.let { context ->
                if (data.type == 1) {
                    // Awards of type 1 load with corners rounded by 10.dp, and every other type
                    // loads unrounded; a null image URL is passed on as an empty string.
                    GlideUtils.loadRounded(context, data.img ?: "", binding.ivPic, 10.dp)
                } else {
                    GlideUtils.loadSimple(context, data.img ?: "", binding.ivPic)

                }
            }
            binding.tvProbability.text = data.probability
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LiveItemViewGiftBannerAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val params = binding.root.layoutParams as ViewGroup.LayoutParams
        // Width and height are both set to itemWidth, overriding the inflated layout size, so
        // every tile is a square of the same size.
        params.width = itemWidth
        params.height = itemWidth
        binding.root.layoutParams = params
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 循环轮播：按取模映射到真实数据
        val item = awards[position % awards.size]
        holder.bindData(item)
    }

    override fun getItemCount(): Int {
        // With 3 awards, position 7 binds awards[7 % 3] = awards[1]. An empty list reports 0
        // items, so the modulo in onBindViewHolder never divides by zero.
        return  if (awards.isNotEmpty()) Int.MAX_VALUE else 0
    }

    fun setAwards(data: List<CommonAward>?) {
        awards.clear()
        if (!data.isNullOrEmpty()) {
            awards.addAll(data)
        }
        notifyDataSetChanged()
    }

}
