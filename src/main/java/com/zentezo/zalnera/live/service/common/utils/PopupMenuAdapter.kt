/*
 * Shows a list of strings as rows of a RecyclerView, each row inflated from item_popup_menu with
 * its text put in R.id.tv. A tap on a row hands that row's string to onItemClick, wrapped by
 * CobraClickReport start and report calls. Each method is bracketed by paired MethodTracer.i and
 * MethodTracer.o calls that share one number.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

class PopupMenuAdapter(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<PopupMenuAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        MethodTracer.i(12658);
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_popup_menu, parent, false)
        val viewHolder = ViewHolder(view)
        MethodTracer.o(12658);
        return viewHolder;
    }

    override fun getItemCount(): Int {
        MethodTracer.i(12660);
        val size = items.size
        MethodTracer.o(12660);
        return size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        MethodTracer.i(12659);
        val item = items[position]
        // The listener is set again on every bind, so a recycled holder always reports the string
        // at its current position.
        holder.itemView.setOnClickListener {
            MethodTracer.i(12661);
            CobraClickReport.startTrace(it)
            onItemClick(item)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(12661);
        }
        val textView: TextView = holder.itemView.findViewById(R.id.tv)
        val root = holder.itemView.findViewById<View>(R.id.root)
        textView.text=item;
        MethodTracer.o(12659);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    data class Item(
        val text: String,
        val action: () -> Unit
    )
}
