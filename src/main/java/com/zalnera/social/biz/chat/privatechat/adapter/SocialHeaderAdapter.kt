/*
 * Keeps an ordered list of caller-supplied header views and shows each one as a RecyclerView item
 * inside a fresh FrameLayout container per holder. Adding or removing a header first updates the
 * list and then sends the matching insert or remove notification. Binding moves the view at that
 * position into the holder's container, and recycling empties it again. Headers are matched by
 * identity, never by equals.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.common.log.SocialLogServiceProvider

class SocialHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions equal indices in this list, so each change must be followed by a
     * notification carrying the same index.
     */
    private val headers = mutableListOf<View>()

    private fun containsView(view: View): Boolean {
        MethodTracer.i(23949)
        val contains = headers.any { it === view }
        MethodTracer.o(23949)
        return contains
    }

    private fun detachFromParent(view: View) {
        MethodTracer.i(23950)
        (view.parent as? ViewGroup)?.removeView(view)
        MethodTracer.o(23950)
    }

    fun addHeaderViews(views: List<View?>) {
        MethodTracer.i(23942)
        // Nulls and views already in the list are dropped, and the check runs against the list as
        // it was before this call.
        val filteredViews = views.filterNotNull().filterNot { containsView(it) }
        if (filteredViews.isEmpty()) {
            MethodTracer.o(23942)
            return
        }
        headers.addAll(filteredViews)
        // New items sit at the tail: with 2 existing headers and 3 new ones, the size is 5 and the
        // range starts at 2 with count 3.
        notifyItemRangeInserted(headers.size - filteredViews.size, filteredViews.size)
        MethodTracer.o(23942)
    }

    fun addHeaderView(view: View) {
        MethodTracer.i(23941)
        if (containsView(view)) {
            SocialLogServiceProvider.get().getChatPrivateChat().i("头布局已存在，跳过重复添加！")
            MethodTracer.o(23941)
            return
        }
        headers.add(view)
        notifyItemInserted(headers.size - 1)
        MethodTracer.o(23941)
    }

    fun bindHeaderViewHolder(holder: SocialHeaderViewHolder, position: Int) {
        MethodTracer.i(23946)
        // An out-of-range position gives null, which leaves the container empty.
        holder.attachHeaderView(headers.getOrNull(position))
        MethodTracer.o(23946)
    }

    fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): SocialHeaderViewHolder {
        MethodTracer.i(23945)
        // Each holder gets its own empty container whatever the viewType, because the header view
        // is only placed in it at bind time.
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val holder = SocialHeaderViewHolder(container)
        MethodTracer.o(23945)
        return holder
    }

    fun recycleHeaderViewHolder(holder: SocialHeaderViewHolder) {
        MethodTracer.i(23947)
        super.onViewRecycled(holder)
        // Emptying the container releases the header so a later bind can place it in another
        // holder.
        holder.clearHeaderViews()
        MethodTracer.o(23947)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(23948)
        val count = headers.size
        MethodTracer.o(23948)
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(23952)
        // The cast holds because onCreateViewHolder only creates SocialHeaderViewHolder instances.
        bindHeaderViewHolder(holder as SocialHeaderViewHolder, position)
        MethodTracer.o(23952)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(23951)
        val holder = createHeaderViewHolder(parent, viewType)
        MethodTracer.o(23951)
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        MethodTracer.i(23953)
        recycleHeaderViewHolder(holder as SocialHeaderViewHolder)
        MethodTracer.o(23953)
    }

    fun removeHeaderView(view: View) {
        MethodTracer.i(23943)
        val index = headers.indexOfFirst { it === view }
        if (index >= 0) {
            headers.removeAt(index)
            // Detaching here also clears any bound container before the removal is notified.
            detachFromParent(view)
            notifyItemRemoved(index)
        }
        MethodTracer.o(23943)
    }

    class SocialHeaderViewHolder(
        private val container: FrameLayout
    ) : RecyclerView.ViewHolder(container) {

        fun attachHeaderView(headerView: View?) {
            MethodTracer.i(23939)
            // Skip when the same header view is already displayed.
            if (container.childCount == 1 && container.getChildAt(0) === headerView) {
                MethodTracer.o(23939)
                return
            }
            clearHeaderViews()
            if (headerView == null) {
                MethodTracer.o(23939)
                return
            }
            (headerView.parent as? ViewGroup)?.removeView(headerView)
            val layoutParams = headerView.layoutParams
            // Only positive explicit sizes are kept. A missing layoutParams gives 0, and the
            // negative MATCH_PARENT or WRAP_CONTENT constants also fall back to full width and
            // wrapped height. For example, width MATCH_PARENT with height 200 yields MATCH_PARENT
            // by 200.
            val width = layoutParams?.width ?: 0
            val height = headerView.layoutParams?.height ?: 0
            val containerLayoutParams = FrameLayout.LayoutParams(
                    if (width > 0) width else FrameLayout.LayoutParams.MATCH_PARENT,
                    if (height > 0) height else FrameLayout.LayoutParams.WRAP_CONTENT
            )
            container.addView(headerView, containerLayoutParams)
            MethodTracer.o(23939)
        }

        fun clearHeaderViews() {
            MethodTracer.i(23940)
            container.removeAllViews()
            MethodTracer.o(23940)
        }
    }
}
