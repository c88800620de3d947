/*
 * Adapts a list of strings to a RecyclerView popup menu: each row inflates the item layout and
 * shows its string, and a click hands that same string to the caller's callback between
 * click-trace calls.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

class PopupMenuAdapter(private val list: List<String>, private val onItemClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        MethodTracer.i(107737)
        val itemCount = list.size
        MethodTracer.o(107737)
        return itemCount
    }

    /**
     * onCreateViewHolder delegates to createItemHolder, so every holder this adapter receives in
     * onBindViewHolder is a ViewHolder and the cast there holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as ViewHolder, position)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(107735)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_popup_menu, parent, false))
        MethodTracer.o(107735)
        return viewHolder
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        MethodTracer.i(107736)
        val item = list[position]
        // The listener is replaced on every bind and captures item, so a recycled row always
        // reports the string of its current position, not an earlier one.
        holder.itemView.setOnClickListener{
            CobraClickReport.startTrace(it)
            onItemClick(item)
            CobraClickReport.reportSafely(0)
        }
        val firstText = holder.itemView.findViewById<TextView>(R.id.tv)
        holder.itemView.findViewById<View>(R.id.root)
        firstText.text = item
        MethodTracer.o(107736)
    }

    data class Item(private val text: String, private val action: () -> Unit)
}
