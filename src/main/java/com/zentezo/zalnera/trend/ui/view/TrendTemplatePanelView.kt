/*
 * Keeps its own list of templates, which an adapter defined inline reads by position. setData
 * replaces that list and redraws every row. Each row is a bare TextView built in code. The click
 * callback is looked up at tap time, so setting it after setData still takes effect.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.trend.bean.TrendTopicTemplateBean
import com.zentezo.zalnera.trend.databinding.TrendViewTemplatePanelBinding

/**
 * The publish bar's template panel (written from PublicTrendBar, its caller): the topic's content
 * templates as a list, one row each showing its original text; a tap hands the template to the
 * listener.
 */
class TrendTemplatePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TrendViewTemplatePanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val templates = mutableListOf<TrendTopicTemplateBean>()
    private var onItemClickListener: ((TrendTopicTemplateBean) -> Unit)? = null

    init {
        binding.templateList.layoutManager = LinearLayoutManager(context)
        binding.templateList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val textView = TextView(parent.context)
                // The params fill the width, so a whole row can be tapped, not just its text.
                textView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return object : RecyclerView.ViewHolder(textView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // getItemCount returns the same list's size, so the position always falls within
                // it.
                val template = templates[position]
                (holder.itemView as TextView).text = template.originalTemplate
                // The listener is set again on each bind with this row's template, so a recycled
                // row reports the template it now shows.
                holder.itemView.setOnClickListener { onItemClickListener?.invoke(template) }
            }

            override fun getItemCount(): Int = templates.size
        }
    }

    fun setOnItemClickListener(listener: (TrendTopicTemplateBean) -> Unit) {
        onItemClickListener = listener
    }

    fun setData(list: List<TrendTopicTemplateBean>) {
        // The items are copied into the panel's own list, so later changes to the caller's list do
        // not show until setData is called again; an empty list clears the panel.
        templates.clear()
        templates.addAll(list)
        binding.templateList.adapter?.notifyDataSetChanged()
    }
}
